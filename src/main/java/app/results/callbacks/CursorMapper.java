/*
 * An abstract type with one positioning method, plus two static fields shared by every subclass.
 */
package app.results.callbacks;

import app.cert.rpc.internal.NonNull;

import java.util.Map;
import java.util.WeakHashMap;

import javax.annotation.concurrent.GuardedBy;

@NonNull
public abstract class CursorMapper {

	/**
	 * A WeakHashMap drops an entry once its key is no longer strongly reachable elsewhere; the
	 * annotation says callers hold sLock while using the map.
	 */
	@GuardedBy("sLock")
	public static final Map<Object, CursorMapper> instances = new WeakHashMap<>();

	/**
	 * A bare Object with no state, usable only for its identity or as a monitor.
	 */
	public static final Object completionSource = new Object();

	public abstract void setPosition(int position);
}
