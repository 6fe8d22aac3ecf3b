package app.container;

/** Gives the parts a limiter is set up from. */
public interface BuilderAccess {
    FailureListenerTask completionSource();

    Builder builder();
}
