@file:JvmMultifileClass
@file:JvmName("SettingsScreenKt")

package io.github.bralefen.honorduo.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.github.bralefen.honorduo.BuildConfig
import io.github.bralefen.honorduo.R
import top.yukonga.miuix.kmp.basic.BasicComponent
import top.yukonga.miuix.kmp.basic.Card
import unnamed.ComposableBlock

/** The About tab: the module version and the launcher icon card. */
@Composable
fun AboutPage(screen: SettingsScreenContent) {
    SettingsPageList(screen) {
        item(key = "module_version") {
            Card(Modifier.padding(horizontal = 12.dp, vertical = 6.dp)) {
                BasicComponent(title = stringResource(R.string.info_module_version), summary = BuildConfig.VERSION_NAME)
            }
        }
        val launcherIcon = `ComposableSingletons$SettingsScreenKt`.INSTANCE.`getLambda$_1111567072$app`()
        item(key = "launcher_icon", content = (launcherIcon as ComposableBlock).asComposable<@Composable LazyItemScope.() -> Unit>())
    }
}
