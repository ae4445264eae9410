/*
 * Runnable that polls the battery. Each run asks the shared BatteryPresence singleton to
 * re-measure, then queues itself again on that object's main handler, so all measuring happens on
 * the main looper at a fixed three-second interval.
 */
package io.github.bralefen.honorduo.hook;

import android.content.Context;

/** Watchdog: re-measures the battery state every 3 s on the main looper. */
public final class BatteryWatchdog implements Runnable {
    final Context context;

    public BatteryWatchdog(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        BatteryPresence.INSTANCE.refresh(this.context);
        // Reposts itself after every run, so the one post from start() keeps the watchdog going.
        BatteryPresence.main.postDelayed(this, 3000L);
    }
}
