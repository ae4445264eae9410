package unnamed

import java.nio.charset.Charset

/** `kotlin.text.Charsets`. */
object Charsets {
    @JvmField val UTF_8: Charset = kotlin.text.Charsets.UTF_8
}
