/*
 * Routes text-change events to one of several behaviours chosen by kind, with target and host
 * holding the objects that behaviour acts on. Kind 3 clears a profile input's error and forwards
 * non-empty text to the view model's input handler. Kind 5 rebuilds the current filterable list
 * item from the new text and hands it to a host callback. Any kind outside 0 to 5, such as the
 * SearchBar constructor's 6, reposts a ListItem5 runnable on the search bar's handler while the
 * user types.
 */
package unnamed

import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import androidx.leanback.widget.SearchBar
import com.fenvetix.theme.view.TextInputLayoutWithErrorBackground

/**
 * The kinds of TextWatcherAdapter2 that no file builds and whose types no file declares (the
 * profile form's input, a filterable list's text and leanback's SearchBar): kept here unchanged,
 * out of the build.
 */
class DetachedTextWatcherAdapter2 : TextWatcher {
    /**
     * afterTextChanged acts only for 3 and 5, and onTextChanged acts only for values outside 0 to
     * 5.
     */
    val kind: Int
    val target: Any?
    val host: Any?

    constructor(searchBar: SearchBar, runnable: ListItem5) {
        // Kind 6 sends this watcher to onTextChanged's else branch. The runnable goes into target
        // and the bar into host, the reverse of the argument order.
        kind = 6
        host = searchBar
        target = runnable
    }

    /**
     * The caller must pass a target and host of the types that the chosen kind casts them to, or
     * the first edit throws ClassCastException.
     */
    constructor(i: Int, o: Any?, o1: Any?) {
        kind = i
        target = o
        host = o1
    }

    override fun afterTextChanged(editable: Editable?) {
        when (kind) {
            // The error is cleared on every edit, even one that empties the field. Only non-empty
            // text reaches the input handler, so it never receives an empty string.
            3 -> {
                (((target as InputFormBinding).inputLayout) as TextInputLayoutWithErrorBackground).setError(null)
                val value: String? = editable?.toString()
                if ((value != null) && !value.isEmpty()) {
                    val profileViewModel: ProfileViewModel = host as ProfileViewModel
                    profileViewModel.getInputHandler().onInputChanged(value)
                }
            }
            5 -> {
                val babyNameDetailsView: BabyNameDetailsView = target as BabyNameDetailsView
                // The host is skipped when no list item is bound or the text already equals the
                // item's, so writing the item's own text back into the field does not call host
                // again.
                val filterableList = babyNameDetailsView.currentItem as FilterableList?
                if (filterableList != null && editable?.toString() != filterableList.text) {
                    (host as Function1<Any?, Any?>).invoke(
                        filterableList.factory.invoke(filterableList.id, editable?.toString())
                    )
                }
            }
        }
    }

    override fun beforeTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

    override fun onTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) {
        when (kind) {
            // These kinds do nothing while the text is changing.
            0, 1, 2, 3, 4, 5 -> {}
            else -> {
                val rowEntryAdapter: ListItem5 = target as ListItem5
                val searchBar: SearchBar = host as SearchBar
                val aliasedHandler: Handler = searchBar.h
                // While the bar's v flag is set, the edit schedules nothing.
                if (searchBar.v) {
                    return
                }
                // Removing before posting leaves at most one pending run, so keystrokes that
                // arrive before the handler runs are merged into a single call.
                aliasedHandler.removeCallbacks(rowEntryAdapter)
                aliasedHandler.post(rowEntryAdapter)
            }
        }
    }
}
