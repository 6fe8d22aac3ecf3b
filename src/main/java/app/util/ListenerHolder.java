/*
 * Finds the current process name by reading /proc/<pid>/cmdline, caching the pid and the name in
 * public static fields. A null result is not cached, so the next call reads the file again.
 * Opening the file is allowed under StrictMode by swapping the thread policy around the reader's
 * creation.
 */
package app.util;

import android.os.StrictMode;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

import javax.annotation.Nullable;

@app.annotation.PublicApi
public class ListenerHolder {

    // Holds the current process name if it has loaded before.
    public static String processName;
    // Caches the current pid.
    public static int pid;

    /**
     * Retrieves the current process instance name.
     *
     * @return String representing the process name.
     */
    @app.annotation.PublicApi
    @Nullable
    public static String getProcessName() {
        if (processName == null) {
            // A pid of 0 means it has not been fetched yet.
            if (pid == 0) pid = android.os.Process.myPid();
            processName = readCmdline(pid);
        }
        return processName;
    }

    public static BufferedReader openReader(String path) throws IOException {
        // allowThreadDiskReads returns the prior policy, which finally restores whether or not the
        // file opens.
        StrictMode.ThreadPolicy policy = StrictMode.allowThreadDiskReads();
        try {
            return new BufferedReader(new FileReader(path));
        } finally {
            StrictMode.setThreadPolicy(policy);
        }
    }

    @Nullable
    public static String readCmdline(int pid) {
        // A non-positive pid returns null without touching the file system.
        if (pid > 0) {
            BufferedReader reader = null;
            try {
                reader = openReader("/proc/" + pid + "/cmdline");
                // Only the first line is read, and trim also drops NUL characters because
                // String.trim strips every char up to U+0020.
                return reader.readLine().trim();
            } catch (IOException ignore) {
            } finally {
                Closeables.closeQuietly(reader);
            }
        }
        return null;
    }
}
