/*
 * Holds one set of location-update settings and the nested builder that fills them in. A caller
 * creates a LocationRequestBuilder, whose fields start at the DEFAULT_ constants, and chains
 * setters that each store one value and return the same builder. The caller then calls build(),
 * which passes the builder to the HostCallback constructor. The constructor copies every field
 * through the builder's static accessors, so later setter calls on the builder do not change an
 * instance already built. No value is checked or clamped on the way.
 */
package app.collection.view.location;

/**
 * Settings for location updates, created through {@link LocationRequestBuilder}.
 */
public class HostCallback {

    /**
     * These constants seed the builder's fields, so a builder with no setter calls yields
     * intervalMs 30000, minIntervalMs 6000, fastestIntervalMs 30000, delayMs 300, timeoutMs 500,
     * numUpdates 25 and accuracy 25.
     */
    public static final long DEFAULT_TIMEOUT_MS = 500;

    public static final long DEFAULT_DELAY_MS = 300;

    public static final long DEFAULT_INTERVAL_MS = 30000;

    public static final long DEFAULT_MIN_INTERVAL_MS = 6000;

    public static final boolean DEFAULT_WAIT_FOR_ACCURATE = true;

    public static final long DEFAULT_MAX_WAIT_MS = 60000;

    public static final int DEFAULT_ACCURACY = 25;

    public static final float DEFAULT_MIN_DISPLACEMENT = 100;

    public static final boolean DEFAULT_ONE_SHOT = false;

    public static final boolean DEFAULT_BACKGROUND_UPDATES = true;

    public static final boolean DEFAULT_PASSIVE_ALLOWED = true;

    public static final long DEFAULT_FASTEST_INTERVAL_MS = 30000;

    public static final boolean DEFAULT_PRIORITY_HIGH = true;

    public static final int DEFAULT_NUM_UPDATES = 25;

    /**
     * getDefaultProviders hands out this array object itself and every new builder starts with it,
     * so all default-built instances share one array holding "network" then "gps"; writing into
     * its elements changes the default everywhere.
     */
    public static final String[] DEFAULT_PROVIDERS = new String[] {"network", "gps"};

    public boolean enabled;
    public int numUpdates;
    public long intervalMs;
    public long minIntervalMs;
    public boolean oneShot;
    public long timeoutMs;
    /**
     * final fixes only which array is held, and the constructor stores the builder's reference
     * without copying, so element changes made through that array show up here.
     */
    public final String[] providers;
    public long delayMs;
    public long maxWaitMs;
    public boolean waitForAccurateLocation;
    public int accuracy;
    public boolean balancedPower;
    public long fastestIntervalMs;
    public boolean backgroundUpdates;
    public float minDisplacement;

    /**
     * Copies all fifteen settings from the builder. Each assignment reads one builder field and
     * writes one field here, so their order carries no dependency. A null builder makes the first
     * accessor throw NullPointerException.
     */
    public HostCallback(LocationRequestBuilder z) {
        // isBackgroundUpdates is static, so calling it through z behaves the same as the
        // class-qualified calls below.
        this.backgroundUpdates = z.isBackgroundUpdates(z);
        this.providers = LocationRequestBuilder.getProviders(z);
        this.minDisplacement = LocationRequestBuilder.getMinDisplacement(z);
        this.fastestIntervalMs = LocationRequestBuilder.getFastestIntervalMs(z);
        this.maxWaitMs = LocationRequestBuilder.getMaxWaitMs(z);
        this.waitForAccurateLocation = LocationRequestBuilder.isWaitForAccurateLocation(z);
        this.intervalMs = LocationRequestBuilder.getIntervalMs(z);
        this.numUpdates = LocationRequestBuilder.getNumUpdates(z);
        this.minIntervalMs = LocationRequestBuilder.getMinIntervalMs(z);
        this.enabled = LocationRequestBuilder.isEnabled(z);
        this.oneShot = LocationRequestBuilder.isOneShot(z);
        this.balancedPower = LocationRequestBuilder.isBalancedPower(z);
        this.timeoutMs = LocationRequestBuilder.getTimeoutMs(z);
        this.accuracy = LocationRequestBuilder.getAccuracy(z);
        this.delayMs = LocationRequestBuilder.getDelayMs(z);
    }


    /**
     * Returns the shared constant array rather than a copy, so the caller receives the same array
     * every default builder starts with.
     */
    public static String[] getDefaultProviders() {return DEFAULT_PROVIDERS;}

    public String[] getProviders() {
        return providers;
    }


    public long getFastestIntervalMs() {
        return fastestIntervalMs;
    }
    public float getMinDisplacement() {
        return minDisplacement;
    }


    public long getMaxWaitMs() {
        return maxWaitMs;
    }

    public boolean isWaitForAccurateLocation() {
        return waitForAccurateLocation;
    }

    public int getAccuracy() {
        return accuracy;
    }

    public long getTimeoutMs() {
        return timeoutMs;
    }

    public boolean isBalancedPower() {
        return balancedPower;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isBackgroundUpdates() {
        return backgroundUpdates;
    }

    public long getDelayMs() {
        return delayMs;
    }

    public long getMinIntervalMs() {
        return minIntervalMs;
    }

    public int getNumUpdates() {
        return numUpdates;
    }

    public long getIntervalMs() {
        return intervalMs;
    }

    public boolean isOneShot() {
        return oneShot;
    }

    public static class LocationRequestBuilder {


        /**
         * Fields are public, so they can be set directly as well as through the chained setters;
         * build() reads whatever they hold at that moment.
         */
        public LocationRequestBuilder() {}

        public boolean enabled = true;
        public int numUpdates = DEFAULT_NUM_UPDATES;
        public long intervalMs = DEFAULT_INTERVAL_MS;
        public long minIntervalMs = DEFAULT_MIN_INTERVAL_MS;
        public boolean oneShot = DEFAULT_ONE_SHOT;
        public long delayMs = DEFAULT_DELAY_MS;
        /**
         * Until setProviders replaces it, this builder and everything it builds point at the
         * shared DEFAULT_PROVIDERS array.
         */
        public String[] providers = HostCallback.getDefaultProviders();
        public long timeoutMs = DEFAULT_TIMEOUT_MS;

        public boolean waitForAccurateLocation = DEFAULT_WAIT_FOR_ACCURATE;
        public long maxWaitMs = DEFAULT_MAX_WAIT_MS;
        /**
         * The literal 100 matches DEFAULT_MIN_DISPLACEMENT but is a separate value, so both must
         * be edited together to change this default.
         */
        public float minDisplacement = 100;
        public boolean backgroundUpdates = DEFAULT_BACKGROUND_UPDATES;
        public long fastestIntervalMs = DEFAULT_FASTEST_INTERVAL_MS;
        /**
         * Starts from DEFAULT_PRIORITY_HIGH, so a new builder has balancedPower true.
         */
        public boolean balancedPower = DEFAULT_PRIORITY_HIGH;
        public int accuracy = DEFAULT_ACCURACY;

        /**
         * Each setter stores its argument unchanged and returns this for chaining; zero or
         * negative counts and durations pass straight into the built object.
         */
        public HostCallback.LocationRequestBuilder setNumUpdates(int numUpdates) {
            this.numUpdates = numUpdates;
            return this;
        }

        public HostCallback.LocationRequestBuilder setOneShot(boolean oneShot) {
            this.oneShot = oneShot;
            return this;
        }

        public HostCallback.LocationRequestBuilder setIntervalMs(long intervalMs) {
            this.intervalMs = intervalMs;
            return this;
        }

        public HostCallback.LocationRequestBuilder setMinIntervalMs(long minIntervalMs) {
            this.minIntervalMs = minIntervalMs;
            return this;
        }

        public HostCallback.LocationRequestBuilder setTimeoutMs(long timeoutMs) {
            this.timeoutMs = timeoutMs;
            return this;
        }

        /**
         * Stores the given reference as is, so a null array is accepted and ends up in the built
         * providers field.
         */
        public LocationRequestBuilder setProviders(String[] providers) {
            this.providers = providers;
            return this;
        }

        /** Builds a new HostCallback instance with the configured parameters.
         */
        public HostCallback build() {
            // Each call makes a new HostCallback from the current field values, so one builder can
            // produce variants. For example, build() followed by setOneShot(true).build() gives
            // one instance with oneShot false and one with true, which may still share a providers
            // array.
            return new HostCallback(this);
        }

        public HostCallback.LocationRequestBuilder setDelayMs(long delayMs) {
            this.delayMs = delayMs;
            return this;
        }

        /**
         * These static accessors take the builder explicitly and return one field each; the
         * HostCallback constructor reads the builder only through them.
         */
        public static long getDelayMs(HostCallback.LocationRequestBuilder z) {
            return z.delayMs;
        }

        public static float getMinDisplacement(HostCallback.LocationRequestBuilder z) {
            return z.minDisplacement;
        }

        public static int getAccuracy(HostCallback.LocationRequestBuilder z) {
            return z.accuracy;
        }

        public static long getTimeoutMs(HostCallback.LocationRequestBuilder z) {
            return z.timeoutMs;
        }

        public static boolean isBackgroundUpdates(HostCallback.LocationRequestBuilder z) {
            return z.backgroundUpdates;
        }

        public static boolean isOneShot(HostCallback.LocationRequestBuilder z) {
            return z.oneShot;
        }

        public static boolean isBalancedPower(HostCallback.LocationRequestBuilder z) {
            return z.balancedPower;
        }

        public static long getIntervalMs(HostCallback.LocationRequestBuilder z) {
            return z.intervalMs;
        }

        public static long getMinIntervalMs(HostCallback.LocationRequestBuilder z) {
            return z.minIntervalMs;
        }

        public static int getNumUpdates(HostCallback.LocationRequestBuilder z) {
            return z.numUpdates;
        }

        public static String[] getProviders(HostCallback.LocationRequestBuilder z) {
            return z.providers;
        }

        public HostCallback.LocationRequestBuilder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public static boolean isEnabled(HostCallback.LocationRequestBuilder z) {
            return z.enabled;
        }

        public HostCallback.LocationRequestBuilder setMinDisplacement(float minDisplacement) {
            this.minDisplacement = minDisplacement;
            return this;
        }


        public HostCallback.LocationRequestBuilder setBalancedPower(boolean balancedPower) {
            this.balancedPower = balancedPower;
            return this;
        }

        public HostCallback.LocationRequestBuilder setBackgroundUpdates(boolean backgroundUpdates) {
            this.backgroundUpdates = backgroundUpdates;
            return this;
        }

        public HostCallback.LocationRequestBuilder setFastestIntervalMs(long fastestIntervalMs) {
            this.fastestIntervalMs = fastestIntervalMs;
            return this;
        }

        public HostCallback.LocationRequestBuilder setMaxWaitMs(long maxWaitMs) {
            this.maxWaitMs = maxWaitMs;
            return this;
        }

        public HostCallback.LocationRequestBuilder setWaitForAccurateLocation(boolean waitForAccurateLocation) {
            this.waitForAccurateLocation = waitForAccurateLocation;
            return this;
        }

        public HostCallback.LocationRequestBuilder setAccuracy(int accuracy) {
            this.accuracy = accuracy;
            return this;
        }
        public static long getFastestIntervalMs(HostCallback.LocationRequestBuilder z) {
            return z.fastestIntervalMs;
        }

        public static long getMaxWaitMs(HostCallback.LocationRequestBuilder z) {
            return z.maxWaitMs;
        }

        /**
         * Read once by the constructor, so changing waitForAccurateLocation on the builder
         * afterwards leaves instances already built unchanged.
         */
        public static boolean isWaitForAccurateLocation(HostCallback.LocationRequestBuilder z) {return z.waitForAccurateLocation;}

    }
}
