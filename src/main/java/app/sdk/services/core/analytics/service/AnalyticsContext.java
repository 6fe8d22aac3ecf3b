/*
 * Builds and holds one instance of each analytics component, all sharing this context, so any
 * component reaches the others, the application context, the clock and one serial worker through
 * the getters. The constructor creates the components in a fixed order and passes each the partly
 * built context. Only after all of them exist does it initialize the connection factory and then
 * the dispatch component.
 */
package app.sdk.services.core.analytics.service;

import android.content.Context;

import com.google.android.gms.common.util.Clock;
import com.google.android.gms.common.util.DefaultClock;

import java.util.concurrent.Executor;

import analytics.service.CancelDispatchRunnable;
import analytics.service.ConnectionFactory;
import analytics.service.ErrorConfig;
import analytics.service.ExecutorProvider;
import analytics.service.RemoteCallImpl;
import app.sdk.mobile.platform.analytics.service.HitTypes;
import app.sdk.services.core.base.support.AdvertisingIdStub;
import app.sdk.services.core.common.ReportBuilder;

/**
 * The analytics context: the application context, the clock, and the components, each made once
 * here and initialized in order.
 */
public class AnalyticsContext {
    private final Context context;
    private final Clock clock;
    /**
     * A field initializer, so the executor exists before the constructor body runs and any
     * component constructor can already reach it; being single-threaded, it runs submitted tasks
     * one after another.
     */
    private final Executor worker = ExecutorProvider.instance().newSingleThreadExecutor(RemoteCallImpl.FIRST);
    private final ServiceLogger logger;
    private final HitTypes hitTypes;
    private final DeviceInfo deviceInfo;
    private final ServiceConfig serviceConfig;
    private final ErrorConfig errorConfig;
    private final ServiceState serviceState;
    private final AdvertisingIdInterface advertisingIdInterface;
    private final ClientSettings settings;
    private final ConnectionFactory connectionFactory;
    private final AdvertisingIdStub advertisingIdStub;
    private final TrackingSession trackingSession;
    private final ReportBuilder reportBuilder;
    private final CancelDispatchRunnable cancelDispatchRunnable;

    /**
     * Uses the system-wide default clock; the two-argument form lets a different Clock be
     * supplied.
     */
    public AnalyticsContext(Context context) {
        this(context, DefaultClock.getInstance());
    }

    public AnalyticsContext(Context context, Clock clock) {
        // Only the application context is kept, so a context passed from a short-lived component
        // is not held for the lifetime of this object.
        this.context = context.getApplicationContext();
        this.clock = clock;
        // Each component receives this object before later fields are assigned, so a component
        // constructor that calls the getter of a component created after it gets null; the
        // creation order therefore matters.
        logger = new ServiceLogger(this);
        hitTypes = new HitTypes(this);
        deviceInfo = new DeviceInfo(this);
        serviceConfig = new ServiceConfig(this);
        errorConfig = new ErrorConfig(this);
        serviceState = new ServiceState(this);
        advertisingIdInterface = new AdvertisingIdInterface(this);
        settings = new ClientSettings(this);
        connectionFactory = new ConnectionFactory(this);
        advertisingIdStub = new AdvertisingIdStub(this);
        trackingSession = new TrackingSession(this);
        reportBuilder = new ReportBuilder(this);
        cancelDispatchRunnable = new CancelDispatchRunnable(this);
        // Initialization waits until every component field is set, so these calls can reach any
        // component through the getters; the connection factory is initialized before the dispatch
        // component.
        connectionFactory.initialize();
        cancelDispatchRunnable.initialize();
    }

    public Context getContext() {
        return context;
    }

    public Clock getClock() {
        return clock;
    }

    /** The one worker thread that the components' blocking work runs on, in order. */
    public Executor getWorker() {
        return worker;
    }

    public ServiceLogger getLogger() {
        return logger;
    }

    public HitTypes getHitTypes() {
        return hitTypes;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public ServiceConfig getServiceConfig() {
        return serviceConfig;
    }

    public ErrorConfig getErrorConfig() {
        return errorConfig;
    }

    public ServiceState getServiceState() {
        return serviceState;
    }

    public AdvertisingIdInterface getAdvertisingIdInterface() {
        return advertisingIdInterface;
    }

    public ClientSettings getSettings() {
        return settings;
    }

    public ConnectionFactory getConnectionFactory() {
        return connectionFactory;
    }

    public AdvertisingIdStub getAdvertisingIdStub() {
        return advertisingIdStub;
    }

    public TrackingSession getTrackingSession() {
        return trackingSession;
    }

    public ReportBuilder getReportBuilder() {
        return reportBuilder;
    }

    public CancelDispatchRunnable getCancelDispatchRunnable() {
        return cancelDispatchRunnable;
    }
}
