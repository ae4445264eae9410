package io.github.bralefen.honorduo.hook;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Choreographer;
import android.view.Display;

import io.github.bralefen.honorduo.model.TrioConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;

import kotlin.text.Charsets;
import kotlin.math.MathKt;
import unnamed.FpsTask;
import unnamed.Numbers;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;
import kotlin.io.TextStreamsKt;

/**
 * FPS ticker: reads a `measured_fps` sysfs node, falling back to a Choreographer
 * frame count and then to the display refresh rate.
 */
public final class FpsTicker {

    public static final FpsTicker INSTANCE = new FpsTicker();

    private FpsTicker() {}

    private static final long INTERVAL_MS = 1_000L;

    /**
     * -1 until start() finds the default display.
     */
    private static int displayId = -1;

    /**
     * Null until start() succeeds; while null, poll() does nothing and stops rescheduling itself.
     */
    private static Handler main;

    private static DisplayManager manager;

    private static boolean started;

    /**
     * Last rate delivered to the listener; an equal new sample is not delivered again.
     */
    private static int last;

    // Listener for new samples; invoked on the main thread with a positive rate.
    private static volatile Function1 onSample;

    // Candidate measured_fps nodes, tried in order.
    private static final String[] SYSFS_FPS_NODES = {
            "/sys/class/drm/sde-crtc-0/measured_fps",
            "/sys/class/graphics/fb0/measured_fps",
            "/sys/class/drm/card0/sde-crtc-0/measured_fps",
            "/sys/devices/platform/soc/ae00000.qcom,mdss_mdp/drm/card0/sde-crtc-0/measured_fps",
            "/sys/devices/virtual/graphics/fb0/measured_fps",
    };

    // Whether the Choreographer frame callback is currently posted.
    private static boolean callbackRunning;

    // Frames counted by the Choreographer callback since windowStartMs.
    private static int frameCount;

    /**
     * Start of the current frame-count window, in uptime milliseconds.
     */
    private static long windowStartMs;

    private static final Choreographer.FrameCallback frameCallback = new Choreographer.FrameCallback() {
            @Override
            public void doFrame(long frameTimeNanos) {
                // With the FPS setting off the callback clears its flag and stops re-posting,
                // ending the count until poll() restarts it.
                if (!TrioConfig.appearance().perfFps) {
                  callbackRunning = false;
                  return;
                }
                frameCount++;
                // Choreographer callbacks are one-shot; re-post to keep counting.
                Choreographer.getInstance().postFrameCallback(this);
            }
        };

    private static void poll() {
        Handler h = main;
        if (h == null) return;
        try {
            if (TrioConfig.appearance().perfFps) {
                // Starts a fresh window with a zero count so frames from an earlier counting run
                // are not mixed in.
                if (!callbackRunning) {
                    callbackRunning = true;
                    windowStartMs = SystemClock.uptimeMillis();
                    frameCount = 0;
                    Choreographer.getInstance().postFrameCallback(frameCallback);
                }
                sample();
            } else {
                // Clear the flag so a later poll re-posts the frame callback.
                callbackRunning = false;
            }
        } catch (Throwable ignored) {
        }
        // Reschedules every second even if the cycle threw, as long as main was set.
        h.postDelayed(new FpsTask((byte)3), INTERVAL_MS);
    }

    /**
     * Returns the first positive rate found in the node list, rounded; null when no node is
     * readable or parsable.
     */
    private static Integer readSysfsFps() {
        for (String path : SYSFS_FPS_NODES) {
            try {
                File f = new File(path);
                // Missing or unreadable nodes are skipped; any error on a node moves on to the
                // next one.
                if (!f.canRead()) continue;
                String raw;
                try (InputStreamReader r = new InputStreamReader(
                        new FileInputStream(f), Charsets.UTF_8)) {
                    raw = TextStreamsKt.readText(r);
                }
                String s = StringsKt.trim(raw).toString();
                // Strip an "fps:" label and an "fps" unit, trim, keep the leading numeric run.
                String numeric = StringsKt.trim(StringsKt.replace(StringsKt.replace(s, "fps:", "", false), "fps", "", false)).toString();
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < numeric.length(); i++) {
                    char ch = numeric.charAt(i);
                    if (Character.isDigit(ch) || ch == '.') sb.append(ch);
                    else break;
                }
                Float n = null;
                try { if (Numbers.isParsable(sb.toString())) n = Float.parseFloat(sb.toString()); } catch (NumberFormatException ignored) {}
                // This fallback only yields a number when the whole text begins with digits.
                if (n == null) {
                    // Fallback: the leading numeric run of the whole text.
                    StringBuilder nb = new StringBuilder();
                    for (int i = 0; i < s.length(); i++) {
                        char ch = s.charAt(i);
                        if (Character.isDigit(ch) || ch == '.') nb.append(ch);
                        else break;
                    }
                    try { if (Numbers.isParsable(nb.toString())) n = Float.parseFloat(nb.toString()); } catch (NumberFormatException ignored) {}
                }
                // Zero and negative values fall through to the next node; e.g. "fps: 59.6" parses
                // as 59.6 and rounds to 60.
                if (n != null && n > 0f) return MathKt.roundToInt(n);
            } catch (Throwable ignored) {
            }
        }
        return null;
    }

    private static void sample() {
        Integer sysfs = readSysfsFps();
        int fps;
        // A sysfs reading wins; the Choreographer window is then left untouched and keeps
        // counting.
        if (sysfs != null && sysfs > 0) {
            fps = sysfs;
        } else {
            // Use the frame count over the last window when it spans at least
            // 300 ms and saw frames; otherwise the display's refresh rate.
            long now = SystemClock.uptimeMillis();
            long dt = now - windowStartMs;
            // The window restarts at every counted sample, so each rate covers only the time since
            // the previous one.
            windowStartMs = now;
            int frames = frameCount;
            frameCount = 0;
            if (dt >= 300L && frames > 0) {
                // e.g. 30 frames over 500 ms give 60.
                fps = MathKt.roundToInt(frames * 1000f / dt);
            } else {
                int id = displayId;
                Display d = manager != null ? manager.getDisplay(id) : null;
                // Without a display the rate is 0, which is then not reported.
                fps = d != null ? MathKt.roundToInt(d.getRefreshRate()) : 0;
            }
        }
        // Non-positive and unchanged rates are dropped, so the listener sees only changes.
        if (fps <= 0 || fps == last) return;
        last = fps;
        // Read once into a local because the volatile field may be replaced from another thread.
        Function1 listener = onSample;
        if (listener != null) listener.invoke(fps);
    }

    public static Function1 getOnSample() { return onSample; }

    public static void setOnSample(Function1 listener) { onSample = listener; }

    /** Runs one poll cycle; posted by the poll loop to reschedule itself. */
    public static void pollOnce() {
        poll();
    }

    /** Runs the first poll cycle; posted by start(). */
    public static void pollFromStart() {
        poll();
    }

    /** Starts the once-per-second poll on the main looper. Repeated calls are no-ops. */
    public final synchronized void start(Context ctx) {
        if (started) return;
        // Set before setup, so a start whose setup fails is not retried by later calls.
        started = true;
        try {
            // The application context keeps the DisplayManager from holding a shorter-lived
            // context.
            Context app = ctx.getApplicationContext();
            if (app == null) app = ctx;
            Object dm = app.getSystemService(Context.DISPLAY_SERVICE);
            manager = dm instanceof DisplayManager ? (DisplayManager) dm : null;
            Display def = manager != null ? manager.getDisplay(Display.DEFAULT_DISPLAY) : null;
            displayId = def != null ? def.getDisplayId() : -1;
            main = new Handler(Looper.getMainLooper());
            main.post(new FpsTask((byte)4));
        } catch (Throwable ignored) {
            // Leaves poll() inert after a failed setup.
            main = null;
        }
    }
}
