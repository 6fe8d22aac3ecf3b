package app.container;

import java.util.Map;

import app.annotation.hint.ApiHint;
import app.annotation.meta.PublicApi;
import analytics.service.Key;

@PublicApi
@ApiHint
public abstract class BinaryPredicate extends ContainerFunction {

	public static final String FIRST_TAG = ArgumentKey.ARG0.toString();

	public static final String SECOND_TAG = ArgumentKey.ARG1.toString();

	public BinaryPredicate(final String name) {
		// Both argument keys become tags, so containsAllTags needs both present.
		super(name, FIRST_TAG, SECOND_TAG);
	}

	public abstract boolean test(Key first, Key second,
	                               Map<String, Key> map);

	@Override
	public final boolean check() {
		return true;
	}

	@Override
	public final Key resolve(final Map<String, Key> map) {
		// Any missing value makes the whole result false
		for (final Key var : map.values()) {
			// Compared by identity, so only the exact Values.defaultValue() instance counts as missing.
			if (var == Values.defaultValue()) {
				return Values.toValue(Boolean.FALSE);
			}
		}
		final Key first = map.get(FIRST_TAG);
		final Key second = map.get(SECOND_TAG);
		// A null for either key also yields false, so test never receives null arguments.
		return Values.toValue(first == null || second == null ? false : test(first, second, map));
	}

}
