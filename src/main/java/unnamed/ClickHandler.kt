package unnamed

/** `Function0` as the content rows take a click callback. */
interface ClickHandler : () -> Unit
