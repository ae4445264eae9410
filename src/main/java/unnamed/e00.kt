package unnamed

/** `EdgeToEdgeApi35`: as from API 30. */
open class e00 : d00()
