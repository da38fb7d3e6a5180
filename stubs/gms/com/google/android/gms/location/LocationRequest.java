// Stand-in for Google Play services location: how often updates are wanted, and at what accuracy.
package com.google.android.gms.location;

public class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;
    private long interval;
    private long fastestInterval;
    private int priority;

    public long getInterval() {
        return interval;
    }

    /** Wanted time between updates, in ms. */
    public void setInterval(long interval) {
        this.interval = interval;
    }

    // Read by nothing, but Kotlin's fastestInterval and priority properties need both getters.
    public long getFastestInterval() {
        return fastestInterval;
    }

    /** Shortest time between updates, in ms. */
    public void setFastestInterval(long fastestInterval) {
        this.fastestInterval = fastestInterval;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }
}
