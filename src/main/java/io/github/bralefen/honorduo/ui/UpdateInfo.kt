package io.github.bralefen.honorduo.ui

/**
 * The latest release as the update check read it: its tag and version, release notes, page and
 * the APK asset (download URL, file name, size in bytes and asset id).
 */
data class UpdateInfo(
    val tag: String,
    val version: String,
    val notes: String,
    val pageUrl: String,
    val apkUrl: String,
    val apkName: String,
    val size: Long,
    val assetId: Long,
)
