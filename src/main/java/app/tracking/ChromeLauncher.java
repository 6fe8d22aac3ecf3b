package app.tracking;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsServiceConnection;
import androidx.browser.customtabs.CustomTabsSession;

public class ChromeLauncher {
	
	/**
	 * Returns only whether binding started; the page is opened later in the connection callback.
	 * When full is false, the URL is only preloaded.
	 */
	public static boolean openUrl(String url, boolean full) {
		if (!isEnabled()) {
			return false;
		}
		ChromeServiceConnection connection = new ChromeServiceConnection(url, full);
		return CustomTabsClient.bindCustomTabsService(
				ExecutorConfig.context, "com.android.chrome", connection);
	}
	
	public static boolean isEnabled() {
		return true;
	}
	
	/** This class handles the connection to the chrome service. */
	public static class ChromeServiceConnection extends CustomTabsServiceConnection {
		public String url;
		public boolean full;

		public ChromeServiceConnection(@NonNull String url, boolean full) {
			this.url = url;
			this.full = full;
		}

		@Override
		public void onCustomTabsServiceConnected(@NonNull ComponentName name,
				@NonNull CustomTabsClient service) {
			// Warms up the browser before the session is created.
			service.warmup(0L);
			CustomTabsSession session = service.newSession(null);
			if (session == null) {
				// No session could be created, so the binding is of no further use.
				ExecutorConfig.context.unbindService(this);
				return;
			}
			Uri uri = Uri.parse(url);
			// Hints the URL for preloading, whether or not it is then opened.
			session.mayLaunchUrl(uri, null, null);
			if (full) {
				CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder(session).build();
				customTabsIntent.intent.setData(uri);
				// Needed when the context is not an Activity.
				customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// The startActivity overload taking an options bundle needs API 16.
				if (Build.VERSION.SDK_INT < 16) {
					ExecutorConfig.context.startActivity(customTabsIntent.intent);
				} else {
					ExecutorConfig.context.startActivity(customTabsIntent.intent, customTabsIntent.startAnimationBundle);
				}
				// The page is open; a preload alone keeps the binding so that the hint stays useful.
				ExecutorConfig.context.unbindService(this);
			}
		}

		@Override
		public void onServiceDisconnected(ComponentName componentName) {
		}
		
	}

}
