/*
 * A status-bar row holds one instance. refresh copies the shared readings into plain fields and
 * combines them with the sticky battery intent and the row's native views. The companion holds the
 * process-wide readings in volatile statics, written by the feeds and signal hooks. attachContext
 * stores SystemUI's application context and starts the battery, Wi-Fi and frame-rate feeds.
 * pollSimsNow does nothing until that context exists. noteSignalIcon, typeOfIcon and setSlotType
 * parse native icon resource names and slot types into the statics that refresh reads.
 */
package io.github.bralefen.honorduo.model

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Resources
import android.graphics.Color
import android.os.BatteryManager
import android.os.PowerManager
import android.telephony.SubscriptionManager
import android.view.View
import android.widget.TextView
import io.github.bralefen.honorduo.hook.BatteryPresence
import io.github.bralefen.honorduo.hook.FpsTicker
import io.github.bralefen.honorduo.hook.TrioHooks
import io.github.bralefen.honorduo.hook.WifiPresence

/**
 * Device state for one status-bar row: pulled by [refresh] from the sticky battery broadcast, the
 * row's native views and the readings the feeds and signal hooks publish in the companion.
 */
class TrioState(private val nativeBattery: View) {
    /**
     * A percentage in 0..100 after refresh; it keeps its last value when no battery intent can be
     * read.
     */
    @JvmField var level = 0
    @JvmField var charging = false
    @JvmField var quickCharging = false
    @JvmField var powerSave = false
    @JvmField var low = false
    @JvmField var wifiPresent = false
    @JvmField var wifiLevel = -1
    @JvmField var mobileLevel = -1
    @JvmField var slotLevels = intArrayOf(-1, -1)
    @JvmField var slotTypes = arrayOf("", "")
    @JvmField var mobileType = ""
    /** SIM slots in use, bit 0 = slot 1, bit 1 = slot 2. */
    @JvmField var sims = 0

    fun refresh() {
        val context = nativeBattery.context
        // Registering a null receiver only returns the current sticky ACTION_BATTERY_CHANGED
        // intent. If that fails or no such intent exists, level and charging keep their previous
        // values.
        val battery = try {
            context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        } catch (_: RuntimeException) {
            null
        }
        if (battery != null) {
            // The scale defaults to 100, and a scale of 0 or below also falls back to 100, so the
            // division below never divides by zero.
            val scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100).takeIf { it > 0 } ?: 100
            // A missing EXTRA_LEVEL falls back to the previous level expressed in this scale, so
            // it maps back to about the same percentage. For example, 37 on a scale of 50 gives
            // 74; clamping keeps odd values inside 0..100.
            level = (battery.getIntExtra(BatteryManager.EXTRA_LEVEL, level * scale / 100) * 100 / scale).coerceIn(0, 100)
            val status = battery.getIntExtra(BatteryManager.EXTRA_STATUS, 0)
            // Charging when plugged into any source or when the status says charging, so a full
            // battery that is still plugged in counts as charging.
            charging = battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0 ||
                status == BatteryManager.BATTERY_STATUS_CHARGING
        }
        // NaN compares false, so an unknown charge power never counts as quick charging; 15 W or
        // more while charging does.
        quickCharging = charging && sChargePowerW >= QUICK_CHARGE_W
        powerSave = try {
            context.getSystemService(PowerManager::class.java)?.isPowerSaveMode == true
        } catch (_: RuntimeException) {
            false
        }
        // The threshold is inclusive, so level 20 with a threshold of 20 is low; a charging
        // battery is never low.
        low = !charging && level <= TrioConfig.get().lowThreshold
        wifiLevel = sWifiLevel
        // WifiPresence decides presence from whether the icon carried a level and what that level
        // is.
        wifiPresent = WifiPresence.INSTANCE.resolve(sIconWifi, sWifiLevel)
        mobileLevel = sMobileLevel
        mobileType = sMobileType
        // Without readable cards the one known level belongs to the data slot.
        slotLevels = TrioHooks.nativeSlotLevels(nativeBattery.rootView) ?: IntArray(2) { if (it == sDataSlot.coerceAtLeast(0)) sMobileLevel else -1 }
        slotTypes = arrayOf(sSlotTypes[0], sSlotTypes[1])
        // A slot counts as in use if the last subscription poll saw it or the native views give it
        // a level, so either source is enough.
        sims = sSims or (if (slotLevels[0] >= 0) 1 else 0) or (if (slotLevels[1] >= 0) 2 else 0)
    }

    /** Ink of the status bar: the native clock's text colour, which SystemUI tints with the icons. */
    fun foreground(): Int {
        // An id of 0 means the clock's id is unknown. The search starts at this row's root view,
        // so it finds the clock that shares this row.
        val clock = TrioHooks.sClockId.let { if (it == 0) null else nativeBattery.rootView.findViewById<View>(it) }
        // Falls back to the battery view's own text colour when it is a TextView, then to white.
        return (clock as? TextView ?: nativeBattery as? TextView)?.currentTextColor ?: Color.WHITE
    }

    companion object {
        /**
         * Charge power, in watts, at or above which charging counts as quick.
         */
        private const val QUICK_CHARGE_W = 15f
        /**
         * Captures one digit after an underscore when it is followed by another underscore or the
         * end. So "wifi_signal_3" and "wifi_signal_3_full" give 3, and a two-digit number never
         * matches.
         */
        private val WIFI_LEVEL = Regex("""_(\d)(?:_|$)""")

        @JvmField @Volatile var sChargingAttached = false
        /** Charge power in W, NaN when unknown. */
        @JvmField @Volatile var sChargePowerW = Float.NaN
        /** Battery temperature in °C, Int.MIN_VALUE when unknown. */
        @JvmField @Volatile var sBatteryTempC = Int.MIN_VALUE
        @JvmField @Volatile var sFps = 0
        /** Wi-Fi level 0..4, -1 = none. */
        @JvmField @Volatile var sWifiLevel = -1
        @JvmField @Volatile var sMobileLevel = -1
        @JvmField @Volatile var sMobileType = ""
        /** Slot of the default data SIM, -1 when unknown. */
        @JvmField @Volatile var sDataSlot = -1

        /**
         * Whether the last Wi-Fi icon name carried a level; refresh passes it to
         * WifiPresence.resolve together with sWifiLevel.
         */
        @Volatile private var sIconWifi = false
        /**
         * Null until the first setWifiPresent call, so that first call always reports a change.
         */
        @Volatile private var sMeasuredWifi: Boolean? = null
        /**
         * The slot bitmask from the last successful pollSimsNow.
         */
        @Volatile private var sSims = 0
        /**
         * Holds per-slot type labels written in place by setSlotType; refresh copies them into a
         * new array, so an instance's slotTypes does not change later.
         */
        private val sSlotTypes = arrayOf("", "")
        @Volatile private var sContext: Context? = null

        /** Keeps SystemUI's context and starts the battery, Wi-Fi and frame-rate feeds. */
        @JvmStatic fun attachContext(context: Context) {
            // Falls back to the given context when applicationContext is null.
            val app = context.applicationContext ?: context
            sContext = app
            // Each frame-rate sample is stored and then triggers a redraw of every host.
            FpsTicker.setOnSample(object : (Int) -> Unit {
                override fun invoke(fps: Int) {
                    sFps = fps
                    TrioHooks.invalidateHosts()
                }
            })
            BatteryPresence.INSTANCE.start(app)
            WifiPresence.INSTANCE.start(app)
            FpsTicker.INSTANCE.start(app)
        }

        @JvmStatic fun context(): Context? = sContext

        /** Returns whether the measured Wi-Fi connection changed. */
        fun setWifiPresent(present: Boolean): Boolean {
            val changed = sMeasuredWifi != present
            sMeasuredWifi = present
            return changed
        }

        /** Reads a status-bar signal icon by its resource name: Wi-Fi level, mobile level or type. */
        @JvmStatic fun noteSignalIcon(res: Resources?, resId: Int) {
            // An unresolvable id yields no name and leaves every reading unchanged.
            val name = entryName(res, resId) ?: return
            // Order matters: a name containing both "wifi" and "signal" is read as Wi-Fi, and only
            // names with neither word are tried as a type.
            when {
                "wifi" in name -> {
                    val level = WIFI_LEVEL.find(name)?.groupValues?.get(1)?.toInt()
                    // A Wi-Fi name without a level token sets the level to -1 and marks the icon
                    // as carrying none.
                    sIconWifi = level != null
                    sWifiLevel = level?.coerceIn(0, 4) ?: -1
                }
                "signal" in name -> TrioHooks.levelOfName(name)?.let { sMobileLevel = it }
                else -> typeOfName(name)?.let { sMobileType = it }
            }
        }

        @JvmStatic fun typeOfIcon(res: Resources?, resId: Int): String? = entryName(res, resId)?.let { typeOfName(it) }

        @JvmStatic fun setSlotType(slot: Int, type: String) {
            // Slots outside 0..1 are ignored.
            if (slot in 0..1) sSlotTypes[slot] = type
        }

        /** Re-reads which SIM slots are active and which one carries data; true when either changed. */
        @SuppressLint("MissingPermission")
        @JvmStatic fun pollSimsNow(): Boolean {
            // Returns false without polling until attachContext has stored a context.
            val context = sContext ?: return false
            var sims = 0
            var dataSlot = -1
            try {
                val sm = context.getSystemService(SubscriptionManager::class.java) ?: return false
                // Builds a bitmask from the active subscriptions' slot indexes and ignores slots
                // outside 0..1; SIMs in both slots give 3.
                sm.activeSubscriptionInfoList?.forEach { if (it.simSlotIndex in 0..1) sims = sims or (1 shl it.simSlotIndex) }
                dataSlot = SubscriptionManager.getSlotIndex(SubscriptionManager.getDefaultDataSubscriptionId())
            } catch (_: RuntimeException) {
                // Any RuntimeException, including a SecurityException, keeps the previous values
                // and reports no change.
                return false
            }
            val changed = sims != sSims || dataSlot != sDataSlot
            sSims = sims
            sDataSlot = dataSlot
            return changed
        }

        private fun entryName(res: Resources?, resId: Int): String? =
            if (res == null || resId == 0) null else runCatching { res.getResourceEntryName(resId) }.getOrNull()

        /** Network type label from a type icon name such as "stat_sys_data_4g_plus", else null. */
        internal fun typeOfName(name: String): String? {
            // Splits the lower-cased name on underscores and returns the label of the first token
            // that names a network type, or null when none does.
            val tokens = name.lowercase().split('_')
            for ((i, token) in tokens.withIndex()) {
                // A trailing "plus" is removed before matching, so "4gplus" matches 4G.
                // Single-letter tokens h, e and g also match, so the first such token anywhere in
                // the name decides.
                val base = when (token.removeSuffix("plus")) {
                    "5g" -> "5G"; "4g" -> "4G"; "lte" -> "LTE"; "3g" -> "3G"; "2g" -> "2G"
                    "h" -> "H"; "e" -> "E"; "g" -> "G"; "1x" -> "1X"
                    else -> continue
                }
                // "plus" at the end of the token or as the next token adds '+'. So
                // "stat_sys_data_4g_plus" and "data_4gplus" give 4G+, and "data_lte" gives LTE.
                return if (token.endsWith("plus") || tokens.getOrNull(i + 1) == "plus") "$base+" else base
            }
            return null
        }
    }
}
