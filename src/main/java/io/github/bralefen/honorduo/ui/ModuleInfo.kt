/*
 * Holds four display strings describing the module, system, Android version and device model.
 */
package io.github.bralefen.honorduo.ui

data class ModuleInfo(
    val moduleVersion: String,
    val systemVersion: String,
    val androidVersion: String,
    val deviceModel: String,
)
