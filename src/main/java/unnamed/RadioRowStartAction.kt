/*
 * Draws the radio button in a row's leading slot only when its location is Start, so with both
 * slots filled a row shows its button once.
 */
package unnamed

import top.yukonga.miuix.kmp.basic.RadioButton

/** A radio row's start action: its button, when the row draws it at the start. */
class RadioRowStartAction(private val location: RadioButtonLocation, private val selected: Boolean, private val colors: p61) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        // composer must not be null; the lambda returns Unit either way.
        if (location == RadioButtonLocation.Start) g70.of(composer!!).compose { RadioButton(selected, colors) }
        return Unit
    }
}
