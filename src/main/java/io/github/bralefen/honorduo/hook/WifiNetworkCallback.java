/*
 * Connectivity callback that turns every Wi-Fi network event into a scheduled re-measure on the
 * shared WifiPresence singleton. These events are a network becoming available, being lost, or
 * changing capabilities. It uses the context given at construction and keeps no other state.
 */
package io.github.bralefen.honorduo.hook;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

/** Schedules a Wi-Fi re-measure on every change of a Wi-Fi network. */
public final class WifiNetworkCallback extends ConnectivityManager.NetworkCallback {

    final Context context;

    public WifiNetworkCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onAvailable(Network network) {
        // Network callbacks arrive on ConnectivityManager's own thread, so each one only posts
        // work to the main looper; the Network and capabilities arguments are ignored.
        WifiPresence.INSTANCE.scheduleRefresh(this.context);
    }

    @Override
    public void onLost(Network network) {
        WifiPresence.INSTANCE.scheduleRefresh(this.context);
    }

    /**
     * Capability changes can arrive in bursts. Like the other callbacks, this one only schedules
     * and measures nothing itself.
     */
    @Override
    public void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
        WifiPresence.INSTANCE.scheduleRefresh(this.context);
    }
}
