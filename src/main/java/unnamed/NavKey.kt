package unnamed

/** The marker interface routes implement (`NavKey` of navigation3, which the app does not otherwise use). */
interface NavKey
