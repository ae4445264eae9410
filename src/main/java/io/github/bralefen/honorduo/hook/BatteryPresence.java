package io.github.bralefen.honorduo.hook;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import io.github.bralefen.honorduo.model.TrioState;

import unnamed.ContextTask;
import kotlin.math.MathKt;

/**
 * Measured charging state (cable attached, charge power in watts) and battery
 * temperature for the trio. Refreshed by a watchdog tick, by battery broadcasts,
 * and by a debounced re-measure after each broadcast.
 */
public final class BatteryPresence {

    private static final long WATCHDOG_MS = 3_000L;

    // Debounced re-measure delay: each broadcast cancels the pending recheck and
    // schedules a fresh one this far out, so a burst of events collapses into one.
    private static final long RECHECK_MS = 1_000L;

    /**
     * Single instance; all state lives in static fields, so every caller shares one snapshot and
     * one registration.
     */
    public static final BatteryPresence INSTANCE = new BatteryPresence();

    /**
     * Set before the first tick is posted, inside the synchronized start(), so only one watchdog
     * loop is started.
     */
    private static boolean watchdogStarted;

    private static boolean registered;

    /**
     * The recheck currently queued, kept so the next event can cancel it before posting its own.
     */
    private static Runnable pendingRefresh;

    /**
     * Main-looper handler shared with the tick runnable, so refreshes and rechecks all run on one
     * thread.
     */
    static final Handler main = new Handler(Looper.getMainLooper());

    private BatteryPresence() {}

    /** Reads the battery state once and publishes it. */
    public static void refreshOnce(Context context) {
        INSTANCE.refresh(context);
    }

    /**
     * Re-measures, then replaces any pending recheck with a new one RECHECK_MS
     * out rather than stacking one per event.
     */
    public static void refreshAndRecheck(Context context) {
        INSTANCE.refresh(context);
        Runnable pending = pendingRefresh;
        if (pending != null) {
            main.removeCallbacks(pending);
        }
        Runnable recheck = new ContextTask(context, (byte) 1);
        pendingRefresh = recheck;
        main.postDelayed(recheck, RECHECK_MS);
    }

    /** Reads plug state, status, temperature, voltage and current, and publishes the snapshot. */
    final void refresh(Context context) {
        // Any RuntimeException drops this reading and leaves the previous snapshot published.
        try {
            // A null receiver registers nothing and only returns the sticky ACTION_BATTERY_CHANGED
            // intent, or null when none has been sent yet.
            Intent intent = context.registerReceiver(
                    null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            if (intent == null) return;
            int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
            int status = intent.getIntExtra(
                    BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
            // Integer.MIN_VALUE marks a missing temperature and is passed through unchanged; e.g.
            // 253 becomes 25.3 and rounds to 25.
            int tempRaw = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, Integer.MIN_VALUE);
            int voltageMv = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
            // Counts as attached when a plug type is reported, or when the status says charging or
            // full even though the plug extra reads 0.
            boolean attached = plugged != 0
                    || status == BatteryManager.BATTERY_STATUS_CHARGING
                    || status == BatteryManager.BATTERY_STATUS_FULL;
            // The extra is in tenths of a degree.
            int temp = tempRaw != Integer.MIN_VALUE
                    ? MathKt.roundToInt(tempRaw / 10f)
                    : Integer.MIN_VALUE;
            publish(attached, wattsOf(currentNow(context), voltageMv), temp);
        } catch (RuntimeException ignored) {
        }
    }

    private void publish(boolean attached, float watts, int temp) {
        // Float.compare treats NaN as equal to NaN; with != a missing power reading would count as
        // a change on every tick and redraw the hosts each time.
        boolean changed = TrioState.sChargingAttached != attached
                || Float.compare(TrioState.sChargePowerW, watts) != 0
                || TrioState.sBatteryTempC != temp;
        TrioState.sChargingAttached = attached;
        TrioState.sChargePowerW = watts;
        TrioState.sBatteryTempC = temp;
        // Hosts are redrawn only when one of the three values actually changed.
        if (changed) TrioHooks.INSTANCE.invalidateHosts();
    }

    /** BatteryManager's current_now property, or Integer.MIN_VALUE when unavailable. */
    private int currentNow(Context context) {
        try {
            BatteryManager bm = context.getSystemService(BatteryManager.class);
            // Integer.MIN_VALUE stands for no reading, both when the service is absent and when
            // the call throws.
            return bm != null
                    ? bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW)
                    : Integer.MIN_VALUE;
        } catch (RuntimeException e) {
            return Integer.MIN_VALUE;
        }
    }

    /** Charge power from the current reading and the voltage in mV; NaN when either is missing. */
    private float wattsOf(int current, int voltageMv) {
        // A zero or negative voltage is treated as missing, like an absent current.
        if (current == Integer.MIN_VALUE || voltageMv <= 0) return Float.NaN;
        // Math.abs drops the current's sign; e.g. 5000 mV and a reading of -2000 give 5 × 2000000
        // / 1e6 = 10.
        return voltageMv / 1000f * (Math.abs(current) * 1000f) / 1e6f;
    }

    /** Posts a re-measure to the main looper, followed by a debounced recheck. */
    final void scheduleRefresh(Context context) {
        main.post(new ContextTask(context, (byte) 0));
    }

    /** Starts the watchdog and registers the battery receiver. Repeated calls are no-ops. */
    public final synchronized void start(Context context) {
        // The watchdog runs even if receiver registration fails below.
        if (!watchdogStarted) {
            watchdogStarted = true;
            // The tick reposts itself, so this single post keeps it running.
            BatteryWatchdog tick = new BatteryWatchdog(context);
            main.post(tick);
        }
        if (registered) return;
        BatteryReceiver receiver = new BatteryReceiver(context);
        try {
            IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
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
            // Publishes an initial snapshot right away instead of waiting for the first broadcast.
            refresh(context);
        } catch (RuntimeException ignored) {
        }
    }
}
