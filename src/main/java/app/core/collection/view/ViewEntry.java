package app.core.collection.view;

/** An entry a view lists. */
public interface ViewEntry {
}
