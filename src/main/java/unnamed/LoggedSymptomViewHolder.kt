/*
 * Binds one calendar symptoms entry into a row with a label, a local time, a list of symptom
 * sub-rows and an optional note. The constructor wires the long-click and tap handlers and masks
 * the text views from Clarity recordings. bindItem adds or removes sub-row views until their count
 * matches the entry's symptoms. It keeps each row's last-drawn values in a SymptomRowHolder stored
 * in that view's tag. A sub-row is redrawn only when its id, severity, note or last-position flag
 * differs from what its holder recorded.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import com.fenvetix.pregnancytracker.R
import com.microsoft.clarity.Clarity

class LoggedSymptomViewHolder(
    view: View,
    textTransform: (String) -> CharSequence,
    longClickListener: View.OnLongClickListener
) : BaseViewHolder(view, null) {
    private val labelView = view.findViewById<TextView>(R.id.label)
    private val timeView = view.findViewById<TextView>(R.id.time)
    private val noteView = view.findViewById<TextView>(R.id.text)
    private val symptomsList = view.findViewById<ViewGroup>(R.id.symptoms_list)
    /**
     * Read from resources on first use. It is the bottom spacing placed between symptom rows.
     */
    private val symptomsMarginPx by lazy {
        itemView.context.resources.getDimensionPixelSize(R.dimen.spacing_8)
    }
    private val divider = view.findViewById<View>(R.id.divider)

    init {
        view.setOnLongClickListener { v -> longClickListener.onLongClick(v) }
        // Each tap replaces the note text with textTransform of what is currently shown.
        view.setOnClickListener {
            noteView.text = textTransform(noteView.text.toString())
        }
        Logger2.d("ClarityManager") { "Mask view: $labelView" }
        // Masking keeps the label, time and note text out of Clarity session recordings.
        Clarity.maskView(labelView)
        Logger2.d("ClarityManager") { "Mask view: $timeView" }
        Clarity.maskView(timeView)
        Logger2.d("ClarityManager") { "Mask view: $noteView" }
        Clarity.maskView(noteView)
    }

    override fun bindItem(item: ListItem5, position: Int) {
        // Any other ListItem5 subtype bound here makes this cast throw ClassCastException.
        val calEntry = item as CalendarEventSymptomsItem

        labelView.text = calEntry.key
        val calendarEvent = calEntry.calendarEvent
        val targetMillis = calendarEvent.targetDateUtc
        val calEventNote = calendarEvent.text
        // The target date is stored in UTC and converted to local time before it is formatted.
        timeView.text = AppHelpers.formatOptionalTime(MiscHelpers.utcToLocal(targetMillis))

        // Ensure there are as many views instances as symptoms.
        val childCount = symptomsList.childCount
        val symptomItems = calendarEvent.symptomItems
        val itemDiff = symptomItems.size - childCount
        // For example, 2 symptoms and 5 existing rows give itemDiff -3, so the first child is
        // removed three times. 4 symptoms and 1 row inflate 3 new rows.
        if (itemDiff < 0) {
            for (i in 0 until -itemDiff) {
                symptomsList.removeViewAt(0)
            }
        } else if (itemDiff > 0) {
            val inflater = LayoutInflater.from(itemView.context)
            for (i in 0 until itemDiff) {
                // Passing the parent with attachToRoot false gives the row margin layout params
                // without attaching it, and it is added explicitly below.
                val layout = inflater.inflate(R.layout.view_calendar_symptom_item, symptomsList, false)
                val symptomView = layout.findViewById<TextView>(R.id.symptomItem)
                val severityView = layout.findViewById<TextView>(R.id.severityBadge)
                val noteView = layout.findViewById<TextView>(R.id.symptomNote)
                // The holder is kept in the view tag so that later binds can reach it through
                // getChildAt.
                layout.tag = SymptomRowHolder(this, layout, symptomView, severityView, noteView)
                Logger2.d("ClarityManager") { "Mask view: $layout" }
                Clarity.maskView(layout)
                symptomsList.addView(layout)
            }
        }

        for ((index, symptomItem) in symptomItems.withIndex()) {
            // After the adjustment above, the child count equals the symptom count, so every index
            // has a tagged row.
            val symptomHolder = symptomsList.getChildAt(index).tag as SymptomRowHolder
            val isLast = index == symptomItems.lastIndex
            // Name and icon are rewritten only when one of these four recorded values changes.
            if (symptomHolder.timestamp != symptomItem.id ||
                symptomHolder.severity != symptomItem.severity ||
                symptomHolder.note != symptomItem.note ||
                symptomHolder.isLast != isLast) {
                val noteView = symptomHolder.noteView
                symptomHolder.timestamp = symptomItem.id
                symptomHolder.severity = symptomItem.severity
                symptomHolder.note = symptomItem.note
                symptomHolder.isLast = isLast
                val symptomView = symptomHolder.symptomView
                symptomView.text = symptomItem.name
                symptomHolder.severityView.text =
                    SeverityFormatter.format(symptomItem.severity, symptomHolder.owner.itemView.context)
                symptomView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    symptomItem.iconResId, 0, 0, 0
                )
                // A null or blank note hides the note line and clears its text.
                val itemNote = symptomItem.note?.takeIf { it.isNotBlank() }
                if (itemNote != null) {
                    noteView.isVisible = true
                    noteView.text = itemNote
                } else {
                    noteView.isVisible = false
                    noteView.text = null
                }
                // Apply margin except for last one.
                val bottomMargin = if (isLast) 0 else symptomHolder.owner.symptomsMarginPx
                val lp = symptomHolder.rowView.layoutParams as ViewGroup.MarginLayoutParams
                if (lp.bottomMargin != bottomMargin) {
                    lp.bottomMargin = bottomMargin
                }
                // Setting the params back requests a layout, so a changed margin takes effect.
                symptomHolder.rowView.layoutParams = lp
            }
        }

        // The event's note controls both the divider and the note view. An empty note hides both.
        val visibility = if (calEventNote.isNotEmpty()) View.VISIBLE else View.GONE
        divider.visibility = visibility
        noteView.visibility = visibility
        noteView.text = calEventNote
    }
}
