package unnamed

/** `kotlin.Lazy`; [of] wraps a real one. */
interface xi0<T> : Lazy<T> {
    companion object {
        @JvmStatic
        fun <T> of(lazy: Lazy<T>): xi0<T> = lazy as? xi0<T> ?: object : xi0<T>, Lazy<T> by lazy {}
    }
}
