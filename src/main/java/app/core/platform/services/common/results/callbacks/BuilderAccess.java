package app.core.platform.services.common.results.callbacks;

/** The part that built a step; steps do not use it. */
public interface BuilderAccess {
}
