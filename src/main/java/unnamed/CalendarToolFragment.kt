/*
 * Shared base for the calendar tab screens. It launches the add and edit screens for notes,
 * symptoms and appointments, the bumpie photo flow and the kick and growth trackers, and it
 * reports FAB taps to Snowplow. Editors start through navigation.startForResult with one of three
 * request codes, and handleActivityResult routes each result back to the subclass hooks, opening a
 * one-off info dialog for symptoms. The bumpie flow spans several calls: setSelectedBumpieWeek
 * stores the week and starts the image picker, then handleUri builds the photo edit intent for
 * that stored week. FAB item visibility combines resource flags with the shown day and the current
 * user's stage.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.core.os.bundleOf

import com.fenvetix.pregbaby.ui.article.ArticleActivity
import com.fenvetix.pregbaby.ui.nav.appcalendar.AddAppointmentActivity
import com.fenvetix.pregbaby.ui.nav.appcalendar.AddNoteActivity
import com.fenvetix.pregbaby.ui.nav.appcalendar.AddSymptomsActivity
import com.fenvetix.pregbaby.ui.nav.tools.media.bumpie.BumpieShareActivity
import com.fenvetix.pregbaby.ui.nav.tools.tracker.growth.GrowthTrackerActivity
import com.fenvetix.pregbaby.ui.nav.tools.tracker.kick.KickTrackerActivity
import com.fenvetix.pregbaby.ui.webview.WebViewActivity
import com.fenvetix.pregnancytracker.R

import java.util.Calendar

/**
 * Subclasses supply the data-side hooks below, while this class owns navigation, tracking and
 * result routing. On each resume it registers itself as the tabs fragment's action handler, so the
 * last resumed tab is the one registered.
 */
abstract class CalendarToolFragment : ToolBaseFragment(),
    DeepLinkListener2,
    CalendarEventCallbacks {

    /**
     * Holds the simple name of the runtime subclass, not of this abstract class, and is computed
     * on first use.
     */
    val calendarTag: String by lazy { javaClass.simpleName }

    /**
     * The picker is created lazily on the first setSelectedBumpieWeek call; its config is built
     * once, when the fragment is constructed.
     */
    private val bumpieViewModel by ImagePickerConfig(false).let { config ->
        lazy { ImagePickerFragment.toolsInstance(this, config) }
    }

    /**
     * Set in onAttach and cleared in onDetach, so it is null whenever the fragment is not
     * attached.
     */
    internal var host: CalendarTabsHost? = null

    /**
     * Week that handleUri uses to build the bumpie; it is clamped to 2..41 when restored from
     * saved state.
     */
    internal var selectedBumpieWeek = 2

    /**
     * Called with the edited event after a successful edit result, and also from onEventUpdated.
     */
    abstract fun updateEvent(event: EventPayload)

    /**
     * Called with the new event after a successful add result, before any symptom info dialog is
     * shown.
     */
    abstract fun handleEventAdded(event: EventPayload)

    abstract fun refreshContent()

    abstract fun refreshData()

    abstract fun updateVisibility()

    abstract fun refreshHeader()

    /**
     * The day the tab currently shows; when it is null, the bumpie and flag checks fall back to
     * the current user's metadata.
     */
    abstract fun getPregnancyWeek(): StageDay?

    abstract fun onBumpieShared(bumpie: Bumpie2)

    @JvmOverloads
    fun startAddAppointment(
        selectedDate: Calendar,
        dueDate: Calendar?,
        trackingMode: CalendarMode? = null,
        source: String?,
        sourceFromPage: String?,
        preselectedAppointmentType: String? = null,
        description: String? = null,
    ) {
        // Does nothing while detached. When a tracking mode is given, the FAB tap is logged first
        // under the sanitized button label. The editor's result comes back to handleActivityResult
        // under REQUEST_ADD_EVENT.
        context?.let { context ->
            if (trackingMode != null) trackFabEvent(
                trackingMode,
                getString(R.string.app_calendar__cta__add_appointment).sanitizeName()
            )
            val intent = ComplianceHelper.createAddAppointmentIntent(
                context,
                selectedDate,
                dueDate,
                source,
                sourceFromPage,
                preselectedAppointmentType,
                description
            )
            navigation.startForResult(intent, REQUEST_ADD_EVENT)
        }
    }

    @JvmOverloads
    fun startAddNote(
        selectedDate: Calendar,
        dueDate: Calendar?,
        trackingMode: CalendarMode? = null,
        source: String? = null,
        sourceFromPage: String? = null,
        description: String? = null,
    ) {
        // Same flow as startAddAppointment, with the note label for tracking and no appointment
        // type.
        context?.let { context ->
            if (trackingMode != null) trackFabEvent(
                trackingMode,
                getString(R.string.app_calendar__cta__add_note).sanitizeName()
            )
            val intent = ComplianceHelper.createAddNoteIntent(
                context,
                selectedDate,
                dueDate,
                source,
                sourceFromPage,
                description
            )
            navigation.startForResult(intent, REQUEST_ADD_EVENT)
        }
    }

    @JvmOverloads
    fun startAddSymptoms(
        selectedDate: Calendar,
        dueDate: Calendar?,
        trackingMode: CalendarMode? = null,
        source: String?,
        sourceFromPage: String?,
        tactic: String = SymptomEntryPoint.Calendar.snowplowTactic,
        selectedSymptoms: List<SymptomItem2> = emptyList(),
        description: String? = null,
    ) {
        // Same flow as startAddAppointment. The tactic and any preselected symptoms go to the
        // symptom screen, and handleActivityResult later reads an EXTRA.tactic string from the
        // result for the info dialog.
        context?.let { context ->
            if (trackingMode != null) trackFabEvent(
                trackingMode,
                getString(R.string.app_calendar__cta__add_symptoms).sanitizeName()
            )
            val intent = ComplianceHelper.createSymptomsIntent(
                context,
                selectedDate,
                dueDate,
                source,
                sourceFromPage,
                tactic,
                selectedSymptoms,
                description
            )
            navigation.startForResult(intent, REQUEST_ADD_EVENT)
        }
    }

    fun openEditEvent(event: EventPayload) {
        // Opens the editor with no source info and with the calendar tactic; the result arrives as
        // REQUEST_EDIT_EVENT.
        openEventEditor(event, null, null, SymptomEntryPoint.Calendar.snowplowTactic)
    }

    fun addBumpieCta(trackingMode: CalendarMode) {
        // Uses the shown day's week if that day is a pregnancy day, otherwise the current user's
        // week if prenatal. Failing both, the return inside run leaves the method with nothing
        // tracked. Example: a postnatal shown day and a user at pregnancy week 22 give week 22.
        val week = getPregnancyWeek()?.takeIf { week -> week.isPrenatal() }?.weekNumber
            ?: run {
                val babyMetadata = currentUser()?.getMetadata() ?: return
                babyMetadata.takeIf { babyMetadata -> babyMetadata.isPrenatal() }?.weekNumber
                    ?: return
            }
        // When detached, both the tracking and the picker start are skipped, even though a week
        // was found.
        context?.let { ctx ->
            trackFabEvent(
                trackingMode,
                ctx.getString(R.string.app_calendar__cta__add_bumpie).sanitizeName()
            )
            // Must happen before the picker result arrives, because handleUri reads
            // selectedBumpieWeek.
            setSelectedBumpieWeek(week)
        }
    }

    fun addGrowthRecordCta(selectedDate: Calendar, trackingMode: CalendarMode) {
        context?.let { ctx ->
            trackFabEvent(
                trackingMode,
                getString(R.string.app_calendar__cta__add_growth_tracker_record).sanitizeName()
            )
            // The selected date goes to the tracker as epoch millis under EXTRA.targetDate. If
            // growthTrackerIntent yields null nothing starts, although the tap was already
            // tracked. Unlike the editors, this is a plain start with no result.
            val date = selectedDate.timeInMillis
            val intent = GrowthTrackerActivity.growthTrackerIntent(ctx)?.apply {
                putExtra("EXTRA.targetDate", date)
            }
            intent?.let { startActivity(it) }
        }
    }

    /** The FAB menu's "add bumpie" item on the calendar tab [tab]. */
    fun onMenuAddBumpieClick(tab: CalendarMode) {
        addBumpieCta(tab)
    }

    /** The FAB menu's "add kick counts" item on the calendar tab [tab]. */
    fun onMenuAddKickTrackerSession(tab: CalendarMode) {
        addKickCountCta(tab)
    }

    fun addKickCountCta(trackingMode: CalendarMode) {
        context?.let { ctx ->
            val intent = KickTrackerActivity.createIntent(ctx)
            // The tap is tracked only when KickTrackerActivity provides an intent, which
            // CalendarJsonImporter.startActivitySafely then starts for this fragment.
            intent?.let {
                trackFabEvent(
                    trackingMode,
                    getString(R.string.app_calendar__cta__add_kick_counts).sanitizeName()
                )
                CalendarJsonImporter.startActivitySafely(this, intent)
            }
        }
    }

    fun showLoggedSymptomInfo(event: Symptom, screen: CalendarScreen, tactic: String?) {
        // Shows the dialog only when the child manager has not saved its state (a commit at that
        // point would throw), is not destroyed, and holds no dialog under the same tag, so
        // repeated results never stack dialogs.
        childFragmentManager.takeIf {
            !it.isStateSaved && !it.isDestroyed && it.findFragmentByTag(
                "LoggedSymptomInfoDialog"
            ) == null
        }?.let { fm ->
            val dialog = LogSymptomsInfoDialog().apply {
                // Values are passed as arguments so that they survive recreation of the dialog.
                arguments = bundleOf(
                    "args.event" to event,
                    "args.initiator_type" to screen,
                    "args.snowplow_tactic" to tactic
                )
            }
            dialog.show(fm, "LoggedSymptomInfoDialog")
        }
    }

    /**
     * Tracks the interaction with a FAB on the calendar.
     */
    fun trackFabEvent(currentTab: CalendarMode, target: String) {
        // Nothing is sent while detached or with no current user. The first when maps each tab to
        // its own fixed identifier string, and the second maps it to the tab's label. The context
        // also carries the child's metadata description (empty when absent) and a user context
        // built from the app state.
        context?.let { ctx ->
            currentUser()?.let { babyProfile ->
                SnowplowManager.trackEvent(
                    ctx,
                    when (currentTab) {
                        CalendarMode.Calendar -> "d06ae02002a84964951c59a1e126a829"
                        CalendarMode.Timeline -> "a094bdaf691b4165b5ee56fe182716d2"
                        CalendarMode.LookAhead -> "ae6df04a410c4564828f1c6e5b546e9d"
                    },
                    "native",
                    "n/a",
                    target,
                    listOf("tracker_fab"),
                    listOf(
                        ParamFactory.buildUserContext(AppUtils5.getAppState()),
                        SnowplowHelper.buildSnowplowContext(ctx,
                            "calendar",
                            "",
                            babyProfile.getMetadata()?.description ?: "",
                            when (currentTab) {
                                CalendarMode.Calendar -> "calendar"
                                CalendarMode.Timeline -> "timeline"
                                CalendarMode.LookAhead -> "look_ahead"
                            },
                            "",
                            "",
                            ""
                        )
                    )
                )
            }
        }
    }

    /**
     * Same event shape as trackFabEvent, with open_menu or close_menu as the target; both when
     * tables must stay in step with the ones there.
     */
    fun trackFabMenuToggle(currentTab: CalendarMode, closing: Boolean) {
        context?.let { ctx ->
            currentUser()?.let { babyProfile ->
                SnowplowManager.trackEvent(
                    ctx,
                    when (currentTab) {
                        CalendarMode.Calendar -> "d06ae02002a84964951c59a1e126a829"
                        CalendarMode.Timeline -> "a094bdaf691b4165b5ee56fe182716d2"
                        CalendarMode.LookAhead -> "ae6df04a410c4564828f1c6e5b546e9d"
                    },
                    "native",
                    "n/a",
                    if (closing) "close_menu" else "open_menu",
                    listOf("tracker_fab"),
                    listOf(
                        ParamFactory.buildUserContext(AppUtils5.getAppState()),
                        SnowplowHelper.buildSnowplowContext(ctx,
                            "calendar",
                            "",
                            babyProfile.getMetadata()?.description ?: "",
                            when (currentTab) {
                                CalendarMode.Calendar -> "calendar"
                                CalendarMode.Timeline -> "timeline"
                                CalendarMode.LookAhead -> "look_ahead"
                            },
                            "",
                            "",
                            ""
                        )
                    )
                )
            }
        }
    }

    override fun handleUri(imageUri: Uri, source: ImageSource, config: Bundle?) {
        // Runs after the picker delivers an image and builds the weekly bumpie for
        // selectedBumpieWeek. Everything is skipped when detached, when there is no user, or when
        // createWeeklyBumpie gives null.
        context?.let { ctx ->
            currentUser()?.let { currentUser ->
                IntentUtils.createWeeklyBumpie(currentUser, selectedBumpieWeek)?.let { bumpie ->
                    val stage = AppUtils5.getAppState()?.mode
                    // Maps the app mode to a tactic: a null mode and unsupported values count as
                    // pregnancy, and a preconception mode, for example, yields ttc. Any other mode
                    // throws NoWhenBranchMatchedException.
                    val tactic = when (stage) {
                        null, is PregnancyChildHolder -> "preg"
                        is PreconceptionWrapper -> "ttc"
                        is UnsupportedValue -> "preg"
                        is ChildWrapper -> "baby"
                        else -> throw NoWhenBranchMatchedException()
                    }
                    val intent = IntentUtils.createPhotoEditIntent(
                        ctx,
                        bumpie,
                        imageUri,
                        source,
                        tactic
                    )
                    // The edit screen's result returns to handleActivityResult as
                    // REQUEST_BUMPIE_EDIT.
                    intent?.let {
                        // Show photo edit UI, then share image via share sheet
                        navigation.startForResult(it, REQUEST_BUMPIE_EDIT)
                    }
                }
            }
        }
    }

    override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Unknown request codes are ignored. Add and edit results need both RESULT_OK and non-null
        // data.
        when (requestCode) {
            REQUEST_ADD_EVENT -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    getEvent(data)?.let { event ->
                        handleEventAdded(event)
                        // Only symptoms get the follow-up dialog, tagged with the add screen and
                        // with the EXTRA.tactic string from the result.
                        if (event is Symptom) {
                            showLoggedSymptomInfo(
                                event,
                                CalendarScreen.CalendarAddSymptomScreen,
                                data.getStringExtra("EXTRA.tactic")
                            )
                        }
                    }
                }
            }
            REQUEST_EDIT_EVENT -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    getEvent(data)?.let { event ->
                        updateEvent(event)
                        // Same as for adds, but with the edit screen as the initiator.
                        if (event is Symptom) {
                            showLoggedSymptomInfo(
                                event,
                                CalendarScreen.CalendarEditEventScreen,
                                data.getStringExtra("EXTRA.tactic")
                            )
                        }
                    }
                }
            }
            REQUEST_BUMPIE_EDIT -> {
                // Only the result code is checked here; getBumpieFromIntent receives the possibly
                // null data, and a null bumpie skips both steps. The subclass hook runs before the
                // share screen starts with the bumpie's week and local image name.
                if (resultCode == Activity.RESULT_OK) {
                    getBumpieFromIntent(data)?.let { bumpie ->
                        onBumpieShared(bumpie)
                        context?.let { ctx ->
                            startActivity(
                                BumpieShareActivity.createBumpieShareIntent(
                                    ctx,
                                    bumpie.week,
                                    bumpie.localImageName
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Changes reported from elsewhere go through the same hook as edit results.
     */
    override fun onEventUpdated(event: EventPayload) {
        updateEvent(event)
    }

    override fun onSymptomInfoRequested(symptom: Symptom, symptomOrigin: String, url: String) {
        openArticle(symptom, symptomOrigin, url)
    }

    /**
     * The FAB menu's extra items (CalendarSpeedDialAction): the bumpie while the shown week is a
     * pregnancy week, the kick session and the growth record as the tool flags show them.
     */
    fun buildSpeedDialConfig(): FabMenuState {
        val flags = getFeatureFlags()
        // Uses the shown day, falling back to the user's metadata; with neither available, the
        // bumpie item is hidden.
        val showAddBumpie = (getPregnancyWeek() ?: currentUser()?.getMetadata())?.isPrenatal() ?: false
        return FabMenuState(showAddBumpie, flags.isKickMonitorVisible, flags.isGrowthTrackerVisible)
    }

    fun getFeatureFlags(): ToolFeatureFlags {
        // Resource booleans act as feature switches, and both read as false while the fragment is
        // detached.
        val showKickTracker = context?.resources
            ?.getBoolean(R.bool.feature_flag__tools__kick_tracker) ?: false
        val babyMetadata = currentUser()?.getMetadata()
        // Example: with the flag on and the user prenatal at week 30, kick sessions are shown; at
        // week 27, or for a postnatal user, they are hidden.
        val kickTrackerVisible = showKickTracker
                && babyMetadata != null
                && babyMetadata.isPrenatal()
                && babyMetadata.weekNumber >= 28
        // Enabled when the shown pregnancy week is not later than the user's current week, where a
        // postnatal user counts as week 41 and any other stage as -1. Example: shown 20 and
        // current 25 give true, shown 30 and current 25 give false, and shown 35 with a postnatal
        // user gives true. A shown day that is not a pregnancy day gives false.
        val kickTrackerEnabled = getPregnancyWeek()
            ?.takeIf { babyWeek -> babyWeek.isPrenatal() }?.weekNumber?.let { babyWeek ->
                currentUser()?.getMetadata()?.let { btWeek ->
                    val ttcWeek = when {
                        btWeek.isPrenatal() -> btWeek.weekNumber
                        btWeek.isPostnatal() -> 41
                        else -> -1
                    }
                    babyWeek <= ttcWeek
                }
            }
            ?: false
        val growthTrackerFlag =
            context?.resources?.getBoolean(R.bool.feature_flag__tools__growth_tracker) ?: false
        // True only when both the user's metadata and the shown day are postnatal; the let maps
        // any metadata that survives both filters to true.
        val postnatalBabyForTrackerFlag = currentUser()
            ?.getMetadata()
            ?.takeIf { metadata -> metadata.isPostnatal() }
            ?.takeIf {
                getPregnancyWeek()?.isPostnatal() ?: false
            }?.let { true } ?: false
        val growthTrackerVisible = growthTrackerFlag && postnatalBabyForTrackerFlag
        return ToolFeatureFlags(
            isKickMonitorVisible = kickTrackerVisible,
            isKickMonitorEnabled = kickTrackerEnabled,
            isGrowthTrackerVisible = growthTrackerVisible
        )
    }

    override fun onAttach(context: Context) {
        // With neither a host parent fragment nor a host context, host stays null, and onResume
        // then skips registration and refresh.
        super.onAttach(context)
        // Get parent fragment, falling back to context host
        host = (parentFragment as? CalendarTabsHost)
            ?: (this.context as? CalendarTabsHost)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getInt returns 0 for a missing key, which the clamp turns into 2; a stored 45 would
        // become 41. Having no saved state at all also gives 2.
        selectedBumpieWeek = savedInstanceState?.getInt(STATE_BUMPIE_WEEK)?.coerceIn(2, 41) ?: 2
    }

    override fun onDetach() {
        super.onDetach()
        // Drops the host reference so that a detached fragment keeps no link to it.
        host = null
    }

    override fun onResume() {
        super.onResume()
        host?.let {
            // The host must actually be a CalendarTabsFragment, otherwise this cast throws
            // ClassCastException.
            val tabs = it as CalendarTabsFragment
            tabs.actionHandler = this
            tabs.arguments?.let { args -> with(tabs) { args.handlePendingAction() } }
            updateVisibility()
            refreshHeader()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Pairs with onCreate so that a recreation during the picker or editor flow keeps the
        // chosen week.
        outState.putInt(STATE_BUMPIE_WEEK, selectedBumpieWeek)
    }

    /**
     * CTAs carry no tracking mode, so no button tracking happens. A missing date defaults to the
     * start of today, and the due date is the active child's (its birth or due date) when there is one.
     */
    fun handleCta(cta: CalendarEventCta) {
        // startedAt is converted to a Calendar once and shared by all three add branches.
        val babyBirthInstant = currentUser()?.startedAt
        val babyBirthDate = babyBirthInstant?.let { MiscHelpers.calendarForMillis(it) }
        when (cta) {
            is AddEventNote -> {
                startAddNote(
                    selectedDate = cta.date ?: MiscHelpers.startOfToday(),
                    dueDate = babyBirthDate,
                    trackingMode = null,
                    source = cta.firebaseSource,
                    sourceFromPage = cta.sourceContextFormPage,
                    description = cta.note
                )
            }
            is AddEventSymptoms -> {
                startAddSymptoms(
                    selectedDate = cta.date ?: MiscHelpers.startOfToday(),
                    dueDate = babyBirthDate,
                    trackingMode = null,
                    source = cta.firebaseSource,
                    sourceFromPage = cta.sourceContextFormPage,
                    tactic = cta.sourceContextTactic,
                    selectedSymptoms = cta.selectedSymptoms,
                    description = cta.note
                )
            }
            is AddEventAppointment -> {
                startAddAppointment(
                    selectedDate = cta.date ?: MiscHelpers.startOfToday(),
                    dueDate = babyBirthDate,
                    trackingMode = null,
                    source = cta.firebaseSource,
                    sourceFromPage = cta.sourceContextFormPage,
                    preselectedAppointmentType = cta.appointmentType,
                    description = cta.note
                )
            }
            is ContentRef -> {
                // Content references open the matching editor with the CTA's own source, page and
                // tactic.
                openEventEditor(cta.event, cta.source, cta.sourceFromPage, cta.tactic)
            }
        }
    }

    fun setSelectedBumpieWeek(week: Int) {
        // Set before the picker starts, so the image result uses this week.
        selectedBumpieWeek = week
        bumpieViewModel.start()
    }

    open fun openArticle(event: Identifiable2, source: String, url: String) {
        // The return inside let exits openArticle, so an empty URL opens nothing. Recognised
        // article URLs open the native article screen with the parsed reference, and any other URL
        // opens a web view. Both get tracking metadata with the shown day and a content type.
        context?.let { ctx ->
            if (url.isEmpty()) {
                return
            }
            val isArticle = ArticleUrlParser.isArticleUrl(ctx, url)
            val week = getPregnancyWeek()
            // Only symptoms and editorial content carry a category; every other kind leaves the
            // content type null.
            val articleCategory = when (event) {
                is Symptom -> "Symptom"
                is EditorialContent -> "Editorial"
                is Note, is Appointment -> null
                // Other event kinds carry no article category either.
                else -> null
            }
            val metadata = ContentTrackingMetadata(appArea = "Calendar Tool",
                                                   stageDay = week,
                                                   contentType = articleCategory)
            val intent = if (isArticle) {
                ArticleActivity.createArticleIntent(ctx, ArticleUrlParser.parseArticleUrl(url), metadata, null)
            } else {
                WebViewActivity.createIntent(ctx, url, trackingMetadata = metadata)
            }
            startActivity(intent)
        }
    }

    fun openEventEditor(
        event: EventPayload,
        source: String?,
        sourceFromPage: String?,
        tactic: String
    ) {
        // Nothing opens while detached. Each editor gets the event, its UTC target date converted
        // to local time, and the child's date in millis (or Long.MIN_VALUE when there is none);
        // only the symptom editor also gets the tactic.
        context?.let { ctx ->
            val babyBirthInstant = currentUser()?.startedAt
            val babyBirthDate = babyBirthInstant?.let { MiscHelpers.calendarForMillis(it) }
            // This when has no else branch, so the compiler requires these three cases to cover
            // every EventPayload type, and a new event type needs a branch here.
            val intent = when (event) {
                is Note -> {
                    Intent(ctx, AddNoteActivity::class.java)
                        .putExtra("EXTRA.event", event)
                        .putExtra("EXTRA.targetDate", MiscHelpers.utcToLocal(event.targetDateUtc))
                        .putExtra("EXTRA.dueDate", babyBirthDate?.timeInMillis ?: Long.MIN_VALUE)
                        .putExtra("EXTRA.eventSource", source)
                        .putExtra("EXTRA.eventSourceFromPage", sourceFromPage)
                }
                is Symptom -> {
                    Intent(ctx, AddSymptomsActivity::class.java)
                        .putExtra("EXTRA.event", event)
                        .putExtra("EXTRA.targetDate", MiscHelpers.utcToLocal(event.targetDateUtc))
                        .putExtra("EXTRA.dueDate", babyBirthDate?.timeInMillis ?: Long.MIN_VALUE)
                        .putExtra("EXTRA.eventSource", source)
                        .putExtra("EXTRA.eventSourceFromPage", sourceFromPage)
                        .putExtra("EXTRA.tactic", tactic)
                }
                is Appointment -> {
                    Intent(ctx, AddAppointmentActivity::class.java)
                        .putExtra("EXTRA.event", event)
                        .putExtra("EXTRA.targetDate", MiscHelpers.utcToLocal(event.targetDateUtc))
                        .putExtra("EXTRA.dueDate", babyBirthDate?.timeInMillis ?: Long.MIN_VALUE)
                        .putExtra("EXTRA.eventSource", source)
                        .putExtra("EXTRA.eventSourceFromPage", sourceFromPage)
                }
            }
            navigation.startForResult(intent, REQUEST_EDIT_EVENT)
        }
    }

    companion object {
        /**
         * Request codes that handleActivityResult dispatches on; each one must be distinct.
         */
        private const val REQUEST_ADD_EVENT = 1
        private const val REQUEST_EDIT_EVENT = 2
        private const val REQUEST_BUMPIE_EDIT = 43

        /**
         * Bundle key that carries selectedBumpieWeek across recreation.
         */
        private const val STATE_BUMPIE_WEEK = "STATE.selectedBumpieWeek"
    }
}

/** A pregnancy day (its stage key starts with "preg"). */
private fun StageDay.isPrenatal(): Boolean = StageUtils.isPregnancy(this)

/** A day after the birth (its stage key starts with "post"). */
private fun StageDay.isPostnatal(): Boolean = StageUtils.isBaby(this)
