/*
 * Looks up a string resource from explicit-composer code by running stringResource inside
 * g70.of(composer).compose.
 */
package unnamed

/** `stringResource(id)` (compose-ui). */
object StringResources {
    @JvmStatic
    fun stringResource(id: Int, composer: Any): String =
        g70.of(composer).compose { androidx.compose.ui.res.stringResource(id) }
}
