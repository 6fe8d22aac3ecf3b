/*
 * Resolves color state lists, and drawables through a shared delegate, from resource IDs. Below
 * API 23 a lookup first checks a per-Context cache keyed by resource ID, then tries to inflate the
 * resource XML itself, and falls back to ColorInflater when that yields null. Only lists this
 * class inflated itself are cached, each stamped with the Configuration current when it was
 * stored. From API 23 the lookup goes straight to Context.getColorStateList with no caching. Cache
 * reads and writes synchronize on one shared lock, and type checks reuse one TypedValue per
 * thread.
 */
package app.resources.color;

import app.drawable.util.ResourceDelegate;
import app.core.content.ColorInflater;
import app.annotation.ColorRes;
import app.annotation.DrawableRes;
import app.annotation.NonNull;
import app.annotation.Nullable;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;

import java.io.IOException;
import java.util.WeakHashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

@SuppressLint("RestrictedAPI")
public final class ColorResourceLoader {

    /**
     * Log tag for inflation failures reported by inflateColorStateList.
     */
    public static final String TAG = "AppCompatResources";

    /**
     * Holds one TypedValue per thread, created lazily by getThreadTypedValue and overwritten on
     * every isColorResource call, so its contents are only meaningful until the next lookup on the
     * same thread.
     */
    public static final ThreadLocal<TypedValue> tlsTypedValue = new ThreadLocal<>();
    /**
     * Contexts are weak keys, so a Context's SparseArray of cached lists can be dropped once
     * nothing else strongly references that Context; within each array the key is the resource ID.
     */
    public static final WeakHashMap<Context, SparseArray<CachedColorStateList>> contextColorCache = new WeakHashMap<>(0);
    /**
     * Guards contextColorCache and every SparseArray inside it; both cacheColorStateList and
     * getCachedColorStateList hold it for their whole map access.
     */
    public static final Object cacheLock = new Object();

    public static ColorStateList getColorStateList(@NonNull Context context, @ColorRes int resId) {
        // Below API 23 the order is cache, then own inflation, then ColorInflater; a cache hit
        // skips both inflation steps.
        if (Build.VERSION.SDK_INT < 23) {
            ColorStateList colorStateList = lookupCachedColorStateList(context, resId);
            if (colorStateList == null) {
                // If the cache does not contain the ColorStateList, try inflating it
                colorStateList = loadInflatedColorStateList(context, resId);
                // Null here covers both a plain color value and an inflation failure, since
                // inflateColorStateList returns null for either.
                if (colorStateList == null) {
                    // Avoid saving the color state list in case it could not be inflated successfully
                    return inflateFallbackColorStateList(context, resId);
                }
                // Reached only after a successful own inflation, so fallback results are never
                // cached and are resolved again on every call.
                storeColorStateList(context, resId, colorStateList);
            }
            return colorStateList;
        }

        // Context.getColorStateList exists only from API 23, which is why the framework path is
        // limited to this branch.
        return getFrameworkColorStateList(context, resId);
    }

    public static ColorStateList getFrameworkColorStateList(Context context, int resId) {
        return context.getColorStateList(resId);
    }

    /**
     * Loads a drawable through the shared resource delegate.
     */
    @Nullable
    public static Drawable getDrawable(@NonNull Context context, @DrawableRes int resId) {
        return loadDelegateDrawable(getDelegate(), context, resId);
    }

    /**
     * Attempts to inflate a {@link android.content.res.ColorStateList} from its XML resource file.
     *
     * @param context Context to use
     * @param colorStateListResId ColorStateList resource to load
     * @return the inflated ColorStateList, or {@code null} if the resource is a plain color value
     * or could not be inflated for any reason.
     */
    @Nullable
    public static ColorStateList inflateColorStateList(Context context, int colorStateListResId) {
        // Plain colors return null so that getColorStateList takes the ColorInflater fallback
        // instead of parsing XML.
        if (isDefaultColorResource(context, colorStateListResId)) {
            // A plain color value needs no inflating here; leave it to the framework.
            return null;
        }

        Resources resources = getContextResources(context);
        // The parser is opened before the try, and the finally block closes it whether inflation
        // succeeds or throws.
        XmlResourceParser parser = getXmlResource(resources, colorStateListResId);
        try {
            // The Context's theme is passed to the XML inflater, so the inflated list is tied to
            // that Context as well as to its resources.
            Resources.Theme theme = getTheme(context);
            return createColorStateListFromXml(resources, parser, theme);
        } catch (Exception e) {
            logError(TAG, "Failed to inflate ColorStateList, leaving it to the framework", e);
            return null;
        } finally {
            parser.close();
        }
    }

    public static boolean isDefaultColorResource(Context context, int resId) {
        return isColorResource(context, resId);
    }

    /**
     * Returns whether the resource is a plain color value.
     */
    public static boolean isColorResource(@NonNull Context context, @ColorRes int id) {
        Resources resources = getAppResources(context);
        TypedValue value = getTypedValue();
        // resolveRefs is true, so a reference to another color is followed to its final value
        // before the type is tested.
        getResourceValue(resources, id, value, true);
        int type = value.type;
        // TypedValue keeps the color types in one contiguous range; a resource backed by an XML
        // file resolves to a string type outside it and returns false.
        return type >= TypedValue.TYPE_FIRST_COLOR_INT && type <= TypedValue.TYPE_LAST_COLOR_INT;
    }

    public static Resources getAppResources(Context context) {
        return context.getResources();
    }

    public static TypedValue getTypedValue() {
        return getThreadTypedValue();
    }

    @NonNull
    public static TypedValue getThreadTypedValue() {
        TypedValue value = (TypedValue) getThreadLocalValue(tlsTypedValue);
        // First call on a thread creates and stores the TypedValue; later calls on that thread
        // return the same instance.
        if (value == null) {
            value = new TypedValue();
            setThreadLocal(tlsTypedValue, value);
        }
        return value;
    }

    public static void cacheColorStateList(@NonNull Context context, @ColorRes int resId,
                                           @NonNull ColorStateList value) {
        synchronized (cacheLock) {
            SparseArray<CachedColorStateList> cache = (SparseArray<CachedColorStateList>) mapGet(contextColorCache, context);

            // The first cached list for a Context creates its SparseArray and registers it in the
            // weak map.
            if (cache == null) {
                cache = new SparseArray<>();
                mapPut(contextColorCache, context, cache);
            }
            // The Configuration recorded here is what getCachedColorStateList later compares
            // against; storing the same resId again replaces the earlier entry.
            putSparseValue(cache, resId, new CachedColorStateList(value, getConfiguration(getResourcesFrom(context))));
        }
    }

    @Nullable
    public static ColorStateList getCachedColorStateList(@NonNull Context context, @ColorRes int resId) {
        synchronized (cacheLock) {
            final SparseArray<CachedColorStateList> cache = (SparseArray<CachedColorStateList>) getFromWeakMap(contextColorCache, context);
            // An empty or missing array skips the lookup and falls through to return null.
            if (cache != null && sparseSize(cache) > 0) {
                final CachedColorStateList entry = (CachedColorStateList) sparseGet(cache, resId);
                if (entry != null) {
                    // Only an entry cached under the current Configuration is still valid...
                    if (configurationsEqual(entry.configuration, getConfigurationOf(getResourcesOf(context)))) {
                        // ...so we can return the color state list
                        return entry.colorStateList;
                    } else {
                        // Otherwise, we will remove the invalid entry from the cache
                        removeEntry(cache, resId);
                    }
                }
            }
        }
        // Null means missing or stale, and getColorStateList then inflates again.
        return null;
    }

    /**
     * Pairs a cached list with the Configuration it was inflated under, so a hit can be checked
     * for staleness.
     */
    public static class CachedColorStateList {
        public final ColorStateList colorStateList;
        public final Configuration configuration;

        public CachedColorStateList(@NonNull ColorStateList colorStateList,
                                    @NonNull Configuration configuration) {
            this.colorStateList = colorStateList;
            this.configuration = configuration;
        }
    }

    public static ColorStateList lookupCachedColorStateList(Context context, int resId) {
        return getCachedColorStateList(context, resId);
    }

    public static ColorStateList loadInflatedColorStateList(Context context, int resId) {
        return inflateColorStateList(context, resId);
    }

    public static ColorStateList inflateFallbackColorStateList(Context context, int resId) {
        // Fallback used when own inflation yields null, including for plain color values.
        return ColorInflater.getColorStateList(context, resId);
    }

    public static void storeColorStateList(Context context, int resId, ColorStateList colorStateList) {
        cacheColorStateList(context, resId, colorStateList);
    }

    public static int logError(String tag, String message, Throwable thr) {
        // Returns Log.e's result unchanged; callers here ignore it.
        return Log.e(tag, message, thr);
    }

    public static boolean configurationsEqual(Configuration configuration, Configuration otherConfiguration) {
        return configuration.equals(otherConfiguration);
    }

    public static void removeEntry(SparseArray cache, int resId) {
        cache.remove(resId);
    }

    public static Object getThreadLocalValue(ThreadLocal threadLocal) {
        return threadLocal.get();
    }

    public static Object mapPut(WeakHashMap map, Object key, Object value) {
        return map.put(key, value);
    }

    public static Object mapGet(WeakHashMap map, Object key) {
        return map.get(key);
    }

    public static void setThreadLocal(ThreadLocal threadLocal, Object value) {
        threadLocal.set(value);
    }

    public static void putSparseValue(SparseArray cache, int resId, Object value) {
        // SparseArray.append is fastest for ascending keys and falls back to a normal put
        // otherwise, so insertion order of resource IDs does not affect correctness.
        cache.append(resId, value);
    }

    public static ColorStateList createColorStateListFromXml(Resources resources, XmlPullParser parser, Resources.Theme theme) throws IOException, XmlPullParserException {
        // Throws IOException or XmlPullParserException on malformed XML; inflateColorStateList
        // catches them.
        return app.core.content.res.ColorStateListXmlInflater.createFromXml(resources, parser, theme);
    }

    public static XmlResourceParser getXmlResource(Resources resources, int colorStateListResId) {
        // The returned parser must be closed by the caller, as inflateColorStateList does in its
        // finally block.
        return resources.getXml(colorStateListResId);
    }

    public static Resources getContextResources(Context context) {
        return context.getResources();
    }

    public static Resources.Theme getTheme(Context context) {
        return context.getTheme();
    }

    public static Object getFromWeakMap(WeakHashMap map, Object key) {
        return map.get(key);
    }

    public static int sparseSize(SparseArray cache) {
        return cache.size();
    }

    public static Object sparseGet(SparseArray cache, int resId) {
        return cache.get(resId);
    }

    public static Resources getResourcesFrom(Context context) {
        return context.getResources();
    }

    public static Configuration getConfigurationOf(Resources resources) {
        return resources.getConfiguration();
    }

    public static void getResourceValue(Resources resources, int id, TypedValue value, boolean flag) {
        // The boolean is the resolveRefs flag of Resources.getValue.
        resources.getValue(id, value, flag);
    }

    public static Resources getResourcesOf(Context context) {
        return context.getResources();
    }

    public static Configuration getConfiguration(Resources resources) {
        return resources.getConfiguration();
    }

    public static ResourceDelegate getDelegate() {
        // The same delegate instance returned by ResourceDelegate.get serves every getDrawable
        // call.
        return ResourceDelegate.get();
    }

    public static Drawable loadDelegateDrawable(ResourceDelegate delegate, Context context, int resId) {
        // A null result from the delegate is returned unchanged, matching getDrawable's Nullable
        // contract.
        return delegate.getDrawable(context, resId);
    }

}
