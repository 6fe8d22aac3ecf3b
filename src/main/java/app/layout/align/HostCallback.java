package app.layout.align;

/**
 * An alignment base: the action it aligns, and whether a step has been applied.
 */
public class HostCallback {
    public final AttachAction action;
    public boolean clients;

    public HostCallback(AttachAction action) {
        this.action = action;
    }
}
