package unnamed

import java.io.File

/** `File.copyTo(target, overwrite = true)` (kotlin.io). */
object FileCopying {
    @JvmStatic fun copyTo(source: File, target: File): File = source.copyTo(target, overwrite = true)
}
