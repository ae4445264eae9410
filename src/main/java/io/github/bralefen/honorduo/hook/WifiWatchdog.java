/*
 * Runnable that polls Wi-Fi. Each run asks the shared WifiPresence singleton to re-measure, then
 * queues itself again on that object's main handler, so polling stays on the main looper at
 * three-second steps.
 */
package io.github.bralefen.honorduo.hook;

import android.content.Context;

/** Watchdog: re-measures the Wi-Fi state every 3 s on the main looper. */
public final class WifiWatchdog implements Runnable {
    final Context context;

    public WifiWatchdog(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        WifiPresence.INSTANCE.refresh(this.context);
        // Reposts itself after every run, so the one post from start() keeps the watchdog going.
        WifiPresence.main.postDelayed(this, 3000L);
    }
}
