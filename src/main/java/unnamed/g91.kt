package unnamed

import androidx.compose.ui.semantics.Role

private val roles = listOf(Role.Button, Role.Checkbox, Role.Switch, Role.RadioButton, Role.Tab, Role.Image, Role.DropdownList)

/** `Role(value)`: the semantics role with that value (3 is `RadioButton`). */
fun g91(value: Int): Role = roles[value]
