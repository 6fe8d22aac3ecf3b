package app.cache.disk;

import app.cache.CacheLog;
import app.util.Closeables;

import android.net.Uri;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.HashSet;
import java.util.Set;

/**
 * Mappings between URLs to resolved URLs.
 */
public class RedirectCache {
  public static final String TAG = "xKBVhvpDfOvvbmVhTGRqenNHGHbHRX";
  public static final String REDIRECT_TAG = TAG + "_Redirect";

  public static DiskCache diskCache;

  /**
   * Resolves a redirect of a url from the cache, following chained redirects. Returns null for a
   * null uri, when no mapping exists, or when reading the cache fails.
   */
  public static Uri resolveRedirect(Uri uri) {
    if (uri == null) {
      return null;
    }

    // Each stored target becomes the next lookup key, so a chain is followed to its end. For
    // example, a→b and b→c resolve a to c. A chain that comes back to a url already seen ends
    // there.
    String resolvedUrl = uri.toString();
    boolean redirectFound = false;
    Set<String> seen = new HashSet<>();

    InputStreamReader reader = null;
    try {
      DiskCache dc = getDiskCache();
      while (seen.add(resolvedUrl)) {
        InputStream is = dc.openInputStream(resolvedUrl, REDIRECT_TAG);
        if (is == null) {
          break;
        }

        redirectFound = true;
        reader = new InputStreamReader(is);
        char[] buffer = new char[128];
        StringBuilder sb = new StringBuilder();
        int read;
        // Reads to end of stream, because the stored bytes are the whole target URL.
        while ((read = reader.read(buffer, 0, 128)) > 0) {
          sb.append(buffer, 0, read);
        }
        Closeables.closeQuietly(reader);
        resolvedUrl = sb.toString();
      }
      // Null unless at least one mapping was found, so an uncached url is never returned as its
      // own redirect.
      return redirectFound ? Uri.parse(resolvedUrl) : null;
    } catch (IOException e) {
      // A failed read gives no result.
      return null;
    } finally {
      Closeables.closeQuietly(reader);
    }
  }

  /**
   * Cache that the supplied {@code originalUri} is redirecting to {@code redirectUri}. Nothing is
   * written if either of them is null.
   */
  public static void writeRedirect(Uri originalUri, Uri redirectUri) {
    if (originalUri == null || redirectUri == null) {
      return;
    }

    OutputStream os = null;
    try {
      os = getDiskCache().openOutputStream(originalUri.toString(), REDIRECT_TAG);
      // Encoded with the platform default charset, which matches the InputStreamReader that reads
      // it back.
      os.write(redirectUri.toString().getBytes());
    } catch (IOException e) {
      // Ignored, just not cache it.
    } finally {
      Closeables.closeQuietly(os);
    }
  }

  /** Removes all the cached redirects. **/
  public static void clearCache() {
    try {
      getDiskCache().clear();
    } catch (IOException e) {
      Logger.log(CacheLog.CACHE, Log.WARN, TAG, "clearCache failed " + e.getMessage());
    }
  }

  /**
   * Synchronized so that concurrent first callers share a single DiskCache.
   */
  public static synchronized DiskCache getDiskCache() throws IOException {
    if (diskCache == null) {
      diskCache = new DiskCache(TAG, new DiskCache.Options());
    }
    return diskCache;
  }
}
