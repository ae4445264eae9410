package io.github.bralefen.honorduo.hook;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import io.github.bralefen.honorduo.model.TrioState;

import unnamed.ContextTask;

/**
 * Wi-Fi connection state and signal level for the trio's Wi-Fi row, read from
 * WifiManager and ConnectivityManager. Refreshed on Wi-Fi broadcasts, network
 * callbacks, and a watchdog tick.
 */
public final class WifiPresence {

    public static final WifiPresence INSTANCE = new WifiPresence();

    private WifiPresence() {}

    /**
     * With 5 levels, calculateSignalLevel yields 0 to 4.
     */
    private static final int WIFI_LEVELS = 5;

    private static final long WATCHDOG_MS = 3_000L;

    private static boolean watchdogStarted;

    // Debounced re-check after each Wi-Fi event; a new event replaces the pending one.
    private static final long RECHECK_MS = 1_000L;

    private static Runnable pendingRefresh;

    // Connection state as last read from the framework, or null before the first read.
    private static volatile Boolean connected;

    private static boolean registered;

    /**
     * Main-looper handler shared with the tick runnable, so refreshes and rechecks all run on one
     * thread.
     */
    static final Handler main = new Handler(Looper.getMainLooper());

    /** Reads the framework state once and publishes it. */
    public static void refreshOnce(Context context) {
        INSTANCE.refresh(context);
    }

    /** Re-measures, then replaces any pending recheck with a new one RECHECK_MS out. */
    public static void refreshAndRecheck(Context context) {
        INSTANCE.refresh(context);
        Runnable pending = pendingRefresh;
        if (pending != null) {
            main.removeCallbacks(pending);
        }
        Runnable recheck = new ContextTask(context, (byte) 5);
        pendingRefresh = recheck;
        main.postDelayed(recheck, RECHECK_MS);
    }

    /** Whether the Wi-Fi row is present: the measured connection when known,
     *  otherwise the vendor's flag or a non-negative fallback level. */
    public final boolean resolve(boolean vendorPresent, int fallbackLevel) {
        Boolean measured = connected;
        // Once any refresh has published, the measured state overrides the vendor flag and the
        // fallback level.
        if (measured != null) return measured;
        return vendorPresent || fallbackLevel >= 0;
    }

    final void refresh(Context context) {
        try {
            WifiManager wm = context.getSystemService(WifiManager.class);
            // Without WifiManager nothing is published and the previous state stays.
            if (wm == null) return;
            // Wi-Fi switched off publishes disconnected without querying ConnectivityManager.
            if (!wm.isWifiEnabled()) {
                publish(false);
                return;
            }
            ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
            // A missing ConnectivityManager also leaves the previous state in place.
            if (cm == null) return;
            NetworkInfo netInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            boolean nowConnected = netInfo != null && netInfo.isConnected();
            // Published before the level is computed, so a disconnect clears the level first.
            publish(nowConnected);
            int level;
            if (!nowConnected) {
                level = -1;
            } else {
                // Without a usable RSSI keep the last known level.
                WifiInfo info = wm.getConnectionInfo();
                // An RSSI of -127 or below counts as no reading; a usable one maps to a level from
                // 0 to 4.
                level = info != null && info.getRssi() > -127
                        ? WifiManager.calculateSignalLevel(info.getRssi(), WIFI_LEVELS)
                        : TrioState.sWifiLevel;
            }
            TrioState.sWifiLevel = level;
            // Hosts are invalidated after every completed read, not only when something changed.
            TrioHooks.INSTANCE.invalidateHosts();
        } catch (RuntimeException ignored) {
            // Leave the last published snapshot in place.
        }
    }

    private void publish(boolean nowConnected) {
        connected = nowConnected;
        // Level -1 goes with disconnected; every disconnect clears it.
        if (!nowConnected) TrioState.sWifiLevel = -1;
        // Redraws only when setWifiPresent returns true.
        if (TrioState.Companion.setWifiPresent(nowConnected)) TrioHooks.INSTANCE.invalidateHosts();
    }

    /** Posts a re-measure to the main looper, followed by a debounced recheck. */
    final void scheduleRefresh(Context context) {
        main.post(new ContextTask(context, (byte) 4));
    }

    /** Starts the watchdog and registers the Wi-Fi broadcasts and network callback.
     *  Repeated calls are no-ops. */
    public final synchronized void start(Context context) {
        if (!watchdogStarted) {
            watchdogStarted = true;
            WifiWatchdog tick = new WifiWatchdog(context);
            main.post(tick);
        }
        if (registered) return;
        IntentFilter filter = new IntentFilter();
        // The framework's Wi-Fi state, network state and RSSI change broadcasts.
        filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        filter.addAction("android.net.wifi.STATE_CHANGE");
        filter.addAction("android.net.wifi.RSSI_CHANGED");
        WifiReceiver receiver = new WifiReceiver(context);
        try {
            // API 33 added the exported flag for registerReceiver; older releases use the
            // two-argument form.
            if (Build.VERSION.SDK_INT >= 33) {
                context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
            } else {
                context.registerReceiver(receiver, filter);
            }
            // Set only after registration succeeds, so a failed attempt is retried on the next
            // start() call.
            registered = true;
            refresh(context);
            ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
            if (cm != null) {
                NetworkRequest request = new NetworkRequest.Builder()
                        .addTransportType(NetworkCapabilities.TRANSPORT_WIFI).build();
                // If this registration throws, registered is already true and later start() calls
                // skip it.
                cm.registerNetworkCallback(request, new WifiNetworkCallback(context));
            }
        } catch (RuntimeException ignored) {
        }
    }
}
