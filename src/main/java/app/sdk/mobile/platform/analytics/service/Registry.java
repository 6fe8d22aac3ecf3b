/*
 * Bundles rules, macro lists keyed by name, a name and a version in final fields set only by the
 * constructors and read through getters and toString.
 */
package app.sdk.mobile.platform.analytics.service;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.container.Config;
import app.sdk.client.core.analytics.service.ThreadFlag;

/**
 * Holds a list of rules and the macros by name; both are exposed as unmodifiable views.
 */
@app.sdk.mobile.platform.common.util.InternalApi
public final class Registry {

	public final List<Rule> rules;
	public final Map<String, List<Item>> macros;
	public final String name;
	public final int version;

	public Registry(List<Rule> rules, Map<String, List<Item>> macros, String name, int version) {
		// The wrappers are views, so later changes to the caller's list or map still show through
		// getRules and getMacros.
		this.rules = Collections.unmodifiableList(rules);
		this.macros = Collections.unmodifiableMap(macros);
		this.name = name;
		this.version = version;
	}

	/**
	 * Delegates to the four-argument constructor; the config argument is not stored.
	 */
	public Registry(List list, Map map, String s, int i, Config config) {
		this(list, map, s, i);
	}

	public static ThreadFlag builder() {
		return new ThreadFlag(null);
	}

	public final String getName() {
		return this.name;
	}

	public final Map<String, List<Item>> getMacros() {
		return this.macros;
	}

	public final List<Rule> getRules() {
		return this.rules;
	}

	@Override
	public final String toString() {
		String valueOf = String.valueOf(this.rules);
		String valueOf2 = String.valueOf(this.macros);
		int length = String.valueOf(valueOf2).length();
		// The extra capacity of 17 covers the two fixed labels (7 plus 10 characters); with no
		// rules and no macros the result is "Rules: []  Macros: {}", 21 characters.
		return new StringBuilder(((17 + length) + String.valueOf(valueOf).length())).append("Rules: ").append(valueOf).append("  Macros: ").append(valueOf2).toString();
	}
}
