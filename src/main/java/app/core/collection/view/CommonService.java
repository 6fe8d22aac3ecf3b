package app.core.collection.view;

import java.util.List;

/**
 * Only isEmpty declares no ClientImpl; every other operation may throw it.
 */
public interface CommonService {

    void clear() throws ClientImpl;


    boolean isEmpty();

    Task first() throws ClientImpl;

    List<Task> items() throws ClientImpl;

}
