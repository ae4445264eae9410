package unnamed

import java.io.Reader

/** `Reader.readText()` (kotlin.io), the same function under a second shrunk name. */
object TextStreams {
    @JvmStatic fun readText(reader: Reader): String = TextReading.readText(reader)
}
