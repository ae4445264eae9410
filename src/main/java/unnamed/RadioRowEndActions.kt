/*
 * Draws the radio button in a row's trailing slot only when its location is End, and draws nothing
 * otherwise.
 */
package unnamed

import top.yukonga.miuix.kmp.basic.RadioButton

/** A radio row's end actions: its button, when the row draws it at the end. */
class RadioRowEndActions(private val location: RadioButtonLocation, private val selected: Boolean, private val colors: p61) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        // composer must not be null, or !! throws.
        if (location == RadioButtonLocation.End) g70.of(composer!!).compose { RadioButton(selected, colors) }
        return Unit
    }
}
