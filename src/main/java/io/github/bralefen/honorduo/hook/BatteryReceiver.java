/*
 * Broadcast receiver that, for every battery broadcast it is registered for, makes the shared
 * BatteryPresence singleton measure immediately and then queue one more measurement. It holds no
 * state beyond the context it was built with.
 */
package io.github.bralefen.honorduo.hook;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Re-measures on each battery broadcast and schedules a follow-up re-measure. */
public final class BatteryReceiver extends BroadcastReceiver {
    final Context context;

    public BatteryReceiver(Context context) {
        this.context = context;
    }

    @Override
    public void onReceive(Context c, Intent intent) {
        // Uses the context captured at start() and re-reads the sticky broadcast rather than this
        // intent's extras.
        BatteryPresence presence = BatteryPresence.INSTANCE;
        presence.refresh(this.context);
        presence.scheduleRefresh(this.context);
    }
}
