/*
 * Shows a settings row that opens an animated, glass-styled dropdown list anchored under it, along
 * with the list's icon, popup and panel. The row owns an `expanded` flag, and the popup turns that
 * flag into spring and fade animations. The popup stays mounted until the fade-out ends and
 * measures the anchor's window bounds through a zero-size child of the row's Box. From the anchor,
 * the window insets and the measured panel size it derives placement flags and origins, and a
 * custom measure policy then moves the panel from window coordinates into the host's local space.
 * Picking an item runs its onClick and then the dismiss callback, which clears `expanded`.
 */
package io.github.bralefen.honorduo.ui

import androidx.activity.compose.BackHandler
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.captionBar
import androidx.compose.foundation.layout.displayCutout
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.kyant.backdrop.Backdrop
import com.kyant.backdrop.drawBackdrop
import com.kyant.backdrop.effects.blur
import com.kyant.backdrop.effects.lens
import com.kyant.backdrop.effects.vibrancy
import com.kyant.backdrop.highlight.Highlight
import com.kyant.backdrop.shadow.Shadow
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlinx.coroutines.launch
import unnamed.DropdownColumn
import unnamed.DropdownItem
import unnamed.DropdownItems
import unnamed.DropdownLayoutInfo
import unnamed.DropdownOption
import unnamed.DropdownOptionColors
import unnamed.DropdownOptionDefaults
import unnamed.DropdownPlacement
import unnamed.DropdownPopupHost
import unnamed.DropdownPositionProvider
import unnamed.LocalColors
import unnamed.LocalTextStyles
import unnamed.PreferenceRow
import unnamed.UiComposer
import unnamed.g70
import unnamed.resolvePopupAlign

/**
 * Backdrop the dropdown panel draws its glass effects from. Without one the
 * panel falls back to a plain tinted surface.
 */
val LocalDropdownBackdrop = staticCompositionLocalOf<Backdrop?> { null }

/**
 * Dropdown preference row: tapping the enabled row opens the glass dropdown
 * list. The selected item's label is shown as the summary, or at the end of
 * the row when a [subtitle] is given.
 */
@Composable
fun GlassDropdownPreference(
    items: DropdownItems,
    title: String,
    modifier: Modifier = Modifier,
    subtitle: String? = null,
    insideMargin: PaddingValues = PaddingValues(16.dp),
    enabled: Boolean = items.enabled,
) {
    // Local open/closed state. Only the row's click sets it to true, and only the popup's
    // onDismiss sets it back to false.
    var expanded by remember { mutableStateOf(false) }
    // The row is clickable only when the explicit flag, the item set's own flag and a non-empty
    // list all agree. An empty list alone therefore disables the row, even though `enabled`
    // defaults to `items.enabled`.
    val hasSelection = enabled && items.enabled && items.items.isNotEmpty()
    // If several items are marked selected, the first one wins. With none selected this is null,
    // and the row shows only the given subtitle, or nothing.
    val valueLabel = items.items.firstOrNull { it.selected }?.label
    val backdrop = LocalDropdownBackdrop.current

    Box(modifier = modifier) {
        val interactionSource = remember { MutableInteractionSource() }
        // When a subtitle is passed it takes the summary slot and the selected label moves into
        // the end actions. Otherwise the selected label is the summary.
        PreferenceRow(
            modifier = Modifier.fillMaxWidth(),
            title = title,
            subtitle = subtitle ?: valueLabel,
            endActions = {
                if (subtitle != null && valueLabel != null) {
                    // Shown only when both a subtitle and a selected label exist, so the label
                    // never appears twice.
                    Text(
                        valueLabel,
                        modifier = Modifier.padding(end = 8.dp),
                        color = LocalColors.current.onSurfaceSecondary,
                        style = LocalTextStyles.current.body2,
                    )
                }
                val arrowTint = LocalColors.current.onSurfaceVariant
                Image(
                    imageVector = ArrowUpDownIcon,
                    contentDescription = null,
                    modifier = Modifier
                        .size(DropdownOptionDefaults.ArrowIconSize)
                        .align(Alignment.CenterVertically),
                    colorFilter = remember(arrowTint) { ColorFilter.tint(arrowTint) },
                )
            },
            insideMargin = insideMargin,
            onClick = { if (hasSelection) expanded = true },
            enabled = hasSelection,
            interactionSource = interactionSource,
        )

        // Composed inside the same Box as the row, so the popup's anchoring Spacer sees this Box
        // as its parent and measures the Box's window bounds.
        GlassDropdownPopup(
            items = items,
            show = expanded,
            backdrop = LocalDropdownBackdrop.current.let { backdrop },
            onDismiss = { expanded = false },
        )
    }
}

/**
 * Variant of the dropdown preference row that takes a list of label strings
 * and a selected index. The index is clamped into the list's range, and
 * picking an item reports its index through [onSelect].
 */
@Composable
fun GlassDropdownPreference(
    items: List<String>,
    selectedIndex: Int,
    title: String,
    subtitle: String? = null,
    insideMargin: PaddingValues = PaddingValues(16.dp),
    enabled: Boolean = true,
    onSelect: (index: Int) -> Unit,
) {
    // Keeps the index inside the list so at most one item is marked. For three items, 5 becomes 2
    // and -1 becomes 0. An empty list gives the range 0..0, so nothing throws.
    val safeIndex = selectedIndex.coerceIn(0, (items.size - 1).coerceAtLeast(0))
    // Each item's click reports its own list position, not the clamped index.
    val dropdownItems = items.mapIndexed { idx, label ->
        DropdownItem(
            label = label,
            selected = idx == safeIndex,
            onClick = { onSelect(idx) },
        )
    }
    // The item set itself is always marked enabled here, so the row's enablement comes only from
    // `enabled` and from whether the list is empty.
    GlassDropdownPreference(
        items = DropdownItems(dropdownItems, true),
        title = title,
        subtitle = subtitle,
        insideMargin = insideMargin,
        enabled = enabled,
    )
}

/** The item-set form of [GlassDropdownPreference] as explicit-composer code calls it; bit 4 of [defaults] leaves [modifier] at its default. */
fun GlassDropdownPreference(
    items: DropdownItems,
    title: String,
    modifier: Modifier?,
    subtitle: String?,
    insideMargin: PaddingValues,
    enabled: Boolean,
    composer: UiComposer,
    changed: Int,
    defaults: Int,
) = g70.of(composer).compose {
    // `and` binds tighter than `==`, so the test is `(defaults and 4) == 0`. With defaults 4, or
    // with a null modifier, the plain Modifier is used; with defaults 0, a non-null modifier
    // passes through.
    GlassDropdownPreference(items, title, modifier.takeIf { defaults and 4 == 0 } ?: Modifier, subtitle, insideMargin, enabled)
}

/** The label-list form of [GlassDropdownPreference] as explicit-composer code calls it. */
fun GlassDropdownPreference(
    items: List<String>,
    selectedIndex: Int,
    title: String,
    subtitle: String?,
    insideMargin: PaddingValues,
    enabled: Boolean,
    onSelect: (Any?) -> Any?,
    composer: UiComposer,
    changed: Int,
    defaults: Int,
) = g70.of(composer).compose { GlassDropdownPreference(items, selectedIndex, title, subtitle, insideMargin, enabled, { onSelect(it) }) }

/**
 * A 10 by 16 unit up/down arrow pair. The black fill is replaced at draw time by the ColorFilter
 * tint applied in the row, so the path color itself never shows.
 */
private val ArrowUpDownIcon: ImageVector = ImageVector.Builder(
    name = "ArrowUpDown",
    defaultWidth = 10.dp,
    defaultHeight = 16.dp,
    viewportWidth = 10f,
    viewportHeight = 16f,
).apply {
    // Even-odd fill with two closed subpaths. The lower chevron repeats the upper one, mirrored
    // across the viewport's vertical middle.
    path(
        fill = SolidColor(Color.Black),
        pathFillType = PathFillType.EvenOdd,
    ) {
        // Upper chevron.
        moveTo(2.397f, 4.7384f)
        lineTo(4.5688f, 2.5665f)
        lineTo(5.0075f, 2.1278f)
        lineTo(5.4266f, 2.5469f)
        lineTo(7.5985f, 4.7187f)
        lineTo(8.531f, 5.6512f)
        curveTo(8.8282f, 5.9485f, 9.3102f, 5.9485f, 9.6075f, 5.6512f)
        curveTo(9.9047f, 5.354f, 9.9047f, 4.872f, 9.6075f, 4.5747f)
        lineTo(8.675f, 3.6423f)
        lineTo(6.5031f, 1.4704f)
        lineTo(5.5706f, 0.5379f)
        curveTo(5.3595f, 0.3267f, 5.0551f, 0.2656f, 4.7899f, 0.3544f)
        curveTo(4.6561f, 0.3855f, 4.5291f, 0.4532f, 4.4248f, 0.5575f)
        lineTo(3.4924f, 1.49f)
        lineTo(1.3205f, 3.6619f)
        lineTo(0.388f, 4.5943f)
        curveTo(0.0907f, 4.8916f, 0.0907f, 5.3736f, 0.388f, 5.6708f)
        curveTo(0.6853f, 5.9681f, 1.1672f, 5.9681f, 1.4645f, 5.6708f)
        lineTo(2.397f, 4.7384f)
        close()
        // Lower chevron.
        moveTo(2.397f, 11.257f)
        lineTo(4.5688f, 13.4289f)
        lineTo(5.0075f, 13.8675f)
        lineTo(5.4266f, 13.4485f)
        lineTo(7.5985f, 11.2766f)
        lineTo(8.531f, 10.3441f)
        curveTo(8.8282f, 10.0468f, 9.3102f, 10.0468f, 9.6075f, 10.3441f)
        curveTo(9.9047f, 10.6414f, 9.9047f, 11.1233f, 9.6075f, 11.4206f)
        lineTo(8.675f, 12.3531f)
        lineTo(6.5031f, 14.525f)
        lineTo(5.5706f, 15.4574f)
        curveTo(5.3594f, 15.6686f, 5.0551f, 15.7298f, 4.7899f, 15.6409f)
        curveTo(4.6561f, 15.6098f, 4.5291f, 15.5421f, 4.4248f, 15.4378f)
        lineTo(3.4924f, 14.5053f)
        lineTo(1.3205f, 12.3335f)
        lineTo(0.388f, 11.401f)
        curveTo(0.0907f, 11.1037f, 0.0907f, 10.6217f, 0.388f, 10.3245f)
        curveTo(0.6853f, 10.0272f, 1.1672f, 10.0272f, 1.4645f, 10.3245f)
        lineTo(2.397f, 11.257f)
        close()
    }
}.build()

/**
 * Draws the open list as a popup anchored to the enclosing layout, animating scale and fade both
 * in and out. The first composition only records the anchor bounds and returns. The next one lays
 * out the panel, and the size the panel reports then feeds the offset, placement and origin
 * values. The function must be called inside the layout it anchors to.
 */
@Composable
private fun GlassDropdownPopup(
    items: DropdownItems,
    show: Boolean,
    backdrop: Backdrop?,
    onDismiss: () -> Unit,
) {
    // Scale progress, from 0 when closed to 1 when open. The 0.01 visibility threshold lets the
    // spring settle without chasing tiny remainders.
    val progress = remember { Animatable(0f, 0.01f) }
    // Opacity of the panel. The end of its fade-out is what unmounts the host.
    val alpha = remember { Animatable(0f, 0.01f) }
    // Tracks whether the popup host is mounted. The host is kept alive through
    // the close animation and only torn down once `alpha` settles to 0.
    var mounted by remember { mutableStateOf(false) }
    // The tap and back handlers are installed once. They read the latest onDismiss through this
    // state instead of the lambda captured at first composition.
    val dismiss by rememberUpdatedState(onDismiss)
    // Window bounds of the row the dropdown is anchored to.
    var anchor by remember { mutableStateOf(IntRect.Zero) }
    // Window position of the full-size host layout. The measure policy subtracts it to turn window
    // coordinates into host-local ones.
    var hostPosition by remember { mutableStateOf(Offset.Zero) }
    // Size of the panel box inside the shadow padding, as reported by the surface. It stays zero
    // until the first measurement, and the derived values below treat zero as not yet known.
    var popupSize by remember { mutableStateOf(IntSize.Zero) }
    val density = LocalDensity.current
    // Must equal the 28 dp padding around the panel in GlassDropdownSurface. The measure policy
    // subtracts it so that the visible panel lines up, rather than its shadow margin.
    val shadowPadding = with(density) { 28.dp.roundToPx() }

    // A change of `show` cancels the running effect. Reopening during the close animation
    // therefore stops it before `mounted` is cleared, and the host stays up.
    LaunchedEffect(show) {
        if (show) {
            mounted = true
            launch {
                // A damping ratio below 1 lets the scale overshoot 1 slightly before settling,
                // which the surface turns into a small bounce.
                progress.animateTo(1f, spring(dampingRatio = 0.78f, stiffness = 232f))
            }
            launch {
                alpha.animateTo(1f, tween(durationMillis = 120))
            }
        } else {
            val wasMounted = mounted
            // Skips the close animation when the popup was never shown, for example on first
            // composition with `show` false.
            if (wasMounted) {
                launch {
                    progress.animateTo(0f, spring(dampingRatio = 0.78f, stiffness = 400f))
                }
                // Only the fade is awaited. The stiffer shrink runs alongside it, and `mounted` is
                // cleared as soon as opacity reaches 0.
                alpha.animateTo(0f, animationSpec = tween(durationMillis = 180))
                mounted = false
            }
        }
    }

    // Keeps composing while closing (`show` false but still mounted) so the exit animation stays
    // visible.
    if (!show && !mounted) return

    // A zero-size child used only to read the enclosing layout's window bounds whenever it is
    // positioned.
    Spacer(
        Modifier.onGloballyPositioned { coordinates ->
            val parent = coordinates.parentLayoutCoordinates
            if (parent != null) {
                val position = parent.positionInWindow()
                anchor = IntRect(
                    position.x.toInt(),
                    position.y.toInt(),
                    position.x.toInt() + parent.size.width,
                    position.y.toInt() + parent.size.height,
                )
            }
        },
    )
    // On the first pass the anchor is still unknown, so nothing is drawn until the position
    // callback stores it and triggers another composition.
    if (anchor == IntRect.Zero) return

    val positionProvider = DropdownPositionProvider
    val anchorBounds = anchor
    val contentSize = popupSize
    // Window size in pixels. The origins below are expressed as fractions of it.
    val windowSize = LocalWindowInfo.current.containerSize
    val layoutDirection = LocalLayoutDirection.current
    val displayCutout = WindowInsets.displayCutout
    val statusBars = WindowInsets.statusBars
    val navigationBars = WindowInsets.navigationBars
    val captionBar = WindowInsets.captionBar
    val margins = positionProvider.margins

    // Converts the provider's margins to pixels, recomputed only when direction, density or
    // margins change. The IntRect holds four paddings, not a rectangle.
    val popupMargin = remember(layoutDirection, density, margins) {
        with(density) {
            IntRect(
                margins.calculateLeftPadding(layoutDirection).roundToPx(),
                margins.calculateTopPadding().roundToPx(),
                margins.calculateRightPadding(layoutDirection).roundToPx(),
                margins.calculateBottomPadding().roundToPx(),
            )
        }
    }
    // Usable window area after insets. For a 1080 by 2400 window with an 80 px status bar, a 60 px
    // navigation bar and no cutout or caption bar, it is (0, 80, 1080, 2340).
    val windowBounds = remember(
        layoutDirection,
        density,
        displayCutout,
        statusBars,
        navigationBars,
        captionBar,
        windowSize,
    ) {
        IntRect(
            displayCutout.getLeft(density, layoutDirection),
            statusBars.getTop(density),
            windowSize.width - displayCutout.getRight(density, layoutDirection),
            windowSize.height - navigationBars.getBottom(density) - captionBar.getBottom(density),
        )
    }
    // Alignment ordinals 1, 3 and 5 pin the popup to the anchor's end edge;
    // 4 and 5 open it above the anchor.
    val defaultOrigin = remember(popupMargin, anchorBounds, layoutDirection, windowSize) {
        // Fallback origin used before the panel is measured, taken from the anchor's edge plus the
        // margin. With anchor bottom 600, bottom margin 24 and window height 2400, pivotY is 624 /
        // 2400 = 0.26.
        val pivotX = when (resolvePopupAlign(layoutDirection).ordinal) {
            1, 3, 5 -> anchorBounds.right - popupMargin.right
            else -> anchorBounds.left + popupMargin.left
        }
        val pivotY = when (resolvePopupAlign(layoutDirection).ordinal) {
            4, 5 -> anchorBounds.top - popupMargin.bottom
            else -> anchorBounds.bottom + popupMargin.bottom
        }
        TransformOrigin(pivotX.toFloat() / windowSize.width, pivotY.toFloat() / windowSize.height)
    }
    val popupOffset = remember(contentSize, windowBounds, anchorBounds, layoutDirection, popupMargin, positionProvider) {
        // Without a measured size the provider is not asked, and the offset stays at zero.
        if (contentSize == IntSize.Zero) {
            IntOffset.Zero
        } else {
            positionProvider.calculatePosition(anchorBounds, windowBounds, layoutDirection, contentSize, popupMargin)
        }
    }
    // The flags, in order, are: panel centre below the anchor centre, panel centre above it, and
    // panel end edge nearer the anchor's end than its start is to the anchor's start. Before
    // measurement it assumes below and takes the end choice from the alignment.
    val placement = remember(contentSize, windowBounds, anchorBounds, popupOffset, layoutDirection) {
        if (contentSize == IntSize.Zero) {
            val alignEnd = when (resolvePopupAlign(layoutDirection).ordinal) {
                1, 3, 5 -> true
                else -> false
            }
            DropdownPlacement(true, false, alignEnd)
        } else {
            // Uses integer halves. An anchor at top 500 with height 100 has its centre at 550; a
            // panel at y 620 with height 400 has its centre at 820, so it counts as below.
            val popupCenterY = contentSize.height / 2 + popupOffset.y
            val anchorCenterY = anchorBounds.height / 2 + anchorBounds.top
            // With an anchor from x 40 to 1040 and a 440-wide panel at x 600, the end gap is 0 and
            // the start gap is 560, so the panel is end-aligned.
            val startDistance = abs(popupOffset.x - anchorBounds.left)
            DropdownPlacement(
                popupCenterY > anchorCenterY,
                popupCenterY < anchorCenterY,
                abs(popupOffset.x + contentSize.width - anchorBounds.right) < startDistance,
            )
        }
    }
    // Pivot in window fractions, placed at the panel edge facing the anchor: its top when below,
    // its bottom when above, and its vertical middle when neither.
    val transformOrigin = remember(contentSize, popupOffset, placement, windowSize, defaultOrigin) {
        if (contentSize == IntSize.Zero) {
            defaultOrigin
        } else {
            // For an end-aligned panel at x 600 with width 440 in a 1080-wide window, pivotX is
            // 1040 / 1080, about 0.96.
            val pivotX = if (placement.alignEnd) popupOffset.x + contentSize.width else popupOffset.x
            val pivotY = when {
                !placement.below && !placement.above -> contentSize.height / 2f + popupOffset.y
                !placement.below && placement.above -> (popupOffset.y + contentSize.height).toFloat()
                else -> popupOffset.y.toFloat()
            }
            TransformOrigin(pivotX.toFloat() / windowSize.width, pivotY / windowSize.height)
        }
    }
    // The same pivot expressed inside the panel itself, ranging from (0, 0) for start-aligned
    // below to (1, 1) for end-aligned above.
    val contentOrigin = remember(placement) {
        TransformOrigin(
            if (placement.alignEnd) 1f else 0f,
            when {
                !placement.below && !placement.above -> 0.5f
                placement.below || !placement.above -> 0f
                else -> 1f
            },
        )
    }
    // The measure policy reads the window bounds and margins from this object, and the whole
    // object is also one of that policy's remember keys.
    val layoutInfo = DropdownLayoutInfo(windowBounds, popupMargin, transformOrigin, contentOrigin, placement)

    // Held as one state object so the host keeps the same instance, while its value follows
    // `mounted` on every composition.
    val popupVisible = remember { mutableStateOf(mounted) }
    popupVisible.value = mounted
    DropdownPopupHost.PopupLayout(
        popupVisible,
        EnterTransition.None,
        ExitTransition.None,
        false,
        false,
    ) {
        // Active only while `show` is true, so Back is not intercepted during the close animation.
        BackHandler(show, dismiss)
        Layout(
            content = {
                GlassDropdownSurface(
                    progress = progress.value,
                    alpha = alpha.value,
                    backdrop = backdrop,
                    onSizeChanged = { popupSize = it },
                ) {
                    DropdownColumn {
                        items.items.forEachIndexed { index, item ->
                            val colorScheme = LocalColors.current
                            val contentColor = colorScheme.onSurface
                            val summaryColor = colorScheme.onSurfaceSecondary
                            val selectedColor = colorScheme.primary
                            // The option colors are rebuilt only when one of the three theme
                            // colors changes.
                            val colors = remember(contentColor, summaryColor, selectedColor) {
                                DropdownOptionColors(
                                    contentColor,
                                    summaryColor,
                                    Color.Transparent,
                                    selectedColor,
                                    selectedColor,
                                    Color.Transparent,
                                    selectedColor,
                                )
                            }
                            // The option is enabled only if both the whole set and the item itself
                            // are enabled.
                            DropdownOption(
                                item,
                                items.items.size,
                                item.selected,
                                index,
                                colors,
                                items.enabled && item.enabled,
                                false,
                                false,
                            ) { selected ->
                                items.items[selected].onClick?.invoke()
                                // Closing follows the item's handler, and an item with a null
                                // onClick still closes the list.
                                dismiss()
                            }
                        }
                    }
                }
            },
            // Tap anywhere outside the panel to dismiss.
            modifier = Modifier
                .fillMaxSize()
                .onGloballyPositioned { hostPosition = it.positionInWindow() }
                .pointerInput(Unit) {
                    // Any tap the host layer receives dismisses the list. Because pointerInput is
                    // keyed on Unit the detector is never restarted, so it relies on `dismiss`
                    // always holding the current callback.
                    detectTapGestures(onTap = { dismiss() })
                },
            measurePolicy = remember(layoutInfo, shadowPadding, density) {
                // Measures the panel within the usable height and places it in host-local pixels.
                MeasurePolicy { measurables, constraints ->
                    val bounds = layoutInfo.windowBounds
                    val margin = layoutInfo.popupMargin
                    // Panel height limit is the usable height minus the top and bottom margins, so
                    // 2260 with 24 px margins gives 2212. Forcing it to at least 1 keeps the
                    // constraints valid if the margins exceed the height.
                    val maxHeight = bounds.height - margin.top - margin.bottom
                    val placeable = measurables.first().measure(
                        constraints.copy(minWidth = 0, minHeight = 0, maxHeight = maxHeight.coerceAtLeast(1)),
                    )
                    // Only the horizontal result is used; the vertical position is computed below
                    // from the anchor.
                    val position = DropdownPositionProvider.calculatePosition(
                        anchor,
                        bounds,
                        this.layoutDirection,
                        IntSize(placeable.width, placeable.height),
                        margin,
                    )
                    // Overlap the row by a tenth of its height, keeping the
                    // panel inside the usable window area.
                    val overlap = (anchor.height * 0.1f).roundToInt()
                    // Keeping maxY at least minY keeps the range valid, since coerceIn throws when
                    // the maximum is below the minimum.
                    val minY = bounds.top + margin.top
                    val maxY = (bounds.bottom - placeable.height - margin.bottom).coerceAtLeast(minY)
                    // Example: an anchor at top 1000 with height 120 gives an overlap of 12, and
                    // with an 84 px shadow padding y is 928. That lies inside 104..1616 (bounds
                    // 80..2340, 24 px margins, 700 px panel), so the visible panel starts 12 px
                    // below the row's top.
                    val y = (anchor.top + overlap - shadowPadding).coerceIn(minY, maxY)
                    // Fills the host, so the tap detector covers the whole area the host receives.
                    layout(constraints.maxWidth, constraints.maxHeight) {
                        // Subtracting the host's window position converts the window-space x and y
                        // into the host's own coordinates. A fixed 18 dp is also added to x.
                        placeable.place(
                            with(density) { 18.dp.roundToPx() } + position.x - hostPosition.x.toInt(),
                            y - hostPosition.y.toInt(),
                        )
                    }
                }
            },
        )
    }
}

/**
 * Draws the panel itself: a padded box whose inner rounded panel scales and fades from the given
 * progress and alpha. It uses backdrop glass effects when a backdrop exists and a flat tint
 * otherwise. It reports the inner panel's size back to the popup for positioning.
 */
@Composable
private fun GlassDropdownSurface(
    progress: Float,
    alpha: Float,
    backdrop: Backdrop?,
    onSizeChanged: (IntSize) -> Unit,
    content: @Composable () -> Unit,
) {
    val surfaceColor = LocalColors.current.surface
    // Surfaces with luminance above 0.5 count as light; a white surface has luminance 1 and a
    // black one has 0.
    val isLight = surfaceColor.luminance() > 0.5f
    // Light surfaces use a fixed color instead of their own. Either way the tint is 58 percent
    // opaque, so whatever lies behind shows through.
    val tint = (if (isLight) Color(0xFFF8F8F8) else surfaceColor).copy(alpha = 0.58f)
    val shape = RoundedCornerShape(25.dp)
    // The outer padding leaves room for the panel's shadow.
    Box(modifier = Modifier.padding(28.dp)) {
        // onSizeChanged sits before graphicsLayer and reports the layout size, which scaling does
        // not change. The popup therefore positions by the full-size panel even mid-animation.
        Box(
            modifier = Modifier
                .widthIn(min = 200.dp)
                .onSizeChanged(onSizeChanged)
                .graphicsLayer {
                    // Maps progress 0 to 1 onto scale 0.24 to 1, so 0.5 gives 0.62. The panel
                    // never shrinks to nothing, and a spring overshoot above 1 briefly enlarges
                    // it.
                    val scale = progress * 0.76f + 0.24f
                    scaleX = scale
                    scaleY = scale
                    this.alpha = alpha
                    // Scales from the top centre, regardless of the computed placement.
                    transformOrigin = TransformOrigin(0.5f, 0f)
                }
                .then(
                    if (backdrop != null) {
                        // Applies vibrancy, blur and lens effects to the sampled backdrop inside
                        // the rounded shape, then paints the tint on top through onDrawSurface.
                        // The shadow is dark gray on light surfaces and black on dark ones.
                        Modifier.drawBackdrop(
                            backdrop = backdrop,
                            shape = { shape },
                            effects = {
                                vibrancy()
                                blur(5.dp.toPx())
                                lens(10.dp.toPx(), 28.dp.toPx(), false, true)
                            },
                            highlight = { Highlight.Default.copy(alpha = 0.7f) },
                            shadow = {
                                Shadow.Default.copy(
                                    radius = 12.dp,
                                    color = if (isLight) Color.DarkGray else Color.Black,
                                    alpha = 0.35f,
                                )
                            },
                            innerShadow = null,
                            onDrawSurface = { drawRect(tint) },
                        )
                    } else {
                        // Without a backdrop the panel is only clipped to the rounded shape and
                        // filled with the same tint, with no shadow, blur or highlight.
                        Modifier
                            .clip(shape)
                            .background(tint)
                    },
                ),
        ) {
            // Content is drawn inside the transformed and clipped panel, so it scales and fades
            // along with it.
            content()
        }
    }
}
