/*
 * Declares four getters, each returning a long whose name marks it as milliseconds;
 * implementations supply all values and nothing here bounds or validates them.
 */
package com.mobile.sdk.client.app.cert.rpc.app.util;

@com.mobile.sdk.client.app.cert.rpc.internal.InternalApi
@com.mobile.sdk.client.app.cert.rpc.annotation.PublicApi
public interface HostCallback {
    @com.mobile.sdk.client.app.cert.rpc.annotation.PublicApi
    long getTimeoutMillis();

    @com.mobile.sdk.client.app.cert.rpc.annotation.PublicApi
    long getRetryDelayMillis();

    @com.mobile.sdk.client.app.cert.rpc.annotation.PublicApi
    long getWindowMillis();

    @com.mobile.sdk.client.app.cert.rpc.annotation.PublicApi
    long getIntervalMillis();
}
