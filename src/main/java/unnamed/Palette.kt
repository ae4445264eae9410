/*
 * Copies a given Miuix colour scheme, then adds two colours held as State and getters that return
 * colours as Long.
 */
package unnamed

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import top.yukonga.miuix.kmp.theme.Colors

/**
 * The theme's colour scheme (Miuix `Colors`); the theme's schemes are all [Palette]s. The `…Value`
 * getters return packed colours (`Color.value`); the `…State` fields are state-held colours.
 */
class Palette(colors: Colors) : Colors(colors) {
    /**
     * Typed as State, so holders can only read it. It keeps the onPrimary value present at
     * construction.
     */
    @JvmField val onPrimaryState: State<Color> = mutableStateOf(onPrimary)

    @JvmField val onSecondaryContainerState: State<Color> = mutableStateOf(onSecondaryContainer)

    /**
     * Color.value is a ULong, and toLong keeps its bits. An opaque sRGB colour has its top bit
     * set, so it comes out as a negative Long.
     */
    fun onPrimaryValue(): Long = onPrimary.value.toLong()

    fun onSurfaceVariantSummaryValue(): Long = onSurfaceVariantSummary.value.toLong()

    fun primaryValue(): Long = primary.value.toLong()

    fun secondaryContainerValue(): Long = secondaryContainer.value.toLong()
}
