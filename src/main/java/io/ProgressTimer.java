/*
 * Runs periodic progress ticks on the client's handler. start posts a ProgressUpdateTask after the
 * interval, and that task reposts itself while running stays true. stop clears running. Listeners
 * are kept in a HashSet, so adding the same listener twice registers it once.
 */
package io;

import java.util.HashSet;
import java.util.Set;

public final class ProgressTimer {
    public boolean running;
    public final long intervalMillis;
    public final Set listeners;
    public final MediaClient session;
    public final Runnable tickTask;

    public ProgressTimer(MediaClient session, long intervalMs) {
        this.session = session;
        this.listeners = new HashSet();
        this.intervalMillis = intervalMs;
        this.tickTask = new ProgressUpdateTask(this, session);
    }

    public final void addListener(MediaClient.ProgressListener progressListener) {
        this.listeners.add(progressListener);
    }

    public final void removeListener(MediaClient.ProgressListener progressListener) {
        this.listeners.remove(progressListener);
    }

    public final void start() {
        // Removing any queued tick first stops a repeated start from leaving two ticks posted,
        // which would double the update rate.
        MediaClient.getHandler(this.session).removeCallbacks(this.tickTask);
        this.running = true;
        // The first tick comes one interval after start, not at once: with a 1000 ms interval, the
        // first update runs about 1000 ms later.
        MediaClient.getHandler(this.session).postDelayed(this.tickTask, this.intervalMillis);
    }

    public final void stop() {
        // Removes the queued tick; a tick already running sees running cleared and does not
        // repost.
        MediaClient.getHandler(this.session).removeCallbacks(this.tickTask);
        this.running = false;
    }

    public final long getIntervalMillis() {
        return this.intervalMillis;
    }

    public final boolean hasListeners() {
        return !this.listeners.isEmpty();
    }

    /**
     * Static accessors that give ProgressUpdateTask the interval and listener set.
     */
    public static long getIntervalMillisOf(ProgressTimer timer) {
        return timer.intervalMillis;
    }

    public static Set getListenersOf(ProgressTimer timer) {
        return timer.listeners;
    }

    public final boolean isRunning() {
        return this.running;
    }
}
