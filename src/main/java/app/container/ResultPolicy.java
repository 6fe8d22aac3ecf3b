package app.container;

/** Decides whether a load is good enough to be the holder's result. */
public interface ResultPolicy {
    boolean shouldDeliver(LoadTask task);
}
