/*
 * Extends LinkedHashMap so put, putAll, putAllIfNotEmpty, remove and clear first check a one-way
 * mutable flag, and put and putAll reject null keys and values. Because put and putAll keep nulls
 * out, equals calls thisVal.equals without a null guard. hashCode and equals both treat byte array
 * values by content, so equal maps give equal hashes. empty() hands out one shared frozen
 * instance, while copy() builds a new mutable map.
 */
package app.sdk.mobile.platform.analytics.service;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * A LinkedHashMap with a lock mechanism.
 * While the lock is enabled, modification operations are supported.
 * After freeze() every modifying call throws UnsupportedOperationException.
 * Byte array values are compared by content.
 */
public final class LockableMap<K,V> extends LinkedHashMap<K,V> {
	/** Shared empty instance; it is frozen. */
	public static final LockableMap EMPTY;
	/**
	 * Cleared by freeze and never set back; once false, put, putAll, putAllIfNotEmpty, remove and
	 * clear throw UnsupportedOperationException.
	 */
	public boolean mutable = true;

	static {
		EMPTY = new LockableMap();
		EMPTY.mutable = false;
	}

	public LockableMap() {
	}

	public LockableMap(Map<K,V> other) {
		super(other);
	}

	public static <K,V> LockableMap<K,V> empty() {
		return EMPTY;
	}

	/** Hash code of a key or value; byte arrays are hashed by content. */
	public static int hashCodeOf(final Object value) {
		if (value instanceof byte[]) {
			return Arrays.hashCode((byte[]) value);
		}

		// Throws for any UnhashableValue, so hashCode on a map holding one as key or value fails.
		if (value instanceof UnhashableValue) {
			throw new UnsupportedOperationException();
		}

		return value.hashCode();
	}

	private void checkMutable() {
		if (!mutable) {
			throw new UnsupportedOperationException();
		}
	}

	public final void freeze() {
		this.mutable = false;
	}

	public final boolean isMutable() {
		return this.mutable;
	}

	public final void putAllIfNotEmpty(LockableMap<K,V> lockableMap) {
		checkMutable();
		// The mutability check comes first, so a frozen map throws even when the argument is
		// empty.
		if (!lockableMap.isEmpty()) {
			this.putAll(lockableMap);
		}
	}

	@Override
	public final void clear() {
		checkMutable();
		super.clear();
	}

	@Override
	public final Set<Map.Entry<K,V>> entrySet() {
		if (isEmpty()) {
			return Collections.emptySet();
		}

		return super.entrySet();
	}

	@Override
	public final boolean equals(Object o) {
		if (!(o instanceof Map)) {
			return false;
		}

		Map<K,V> m = (Map<K,V>) o;
		if (this == m) {
			return true;
		}

		if (size() != m.size()) {
			return false;
		}

		Iterator<Map.Entry<K,V>> iterator = entrySet().iterator();
		while (iterator.hasNext()) {
			Map.Entry<K,V> entry = iterator.next();
			if (!m.containsKey(entry.getKey())) {
				return false;
			}

			V thisVal = entry.getValue();
			V otherVal = m.get(entry.getKey());
			if (thisVal instanceof byte[] && otherVal instanceof byte[]) {
				if (!Arrays.equals((byte[]) thisVal, (byte[]) otherVal)) {
					return false;
				}
			} else if (!thisVal.equals(otherVal)) {
				return false;
			}
		}

		return true;
	}

	@Override
	public final int hashCode() {
		int hashcode = 0;
		for (Map.Entry<K,V> entry : entrySet()) {
			// Sums key hash XOR value hash for each entry, so insertion order does not change the
			// result; key Integer 1 with value new byte[0] adds 1 ^ Arrays.hashCode(new byte[0]) =
			// 1 ^ 1 = 0.
			hashcode += hashCodeOf(entry.getKey()) ^ (hashCodeOf(entry.getValue()));
		}
		return hashcode;
	}

	@Override
	public final V put(K k, V v) {
		checkMutable();
		Objects.requireNonNull(k);
		Objects.requireNonNull(v);
		return super.put(k, v);
	}

	@Override
	public final void putAll(Map<? extends K,? extends V> map) {
		// Every key and value is checked for null before super.putAll inserts any
		// of them.
		checkMutable();
		Iterator iter = map.keySet().iterator();
		while (iter.hasNext()) {
			Object key = iter.next();
			Objects.requireNonNull(key);
			Objects.requireNonNull(map.get(key));
		}

		super.putAll(map);
	}

	@Override
	public final V remove(Object obj) {
		checkMutable();
		return super.remove(obj);
	}

	public final LockableMap<K,V> copy() {
		// Returns a new mutable map even when this one is frozen or is EMPTY, so callers can edit
		// the copy.
		return isEmpty() ? new LockableMap() : new LockableMap<K,V>(this);
	}
}
