package app.container;

/** Tags a constructor; callers pass null. */
public final class ConstructorTag {
}
