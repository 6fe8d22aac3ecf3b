package app.core.collection.view;

/** An item a view holds. */
public interface ViewItem {
}
