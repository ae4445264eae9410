package unnamed

/** `kotlin.Unit` as the files return it: [a] is the one value. */
class yt1 private constructor() {
    override fun toString() = "kotlin.Unit"

    companion object {
        @JvmField val a = yt1()
    }
}
