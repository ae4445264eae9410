package unnamed

/** `Composer` under its shrunk name; the same wrapper as [UiComposer] (every one is a [g70]). */
interface po : UiComposer
