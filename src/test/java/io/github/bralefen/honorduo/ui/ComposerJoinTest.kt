package io.github.bralefen.honorduo.ui

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import io.github.bralefen.honorduo.R
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.ComposableBlock
import unnamed.g70
import unnamed.gs
import unnamed.no
import unnamed.po
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ComposerJoinTest {
    private val controller = releaseComposeDispatcher().let { Robolectric.buildActivity(ComponentActivity::class.java).setup() }
    private val activity = controller.get()

    @After
    fun close() {
        controller.destroy()
    }

    private fun idle() {
        // Writes made outside a composition reach the recomposer once applied.
        Snapshot.sendApplyNotifications()
        repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) }
    }

    /**
     * Explicit-composer code as the files write it: a restart group, a remembered object, a state
     * read, and the restart block the runtime calls when the state changes.
     */
    private fun probe(state: MutableState<Int>, log: MutableList<String>, composer: po, changed: Int) {
        val g = (composer as g70).W(0x70be)
        if (g.N(changed and 1, true)) {
            var box = g.K()
            if (box === no.a) {
                box = Any()
                g.f0(box)
            }
            log += "${state.value}@${System.identityHashCode(box)}"
        } else {
            g.Q()
        }
        g.r()?.d = { next, _ -> probe(state, log, next, gs.S(changed or 1)) }
    }

    @Test
    fun restartScopeRecomposesAndRememberedValueSurvives() {
        val state = mutableIntStateOf(0)
        val log = mutableListOf<String>()
        var hostRuns = 0
        activity.setContent {
            hostRuns++
            probe(state, log, g70.of(currentComposer), 0)
        }
        idle()
        state.intValue = 1
        idle()
        assertEquals(2, log.size)
        assertEquals(listOf("0", "1"), log.map { it.substringBefore('@') })
        assertEquals("remembered object kept", log[0].substringAfter('@'), log[1].substringAfter('@'))
        assertEquals("only the probe's own scope ran again", 1, hostRuns)
    }

    @Test
    fun singletonLambdasRenderTextAndEmitTheirOwnNode() {
        val singletons = `ComposableSingletons$SettingsScreenKt`.INSTANCE
        val confirm = singletons.`getLambda$1518364860$app`() as ComposableBlock
        val spinner = singletons.`getLambda$_2043983180$app`() as ComposableBlock
        val busy = mutableStateOf(false)
        val widths = mutableListOf<Int>()
        activity.setContent {
            Row(Modifier.wrapContentSize().onSizeChanged { widths += it.width }) {
                confirm.asComposable<@Composable RowScope.() -> Unit>()(this)
                if (busy.value) spinner.asComposable<@Composable RowScope.() -> Unit>()(this)
            }
        }
        idle()
        busy.value = true
        idle()
        val root = findRoot(activity.window.decorView)!!
        assertEquals(listOf(activity.getString(R.string.confirm)), texts(root.semanticsOwner.rootSemanticsNode))
        // The spinner is a box of 26 dp with 8 dp of end padding, emitted node by node.
        val density = activity.resources.displayMetrics.density
        assertEquals((34 * density).toInt(), widths.last() - widths.first())
    }

    private fun texts(n: SemanticsNode): List<String> =
        n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + n.children.flatMap { texts(it) }
}
