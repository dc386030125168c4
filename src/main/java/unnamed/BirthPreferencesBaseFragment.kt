package unnamed

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenvetix.pregbaby.ui.nav.tools.birthprefs.BirthPreferencesActivity
import com.fenvetix.pregbaby.ui.nav.tools.birthprefs.BirthPreferencesInfoActivity
import com.fenvetix.pregbaby.ui.nav.tools.birthprefs.BirthPreferencesRequestCodes
import com.fenvetix.pregbaby.ui.nav.tools.birthprefs.afterdelivery.AfterDeliveryFragment
import com.fenvetix.pregbaby.ui.nav.tools.birthprefs.labor.LaborFragment
import com.fenvetix.pregbaby.ui.nav.tools.birthprefs.pdf.BirthPreferencesPdfActivity
import com.fenvetix.pregnancytracker.R
import com.localytics.androidx.Localytics
import com.fenvetix.analytics.snowplow.context.SnowplowContext

/**
 * One page of the birth preferences tool (get started, labor, after delivery): a list built by the
 * page's controller from the preferences that the activity's view model holds. The list's rows call
 * back here; changes go to the view model, which stores them and redraws every page.
 */
abstract class BirthPreferencesBaseFragment : BaseFragment(), AppCalendarTabCallbacks<BirthPreferencesData> {

    /** The activity's view model, shared by the three pages; null while detached. */
    val viewModel: BirthPreferencesViewModel?
        get() = (activity as? BirthPreferencesActivity)?.viewModel

    /** The page view id sent with this page's screen view and ads. */
    val pageViewId: String? = java.util.UUID.randomUUID().toString()

    var controller: BirthPreferencesListAdapter? = null

    /** The section this page shows. */
    val section: BirthPrefsSection
        get() = when (this) {
            is LaborFragment -> BirthPrefsSection.Labor
            is AfterDeliveryFragment -> BirthPrefsSection.AfterDelivery
            else -> BirthPrefsSection.GetStarted
        }

    abstract fun trackScreenView()

    abstract fun createController(context: Context, owner: LifecycleOwner, pageViewId: String?): BirthPreferencesListAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = RecyclerView(inflater.context)
        list.layoutManager = LinearLayoutManager(inflater.context)
        val adapter = createController(inflater.context, viewLifecycleOwner, pageViewId)
        controller = adapter
        list.adapter = adapter
        return list
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel?.attach(viewLifecycleOwner, this, "BirthPreferences")
    }

    override fun onDestroyView() {
        controller = null
        super.onDestroyView()
    }

    override fun onFirstResume() {
        super.onFirstResume()
        trackScreenView()
    }

    override fun onFeatureResult(data: BirthPreferencesData, fromCache: Boolean) {
        controller?.submitSource(data.preferences, null)
    }

    override fun onError(message: String, error: Throwable?) {
        showSnackbar(message, error)
    }

    /** A link in a row's text. */
    fun onLinkClick(context: Context, url: String) = openWebView(context, url)

    /** A row changed the preferences. */
    fun onUpdateBirthPreferences(preferences: BirthPreferences) {
        viewModel?.update(preferences)
    }

    fun onUpdatePerson(person: BirthPreferences.Person) {
        viewModel?.updatePerson(person)
    }

    fun onAddSupportPerson() {
        viewModel?.addSupportPerson()
    }

    fun onRemoveSupportPerson(person: BirthPreferences.Person) {
        viewModel?.removeSupportPerson(person)
    }

    fun onMoreInfoClick() {
        startActivity(Intent(context, BirthPreferencesInfoActivity::class.java))
    }

    /** The review row of the last page: the preferences as a PDF. */
    fun onReviewPdf() {
        val context = context ?: return
        context.startActivity(Intent(context, BirthPreferencesPdfActivity::class.java))
        Localytics.tagEvent("Birth preferences finished")
    }

    /** The click of a row that the page's controller was given with requestCode. */
    fun action(requestCode: Int): () -> Unit = { onAction(requestCode) }

    /**
     * The codes are the navigation row's: the first label goes to the section before this one (on
     * the first page, MORE_INFO, the one after it; on the last page, the one before it), the second
     * to the section after.
     */
    open fun onAction(requestCode: Int) {
        val sections = BirthPrefsSection.entries
        when (requestCode) {
            BirthPreferencesRequestCodes.UPDATE_BIRTH_OPTION ->
                sections.getOrNull(section.ordinal - 1)?.let { viewModel?.launchUpdateStage(it) }
            BirthPreferencesRequestCodes.MORE_INFO, BirthPreferencesRequestCodes.UPDATE_CHECKLIST_STATUS ->
                (sections.getOrNull(section.ordinal + 1) ?: sections.getOrNull(section.ordinal - 1))
                    ?.let { viewModel?.launchUpdateStage(it) }
        }
    }

    companion object {
        /** The screen's context: the tools platform context of the birth preferences page. */
        @JvmStatic
        fun buildScreenParams(context: Context, screenName: String): List<SnowplowContext> = listOf(
            PlatformContext(
                context, "tools", "birth_preferences", "birth_preferences", screenName, screenName, "", "", "",
                context.resources.getBoolean(R.bool.is_light_mode)
            )
        )
    }
}
