/*
 * Publishes fixed integer version codes as public constants and offers one check that a given
 * version code reaches a hard-coded floor; nothing here reads or compares against the constants
 * itself.
 */
package com.mobile.sdk.client.app.cert.rpc.app.util;

@com.mobile.sdk.client.app.cert.rpc.annotation.PublicApi
public final class GmsVersion {
    @com.mobile.sdk.client.app.cert.rpc.annotation.PublicApi
    public static final int CONTEXT = 7200000;
    @com.mobile.sdk.client.app.cert.rpc.annotation.PublicApi
    public static final int CLIENT_SETTINGS = 7500000;
    @com.mobile.sdk.client.app.cert.rpc.annotation.PublicApi
    public static final int SECRET_PREFIX = 7000000;
    @com.mobile.sdk.client.app.cert.rpc.annotation.PublicApi
    public static final int LOCK = 6000000;
    @com.mobile.sdk.client.app.cert.rpc.annotation.PublicApi
    public static final int LOW_LEVEL = 4100000;
    @com.mobile.sdk.client.app.cert.rpc.annotation.PublicApi
    public static final int MID_LEVEL = 4400000;
    @com.mobile.sdk.client.app.cert.rpc.annotation.PublicApi
    public static final int HIGH_LEVEL = 5000000;
    @com.mobile.sdk.client.app.cert.rpc.annotation.PublicApi
    public static final int COMPLETION_SOURCE = 4300000;
    @com.mobile.sdk.client.app.cert.rpc.annotation.PublicApi
    public static final int FLAG_GAMMA = 7800000;
    @com.mobile.sdk.client.app.cert.rpc.annotation.PublicApi
    public static final int CLIENTS = 8000000;

    @com.mobile.sdk.client.app.cert.rpc.annotation.PublicApi
    public static boolean meetsMinimum(int versionCode) {
        // Inclusive comparison against a literal floor rather than any constant above: 3200000
        // returns true, 3199999 false, and every constant declared here passes.
        return versionCode >= 3200000;
    }
}
