/*
 * Named function that declares its argument tags; subclasses turn a map of tag to Key into one
 * result Key.
 */
package app.container;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import analytics.service.Key;

public abstract class ContainerFunction {

	public final String name;

	public final Set<String> tags;

	public ContainerFunction(final String name, final String... tags) {
		this.name = name;
		// Duplicate tags collapse into one entry.
		this.tags = new HashSet<>(tags.length);
		for (final String tag : tags) {
			this.tags.add(tag);
		}
	}

	public Set<String> getTags() {
		return tags;
	}

	/**
	 * The argument may hold extra tags; with no own tags this is always true.
	 */
	public final boolean containsAllTags(final Set<String> tags) {
		return tags.containsAll(this.tags);
	}

	public abstract boolean check();

	/**
	 * @return the function name
	 */
	public String getName() {
		return name;
	}

	public abstract Key resolve(final Map<String, Key> map);

}
