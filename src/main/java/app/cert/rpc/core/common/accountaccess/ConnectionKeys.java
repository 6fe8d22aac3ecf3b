/*
 * Holds two public string keys, "url" and "local", so code that uses these keys shares one
 * spelling.
 */
package app.cert.rpc.core.common.accountaccess;

@app.cert.rpc.core.common.annotation.PublicApi
public final class ConnectionKeys {
    @app.cert.rpc.core.common.annotation.PublicApi
    public static final String URL = "url";

    @app.cert.rpc.core.common.annotation.PublicApi
    public static final String LOCAL = "local";

}
