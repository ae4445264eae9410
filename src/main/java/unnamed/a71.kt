package unnamed

/** [RestartScope] under its shrunk name; `d` is its `block`. */
class a71 internal constructor() : RestartScope() {
    @JvmField var d: ((UiComposer, Int) -> Any?)? = null

    override fun recompose(composer: g70, changed: Int) {
        val restart = d
        if (restart != null) restart(composer, changed) else super.recompose(composer, changed)
    }
}
