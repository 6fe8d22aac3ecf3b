package app.container;

import java.util.Map;

import app.annotation.hint.ApiHint;
import app.annotation.meta.PublicApi;
import app.model.data.ArgumentKey;
import app.model.data.Value;

@PublicApi
@ApiHint
public abstract class EntryMessage extends AlarmScheduler {

	public static final String FIRST_TAG = ArgumentKey.ARG0.toString();

	public static final String SECOND_TAG = ArgumentKey.ARG1.toString();

	public EntryMessage(final String name) {
		// Both argument keys become tags, so containsAllTags needs both present.
		super(name, FIRST_TAG, SECOND_TAG);
	}

	public abstract boolean secretPrefix(Value first, Value second,
	                               Map<String, Value> map);

	@Override
	public final boolean check() {
		return true;
	}

	@Override
	public final Value resolve(final Map<String, Value> map) {
		// Any missing value makes the whole result false
		for (final Value var : map.values()) {
			// Compared by identity, so only the exact Values.missing() instance counts as missing.
			if (var == Values.missing()) {
				return Values.fromBoolean(Boolean.FALSE);
			}
		}
		final Value first = map.get(FIRST_TAG);
		final Value second = map.get(SECOND_TAG);
		// A null for either key also yields false, so secretPrefix never receives null arguments.
		return Values.fromBoolean(first == null || second == null ? false : secretPrefix(first, second, map));
	}

}
