/*
 * Keeps the current TrioAppearance, and through it the settings, in one volatile reference that
 * every update replaces whole, so a reader sees either the old snapshot or the new one. install
 * must run first to load the remote preferences and subscribe to their changes. installReceiver
 * adds a second path, on which broadcasts merge their changed keys into the current settings.
 * Every update rebuilds the appearance and then calls each registered listener on the thread that
 * delivered the change.
 */
package io.github.bralefen.honorduo.model

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.res.Resources
import android.os.Build
import io.github.bralefen.honorduo.hook.TrioHooks
import io.github.libxposed.api.XposedModule
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The settings inside SystemUI. Loaded from the app's preferences through the framework
 * ([Prefs.GROUP]) and kept live by their change listener and by the app's [Prefs.ACTION]
 * broadcasts, whose extras carry the changed keys.
 */
object TrioConfig {
    // The settings live in their appearance: look.settings.
    @Volatile private var look: TrioAppearance = TrioAppearance.of(TrioSettings.defaults())
    /**
     * Copy-on-write, so a listener can be added while update is iterating without causing a
     * ConcurrentModificationException.
     */
    private val listeners = CopyOnWriteArrayList<() -> Unit>()
    // Held here: SharedPreferences keeps its listeners only weakly.
    private var prefs: SharedPreferences? = null
    /**
     * On any change, rebuilds the settings from the whole preference set and ignores which key
     * changed.
     */
    private val prefsListener = SharedPreferences.OnSharedPreferenceChangeListener { p, _ -> update(TrioSettings.from(p, density())) }
    // The application context the receiver is registered on.
    private var receiverOwner: WeakReference<Context>? = null

    @JvmStatic fun install(module: XposedModule) {
        // If the remote preferences cannot be opened, the defaults stay in place and no change
        // listener is registered.
        val p = try {
            module.getRemotePreferences(Prefs.GROUP)
        } catch (t: Throwable) {
            TrioHooks.log(TrioHooks.LOG_WARN, "remote preferences unavailable: $t")
            return
        }
        prefs = p
        p.registerOnSharedPreferenceChangeListener(prefsListener)
        // Loads once immediately, because the change listener fires only for later changes.
        update(TrioSettings.from(p, density()))
    }

    /** Registers the settings receiver on SystemUI's application context once; later calls do nothing. */
    @JvmStatic fun installReceiver(context: Context) {
        // Falls back to the given context when applicationContext is null.
        val app = context.applicationContext ?: context
        synchronized(this) {
            // Compares by identity inside the lock, so the check and the set happen together. A
            // second call with the same application context returns, while a different context, or
            // one whose weak reference was cleared, registers again.
            if (receiverOwner?.get() === app) return
            receiverOwner = WeakReference(app)
        }
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(c: Context, intent: Intent) {
                // Broadcasts without extras are ignored. Otherwise fromBundle receives the extras
                // together with get(), the current settings.
                val extras = intent.extras ?: return
                update(TrioSettings.fromBundle(extras, get()))
            }
        }
        val filter = IntentFilter(Prefs.ACTION)
        try {
            // On API 33 and later the exported flag is passed, and RECEIVER_EXPORTED lets the
            // app's broadcast, sent from another package, reach SystemUI.
            if (Build.VERSION.SDK_INT >= 33) app.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED)
            else app.registerReceiver(receiver, filter)
        } catch (e: RuntimeException) {
            // Clears the owner so a later call can try to register again.
            synchronized(this) { receiverOwner = null }
            TrioHooks.log(TrioHooks.LOG_WARN, "settings receiver: $e")
        }
    }

    @JvmStatic fun addListener(listener: () -> Unit) {
        listeners += listener
    }

    @JvmStatic fun get(): TrioSettings = look.settings

    @JvmStatic fun appearance(): TrioAppearance = look

    @JvmStatic fun debugLog(): Boolean = get().debugLog

    private fun update(next: TrioSettings) {
        // The snapshot is replaced before any listener runs, so listeners see the new values
        // through appearance() and get().
        look = TrioAppearance.of(next)
        for (listener in listeners) listener()
    }

    /**
     * Density comes from the system resources, which need no context; TrioSettings.from takes it
     * as a parameter.
     */
    private fun density(): Float = Resources.getSystem().displayMetrics.density
}
