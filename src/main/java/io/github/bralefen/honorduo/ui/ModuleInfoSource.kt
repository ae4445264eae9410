/*
 * Collects the About page's version and device strings from BuildConfig, android.os.Build and one
 * system property read by reflection.
 */
package io.github.bralefen.honorduo.ui

import android.os.Build
import io.github.bralefen.honorduo.BuildConfig

/** The vendor's system version (MagicOS on Honor phones). */
private const val MAGIC_VERSION_PROPERTY = "ro.build.version.magic"

/** The About page's device rows; a value the device does not give stays blank. */
fun readModuleInfo(): ModuleInfo = ModuleInfo(
    moduleVersion = BuildConfig.VERSION_NAME,
    systemVersion = systemProperty(MAGIC_VERSION_PROPERTY).ifBlank { Build.DISPLAY.orEmpty() },
    androidVersion = "${Build.VERSION.RELEASE} (API ${Build.VERSION.SDK_INT})",
    deviceModel = "${Build.MANUFACTURER.orEmpty()} ${Build.MODEL.orEmpty()}".trim(),
)

/** android.os.SystemProperties.get(key), which apps reach only through reflection; blank when unreadable. */
private fun systemProperty(key: String): String = try {
    // as? turns a result that is not a String into null.
    Class.forName("android.os.SystemProperties").getMethod("get", String::class.java).invoke(null, key) as? String
} catch (e: Exception) {
    // Any reflection failure becomes null and then blank, so the system version falls back to
    // Build.DISPLAY.
    null
}.orEmpty()
