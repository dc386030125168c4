package unnamed

import android.content.Context
import android.widget.ArrayAdapter

/**
 * The US state picker's adapter on the consent and address screens: one row per state, showing its
 * label (an Option2's label, else its value), and filtering as the user types.
 */
class ConsentStateAdapter(layoutRes: Int, context: Context, states: List<*>) :
    ArrayAdapter<String>(context, layoutRes, states.map { labelOf(it) }) {

    constructor(context: Context, states: List<*>) :
        this(android.R.layout.simple_dropdown_item_1line, context, states)

    companion object {
        private fun labelOf(state: Any?): String = when (state) {
            is Option2 -> state.label ?: state.value.orEmpty()
            else -> state.toString()
        }
    }
}
