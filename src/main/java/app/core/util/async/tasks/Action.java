package app.core.util.async.tasks;

public interface Action {

    /**
     * Takes no argument and returns nothing, so any outcome must go through state.
     */
    void run();
}
