/*
 * Wraps an analytics context and exposes static getters that unwrap ConfigFlags values, plus two
 * cached computations. isMainProcess decides once, under a lock, whether this process counts as
 * main and stores the answer in a volatile field, so later calls read it without locking.
 * integerListValues parses a comma-separated flag into integers and keeps the raw text beside the
 * set, so it parses again only when the flag text changes.
 */
package app.sdk.mobile.platform.analytics.service;

import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import app.sdk.services.core.analytics.service.AnalyticsContext;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

/**
 * Reads configuration flag values and tells whether the current process is the main one.
 */
public final class HitTypes {
	/**
	 * Supplies the Android context and the logger used by isMainProcess; the constructor rejects
	 * null.
	 */
	public final AnalyticsContext completion;
	public String rawTypes;
	public Set<Integer> types;
	/**
	 * Null until isMainProcess first finishes; volatile so the unlocked fast-path read sees the
	 * value written inside the synchronized block.
	 */
	public volatile Boolean mainProcess;

	public HitTypes(AnalyticsContext completionRunnable) {
		Objects.requireNonNull(completionRunnable);
		this.completion = completionRunnable;
	}

	public static int getIntValue1() {
		return ConfigFlags.intValue1.get().intValue();
	}

	@app.sdk.mobile.platform.common.util.InternalApi
	public static String getStringValue1() {
		return ConfigFlags.stringValue1.get();
	}

	public static int getIntValue2() {
		return ConfigFlags.intValue2.get().intValue();
	}

	public static long getLongValue1() {
		return ConfigFlags.longValue1.get().longValue();
	}

	public static int getIntValue3() {
		return ConfigFlags.intValue3.get().intValue();
	}

	public static long getLongValue2() {
		return ConfigFlags.longValue2.get().longValue();
	}

	public static long getLongValue3() {
		return ConfigFlags.longValue3.get().longValue();
	}

	public static boolean getBooleanValue1() {
		return ConfigFlags.booleanValue1.get().booleanValue();
	}

	@app.sdk.mobile.platform.common.util.InternalApi
	public static String getStringValue2() {
		return ConfigFlags.stringValue2.get();
	}

	public static String getStringValue3() {
		return ConfigFlags.stringValue3.get();
	}

	/**
	 * Returns true if the current process is the application's own process or the analytics
	 * process; if that cannot be determined, true is assumed and a message is logged.
	 * The result is computed once and cached.
	 */
	public final boolean isMainProcess() {
		if (this.mainProcess != null) {
			return this.mainProcess.booleanValue();
		}

		synchronized (this) {
			// Second check under the lock: another thread may have finished the computation while
			// this one waited.
			if (this.mainProcess != null) {
				return this.mainProcess.booleanValue();
			}

			boolean hasRunningProcesses = true;
			ApplicationInfo applicationInfo = this.completion.getContext().getApplicationInfo();
			String myProcessName = app.util.ListenerHolder.getProcessName();
			if (applicationInfo != null) {
				String processName = applicationInfo.processName;
				this.mainProcess = Boolean.valueOf(processName != null && processName.equals(myProcessName));
			}

			// A mismatch, or a missing answer, is replaced with true when the running process is
			// named com.google.android.gms.analytics, so that process also counts as main.
			if (this.mainProcess == null || !this.mainProcess.booleanValue()) {
				if ("com.google.android.gms.analytics".equals(myProcessName)) {
					this.mainProcess = hasRunningProcesses;
				}
			}

			// Still null only when getApplicationInfo returned null and the process-name check
			// above did not match.
			if (this.mainProcess == null) {
				this.mainProcess = hasRunningProcesses;
				this.completion.getLogger().log("My process not in the list of running processes");
			}

			return this.mainProcess;
		}
	}

	/** Parses the comma-separated integer flag, re-parsing only when its value changed. */
	public final Set<Integer> integerListValues() {
		String current = ConfigFlags.integerList.get();
		if (this.types != null && this.rawTypes != null && this.rawTypes.equals(current)) {
			return this.types;
		}

		// Entries that fail Integer.parseInt are dropped silently, including ones with surrounding
		// spaces: "1, 2,x,3" yields {1, 3}.
		String[] splits = TextUtils.split(current, ",");
		Set<Integer> result = new HashSet();
		for (String split : splits) {
			try {
				result.add(Integer.parseInt(split));
			} catch (NumberFormatException ex) {
			}
		}

		// Both fields are stored so the next call with the same flag text returns this set without
		// parsing again.
		this.rawTypes = current;
		this.types = result;
		return this.types;
	}
}
