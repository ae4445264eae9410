/*
 * Broadcast receiver that, for every Wi-Fi broadcast it is registered for, makes the shared
 * WifiPresence singleton measure immediately and then queue one more measurement. It holds no
 * state beyond the context it was built with.
 */
package io.github.bralefen.honorduo.hook;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Re-measures on each Wi-Fi broadcast and schedules a follow-up re-measure. */
public final class WifiReceiver extends BroadcastReceiver {
    final Context context;

    public WifiReceiver(Context context) {
        this.context = context;
    }

    @Override
    public void onReceive(Context c, Intent intent) {
        WifiPresence presence = WifiPresence.INSTANCE;
        // Uses the context captured at start() and re-reads the framework state rather than this
        // intent's extras.
        presence.refresh(this.context);
        presence.scheduleRefresh(this.context);
    }
}
