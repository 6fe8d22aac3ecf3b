package app.container;

/**
 * Lets a call through, or not, by how often calls come.
 */
public interface RateLimiter {
    boolean tryAcquire();
}
