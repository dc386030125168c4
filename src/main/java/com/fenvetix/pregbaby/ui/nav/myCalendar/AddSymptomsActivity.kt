/*
 * Lets the user pick symptoms from a two-column grid, add a note, and return a Symptom event to
 * the screen that opened it. The launching intent carries either an existing event to edit, or
 * preselected symptoms and text for a new entry. These seed SymptomsViewModel, which is
 * initialized with this activity. The activity's onLoading, onData, onEmpty and onError callbacks
 * set the save button's enabled state and the progress spinner. On save, it copies the existing
 * event or builds a new one for the current member and child, returns it as the activity result,
 * calls onEventSaved and finishes.
 */
package com.fenvetix.pregbaby.ui.nav.myCalendar

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.fenvetix.analytics.Analytics
import callbacks.EventBus
import com.fenvetix.database.model.CalendarEvent
import unnamed.Symptom
import unnamed.SymptomItem
import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregbaby.databinding.ActivityAddSymptomsBinding
import com.google.android.material.snackbar.Snackbar
import common.AppInfo
import dates.toCalendarMillis
import dates.toEventDateMillis
import db.SymptomsResult
import kotlinx.coroutines.launch
import resources.StringRes
import symptoms.SymptomAdapter
import unnamed.Logger
import unnamed.UserSession
import utils.VersionUtils
import java.util.Calendar
import java.util.UUID
import javax.inject.Inject

class AddSymptomsActivity : BaseCalendarActivity(), EventBus {
    /**
     * Injected at the start of onCreate. It must be set before the ViewModelProvider call, because
     * reading an unset lateinit throws.
     */
    @Inject
    lateinit var vmFactory: SymptomsViewModel.Factory

    private var viewModel: SymptomsViewModel? = null
    private var adapter: SymptomAdapter? = null
    private var isLoading = false
    /**
     * Holds the error snackbar currently on screen so onStop can dismiss it. Its own dismiss
     * callback sets it back to null.
     */
    private var snackbar: Snackbar? = null

    private val binding
        get() = getBinding() as ActivityAddSymptomsBinding

    /**
     * The event being edited, set only by createEventIntent, and null when creating a new one. It
     * is read once on first access. Any failure while unparcelling is logged and treated as no
     * event. API 33+ uses the typed getter; older versions use the deprecated one.
     */
    private val event: Symptom? by lazy {
        intent?.extras?.let { extras ->
            try {
                if (VersionUtils.isAtLeastTiramisu()) {
                    extras.getParcelable(EXTRA_EVENT, Symptom::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    extras.getParcelable<Symptom>(EXTRA_EVENT)
                }
            } catch (e: Throwable) {
                Logger.warn("BundleUtils", e) { "While extracting parcelable" }
                null
            }
        }
    }

    /**
     * Passed unchanged to onEventSaved after a save.
     */
    private val eventSource: String? by lazy {
        intent?.getStringExtra(EXTRA_EVENT_SOURCE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        PregBabyApplication.getAppComponent().inject(this)

        binding.apply {
            symptomsList.layoutManager = GridLayoutManager(this@AddSymptomsActivity, 2)
            adapter = SymptomAdapter(this@AddSymptomsActivity) { onSymptomToggle(it) }
            symptomsList.adapter = adapter
        }

        viewModel = ViewModelProvider(this, vmFactory).get(SymptomsViewModel::class.java).apply {
            initialize(this@AddSymptomsActivity, this@AddSymptomsActivity, "AddSymptoms")
        }

        // Runs only on first creation, so a recreated activity does not re-apply intent values
        // over the selection kept by the retained view model.
        if (savedInstanceState == null) {
            // Preselect symptom and description if any.
            val text = event?.description ?: intent?.getStringExtra(EXTRA_TEXT)
            binding.symptomLayout.editText?.setText(text)
            // An existing event's symptoms take precedence. The EXTRA_PRESELECTED list is read
            // only when there is no event or its symptoms are null.
            val preselected = event?.symptoms ?: intent?.extras?.let { extras ->
                try {
                    if (VersionUtils.isAtLeastTiramisu()) {
                        extras.getParcelableArrayList(EXTRA_PRESELECTED, SymptomItem::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        extras.getParcelableArrayList<SymptomItem>(EXTRA_PRESELECTED)
                    }
                } catch (e: Throwable) {
                    Logger.warn("BundleUtils", e) { "While extracting parcelable" }
                    null
                }
            }
            if (preselected != null) {
                viewModel?.preselectSymptoms(preselected)
            }
        }

        // Without LinkMovementMethod, links in the disclaimer text would not respond to taps.
        binding.disclaimer.movementMethod = LinkMovementMethod.getInstance()
        binding.disclaimer.text = AppInfo.buildDisclaimer(this)
    }

    override fun onStop() {
        super.onStop()
        // The error snackbar is LENGTH_INDEFINITE and would otherwise stay up.
        dismissSnackbar()
    }

    override fun bindingInflater() = ActivityAddSymptomsBinding::inflate

    override fun pageName() = "add_symptom"

    override fun toolbarTitle(): String = getString(StringRes.add_symptoms_title)

    override fun reportPageView() {
        Analytics.trackPageView("Add symptom", "", "Calendar Tool")
        reportScreenView()
    }

    override fun onLoading() {
        setLoading(true)
        binding.saveButton.isEnabled = false
    }

    override fun onData(data: Any, hasMore: Boolean) {
        // Any payload that is not a SymptomsResult throws ClassCastException here.
        onDataLoaded(data as SymptomsResult, hasMore)
    }

    override fun onError(message: String, exception: Throwable?) {
        // After an error, save stays usable only if items from an earlier load are still in the
        // adapter.
        binding.saveButton.isEnabled = adapter?.hasItems() ?: false
        setLoading(false)
        showError(message, exception)
    }

    override fun onEmpty() {
        adapter?.submitData(null)
        binding.saveButton.isEnabled = false
        setLoading(false)
    }

    /**
     * Save is enabled only when the result has items. hasMore keeps the loading flag set, but the
     * spinner appears only while the adapter is empty.
     */
    fun onDataLoaded(data: SymptomsResult, hasMore: Boolean) {
        adapter?.submitData(data)
        binding.saveButton.isEnabled = data.items.isNotEmpty()
        setLoading(hasMore)
    }

    /**
     * Runs in lifecycleScope, so it is cancelled if the activity is destroyed. It returns without
     * feedback when there is no date, no symptom is selected, or, for a new event, the member or
     * child is missing.
     */
    override fun onSaveClicked() {
        lifecycleScope.launch {
            val dueDateAsMillis = getDateMillis() ?: return@launch
            val date = toEventDateMillis(dueDateAsMillis)
            val symptoms = viewModel?.currentSymptoms()
            if (symptoms.isNullOrEmpty()) return@launch

            // Create or update symptoms event and return it.
            val text = binding.symptomLayout.editText?.text?.toString()?.trim() ?: ""
            val now = System.currentTimeMillis()
            // Editing keeps the event's identity and createdAt and replaces only the date,
            // modifiedAt, note and symptoms. A new event gets remoteId 0 and a random UUID.
            val savedEvent = event?.copy(
                date = date,
                modifiedAt = now,
                description = text,
                symptoms = symptoms
            ) ?: run {
                // Create symptoms event.
                val memberGlobalId = pregBabyApp?.getMember()?.globalId ?: return@launch
                val child = UserSession.child() ?: return@launch
                val childId = child.childId.toString()
                Symptom(
                    memberGlobalId = memberGlobalId,
                    childId = childId,
                    remoteId = 0L,
                    uuid = UUID.randomUUID().toString(),
                    date = date,
                    createdAt = now,
                    modifiedAt = now,
                    description = text,
                    symptoms = symptoms
                )
            }
            Intent().apply {
                // The result uses the same EXTRA_EVENT key that createEventIntent uses for input.
                putExtra(EXTRA_EVENT, savedEvent)
            }.let { resultIntent ->
                setResult(Activity.RESULT_OK, resultIntent)
                onEventSaved(savedEvent, eventSource)
                finish()
            }
        }
    }

    private fun dismissSnackbar() {
        snackbar?.dismiss()
    }

    private fun setLoading(loading: Boolean) {
        isLoading = loading
        // Example: loading with 0 items shows the spinner; loading with 4 items hides it. When the
        // adapter is null, it counts as empty.
        val isEmpty = (adapter?.itemCount ?: 0) <= 0
        binding.progress.visibility = if (loading && isEmpty) View.VISIBLE else View.GONE
    }

    private fun onSymptomToggle(symptom: SymptomItem) {
        viewModel?.toggleSymptom(symptom)
    }

    private fun showError(message: String, throwable: Throwable?) {
        Logger.error("AddSymptoms", throwable) { "showError, message: $message" }
        snackbar = Snackbar.make(binding.root, message, Snackbar.LENGTH_INDEFINITE).apply {
            addCallback(object : Snackbar.Callback() {
                override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                    // Clears the field only if it still points to this snackbar. If showError has
                    // already stored a newer one, that newer one is kept.
                    if (snackbar == transientBottomBar) {
                        snackbar = null
                    }
                }
            })
            show()
        }
    }

    companion object {
        private const val EXTRA_EVENT = "EXTRA.event"
        private const val EXTRA_EVENT_SOURCE = "EXTRA.event_source"
        private const val EXTRA_DUE_DATE = "EXTRA.due_date"
        private const val EXTRA_SELECTED_DATE = "EXTRA.selected_date"
        private const val EXTRA_PRESELECTED = "EXTRA.preselected_symptoms"
        private const val EXTRA_TEXT = "EXTRA.preselected_text"

        /**
         * Used for new entries. It carries the selected and due dates plus preselected symptoms
         * and text.
         */
        fun createIntent(
            context: Context,
            selectedDate: Calendar,
            dueDate: Calendar?,
            eventSource: String?,
            preselectedSymptoms: List<SymptomItem>,
            preselectedText: String?
        ) = Intent(context, AddSymptomsActivity::class.java).apply {
            putExtra(EXTRA_SELECTED_DATE, selectedDate.timeInMillis)
            // Long.MIN_VALUE marks "no due date", because the long extra cannot hold null.
            putExtra(EXTRA_DUE_DATE, dueDate?.timeInMillis ?: Long.MIN_VALUE)
            putExtra(EXTRA_EVENT_SOURCE, eventSource)
            putParcelableArrayListExtra(EXTRA_PRESELECTED, ArrayList(preselectedSymptoms))
            putExtra(EXTRA_TEXT, preselectedText)
        }

        /**
         * Used for editing. The selected date is taken from the event's own date.
         */
        fun createEventIntent(
            context: Context,
            event: CalendarEvent.PersistentEvent,
            dueDate: Calendar?,
            eventSource: String?
        ) = Intent(context, AddSymptomsActivity::class.java).apply {
            putExtra(EXTRA_EVENT, event)
            putExtra(EXTRA_EVENT_SOURCE, eventSource)
            putExtra(EXTRA_SELECTED_DATE, event.date.toCalendarMillis())
            putExtra(EXTRA_DUE_DATE, dueDate?.timeInMillis ?: Long.MIN_VALUE)
        }
    }
}
