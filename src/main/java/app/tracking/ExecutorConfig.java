/*
 * Static configuration holders set by the app: log levels, an app id and the application context.
 */
package app.tracking;

import android.content.Context;

public class ExecutorConfig {
	
	public enum LogLevel {
		VERBOSE, NONE
	}
	
	/** The application context that ChromeLauncher binds and starts activities with. */
	public static Context context;
	
	private static LogLevel consoleLevel;
	private static LogLevel fileLevel;
	private static String appId;
	
	public static void setLogLevel(LogLevel console, LogLevel file) {
		consoleLevel = console;
		fileLevel = file;
	}
	
	/**
	 * Stores the application context, so this static field does not hold a shorter-lived context.
	 */
	public static void initialize(Context context) {
		ExecutorConfig.context = context.getApplicationContext();
	}
	
	public static void setAppId(String appId) {
		ExecutorConfig.appId = appId;
	}
	
}
