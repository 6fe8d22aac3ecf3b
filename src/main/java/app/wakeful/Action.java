package app.wakeful;

/** Work started for a wakeful intent; start runs it with its start id. */
public abstract class Action {
    /** Marks the parts that a wakeful start is made of. */
    public interface Attr {
    }

    public abstract void onStart(int startId);

    public static void start(Action action, int startId) {
        action.onStart(startId);
    }
}
