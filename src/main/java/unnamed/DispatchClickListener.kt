package unnamed

import android.view.View

/**
 * A row click that hands the row's bound item to [callback]; [kind] names the row: 16 the calendar
 * bumpie row's image (MultiTypeViewHolder3 type 1, a [CalendarBumpieItem]), 5 the video preview row
 * (DetachedMultiTypeViewHolder3). A holder with no bound item ignores the click.
 */
class DispatchClickListener(
    val kind: Int,
    val holder: BaseViewHolder,
    val callback: Function1<Any?, Any?>,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val item = holder.item ?: return
        callback.invoke(item)
    }
}
