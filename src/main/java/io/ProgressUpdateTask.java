package io;

import java.util.TimerTask;

/**
 * One progress tick: reports progress to the timer's listeners, then reposts itself after the
 * interval, so it repeats until the timer stops.
 */
public final class ProgressUpdateTask extends TimerTask {
    public final ProgressTimer timer;
    public final MediaClient session;

    public ProgressUpdateTask(ProgressTimer progressTimer, MediaClient session) {
        this.timer = progressTimer;
        this.session = session;
    }

    @Override
    public final void run() {
        MediaClient.updateProgress(this.timer.session, ProgressTimer.getListenersOf(this.timer));
        // Rescheduling happens after the update, and only while the timer runs, so a stop, even
        // one made from a listener during this update, ends the cycle.
        if (this.timer.isRunning()) {
            MediaClient.getHandler(this.timer.session).postDelayed(this, ProgressTimer.getIntervalMillisOf(this.timer));
        }
    }
}
