package analytics.service;

import java.util.ArrayList;

/**
 * The fields a message did not know, in the order read: each is its tag and its bytes after the
 * tag.
 */
public final class UnknownFieldSet extends ArrayList<KeyedBytes> {
}
