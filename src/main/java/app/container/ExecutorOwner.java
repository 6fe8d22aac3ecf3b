package app.container;

/** The part an executor is made for. */
public interface ExecutorOwner {
}
