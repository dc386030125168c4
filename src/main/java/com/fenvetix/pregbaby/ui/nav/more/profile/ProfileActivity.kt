package com.fenvetix.pregbaby.ui.nav.more.profile

import com.fenvetix.pregbaby.ui.nav.more.profile.adapter.ProfileAdapter
import com.fenvetix.pregbaby.ui.nav.more.profile.adapter.ProfileChildViewHolder
import com.fenvetix.analytics.Analytics
import com.fenvetix.analytics.TrackPageView
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.view.WindowCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenvetix.pregbaby.ui.common.BaseActivity
import datepicker.DatePickerFactory
import datepicker.OffersUi
import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregbaby.api.model.Gender
import com.fenvetix.pregbaby.ui.nav.calendar.addbaby.AddBabyActivity
import com.fenvetix.pregbaby.ui.nav.more.profile.add.pregnancy.AddPregnancyActivity
import com.fenvetix.pregbaby.ui.nav.nochild.NoChildActivity
import com.fenvetix.pregbaby.ui.webview.WebViewActivity
import com.google.android.material.snackbar.Snackbar
import com.fenvetix.pregbaby.databinding.ActivityProfileBinding
import decorations.OffsetDecoration
import com.fenvetix.pregbaby.ui.nav.more.profile.dialog.AddChildDialog
import com.fenvetix.pregbaby.ui.nav.more.profile.dialog.ChildRemovedDialog
import dialogs.DiscardChangesDialog
import com.fenvetix.pregbaby.ui.nav.more.profile.dialog.ChildKeptDialog
import com.fenvetix.pregbaby.ui.nav.more.profile.dialog.ChildGenderDialog
import com.fenvetix.pregbaby.ui.nav.more.profile.dialog.ChildOptionDialog
import com.fenvetix.pregbaby.analytics.AnalyticsParamsBuilder
import unnamed.ImagePickerListener
import unnamed.ImagePickerConfig
import unnamed.ImagePickerFragment
import unnamed.ImageSource
import java.util.Calendar
import javax.inject.Inject
import com.fenvetix.pregbaby.R

import unnamed.DimensionUtils
import unnamed.Logger
import com.fenvetix.pregbaby.ui.nav.more.profile.viewModel.ProfileViewModel
import com.fenvetix.pregbaby.ui.nav.more.profile.viewModel.ProfileViewModelFactory

/**
 * "My profile" screen: lists the user's pregnancies and children and hosts the
 * edit, gender, due-date, photo and removal flows for them.
 */
@TrackPageView("More | Profile")
class ProfileActivity :
    BaseActivity(),
    AddChildDialog.Listener,
    ChildGenderDialog.Listener,
    ChildOptionDialog.Listener,
    OffersUi,
    DiscardChangesDialog.Listener,
    ImagePickerListener,
    ProfileViewModel.Listener {

    /**
     * Filled by the Dagger injection in onCreate, which has to run before the ViewModelProvider
     * call further down reads this factory.
     */
    @Inject
    lateinit var vmFactory: ProfileViewModelFactory

    private var viewModel: ProfileViewModel? = null
    private var binding: ActivityProfileBinding? = null
    private var adapter: ProfileAdapter? = null

    // Transient bits that don't live in the VM
    private var pendingResult: Int = 0
    /**
     * The child that the open dialog, date picker or image picker will act on. A click handler
     * sets it, and the matching callback consumes it through takePendingChild. It is saved in
     * onSaveInstanceState and restored in onCreate, so a callback that arrives after the activity
     * is recreated still finds its child.
     */
    private var pendingChild: ProfileData.Child? = null
    private var snackbar: Snackbar? = null

    /**
     * attach is called while the activity is being constructed; the loader getter below only reads
     * the lazy value when a picker flow starts.
     */
    private val loaderLazy = ImagePickerFragment.attach(this, ImagePickerConfig(true))
    private val loader: ImagePickerFragment get() = loaderLazy.value

    /**
     * The view model is told the member changed before any result dialog is shown. pendingResult
     * is then cleared, so each stored result produces at most one dialog. For example,
     * RESULT_DELETE (-3) shows ChildRemovedDialog once, and the next refresh sees 0 and shows
     * nothing.
     */
    override fun refreshCurrentPage() {
        super.refreshCurrentPage()
        viewModel?.onMemberChanged()
        when (pendingResult) {
            RESULT_ERROR -> ChildKeptDialog.show(supportFragmentManager)
            RESULT_DELETE -> {
                ChildRemovedDialog.show(supportFragmentManager)
            }
        }
        pendingResult = 0
    }

    /**
     * The pending result code is handed to the next screen before this one finishes, so the
     * outcome of a flow is not lost when no child remains.
     */
    override fun startNoChildActivity() {
        startActivity(NoChildActivity.newIntent(this, pendingResult))
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection must happen before vmFactory is read at the ViewModelProvider call.
        PregBabyApplication.getDaggerComponent().inject(this)

        // Draws the layout behind the system bars. Setting isAppearanceLightStatusBars to false
        // makes the status bar use light icons.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        WindowCompat.getInsetsController(window, window.decorView)
            ?.isAppearanceLightStatusBars = false

        // The restore is wrapped in a try block because reading a parcelable can throw. If it
        // fails, the error is logged and pendingChild stays null, so any later dialog callback
        // returns early instead of acting on a wrong child.
        savedInstanceState?.let {
            pendingChild = try {
                // From API 33 onward, the typed getParcelable overload is used; older releases
                // fall back to the deprecated untyped one.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelable(KEY_PENDING_CHILD, ProfileData.Child::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    it.getParcelable<ProfileData.Child>(KEY_PENDING_CHILD)
                }
            } catch (e: Throwable) {
                Logger.error("BundleUtils", e) { "While extracting parcelable" }
                null
            }
        }

        val b = ActivityProfileBinding.inflate(layoutInflater).also { binding = it }
        setContentView(b.root)
        setSupportActionBar(b.toolbar)
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowHomeEnabled(true)
        }
        b.recycler.layoutManager = LinearLayoutManager(this)
        // The adapter gets one method reference per row action, so every click on a row is routed
        // back into the modal flows in this activity.
        adapter = ProfileAdapter(
            this,
            ::onCreateScreenName,
            ::onClickChildAvatar,
            ::onBabyNameEdited,
            ::onDueDateClick,
            ::onGenderClick,
            ::onClickMoreOptions,
            ::onAddChildClick,
        ).also { a ->
            b.recycler.adapter = a
        }
        // Only child rows receive the horizontal offsets, and only the last item receives the
        // bottom offset. For example, with 5 items, position 4 gets the 104 dp bottom space and
        // positions 0 to 3 get none.
        b.recycler.addItemDecoration(
            OffsetDecoration(
                startOffset = DimensionUtils.dpToPx(16, this),
                bottomLast = DimensionUtils.dpToPx(104, this),
                conditions = { offsets, outRect, vh, itemCount, position ->
                    if (vh is ProfileChildViewHolder) {
                        outRect.left = offsets.left
                        outRect.right = offsets.right
                    }
                    if (position == itemCount - 1) {
                        outRect.bottom = offsets.bottom
                    }
                    true
                },
            ),
        )

        // The view model is obtained through ViewModelProvider, so the same instance is returned
        // after a configuration change and its attach call re-binds it to this activity as
        // listener.
        viewModel = ViewModelProvider(this, vmFactory).get(ProfileViewModel::class.java)
        viewModel?.attach(this, this, TAG)

        // Data is not loaded directly; refreshCurrentPage calls refresh on the view model.
        refreshMember()
    }

    // ---- Loading state ------------------------------------------------------

    override fun showLoading() {
        setProgressVisible(true)
    }

    /**
     * The progress indicator stays visible for a non-append load and is hidden when append is
     * true.
     */
    override fun showData(data: ProfileData, append: Boolean) {
        setProgressVisible(!append)
        adapter?.setData(data)
    }

    override fun onLoadFailed(errorMessage: String, throwable: Throwable?) {
        setProgressVisible(false)
        showError(errorMessage, throwable)
    }

    override fun onEmpty() {
        setProgressVisible(false)
        // A null data set is passed to the adapter when the view model reports an empty profile.
        adapter?.setData(null)
    }

    override fun onError(errorMessage: String, throwable: Throwable?): Boolean {
        showError(errorMessage, throwable)
        return true
    }

    override fun onProfileEvent(event: ProfileEvent): Boolean {
        when (event) {
            ProfileEvent.Reload -> refreshMember()
            ProfileEvent.ShowSnackbar -> showRetrySnackbar()
        }
        return true
    }

    // ---- Screen actions -----------------------------------------------------

    private fun setProgressVisible(visible: Boolean) {
        binding?.progress?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Any retry snackbar is dismissed first so only one message shows at a time. If the binding is
     * already gone, the error is only logged.
     */
    private fun showError(errorMessage: String, throwable: Throwable?) {
        Logger.error(TAG, throwable) { "onError: $errorMessage" }
        snackbar?.dismiss()
        val b = binding ?: return
        Snackbar.make(b.root, errorMessage, Snackbar.LENGTH_LONG).show()
    }

    /**
     * The snackbar is indefinite and its action starts login. It is kept in a field so a later
     * error or retry can dismiss it.
     */
    private fun showRetrySnackbar() {
        Logger.info(TAG) { "onAuthenticationError" }
        val b = binding ?: return
        snackbar?.dismiss()

        snackbar = Snackbar.make(
            b.root,
            R.string.profileSnackbarMessage,
            Snackbar.LENGTH_INDEFINITE,
        ).setAction(R.string.profileSnackbarAction) {
            mApplication?.startLogin(this)
        }.addCallback(snackbarCallback).also { it.show() }
    }

    /**
     * Dismissal is asynchronous, so an old snackbar can report its dismissal after a new one has
     * already been assigned to the field. The identity check clears the field only when the
     * dismissed snackbar is the current one.
     */
    private val snackbarCallback = object : Snackbar.Callback() {
        override fun onDismissed(sh: Snackbar?, event: Int) {
            if (snackbar === sh) snackbar = null
        }
    }

    // ---- Dialog callbacks ---------------------------------------------------

    override fun onReportBirth() {
        // Like every dialog callback here, this one consumes pendingChild first, so a repeated or
        // stale callback does nothing.
        val pending = takePendingChild() ?: return
        val child = viewModel?.findChildViewModel(pending) ?: return
        startActivityForResultCompat(AddBabyActivity.forArrivedBaby(this, child), REQUEST_ADD_BABY)
    }

    override fun onRemoveChild() {
        val child = takePendingChild() ?: return
        pendingResult = RESULT_DELETE
        viewModel?.removeChild(child)
    }

    override fun onDateSelected(dueDateMillis: Long, child: Bundle?) {
        val pending = takePendingChild() ?: return
        // If the picked date equals the stored birthday, no update is sent.
        if (pending.birthday == dueDateMillis) return
        viewModel?.updateChildBirthday(pending, dueDateMillis)
    }

    override fun onGenderSelected(gender: Gender) {
        val child = takePendingChild() ?: return
        // Choosing the gender the child already has sends no update.
        if (child.gender == gender) return
        viewModel?.updateChildGender(child, gender)
    }

    override fun onReportLoss() {
        val pending = takePendingChild() ?: return
        val child = viewModel?.findChildViewModel(pending) ?: return
        startActivityForResultCompat(ReportLossActivity.newIntent(this, child), REQUEST_REPORT_LOSS)
    }

    /**
     * The discard dialog is only offered while a flow still holds a pending child.
     */
    override fun confirmDiscard() {
        if (pendingChild == null) return
        DiscardChangesDialog.show(supportFragmentManager)
    }

    // ---- Modal flows --------------------------------------------------------

    private fun onDueDateClick(child: ProfileData.Child) {
        // The allowed range runs from 16 years and one day ago up to today for a baby, or up to 40
        // weeks from today for other types. The starting date is the stored birthday if it is
        // positive, otherwise now, clamped into that range. For example, a baby whose stored
        // birthday lies in the future opens on today's date.
        pendingChild = child
        val min = Calendar.getInstance().apply {
            add(Calendar.YEAR, -16)
            add(Calendar.DAY_OF_YEAR, -1)
        }
        val max = Calendar.getInstance().apply {
            if (child.type != ProfileData.Child.Type.Baby) {
                add(Calendar.WEEK_OF_YEAR, 40)
            }
        }
        val date = Calendar.getInstance().apply {
            timeInMillis = (child.birthday.takeIf { it > 0 } ?: System.currentTimeMillis())
                .coerceIn(min.timeInMillis, max.timeInMillis)
        }
        val picker = DatePickerFactory.newInstance(date, min, max)
        DatePickerFactory.show(picker, supportFragmentManager, "ProfileActivity.datePicker")
    }

    private fun onGenderClick(child: ProfileData.Child) {
        pendingChild = child
        // Unborn profiles get the pregnancy variant of the gender dialog
        val isExpecting = when (child.type) {
            ProfileData.Child.Type.Unknown,
            ProfileData.Child.Type.Ttc,
            ProfileData.Child.Type.Pregnancy -> true
            ProfileData.Child.Type.Baby,
            ProfileData.Child.Type.Memoriam -> false
        }
        ChildGenderDialog.show(supportFragmentManager, isExpecting)
    }

    private fun onClickMoreOptions(child: ProfileData.Child) {
        pendingChild = child
        // Unknown and Ttc children open no options dialog, but pendingChild is still set until
        // another flow replaces it.
        when (child.type) {
            ProfileData.Child.Type.Pregnancy -> ChildOptionDialog.showPregnancyOptions(supportFragmentManager)
            ProfileData.Child.Type.Baby -> ChildOptionDialog.showBabyOptions(supportFragmentManager)
            ProfileData.Child.Type.Memoriam -> ChildOptionDialog.showMemoriamOptions(supportFragmentManager)
            else -> Unit
        }
    }

    private fun onAddChildClick(mode: ProfileData.ProfileMode) {
        AddChildDialog.show(supportFragmentManager, mode)
    }

    /**
     * The mode argument is not used here. The same screen label is passed both to the add-baby
     * intent and to the analytics event.
     */
    override fun onAddBabyClick(mode: ProfileData.ProfileMode) {
        val screen = "My profile"
        startActivityForResultCompat(AddBabyActivity.createNewIntent(this, screen), REQUEST_ADD_BABY)
        Analytics.trackEvent(AnalyticsParamsBuilder.build(member), screen)
    }

    override fun onAddPregnancyClick(mode: ProfileData.ProfileMode) {
        // Only the Ttc mode opens the add-pregnancy screen with the Ttc parent screen; every other
        // mode uses MyProfile.
        val parent = when (mode) {
            ProfileData.ProfileMode.Unknown -> AddPregnancyActivity.ParentScreen.MyProfile
            ProfileData.ProfileMode.Ttc -> AddPregnancyActivity.ParentScreen.MyProfileTtc
            ProfileData.ProfileMode.Pregnancy -> AddPregnancyActivity.ParentScreen.MyProfile
            ProfileData.ProfileMode.Baby -> AddPregnancyActivity.ParentScreen.MyProfile
        }
        startActivityForResultCompat(AddPregnancyActivity.createIntent(this, parent), REQUEST_ADD_PREGNANCY)
        Analytics.trackEvent(AnalyticsParamsBuilder.build(member), "My profile")
    }

    // ---- Image picker -------------------------------------------------------

    private fun onClickChildAvatar(child: ProfileData.Child) {
        pendingChild = child
        // The chosen image comes back through handleUri, which consumes pendingChild.
        loader.start()
    }

    /**
     * Name edits come straight from the row and go to the view model without using pendingChild.
     */
    private fun onBabyNameEdited(child: ProfileData.Child, name: String) {
        viewModel?.updateChildName(child, name)
    }

    override fun handleUri(uri: Uri, imageSource: ImageSource, extras: Bundle?) {
        val pending = takePendingChild() ?: return
        viewModel?.uploadChildAvatar(pending, uri)
    }

    // ---- Navigation / utility ----------------------------------------------

    private fun onCreateScreenName() {
        startActivity(
            WebViewActivity.getLaunchIntent(
                this,
                getString(R.string.webViewTitle),
                "",
                false,
            ),
        )
    }

    /**
     * Returns the pending child and clears the field in one step, so each flow result is applied
     * to at most one child.
     */
    private fun takePendingChild(): ProfileData.Child? = pendingChild.also { pendingChild = null }

    // ---- Activity results (external flows) -----------------------------------

    override fun onActivityResultCompat(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // For these request codes, any result code is stored, including RESULT_OK and
            // RESULT_CANCELED, before the member is refreshed.
            REQUEST_REPORT_LOSS, 2 -> {
                // The raw result code is kept for refreshCurrentPage, which maps -2 and -3 to dialogs.
                pendingResult = resultCode
                refreshMember()
            }
            REQUEST_ADD_PREGNANCY, REQUEST_ADD_BABY -> {
                // Returning from the add-pregnancy or add-baby screen triggers a refresh only on
                // RESULT_OK; cancelling changes nothing.
                if (resultCode == Activity.RESULT_OK) refreshMember()
            }
            else -> super.onActivityResultCompat(requestCode, resultCode, data)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // A null pendingChild is saved as well, which restores to null in onCreate.
        outState.putParcelable(KEY_PENDING_CHILD, pendingChild)
    }

    companion object {
        private const val TAG = "MyProfile"
        private const val KEY_PENDING_CHILD = "KEY.pending_child"

        /**
         * These request codes tell onActivityResultCompat which external flow has just returned.
         */
        private const val REQUEST_REPORT_LOSS = 1
        private const val REQUEST_ADD_PREGNANCY = 3
        private const val REQUEST_ADD_BABY = 4

        // Result codes returned by the child flows, shown as a dialog once the session is ready
        private const val RESULT_ERROR = -2
        /**
         * These values differ from Activity.RESULT_OK (-1) and RESULT_CANCELED (0). A result of 0
         * is also the "nothing pending" value, so a cancelled flow leads to no dialog in
         * refreshCurrentPage.
         */
        private const val RESULT_DELETE = -3
    }
}
