/*
 * Reacts to each finished edit of a text field. Kinds 0 and 2 switch a weight form between pounds
 * with ounces and kilograms. Kinds 1 and 4 show an image only while the query is non-empty and
 * reset the search when the query is cleared. afterTextChanged casts target and host to the types
 * the kind expects; the other two callbacks do nothing. A kind with no branch, or text that
 * matches neither unit, leaves every view unchanged.
 */
package unnamed

import android.content.res.Resources
import android.os.Handler
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.fenvetix.pregbaby.ui.nav.calendar.search.CalendarSearchActivity
import com.fenvetix.pregbaby.ui.nav.tools.isitsafe.search.IsItSafeSearchActivity
import com.fenvetix.pregnancytracker.R
import com.fenvetix.theme.view.TextInputLayoutWithErrorBackground
import com.google.android.material.textfield.TextInputLayout

/**
 * One watcher serves several screens: kind picks the behaviour, and target and host hold that
 * kind's objects, which are cast on use. (Kinds 3, 5 and 6, which no file builds and whose types
 * no file declares, stand unchanged in DetachedTextWatcherAdapter2.)
 */
class TextWatcherAdapter2 : TextWatcher {
    /**
     * Selects a branch of afterTextChanged; a kind other than 0, 1, 2 and 4 makes it do nothing.
     */
    val kind: Int
    /**
     * For kinds 0 and 2 this is the Resources that supplies the unit strings; for kind 1 it is a
     * CalendarSearchActivity, and for kind 4 an IsItSafeSearchActivity. The host is the binding
     * whose views change.
     */
    val target: Any?
    val host: Any?

    private fun clearEditableState(editable: Editable?) {}

    private fun onTextBefore(i: Int, i1: Int, i2: Int, sequence: CharSequence?) {}

    private fun onTextEdit(i: Int, i1: Int, i2: Int, sequence: CharSequence?) {}

    private fun onTextDelete(i: Int, i1: Int, i2: Int, sequence: CharSequence?) {}

    private fun onTextCommit(i: Int, i1: Int, i2: Int, sequence: CharSequence?) {}

    private fun onTextCompose(i: Int, i1: Int, i2: Int, sequence: CharSequence?) {}

    private fun onTextSelect(i: Int, i1: Int, i2: Int, sequence: CharSequence?) {}

    private fun onTextReplace(i: Int, i1: Int, i2: Int, sequence: CharSequence?) {}

    private fun onTextInsert(i: Int, i1: Int, i2: Int, sequence: CharSequence?) {}

    private fun onTextRemove(i: Int, i1: Int, i2: Int, sequence: CharSequence?) {}

    private fun onTextClear(i: Int, i1: Int, i2: Int, sequence: CharSequence?) {}

    private fun onTextFocus(i: Int, i1: Int, i2: Int, sequence: CharSequence?) {}

    private fun onTextHint(i: Int, i1: Int, i2: Int, sequence: CharSequence?) {}

    private fun onTextError(i: Int, i1: Int, i2: Int, sequence: CharSequence?) {}

    /**
     * Nothing checks that target and host fit kind: a mismatch throws only when afterTextChanged
     * first casts the wrong object.
     */
    constructor(kind: Int, target: Any?, host: Any?) {
        this.kind = kind
        this.target = target
        this.host = host
    }

    /**
     * The editable can be null. The unit kinds then match no unit, and the search kinds treat null
     * as empty text.
     */
    override fun afterTextChanged(editable: Editable?) {
        val kind = kind
        val host = host
        val target = target
        // Kinds 1 and 4 overwrite it before use.
        var visibility = View.GONE
        when (kind) {
            0 -> {
                val resources = target as Resources
                val addBabyBinding: AddBabyBinding = host as AddBabyBinding
                val textViewBabyWeightOz: TextView = addBabyBinding.subWeightEditText
                val textInputLayoutBabyWeightOz: TextInputLayout = addBabyBinding.subWeight
                val textViewParseOz: View = addBabyBinding.weightEditText
                val textViewLabelWeightOz: View = addBabyBinding.weight
                // The match is exact against the resource string in the current locale. Text equal
                // to the lb oz label switches to that layout; any other text, or null, changes
                // nothing.
                if (editable?.toString() == resources.getString(R.string.units__lb_oz)) {
                    // As in the entry form (kind 2), the main weight field (subWeight) takes the
                    // ounces in lb oz and the pounds field (weight) shows beside it.
                    textInputLayoutBabyWeightOz.suffixText = resources.getString(R.string.units__oz)
                    textViewLabelWeightOz.visibility = View.VISIBLE
                    textViewParseOz.visibility = View.VISIBLE
                    textInputLayoutBabyWeightOz.hint = null
                    // 2 is InputType.TYPE_CLASS_NUMBER, so this field accepts whole numbers only;
                    // the kilogram branch adds the decimal flag.
                    textViewBabyWeightOz.inputType = 2
                } else if (editable?.toString() == resources.getString(R.string.units__kg)) {
                    textViewLabelWeightOz.visibility = View.GONE
                    textViewParseOz.visibility = View.GONE
                    textInputLayoutBabyWeightOz.suffixText = null
                    textInputLayoutBabyWeightOz.setHint(R.string.growth_tracker__hint__weight)
                    textViewBabyWeightOz.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                }
            }
            1 -> {
                if (editable == null || editable.isEmpty()) {
                    val calendarSearchActivity: CalendarSearchActivity = target as CalendarSearchActivity
                    val viewModel = calendarSearchActivity.viewModel
                    if (viewModel != null) {
                        // The cleared query: the view model's query state goes back to none.
                        viewModel.viewModelScope.launch { viewModel.state.emit(null) }
                    }
                }

                val view = host as ScreenBinding
                // For example, typing one letter shows the image, and deleting that letter hides
                // it again.
                if (editable == null || editable.isEmpty()) {
                    visibility = View.GONE
                } else {
                    visibility = View.VISIBLE
                }
                view.imageView.setVisibility(visibility)
            }
            // Makes the same unit switch as kind 0, applied to the entry form's layout views.
            2 -> {
                val resources = target as Resources
                val entryBinding: EntryBinding = host as EntryBinding
                // The form's main weight field is subWeightEditText (kilograms, or the ounces in
                // lb oz); the pounds field weightEditText shows only in lb oz.
                val textViewWeight: TextView = entryBinding.subWeightEditText
                val textInputLayoutWeight: TextInputLayout = entryBinding.subWeightLayout
                val textViewParseWeight: View = entryBinding.weightEditText
                val textViewLabelWeight: View = entryBinding.weightLayout
                if (editable?.toString() == resources.getString(R.string.units__lb_oz)) {
                    textInputLayoutWeight.suffixText = resources.getString(R.string.units__oz)
                    textViewLabelWeight.visibility = View.VISIBLE
                    textViewParseWeight.visibility = View.VISIBLE
                    textInputLayoutWeight.hint = null
                    textViewWeight.inputType = 2
                } else if (editable?.toString() == resources.getString(R.string.units__kg)) {
                    textViewLabelWeight.visibility = View.GONE
                    textViewParseWeight.visibility = View.GONE
                    textInputLayoutWeight.suffixText = null
                    textInputLayoutWeight.setHint(R.string.growth_tracker__hint__weight)
                    textViewWeight.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                }
            }
            // Unlike kind 1, this reset runs a new search with an empty query instead of emitting
            // a null state.
            4 -> {
                if (editable == null || editable.isEmpty()) {
                    val isItSafeSearchActivity: IsItSafeSearchActivity = target as IsItSafeSearchActivity
                    // Reading the lazy value creates the view model if it does not exist yet. An
                    // empty query lists every item again.
                    val value3 = isItSafeSearchActivity.viewModel
                    value3.viewModelScope.launch { value3.search("") }
                }

                val view2 = host as ScreenBinding
                if (editable == null || editable.isEmpty()) {
                    visibility = View.GONE
                } else {
                    visibility = View.VISIBLE
                }
                view2.imageView.setVisibility(visibility)
            }
        }
    }

    /**
     * Every listed kind has an empty branch and any other kind matches none, so nothing runs
     * before a change. All the work waits for afterTextChanged, when the edit has been applied.
     */
    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
        when (kind) {
            0, 1, 2, 3, 4, 5 -> {}
        }
    }

    /**
     * This callback is also empty for every kind, so no work runs while the text is changing.
     */
    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
        when (kind) {
            0, 1, 2, 3, 4, 5 -> {}
        }
    }
}
