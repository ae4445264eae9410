package unnamed

import java.io.Reader

/** `Reader.readText()` (kotlin.io). */
object TextReading {
    @JvmStatic fun readText(reader: Reader): String = reader.readText()
}
