package app.core.platform.services.common.results.callbacks;

/**
 * The dialog shown for an owner, which is told when it goes away.
 */
public final class DialogHost {

    public final Owner owner;

    public DialogHost(Owner owner) {
        this.owner = owner;
    }

    public interface Owner {
        void onDismiss();
    }
}
