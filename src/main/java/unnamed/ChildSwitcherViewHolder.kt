package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import com.fenvetix.pregbaby.util.BCDateTimeFormatUtil
import com.fenvetix.pregnancytracker.R

/**
 * A row of the child switcher dialog's list (ListDelegateAdapter type 2): a child (its picture,
 * name and age, the radio button on for the user's current child; a tap hands the row's user
 * and child to the dialog through ItemClickListener), or the preconception row (a tap calls the
 * dialog's preconception handler).
 */
class ChildSwitcherViewHolder : BaseViewHolder {
    private val image: ImageView?
    private val name: TextView?
    private val radio: RadioButton?
    private val stage: TextView?

    constructor(view: View, onChildSelected: (Any?, Any?) -> Any?) : super(view, null) {
        image = view.findViewById(R.id.child_image)
        name = view.findViewById(R.id.child_name)
        radio = view.findViewById(R.id.radio_button)
        stage = view.findViewById(R.id.week_months_old)
        view.setOnClickListener(ItemClickListener(this, onChildSelected, 0))
    }

    constructor(view: View, onPreconSelected: () -> Any?) : super(view, null) {
        image = null
        name = null
        radio = null
        stage = null
        view.setOnClickListener { onPreconSelected() }
    }

    override fun bindItem(item: ListItem5, position: Int) {
        // The preconception row has nothing to bind.
        val row = item as? ChildSwitcherItem ?: return
        val child = row.childItem
        name?.text = child.name.orEmpty()
        // The child's age as the profile's older switcher row tells it (ChildViewModel.getAgeLabel):
        // a pregnancy's weeks; a baby's stage month and week; from one year on, the years.
        val res = itemView.resources
        val day = child.stageDay
        val years = BCDateTimeFormatUtil.getYearsElapsed(java.util.Date(child.birthdateTimestamp), java.util.Date())
        stage?.text = when {
            child.isPregnancy -> day.weekNumber.toString() + " " + res.getQuantityString(R.plurals.label__weeks, day.weekNumber)
            years < 1 -> day.monthNumber.toString() + " " + res.getQuantityString(R.plurals.months, day.monthNumber) + ", " +
                res.getQuantityString(R.plurals.label__weeks, 1) + " " + day.weekNumber
            else -> years.toString() + " " + res.getQuantityString(R.plurals.years, years)
        }
        radio?.isChecked = row.isSwitchedOn
        image?.let { ImageLoader.loadImage(it, child.imageUrl) }
    }
}
