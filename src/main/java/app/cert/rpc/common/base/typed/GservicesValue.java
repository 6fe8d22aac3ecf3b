package app.cert.rpc.common.base.typed;

import app.cert.rpc.common.base.annotation.PublicApi;
import app.cert.rpc.common.base.hint.ApiHintTarget;

import android.content.Context;
import android.os.Binder;
import android.os.StrictMode;
import android.util.Log;

import java.util.HashSet;

import javax.annotation.concurrent.GuardedBy;

@PublicApi
public abstract class GservicesValue<T> {

  /**
   * Written only while holding sLock.
   */
  @GuardedBy("sLock")
  public static HashSet<String> settings;

  public static int secretPrefix;

  public static Context context;
  public static final Object sLock = new Object();
  public static ValueSource source;

  /**
   * Build a GservicesValue<Long> for a supplied String key/Long default pair.
   */
  @PublicApi
  public static GservicesValue<Long> ofLong(String key, Long defaultValue) {
    
    return new LongValue(key, defaultValue);
  }

  /**
   * Build a GservicesValue<Integer> for a supplied String key/Integer default pair.
   */
  @PublicApi
  public static GservicesValue<Integer> ofInteger(String key, Integer defaultValue) {
    
    return new IntegerValue(key, defaultValue);
  }

  /**
   * Build a GservicesValue<Boolean> for a supplied String key/boolean default pair.
   */
  @PublicApi
  public static GservicesValue<Boolean> ofBoolean(String key, boolean defaultValue) {
    
    // The primitive default is boxed, so this builder's default is never null.
    return new BooleanValue(key, defaultValue);
  }

  /**
   * Build a GservicesValue<Float> for a supplied String key/Float default pair.
   */
  @PublicApi
  public static GservicesValue<Float> ofFloat(String key, Float defaultValue) {
    
    return new FloatValue(key, defaultValue);
  }

  /**
   * Build a GservicesValue<String> for a supplied String key/String default pair.
   */
  @PublicApi
  public static GservicesValue<String> ofString(String key, String defaultValue) {
    
    return new StringValue(key, defaultValue);
  }

  public final String key;
  public final T defaultValue;

  public T overrideValue;

  /**
   * With no override set, get goes to fetch.
   */
  public GservicesValue(String name, T defaultValue) {
    overrideValue = null;
    key = name;
    this.defaultValue = defaultValue;
  }

  @PublicApi
  public static boolean isOverridden() {
    
    synchronized (sLock) {
    }
    return false;
  }

  /**
   * Override the value supplied to the Builder.
   */
  @PublicApi
  @ApiHintTarget
  public void override(T value) {
    
    Log.w("GservicesValue", "GservicesValue.override(): test should probably call initForTests() first");
    overrideValue = value;
    // Java monitors are reentrant, so refresh taking sLock again here cannot deadlock.
    synchronized (sLock) {
      refresh();
    }
  }

  public static boolean refresh() {
    
    synchronized (sLock) {
    }
    return false;
  }

  /**
   * Remove any override supplied to this builder.
   */
  @PublicApi
  @ApiHintTarget
  public void clearOverride() {
    // Unlike override, this neither takes sLock nor calls refresh.
    overrideValue = null;
  }

  /**
   * Get the current value supplied by this builder.
   */
  @PublicApi
  public final T get() {
    // A non-null override wins without touching the source, so overriding with null is the same as
    // clearing.
    T t = overrideValue;
    if (t != null) {
      return t;
    } else {
      // Disk reads are allowed only for this lookup. The earlier policy is put back in the finally
      // below, even when fetch throws.
      StrictMode.ThreadPolicy threadPolicy = StrictMode.allowThreadDiskReads();
      synchronized (sLock) {
      }
      synchronized (sLock) {
        // Every read without an override drops the shared settings and context while holding
        // sLock.
        settings = null;
        context = null;
      }
      try {
        return fetch(key);
      } catch (SecurityException e) {
        // Retry with the caller's identity cleared when the read is denied.
        long clearCallingIdentity = Binder.clearCallingIdentity();
        // A second SecurityException propagates, and the caller's identity is restored either way.
        try {
          return fetch(key);
        } finally {
          Binder.restoreCallingIdentity(clearCallingIdentity);
        }
      } finally {
        StrictMode.setThreadPolicy(threadPolicy);
      }
    }
  }

  /**
   * Get the current value supplied by this builder.
   */
  @Deprecated
  @PublicApi
  public final T getValue() {
    return get();
  }

  /**
   * Reads the value for this builder's key.
   */
  public abstract T fetch(String name);

  public interface ValueSource {
    public Long getLong(String name, Long defaultValue);

    public Integer getInteger(String name, Integer defaultValue);

    public Float getFloat(String name, Float defaultValue);

    public Boolean getBoolean(String name, Boolean defaultValue);

    public String getString(String name, String defaultValue);
  }
}
