package app.model.proto;

/** An operator's definition. */
public final class Definition {
    /** The body an operator factory supplies. */
    public static final class Body {
    }
}
