package unnamed

import android.content.Context
import android.view.View
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The view-holder factories of the logged symptoms list (MultiTypeAdapter's adapterType 1,
 * LogSymptomsInfoDialog), by [kind]: 0 a logged symptom's row (severity badge, reassurance and its
 * read-more link, note), with the dialog's callbacks that the adapter keeps in its slots; 1 the
 * event's date and time row, whose fields open the date and time pickers.
 */
class ReferrerAdapter(val adapter: MultiTypeAdapter, val kind: Int) : (View) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(view: View): Any? = when (kind) {
        0 -> SymptomNoteViewHolder(
            view,
            adapter.sectionsSource as (LoggedSymptomItem, View) -> Unit,
            adapter.itemFactory as (Context, SymptomItem2, SymptomPostLoggingAssurancesEntry?, String) -> Unit,
            adapter.sectionFactory as (Long) -> Unit,
            adapter.headerFactory as (Long, String?) -> Unit,
            adapter.state as (View) -> Unit,
            adapter.elementImpressionId!!,
        )
        // The dialog's date and time callbacks are bound references to its methods (as the
        // picker row's holder takes them).
        else -> ViewBinder(view, adapter.footerFactory as FunctionReferenceImpl, adapter.emptyFactory as FunctionReferenceImpl)
    }
}
