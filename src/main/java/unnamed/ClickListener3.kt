package unnamed

import android.view.View
import android.widget.CompoundButton

/**
 * One click listener class for several views; [kind] says what a click on the view does to
 * [target]:
 * 3 closes the calendar's speed-dial menu when its backdrop is tapped, 13 closes the celebration
 * sheet from its button, 23 reports the bound
 * position of a selectable row to its click handler, 24 toggles a switch row's switch when its
 * text (outside a link) is tapped. Kinds 9 (snackbar retry of ActionHandler) and 11 (CtaViewHolder
 * button) wait for their holders' classes (ActionHandler, BaseViewHolder2, CtaItem); kind 22 belongs to
 * ClearTextEndIconDelegate, a copy of Material's text-field internals outside the build.
 */
class ClickListener3(@JvmField val target: Any, @JvmField val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            3 -> (target as CalendarSpeedDialAction).collapseFabMenu()
            13 -> (target as CelebrateDialogFragment).dismiss()
            23 -> {
                val holder = target as SelectableViewHolder
                holder.boundPosition?.let { holder.clickHandler.invoke(it) }
            }
            24 -> ((target as ViewBinder).tertiary as CompoundButton).toggle()
        }
    }
}
