/*
 * Sends a scope-taking content lambda, by kind, to one body in SettingsScreenLambdas or
 * DrawingScreenLambdas. Each call passes composer through g70.of, casts changed to Int and adapts
 * the scope before the call.
 */
package unnamed

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import io.github.bralefen.honorduo.ui.DrawingScreenLambdas as Drawing
import io.github.bralefen.honorduo.ui.SettingsScreenLambdas as Settings

/**
 * The shrunk `(scope, composer, changed)` lambdas of [Settings] and [Drawing], one kind per lambda:
 * each runs the body its holder keeps for that kind.
 */
class LambdaSwitch(private val kind: Byte) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        // composer must not be null: the !! throws NullPointerException before any body runs.
        val c = g70.of(composer!!)
        val flags = changed as Int
        // Kinds 4 to 13 are handled. Any other kind throws IllegalStateException naming the kind.
        return when (kind.toInt()) {
            4 -> Drawing.priorityAddContent(row(scope), c, flags)
            5 -> Drawing.closeContent(row(scope), c, flags)
            6 -> Drawing.moveConfirmContent(row(scope), c, flags)
            // Only kind 7 expects a LazyItemScope. Every other kind casts scope to RowScope, which
            // throws ClassCastException on anything else.
            7 -> Settings.launcherIconContent(ItemScope.of(scope as LazyItemScope), c, flags)
            8 -> Settings.updateDownloadContent(row(scope), c, flags)
            9 -> Settings.busyContent(row(scope), c, flags)
            10 -> Settings.placeholderContent(row(scope), c, flags)
            11 -> Settings.blankContentContent(row(scope), c, flags)
            12 -> Settings.colorResetConfirmContent(row(scope), c, flags)
            13 -> Settings.settingsConfirmContent(row(scope), c, flags)
            else -> throw IllegalStateException("no lambda of kind $kind")
        }
    }

    /**
     * Wraps the RowScope with ButtonRowScope.of for the row-content bodies.
     */
    private fun row(scope: Any?) = ButtonRowScope.of(scope as RowScope)
}
