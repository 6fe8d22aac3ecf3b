package app.internal.common;

import java.util.concurrent.ThreadFactory;

import app.cert.platform.services.core.util.concurrent.NamedThreadFactory;

/** The thread factory of the container's executors. */
public final class RemoteCallImpl {
    public static final ThreadFactory threadFactory = new NamedThreadFactory("container");

    private RemoteCallImpl() {
    }
}
