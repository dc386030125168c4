/*
 * Runs the profile screen: onCreate inflates the layout, looks up its required views, wires a
 * RecyclerView adapter with callbacks into this activity, then gets MyProfileViewModel from a
 * factory, launches a first task in its scope and observes it with this activity. The render,
 * handleEvent, showError and onProgressStateChanged overrides receive what the view model
 * produces. User input, such as picked dates, gender changes, avatar images and an activity
 * result, is turned into dispatchAction calls or launched tasks on that model. The child being
 * edited travels in a Bundle under "KEY.child" and is read back by getChildFromBundle. Because
 * vmFactory, binding, adapter and viewModel are only set inside onCreate, every callback reaches
 * them through safe calls.
 */
package com.fenvetix.pregbaby.ui.profile

import androidx.core.view.WindowInsetsControllerCompat
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregbaby.ui.nochild.NoChildActivity
import com.fenvetix.pregnancytracker.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.progressindicator.CircularProgressIndicator

import unnamed.ProfileRepository
import androidx.core.view.ViewCompat
import unnamed.ActivityStageBinding
import unnamed.AddPregnancyView
import unnamed.App
import unnamed.AuthErrorEvent
import unnamed.Avatar
import unnamed.BabyNameDetailsView
import unnamed.BaseActivity
import unnamed.CalendarLoadingState
import unnamed.ChildKeptEvent
import unnamed.ChildRemovedDialogFragment
import unnamed.ChildRemovedEvent
import unnamed.CommitCallback
import unnamed.CoroutineLauncher
import unnamed.MiscHelpers
import unnamed.ImagePickerListener
import unnamed.DialogResultListener
import unnamed.CommonUtils2
import unnamed.DueDateCalculatorHost
import unnamed.DueDateChange
import unnamed.EdgeToEdgeHelper
import unnamed.FilterMerge
import com.fenvetix.pregbaby.api.model.Gender
import unnamed.GenderChange
import unnamed.ImageSource
import com.fenvetix.analytics.TrackPageView
import unnamed.KeepChildDialogFragment
import unnamed.ImagePickerFragment
import unnamed.LoadingStateListener
import unnamed.Logger2
import unnamed.ReportLossType
import unnamed.MultiCaseAdapter
import unnamed.MyProfileOptionsListener
import unnamed.MyProfileViewModel
import unnamed.NoChildLeftEvent
import unnamed.ProfileDecorationFilter
import unnamed.ProfileEvent
import unnamed.ProfileItemsDelegate
import unnamed.SpacingItemDecoration
import unnamed.SuspendTask
import unnamed.SuspendTaskLambda
import unnamed.ReceiverDispatchFunction2
import unnamed.CallbackDispatcher
import unnamed.ActionDispatcher
import unnamed.UiStateLoading
import unnamed.UserChild
import unnamed.ViewBindingUtils
import unnamed.ViewModelFactory5
import androidx.lifecycle.ViewModelProvider
import unnamed.ViewModelScopes
import unnamed.RemoveChildHost
import com.fenvetix.pregbaby.ui.nav.more.profile.ProfileData
import com.fenvetix.pregbaby.ui.nav.more.profile.dialog.AddChildDialog
import unnamed.AddBabySource
import unnamed.BabyProfileUtils
import unnamed.CommonUtils
import unnamed.EntryPoint

@TrackPageView("More | Profile")
class ProfileActivity : BaseActivity(), BabyNameDetailsView<FilterMerge, ProfileEvent>, AddPregnancyView,
    MyProfileOptionsListener, DialogResultListener, LoadingStateListener, ImagePickerListener, DueDateCalculatorHost,
    RemoveChildHost, AddChildDialog.Listener {

    /**
     * Assigned in onCreate from the app component's providers, before the ViewModelProvider reads
     * it; reading it any earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var vmFactory: ViewModelFactory5

    /**
     * Stays null until onCreate has fetched the model, so dispatches that arrive before then are
     * dropped by the safe calls.
     */
    var viewModel: MyProfileViewModel? = null

    /**
     * Set only once all five required views are found, so onProgressStateChanged does nothing
     * while it is null.
     */
    var binding: ActivityStageBinding? = null

    /**
     * Built by a property initializer, so it runs at construction, before onCreate.
     */
    val lazyState = ImagePickerFragment.attach(this)

    /**
     * Created in onCreate; until then render and clearPendingSelection pass nothing to it.
     */
    private var adapter: ProfileItemsDelegate? = null

    /** The view model's empty state: no profile list (the load-state contract's showEmptyState). */
    fun clearPendingSelection() {
        adapter?.submitSource(null, null)
    }

    /**
     * isInitial is not read: every state, first or later, goes to the adapter together with a
     * CommitCallback built on this activity.
     */
    override fun render(state: FilterMerge, isInitial: Boolean) {
        state.let { selectedChild ->
            adapter?.submitSource(selectedChild, CommitCallback(11, this, null))
        }
    }

    /**
     * The user-info row's create-screen-name tap (shown while the user has no screen name): the
     * community's create-screen-name page, as the community screen opens it.
     */
    private fun onCreateScreenNameClick() {
        openUrl(this, getString(R.string.native_community_create_screen_name_url))
    }

    /** The add-child dialog's choices open their forms: a pregnancy (from trying to conceive, its own entry) or a baby. */
    override fun onAddPregnancyClick(mode: ProfileData.ProfileMode) = startActivity(BabyProfileUtils.newIntent(this,
        if (mode == ProfileData.ProfileMode.Ttc) EntryPoint.MyProfileTtc else EntryPoint.MyProfile))

    /**
     * The mode argument is ignored, so the baby form always opens with AddBabySource.MyProfile,
     * even in the trying-to-conceive mode that changes the pregnancy entry point.
     */
    override fun onAddBabyClick(mode: ProfileData.ProfileMode) =
        startActivity(CommonUtils.createAddBabyIntent(this, null, null, AddBabySource.MyProfile))

    /**
     * The source argument is ignored; the child comes from the data bundle, and a picked image is
     * dropped when the bundle is null or holds no readable child.
     */
    override fun handleUri(uri: Uri, source: ImageSource, data: Bundle?) {
        data?.getChildFromBundle()?.let { selectedChild ->
            viewModel?.dispatchAction(Avatar(uri, selectedChild.childId), context = selectedChild)
        }
    }

    override fun onProgressStateChanged(state: CalendarLoadingState) {
        // Only UiStateLoading shows the spinner; any other state uses GONE, so the indicator takes
        // no layout space.
        binding?.progress?.visibility = if (state is UiStateLoading) View.VISIBLE else View.GONE
    }

    /** A failed load's error (the load-state contract's showError; the view model's messages reach showError below). */
    fun showLoadError(more: String, isCritical: Throwable?) {
        showSnackbar(this, message = more, t = isCritical)
    }

    override fun handleActivityResult(requestWebHistoryItem: Int, isLimitedSetting: Int, isValueSetter: Intent?) {
        // Only request code 1 with RESULT_OK is handled. lossType stays null when the extra is
        // missing, empty or matches no ReportLossType name exactly (case-sensitive), and the task still
        // runs with that null.
        if (requestWebHistoryItem == 1 && isLimitedSetting == Activity.RESULT_OK) {
            val reportedLoss = isValueSetter?.getStringExtra("KEY.reportLossType")
            val lossType =
                if (isValueSetter != null && !reportedLoss.isNullOrEmpty()) enumValues<ReportLossType>().firstOrNull { it.name == reportedLoss } else null
            // The task runs in the scope obtained for the view model, on Dispatchers.IO, and not
            // in this activity's lifecycle.
            viewModel?.let { model ->
                CoroutineLauncher.launch(
                    ViewModelScopes.viewModelScope(model),
                    kotlinx.coroutines.Dispatchers.IO,
                    null,
                    SuspendTaskLambda(model, lossType, null, 6),
                    2
                )
            }
        }
    }

    override fun onDateSet(data: Bundle?, timestamp: Long) {
        // A missing bundle or unreadable child ends the call without dispatching anything.
        val child = data?.getChildFromBundle() ?: return
        // The two timestamps are compared after reduction to the start of their day, so a pick on
        // the same calendar day at another time of day dispatches nothing; only a different day
        // sends DueDateChange.
        if (MiscHelpers.startOfDayMillis(child.birthdateTimestamp) != MiscHelpers.startOfDayMillis(timestamp)) {
            viewModel?.dispatchAction(
                action = DueDateChange(child.childId, timestamp),
                context = child
            )
        }
    }

    override fun onGenderChanged(child: UserChild?, gender: Gender) {
        // Nothing is dispatched for a null child or for a gender equal to the current one, so
        // re-selecting the same value sends no request.
        if (child != null && child.gender != gender) {
            viewModel?.dispatchAction(
                action = GenderChange(child.childId, gender),
                context = child
            )
        }
    }

    override fun showError(message: String, cause: Throwable?): Boolean {
        // Unlike handleEvent, this path returns true in every case after showing the snackbar.
        showSnackbar(this, message = message, t = cause)
        return true
    }

    override fun handleEvent(event: ProfileEvent): Boolean {
        // The when is used as an expression and has no else branch, so the compiler requires these
        // four cases to cover every ProfileEvent; adding a new subtype breaks compilation here
        // until it is handled.
        return when (event) {
            is AuthErrorEvent -> {
                reportAuthError(this, "ProfileActivity")
                true
            }

            is ChildKeptEvent -> {
                val manager = supportFragmentManager
                // A dialog is shown only while the fragment manager can still commit, which is
                // neither after state is saved nor once destroyed; in those cases false is
                // returned and no dialog appears.
                if (!manager.isStateSaved && !manager.isDestroyed) {
                    // The tag lookup stops a repeated event from stacking a second copy of the
                    // same dialog; a duplicate returns false.
                    if (manager.findFragmentByTag(KEEP_CHILD_TAG) == null) {
                        val dialogFragment = KeepChildDialogFragment()
                        dialogFragment.show(manager, KEEP_CHILD_TAG)
                        true
                    } else {
                        false
                    }
                } else {
                    false
                }
            }

            is ChildRemovedEvent -> {
                val manager = supportFragmentManager
                if (!manager.isStateSaved && !manager.isDestroyed) {
                    // Guarded like the kept-child dialog: no commit after state is saved, and no
                    // second dialog with the same tag.
                    if (manager.findFragmentByTag(REMOVE_CHILD_TAG) == null) {
                        val dialogFragment = ChildRemovedDialogFragment()
                        dialogFragment.show(manager, REMOVE_CHILD_TAG)
                        true
                    } else {
                        false
                    }
                } else {
                    false
                }
            }

            is NoChildLeftEvent -> {
                // NEW_TASK with CLEAR_TASK replaces the whole task, so Back cannot return to this
                // profile once no child is left; the loss type's name, or null, goes along as an
                // extra.
                val intent = Intent(this, NoChildActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    putExtra("EXTRA.childRemovedDialogType", event.lossType?.name)
                }
                startActivity(intent)
                finish()
                true
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge is enabled before super.onCreate, and the date picker listener is
        // registered right after it, so a result delivered to a recreated activity finds
        // onDateSet.
        EdgeToEdgeHelper.enable(this)
        super.onCreate(savedInstanceState)
        // The due date picker (onDueDateClick) returns its date to onDateSet through the fragment manager.
        unnamed.DatePickerDialogs.registerResultListener(supportFragmentManager, this)
        with(App.appComponent) {
            injectActivityFields(this@ProfileActivity)
            // The factory must exist before the ViewModelProvider further down reads vmFactory.
            vmFactory = ViewModelFactory5(
                app,
                providerP.get() as ProfileRepository,
                imagesRepositoryProvider.get(),
                prefs
            )
        }
        // Inflated with no parent, so the returned view is the layout's own root, cast below to
        // CoordinatorLayout.
        val view = layoutInflater.inflate(R.layout.activity_profile, null, false)
        // Resource id of the view being looked up, reported if it is missing
        var missingId = R.id.appBar
        // Before each lookup, missingId is set to the id being looked up, so the exception at the
        // end names the first view not found; for example, with appBar present and header absent
        // it reports the header id.
        if (ViewBindingUtils.findChildViewById<AppBarLayout>(view, R.id.appBar) != null) {
            missingId = R.id.header
            val header = ViewBindingUtils.findChildViewById<FrameLayout>(view, R.id.header)
            if (header != null) {
                missingId = R.id.progress
                val progress = ViewBindingUtils.findChildViewById<CircularProgressIndicator>(view, R.id.progress)
                if (progress != null) {
                    missingId = R.id.recycler
                    val recycler = ViewBindingUtils.findChildViewById<RecyclerView>(view, R.id.recycler)
                    if (recycler != null) {
                        missingId = R.id.toolbar
                        val toolbar = ViewBindingUtils.findChildViewById<Toolbar>(view, R.id.toolbar)
                        if (toolbar != null) {
                            // The cast throws ClassCastException if the layout root is not a
                            // CoordinatorLayout.
                            val root = view as CoordinatorLayout
                            // The app bar is only checked for presence; the binding keeps the
                            // root, header, progress indicator, recycler and toolbar.
                            val inflate = ActivityStageBinding(root, header, progress, recycler, toolbar)
                            binding = inflate
                            setContentView(root)
                            val insetsController = WindowInsetsControllerCompat(window, root)
                            // Status bar icons are drawn dark when the is_light_mode resource is
                            // true, so they follow the resource qualifiers of the current
                            // configuration.
                            insetsController.isAppearanceLightStatusBars = resources.getBoolean(R.bool.is_light_mode)
                            ViewCompat.setOnApplyWindowInsetsListener(
                                root, MultiCaseAdapter(inflate, 28)
                            )
                            setSupportActionBar(toolbar)
                            supportActionBar.apply {
                                this?.setDisplayShowHomeEnabled(true)
                                this?.setDisplayHomeAsUpEnabled(true)
                            }
                            recycler.layoutManager = LinearLayoutManager(baseContext)
                            // The market string must equal "en_US" exactly for isUs to be true;
                            // any other value, including a different case, gives false.
                            val isUs = getString(R.string.locale__market) == "en_US"
                            // The screen-name tap is a bound method reference; each other row
                            // action is a dispatcher object built from this activity, a method
                            // name and its JVM descriptor.
                            adapter = ProfileItemsDelegate(this, isUs,
                                this::onCreateScreenNameClick,
                                ReceiverDispatchFunction2(1, this, ProfileActivity::class.java, "onAddChildClick",
                                    "onAddChildClick(Lcom/fenvetix/database/profile/model/User;)V", 0, 1),
                                ReceiverDispatchFunction2(1, this, ProfileActivity::class.java, "onChildAvatarClick",
                                    "onChildAvatarClick(Lcom/fenvetix/database/profile/model/UserChild;)V", 0, 2),
                                CallbackDispatcher(2, this, ProfileActivity::class.java, "onBabyNameEdited",
                                    "onBabyNameEdited(Lcom/fenvetix/database/profile/model/UserChild;Ljava/lang/String;)V",
                                    0, 12),
                                ReceiverDispatchFunction2(1, this, ProfileActivity::class.java, "onDueDateClick",
                                    "onDueDateClick(Lcom/fenvetix/database/profile/model/UserChild;)V", 0, 3),
                                ReceiverDispatchFunction2(1, this, ProfileActivity::class.java, "onUpdateDueDateClick",
                                    "onUpdateDueDateClick(Lcom/fenvetix/database/profile/model/UserChild;)V", 0, 4),
                                ReceiverDispatchFunction2(1, this, ProfileActivity::class.java, "onDueDateLongClick",
                                    "onDueDateLongClick(Lcom/fenvetix/database/profile/model/UserChild;)V", 0, 5),
                                ActionDispatcher(1, this, ProfileActivity::class.java, "onGenderClick",
                                    "onGenderClick(Lcom/fenvetix/database/profile/model/UserChild;)V", 0, 29),
                                ReceiverDispatchFunction2(1, this, ProfileActivity::class.java, "onMoreOptionsClick",
                                    "onMoreOptionsClick(Lcom/fenvetix/database/profile/model/UserChild;)V", 0, 0))
                            recycler.adapter = adapter
                            val spacingStart = CommonUtils2.dpToPx(16, this)
                            val spacingBottom = CommonUtils2.dpToPx(104, this)
                            val decorationFilter = ProfileDecorationFilter()
                            // ProfileDecorationFilter is passed with the 16 dp start spacing and
                            // the 104 dp bottom spacing, both turned into pixels by dpToPx for
                            // this context.
                            recycler.addItemDecoration(
                                SpacingItemDecoration(
                                    spacingStart, 0, 0, 0, 0, 0, 0, 0, spacingBottom, 0, 0, null,
                                    decorationFilter, 30718
                                )
                            )
                            val factory = vmFactory
                            val store = viewModelStore
                            val extras = defaultViewModelCreationExtras
                            // A provider built on this activity's viewModelStore returns the
                            // instance already in that store, so a recreated activity gets back
                            // the same model.
                            val provider = ViewModelProvider(store, factory, extras)
                            val modelClass = MyProfileViewModel::class
                            val qualifiedName = modelClass.qualifiedName
                            if (qualifiedName != null) {
                                // The key is built in the form the default
                                // ViewModelProvider.get(Class) uses for a class, so the instance
                                // is shared with any lookup made that way.
                                val model = provider.get(
                                    "androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName,
                                    modelClass.java
                                )
                                viewModel = model
                                // This first task is launched on every onCreate, including after
                                // recreation, even when the model instance is reused.
                                CoroutineLauncher.launch(
                                    ViewModelScopes.viewModelScope(model),
                                    null,
                                    null,
                                    SuspendTask(model, null, 27),
                                    3
                                )
                                model.observe(this@ProfileActivity, this@ProfileActivity, "MyProfile")
                                // Returning here skips the missing-view exception below, which is
                                // reached only when a lookup failed.
                                return
                            }
                            // qualifiedName is null only for local or anonymous classes, which
                            // ViewModelProvider cannot key.
                            throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    companion object {

        const val NO_FLAGS = 0

        /**
         * Used with findFragmentByTag so only one kept-child dialog is shown at a time.
         */
        private const val KEEP_CHILD_TAG = "TAG.child_kept_dialog"

        /**
         * Plays the same role as KEEP_CHILD_TAG for the child-removed dialog.
         */
        private const val REMOVE_CHILD_TAG = "TAG.child_removed_dialog"

        @JvmStatic
        fun Bundle.getChildFromBundle(): UserChild? {
            // On API 33 and later the typed getParcelable is used; on earlier levels the untyped
            // one is used and its result cast to UserChild. A missing key gives null, and an
            // exception inside getParcelable is logged under "BundleUtils" and also becomes null.
            return runCatching {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    getParcelable("KEY.child", UserChild::class.java)
                } else {
                    getParcelable<Parcelable>("KEY.child")
                }
            }.onFailure { throwable ->
                Logger2.logError("BundleUtils", throwable) { "getParcelable failed" }
            }.getOrNull() as UserChild?
        }
    }
}
