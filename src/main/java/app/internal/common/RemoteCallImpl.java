package app.internal.common;

import java.util.concurrent.ThreadFactory;

import app.cert.platform.services.core.util.concurrent.BinderStub;

/** The thread factory of the container's executors. */
public final class RemoteCallImpl {
    public static final ThreadFactory threadFactory = new BinderStub("container");

    private RemoteCallImpl() {
    }
}
