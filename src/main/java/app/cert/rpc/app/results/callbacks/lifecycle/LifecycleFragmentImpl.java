/*
 * Headless support fragment, attached to a FragmentActivity under a fixed tag, that records how
 * far its lifecycle has got and forwards each lifecycle event to every LifecycleCallback
 * registered under a string tag. getOrCreate finds the instance for a host through a weak per-host
 * cache, then the fragment manager, and otherwise adds a new one. A callback added after onCreate
 * gets a LifecycleStartTask posted to the main looper. Saved state is split into one sub-bundle
 * per tag, written in onSaveInstanceState and handed back in onCreate.
 */
package app.cert.rpc.app.results.callbacks.lifecycle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentActivity;
import api.internal.support.BaseHandler;

import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.common.api.internal.LifecycleFragment;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

import androidx.annotation.NonNull;
import android.util.ArrayMap;

public final class LifecycleFragmentImpl extends Fragment implements LifecycleFragment {
  public static WeakHashMap<FragmentActivity, WeakReference<LifecycleFragmentImpl>> fragmentByHost =
      new WeakHashMap<>();
  public Map<String, LifecycleCallback> callbacks =
      new ArrayMap<>();
  // Lifecycle stage reached so far, from 0 (none) to 5.
  public int lifecycleState = 0;
  /**
   * Kept from onCreate so getSavedState can still return it afterwards.
   */
  public Bundle savedState;

  public static LifecycleFragmentImpl getOrCreate(FragmentActivity host) {
    LifecycleFragmentImpl fragment;
    // The weak reference may have been cleared, in which case lookup falls through to the fragment
    // manager.
    WeakReference<LifecycleFragmentImpl> reference = fragmentByHost.get(host);
    if (reference != null) {
      fragment = reference.get();
      if (fragment != null) {
        return fragment;
      }
    }
    try {
      fragment =
          (LifecycleFragmentImpl)
              host.getSupportFragmentManager().findFragmentByTag("SupportLifecycleFragmentImpl");
    }
    catch (ClassCastException e) {
      throw new IllegalStateException(
          "Fragment with tag SupportLifecycleFragmentImpl is not a SupportLifecycleFragmentImpl", e);
    }
    // A fragment that is being removed is not reused; a fresh one is added instead. commit() only
    // schedules the transaction, so findFragmentByTag may not see the new fragment yet, and the
    // cache entry below is what lets a second call return this same instance.
    if (fragment == null
      || fragment.isRemoving()) {
      fragment = new LifecycleFragmentImpl();
      host.getSupportFragmentManager()
          .beginTransaction()
          .add(fragment, "SupportLifecycleFragmentImpl")
          .commit();
    }
    fragmentByHost.put(host, new WeakReference<>(fragment));
    return fragment;
  }

  public static int getLifecycleState(LifecycleFragmentImpl fragment) {
    return fragment.lifecycleState;
  }

  public static Bundle getSavedState(LifecycleFragmentImpl fragment) {
    return fragment.savedState;
  }

  @Override
  public final <T extends LifecycleCallback> T getCallbackOrNull(String tag,
                                                           Class<T> key) {
    // A missing tag yields null; a callback of another class throws ClassCastException.
    return key.cast(callbacks.get(tag));
  }

  @Override
  public final Activity getLifecycleActivity() {
    return getActivity();
  }

  @Override
  public final boolean isCreated() {
    // Stays true after onStop and onDestroy, since those set 4 and 5.
    return lifecycleState > 0;
  }

  @Override
  public final boolean isStarted() {
    return lifecycleState >= 2;
  }

  @Override
  public final void onStop() {
    super.onStop();
    // The stage is set before callbacks run, so they see the new value through isStarted and
    // isCreated.
    this.lifecycleState = 4;
    for (LifecycleCallback callback : this.callbacks.values()) {
      callback.onStop();
    }
  }

  @Override
  public final void onResume() {
    super.onResume();
    this.lifecycleState = 3;
    for (LifecycleCallback callback : this.callbacks.values()) {
      callback.onResume();
    }
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Results are forwarded without changing the recorded stage.
    super.onActivityResult(requestCode, resultCode, data);
    for (LifecycleCallback callback : this.callbacks.values()) {
      callback.onActivityResult(requestCode, resultCode, data);
    }
  }

  @Override
  public final void onStart() {
    super.onStart();
    this.lifecycleState = 2;
    for (LifecycleCallback callback : this.callbacks.values()) {
      callback.onStart();
    }
  }

  @Override
  public final void addCallback(String tag, @NonNull LifecycleCallback callback) {
    // A tag already in use throws below, and the callback registered first is kept.
    if (!this.callbacks.containsKey(tag)) { 
      this.callbacks.put(tag, callback);
      // Once onCreate has run, the new callback missed the earlier events. The task is posted to
      // the main looper, so it runs later rather than inside addCallback.
      if (this.lifecycleState > 0) {
        BaseHandler handler = new BaseHandler(Looper.getMainLooper());
        handler.post(new LifecycleStartTask(this, callback, tag));
      }
    }
    else {
      // 59 is the length of the fixed text: 27 characters before the tag and 32 after.
      // String.valueOf prints a null tag as "null".
      StringBuilder message = new StringBuilder(String.valueOf(tag).length() + 59);
      message.append("LifecycleCallback with tag ").append(tag).append(" already added to this fragment.");
      throw new IllegalArgumentException(message.toString());
    }
  }

  @Override
  public final void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Each callback writes into a fresh Bundle stored under its tag, so callbacks cannot overwrite
    // each other's keys. onCreate reads each bundle back by the same tag.
    if (outState != null) {
      for (Object item : this.callbacks.entrySet()) {
        Bundle state = new Bundle();
        ((LifecycleCallback) ((Map.Entry) item).getValue()).onSaveInstanceState(state);
        outState.putBundle(((String) ((Map.Entry) item).getKey()), state);
      }
    }
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    this.lifecycleState = 5;
    for (LifecycleCallback callback : this.callbacks.values()) {
      callback.onDestroy();
    }
  }

  @Override
  public final void onCreate(Bundle savedState) {
    super.onCreate(savedState);
    this.lifecycleState = 1;
    this.savedState = savedState;
    // With no saved state, every callback gets null. A tag with no stored bundle also gets null
    // from getBundle.
    for (Object item : this.callbacks.entrySet()) {
      ((LifecycleCallback) ((Map.Entry) item).getValue()).onCreate((savedState == null) ? null : savedState.getBundle(((String) ((Map.Entry) item).getKey())));
    }
  }

  @Override
  public final void dump(String prefix, FileDescriptor descriptor, PrintWriter writer, String[] args) {
    super.dump(prefix, descriptor, writer, args);
    for (LifecycleCallback callback : this.callbacks.values()) {
      callback.dump(prefix, descriptor, writer, args);
    }
  }
}
