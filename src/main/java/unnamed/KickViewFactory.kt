package unnamed

import android.text.format.DateUtils
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import com.fenvetix.abtests.entity.LoyaltyCharmType
import com.fenvetix.pregbaby.ui.loyalty.LoyaltyCharmView
import com.fenvetix.pregnancytracker.R

/**
 * The kick tracker list's row holders (MultiTypeAdapter's kick tracker, adapterType 0) by [kind]:
 * 0 the reminder tip, 1 the title row, 2 the session controls, 3 a past session's card. Each
 * holder calls the screen's callbacks that [adapter] keeps in its slots.
 */
class KickViewFactory(val adapter: MultiTypeAdapter, val kind: Int) : (View) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(view: View): Any? = when (kind) {
        0 -> KickReminderTipViewHolder(view, adapter.state as () -> Unit, adapter.reminderClick)
        1 -> KickTitleViewHolder(view, adapter.sectionsSource as (LoyaltyCharmType, Boolean) -> Unit)
        2 -> KickSessionControlViewHolder(
            view,
            adapter.itemFactory as () -> Unit,
            adapter.sectionFactory as () -> Unit,
            adapter.headerFactory as () -> Unit,
            adapter.footerFactory as () -> Unit,
        )
        else -> KickSessionCardViewHolder(view, adapter.emptyFactory as (KickSession) -> Unit)
    }
}

/** The reminder tip: its action opens the kick reminders, its close button hides the tip for good. */
class KickReminderTipViewHolder(view: View, onDismiss: () -> Unit, onReminder: (() -> Unit)?) : BaseViewHolder(view, null) {
    init {
        view.findViewById<View>(R.id.close).setOnClickListener { onDismiss() }
        view.findViewById<View>(R.id.cta).setOnClickListener { onReminder?.invoke() }
    }

    override fun bindItem(item: ListItem5, position: Int) = Unit
}

/** The title row: the loyalty indicator shows while the program is on and opens it when tapped. */
class KickTitleViewHolder(view: View, private val onClickLoyalty: (LoyaltyCharmType, Boolean) -> Unit) : BaseViewHolder(view, null) {
    private val loyaltyIndicator: LoyaltyCharmView = view.findViewById(R.id.loyaltyProgramIndicator)

    override fun bindItem(item: ListItem5, position: Int) {
        val header = item as KickTrackerHeaderItem
        loyaltyIndicator.isVisible = header.isLoyaltyProgramEnabled
        loyaltyIndicator.setOnClickListener {
            onClickLoyalty(loyaltyIndicator.loyaltyCharmType, header.isLoyaltyProgramUserOptedIn)
        }
    }
}

/**
 * The session controls: start while no session runs; while one runs, record a kick (up to ten),
 * undo the last one and stop.
 */
class KickSessionControlViewHolder(
    view: View,
    onStart: () -> Unit,
    onStop: () -> Unit,
    onRecord: () -> Unit,
    onUndo: () -> Unit,
) : BaseViewHolder(view, null) {
    private val start: View = view.findViewById(R.id.start)
    private val stop: View = view.findViewById(R.id.stop)
    private val record: View = view.findViewById(R.id.add)
    private val undo: View = view.findViewById(R.id.btn_remove)

    init {
        start.setOnClickListener { onStart() }
        stop.setOnClickListener { onStop() }
        record.setOnClickListener { onRecord() }
        undo.setOnClickListener { onUndo() }
    }

    override fun bindItem(item: ListItem5, position: Int) {
        val session = (item as KickTrackerSessionControlItem).session
        val running = session != null
        start.isVisible = !running
        stop.isVisible = running
        record.isVisible = running
        undo.isVisible = running
        record.isEnabled = session != null && session.kicks < 10
        undo.isEnabled = session != null && session.kicks > 0
    }
}

/** A past session's card: when it started and how many kicks were counted; delete removes it. */
class KickSessionCardViewHolder(view: View, private val onDelete: (KickSession) -> Unit) : BaseViewHolder(view, null) {
    private val time: TextView = view.findViewById(R.id.time)
    private val kicks: TextView = view.findViewById(R.id.kicks)

    init {
        view.findViewById<View>(R.id.delete).setOnClickListener {
            val session = (item as KickSessionCardItem?)?.sessionData ?: return@setOnClickListener
            onDelete(session)
        }
    }

    override fun bindItem(item: ListItem5, position: Int) {
        val session = (item as KickSessionCardItem).sessionData
        val context = itemView.context
        time.text = DateUtils.formatDateTime(context, session.startTime, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME)
        kicks.text = context.resources.getQuantityString(R.plurals.kick_tracker__label__kicks_plural, session.kicks, session.kicks)
    }
}
