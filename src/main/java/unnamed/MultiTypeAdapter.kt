// ListBuilder is internal to the standard library, hence the file-level suppression.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import android.content.Context
import android.text.TextPaint
import androidx.recyclerview.widget.RecyclerView
import com.fenvetix.pregnancytracker.R
import java.io.Serializable
import kotlin.collections.builders.ListBuilder
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Serves three screens from one class: adapterType decides which rows buildItems emits and which
 * view factories registerFactories installs, so each layout that a buildItems branch adds needs a
 * factory in the matching registerFactories branch.
 */
class MultiTypeAdapter : BaseDiffAdapter {

    /** False while the base constructor calls registerFactories, before adapterType is set. */
    private var registered = false

    /** 0: kick tracker, 1: logged symptoms, anything else: symptom visualization. */
    @JvmField
    val adapterType: Int
    /**
     * These untyped slots mean different things per constructor: for adapterType 0 they hold the
     * loyalty, start, stop, record, undo and delete callbacks, and for adapterType 1 the badge,
     * read-more, add-note, saved-note, date and time callbacks.
     */
    @JvmField
    val sectionsSource: Function<*>
    @JvmField
    val itemFactory: Function<*>
    @JvmField
    val sectionFactory: Function<*>
    @JvmField
    val headerFactory: Function<*>
    @JvmField
    val footerFactory: Function<*>
    @JvmField
    val emptyFactory: Function<*>
    /**
     * Holds the list holder for the symptom visualization constructor, scrollToNoteClicked for
     * adapterType 1, onClickDismiss for adapterType 0, or whatever the function-reference
     * constructor passes.
     */
    @JvmField
    val state: Any?
    @JvmField
    val textPaintLazy: Serializable?

    constructor(
        context: Context,
        sectionsSource: Function0<*>,
        itemFactory: Function<*>,
        sectionFactory: Function0<*>,
        headerFactory: Function0<*>,
        footerFactory: Function0<*>,
        emptyFactory: Function0<*>
    ) : super(context) {
        // This constructor always builds the symptom visualization adapter, and it supplies the
        // Lazy paint that the else branch of buildItems casts and reads.
        adapterType = 2
        this.sectionsSource = sectionsSource
        this.itemFactory = itemFactory
        this.sectionFactory = sectionFactory
        this.headerFactory = headerFactory
        this.footerFactory = footerFactory
        this.emptyFactory = emptyFactory
        // A fresh holder with an empty ArrayList goes into state, so each adapter of this kind
        // starts with no items of its own.
        val listHolder = ItemListHolder()
        listHolder.items = ArrayList<Any?>()
        state = listHolder
        // The paint is lazy, so it is created only when a label is first measured: a plain text
        // view's paint, as the row's unstyled label (view_symptom_visualization_row_item) draws.
        textPaintLazy = lazy { android.widget.TextView(context).paint } as Serializable
        // The base constructor ran registerFactories before adapterType was set.
        registered = true
        // Now that registered is true, this call gets past the guard at the top of
        // registerFactories and installs the factories for adapterType, where the base
        // constructor's call registered nothing.
        registerFactories(viewFactories)
    }

    /** The logged symptom dialog's impression id source (adapterType 1); null for the other screens. */
    @JvmField
    var elementImpressionId: (() -> String)? = null

    /**
     * The logged symptoms list (adapterType 1, LogSymptomsInfoDialog): the row callbacks in the
     * generic slots, in the order the dialog names them.
     */
    constructor(
        context: Context,
        severityBadgeClicked: (LoggedSymptomItem, android.view.View) -> Unit,
        readMoreClicked: (Context, SymptomItem2, SymptomPostLoggingAssurancesEntry?, String) -> Unit,
        addNoteClicked: (Long) -> Unit,
        savedNoteClicked: (Long, String) -> Unit,
        selectDate: (Long) -> Unit,
        selectTime: (Long) -> Unit,
        scrollToNoteClicked: (android.view.View) -> Unit,
        elementImpressionId: () -> String,
    ) : super(context) {
        adapterType = 1
        // The slots are filled by position, not by meaning: severityBadgeClicked lands in
        // sectionsSource and scrollToNoteClicked in state, so a reader of a slot must cast it to
        // the type this constructor put there.
        this.sectionsSource = severityBadgeClicked
        this.itemFactory = readMoreClicked
        this.sectionFactory = addNoteClicked
        this.headerFactory = savedNoteClicked
        this.footerFactory = selectDate
        this.emptyFactory = selectTime
        this.state = scrollToNoteClicked
        // No paint is needed here, because only the symptom visualization branch of buildItems
        // reads textPaintLazy.
        this.textPaintLazy = null
        this.elementImpressionId = elementImpressionId
        // The base constructor ran registerFactories before adapterType was set.
        registered = true
        registerFactories(viewFactories)
    }

    /** The kick tracker's reminder tip action (adapterType 0); null for the other screens. */
    @JvmField
    var reminderClick: (() -> Unit)? = null

    /**
     * The kick tracker (adapterType 0, KickTrackerActivity): the header's loyalty indicator, the
     * session controls (start, stop, record, undo), a history card's delete, and the reminder tip's
     * dismiss and action, in the generic slots in that order (the last in [reminderClick]).
     */
    constructor(
        context: Context,
        onClickLoyalty: (com.fenvetix.abtests.entity.LoyaltyCharmType, Boolean) -> Unit,
        onClickStart: () -> Unit,
        onClickStop: () -> Unit,
        onClickRecord: () -> Unit,
        onClickUndo: () -> Unit,
        onClickDelete: (KickSession) -> Unit,
        onClickDismiss: () -> Unit,
        onClickReminder: () -> Unit,
    ) : super(context) {
        adapterType = 0
        // As with adapterType 1, the slots are filled by position: onClickLoyalty goes to
        // sectionsSource, onClickDelete to emptyFactory and onClickDismiss to state.
        this.sectionsSource = onClickLoyalty
        this.itemFactory = onClickStart
        this.sectionFactory = onClickStop
        this.headerFactory = onClickRecord
        this.footerFactory = onClickUndo
        this.emptyFactory = onClickDelete
        this.state = onClickDismiss
        this.textPaintLazy = null
        this.reminderClick = onClickReminder
        // The base constructor ran registerFactories before adapterType was set.
        registered = true
        registerFactories(viewFactories)
    }

    /**
     * Takes every slot and the adapterType from the caller, and any adapterType other than 0 or 1
     * selects the symptom visualization branches in buildItems and registerFactories.
     */
    constructor(
        context: Context,
        sectionsSource: FunctionReferenceImpl,
        itemFactory: FunctionReferenceImpl,
        sectionFactory: FunctionReferenceImpl,
        headerFactory: FunctionReferenceImpl,
        footerFactory: FunctionReferenceImpl,
        emptyFactory: FunctionReferenceImpl,
        state: FunctionReferenceImpl,
        textPaintLazy: FunctionReferenceImpl,
        adapterType: Int
    ) : super(context) {
        this.adapterType = adapterType
        this.sectionsSource = sectionsSource
        this.itemFactory = itemFactory
        this.sectionFactory = sectionFactory
        this.headerFactory = headerFactory
        this.footerFactory = footerFactory
        this.emptyFactory = emptyFactory
        this.state = state
        this.textPaintLazy = textPaintLazy
        // The base constructor ran registerFactories before adapterType was set.
        registered = true
        registerFactories(viewFactories)
    }

    /**
     * Appends rows in display order. data is cast to the model for adapterType (KickTrackerData,
     * LoggedSymptomInfoData or SymptomVisualizationModuleData), so passing another type throws
     * ClassCastException.
     */
    override fun buildItems(listBuilder: MutableList<ListItem5>, data: Any) {
        when (adapterType) {
            0 -> {
                val kickData = data as KickTrackerData
                val showReminderTip = kickData.showReminderTip
                val activeSession = kickData.activeSession
                // When shown, the reminder tip is added before the header, so it is the first row.
                if (showReminderTip) {
                    AppUtils5.addEntry(R.layout.view_holder_kick_tracker_reminder_tip, listBuilder)
                }
                with(listBuilder) {
                    add(
                        KickTrackerHeaderItem(
                            isLoyaltyProgramEnabled = kickData.isLoyaltyProgramEnabled,
                            isLoyaltyProgramUserOptedIn = kickData.isLoyaltyProgramUserOptedIn
                        )
                    )
                    AppUtils5.addEntry(R.layout.view_holder_kick_tracker_description, listBuilder)
                    // Without an active session the indicator shows 0 kicks and the timer gets
                    // start time 0L, while the control item receives the null session itself.
                    add(KickIndicatorItem(activeSession?.kicks ?: 0))
                    add(KickTrackerTimerItem(activeSession?.startTime ?: 0L))
                    add(KickTrackerSessionControlItem(activeSession))

                    val sessions = kickData.sessions
                    // The sessions header appears only if there is at least one session: three
                    // sessions give the header followed by three cards in list order, and none
                    // give neither.
                    if (sessions.isNotEmpty()) {
                        AppUtils5.addEntry(R.layout.view_holder_kick_tracker_sessions_header, listBuilder)
                        for (session in sessions) {
                            add(
                                KickSessionCardItem(
                                    sessionCardLayout = R.layout.view_holder_kick_tracker_session_card,
                                    sessionData = session
                                )
                            )
                        }
                    }
                }
            }
            1 -> {
                val symptomData = data as LoggedSymptomInfoData
                val symptoms = symptomData.loggedSymptomItems
                // The count serves as both the plural quantity and the format argument, so two
                // symptoms pick the plural form and fill it with 2.
                val title = context.resources.getQuantityString(
                    R.plurals.app_calendar__symptoms_logged_title,
                    symptoms.size, symptoms.size
                )
                AppUtils5.addNonEmptySequence(listBuilder, R.layout.view_holder_logged_symptom_title, title, null)

                // The date and time picker sits between the title and the symptom rows, and is
                // added only when showDateAndTime is set.
                if (symptomData.showDateAndTime) {
                    listBuilder.add(
                        EventDateTimePickerItem(
                            symptomData.dateLabel, symptomData.timeLabel,
                            symptomData.selectedTimestamp, symptomData.stageDayLabel
                        )
                    )
                }
                // Adds one row per logged symptom, in the order of loggedSymptomItems.
                for (item in symptoms) {
                    listBuilder.add(LoggedSymptomViewHolderItem(item))
                }
            }
            else -> {
                // Reading paintLazy.value is what creates the TextPaint, and only the HasData
                // branch does so, inside the lambda of maxOfOrNull. With no rows the lambda never
                // runs and the paint stays uncreated.
                @Suppress("UNCHECKED_CAST")
                val paintLazy = textPaintLazy as Lazy<TextPaint>
                val moduleData = data as SymptomVisualizationModuleData
                when (val moduleState = moduleData.state) {
                    is SymptomInsightsLoading -> {
                        AppUtils5.addEntry(R.layout.view_holder_symptom_visualization_loading, listBuilder)
                        // The loading, failed and data states add SymptomActionsItem(true), and
                        // the locked and disabled states add SymptomActionsItem(false).
                        listBuilder.add(SymptomActionsItem(true))
                    }
                    is SymptomInsightsDisabled,
                    is SymptomInsightsLocked -> {
                        AppUtils5.addNonEmptySequence(listBuilder, 
                            R.layout.view_symptom_visualization_locked,
                            moduleData.lockStateText,
                            null
                        )
                        listBuilder.add(SymptomActionsItem(false))
                    }
                    is SymptomInsightsLoadFailed -> {
                        AppUtils5.addEntry(R.layout.view_holder_symptom_visualization_error, listBuilder)
                        listBuilder.add(SymptomActionsItem(true))
                    }
                    is HasData -> {
                        val rows = moduleState.rows
                        // The label column is as wide as the widest symptom name in pixels,
                        // truncated: names measuring 80.6 and 120.2 give 120, and no rows give 0.
                        // The header and every row get the same width, so their columns line up.
                        val labelColumnWidth =
                            rows.maxOfOrNull { paintLazy.value.measureText(it.symptomItem.name).toInt() } ?: 0
                        AppUtils5.addEntry(R.layout.view_symptom_visualization_legend, listBuilder)
                        listBuilder.add(SymptomDayHeadersItem(moduleData.weekStartDay, labelColumnWidth))
                        for (row in moduleState.rows) {
                            listBuilder.add(SymptomRowItem(row, labelColumnWidth))
                        }
                        // The toggle appears when some rows are hidden or there are more than
                        // three rows: hiddenCount 0 with 4 rows shows it, hiddenCount 0 with 3
                        // rows does not, and hiddenCount 2 with 1 row does.
                        if (moduleState.hiddenCount != 0 || rows.size > 3) {
                            listBuilder.add(SymptomToggleItem(moduleState.hiddenCount))
                        }
                        // The blurb row carries both the blurb text and its impression
                        // description.
                        listBuilder.add(
                            SymptomVisualizationBlurbItem(
                                moduleState.contentBlurb,
                                moduleState.contentBlurbImpressionDescription
                            )
                        )
                        listBuilder.add(SymptomActionsItem(true))
                    }
                    // Nothing logged for the week: no items.
                    is SymptomInsightsEmpty -> {}
                }
            }
        }
    }


    /**
     * Each branch maps layout ids to view factories, and all ids in one int array share one
     * factory, so a row layout added in buildItems must also be registered in the matching branch
     * here.
     */
    override fun registerFactories(fm: ViewFactoryMap) {
        if (!registered) return
        when (adapterType) {
            0 -> {
                // KickViewFactory, and below it ReferrerAdapter and
                // SymptomVisualizationViewFactory, each take this adapter plus an index, so one
                // factory class is registered for several layouts of the same screen.
                fm.register(
                    intArrayOf(R.layout.view_holder_kick_tracker_reminder_tip),
                    KickViewFactory(this, 0)
                )
                fm.register(
                    intArrayOf(R.layout.view_holder_kick_tracker_title),
                    KickViewFactory(this, 1)
                )
                // Both are static rows that buildItems adds with AppUtils5.addEntry.
                fm.register(
                    intArrayOf(R.layout.view_holder_kick_tracker_description,
                        R.layout.view_holder_kick_tracker_sessions_header),
                    AppUtils5.LAYOUT_ITEM_FACTORY
                )
                fm.register(
                    intArrayOf(R.layout.view_holder_kick_tracker_kick_indicators),
                    ViewHolderCreator(7)
                )
                fm.register(
                    intArrayOf(R.layout.view_holder_kick_tracker_timer),
                    ViewHolderCreator(8)
                )
                fm.register(
                    intArrayOf(R.layout.view_holder_kick_tracker_session_control),
                    KickViewFactory(this, 2)
                )
                fm.register(
                    intArrayOf(R.layout.view_holder_kick_tracker_session_card),
                    KickViewFactory(this, 3)
                )
            }
            // On the logged symptoms screen, the title uses the shared text factory, while the
            // symptom rows and the date and time picker use ReferrerAdapter with indexes 0 and 1.
            1 -> {
                // The title is a text row that buildItems adds with AppUtils5.addNonEmptySequence.
                fm.register(
                    intArrayOf(R.layout.view_holder_logged_symptom_title),
                    AppUtils5.TEXT_ITEM_FACTORY
                )
                fm.register(
                    intArrayOf(R.layout.view_holder_logged_symptom_item),
                    ReferrerAdapter(this, 0)
                )
                fm.register(
                    intArrayOf(R.layout.view_event_date_time_picker),
                    ReferrerAdapter(this, 1)
                )
            }
            else -> {
                // The legend and the loading layouts share one factory: both are static rows that
                // buildItems adds with AppUtils5.addEntry.
                fm.register(
                    intArrayOf(R.layout.view_symptom_visualization_legend, R.layout.view_holder_symptom_visualization_loading),
                    AppUtils5.LAYOUT_ITEM_FACTORY
                )
                fm.register(
                    intArrayOf(R.layout.view_symptom_visualization_day_headers),
                    SymptomVisualizationViewFactory(this, 0)
                )
                // The locked state's text row (AppUtils5.addNonEmptySequence).
                fm.register(
                    intArrayOf(R.layout.view_symptom_visualization_locked),
                    AppUtils5.TEXT_ITEM_FACTORY
                )
                fm.register(
                    intArrayOf(R.layout.view_symptom_visualization_row_item),
                    SymptomVisualizationViewFactory(this, 1)
                )
                fm.register(
                    intArrayOf(R.layout.view_symptom_visualization_show_toggle),
                    SymptomVisualizationViewFactory(this, 2)
                )
                fm.register(
                    intArrayOf(R.layout.view_symptom_visualization_content_blurb),
                    SymptomVisualizationViewFactory(this, 3)
                )
                fm.register(
                    intArrayOf(R.layout.view_symptom_visualization_actions),
                    SymptomVisualizationViewFactory(this, 4)
                )
                fm.register(
                    intArrayOf(R.layout.view_holder_symptom_visualization_error),
                    SymptomVisualizationViewFactory(this, 5)
                )
            }
        }
    }


    /**
     * Only the kick tracker swaps in CalendarItemAnimator(16), set after the base attach; the
     * other adapter types keep the RecyclerView's current animator.
     */
    override fun onAttachedToRecyclerView(view: RecyclerView) {
        when (adapterType) {
            0 -> {
                super.onAttachedToRecyclerView(view)
                view.itemAnimator = CalendarItemAnimator(16)
            }
            else -> super.onAttachedToRecyclerView(view)
        }
    }
}
