/*
 * Shows the notifications list and lets the user mark all notifications read from the menu.
 * onCreate first pulls dependencies from App.appComponent into properties, then hand-binds the
 * layout, sets up the toolbar, the insets handling and the RecyclerView with its adapter. After
 * that it obtains a DetailsViewModel through vmFactory, launches a NotificationsLaunchBlock in the
 * view model's scope and binds the view model to this activity. As an AppCalendarTabCallbacks, the
 * activity receives the loaded list in onFeatureResult, which fills the adapter and toggles the
 * empty-state text. The menu action launches the same block type with 1 instead of 0.
 */
package com.fenvetix.pregbaby.ui.nav.notification

import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregnancytracker.R
import com.google.android.material.appbar.AppBarLayout
import androidx.core.view.ViewCompat
import unnamed.ActionDispatcher
import unnamed.Api30InsetsController
import unnamed.Api35InsetsController
import unnamed.App
import unnamed.AppCalendarTabCallbacks
import unnamed.AppFeatureFlags
import unnamed.AppPreferences
import unnamed.AppRepository
import unnamed.AppStateProvider
import unnamed.SoftKeyboardController
import unnamed.BaseActivity
import unnamed.CoroutineLauncher
import androidx.lifecycle.ViewModelProvider
import unnamed.DetailsViewModel
import unnamed.EdgeToEdgeHelper
import unnamed.FormatUtils
import com.fenvetix.analytics.TrackPageView
import unnamed.LayoutBinding
import unnamed.LegacyInsetsController
import unnamed.ListItemBuilderAdapter
import unnamed.LocalyticsTracker
import unnamed.MultiCaseAdapter
import unnamed.NotificationRepository
import unnamed.ViewModelFactory16
import unnamed.PagingListener
import unnamed.ParamFactory
import unnamed.PlatformContext
import unnamed.Analytics2
import unnamed.SnowplowManager
import unnamed.NotificationsLaunchBlock
import com.fenvetix.abtests.BcRemoteConfig
import unnamed.ViewBindingUtils
import unnamed.ViewModelScopes

@TrackPageView("Notifications | Notification List")
class NotificationActivity : BaseActivity(), AppCalendarTabCallbacks<Any> {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Assigned in onCreate before the ViewModelProvider is built; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var vmFactory: ViewModelProvider.Factory

    /**
     * Null until onCreate obtains the view model, which is why onOptionsItemSelected checks it
     * before launching.
     */
    var viewModel: DetailsViewModel? = null

    lateinit var binding: LayoutBinding
    /**
     * Null until onCreate creates it. onFeatureResult skips submitting if a result arrives before
     * then.
     */
    var adapter: ListItemBuilderAdapter? = null

    /**
     * Sends a screen view named "notifications" with two contexts: the user context built from the
     * current app state, and a PlatformContext that includes the current user type and the
     * light-mode resource flag.
     */
    override fun trackScreen() {
        val userContext = ParamFactory.buildUserContext(AppStateProvider.getAppState())
        val userType = ParamFactory.currentUserType()
        val isLightMode = resources.getBoolean(R.bool.is_light_mode)
        SnowplowManager.trackScreenView(
            this,
            "notifications",
            "notifications",
            null,
            listOf(
                userContext,
                PlatformContext(this, "homescreen", "", userType, "notifications", "", "", "", "", isLightMode)
            )
        )
    }

    /**
     * The data is treated as a list and passed to the adapter. The TextView in binding.firstChild
     * is VISIBLE for zero items and GONE for one or more, so the empty message and the list never
     * show together.
     */
    override fun onFeatureResult(data: Any, fromCache: Boolean) {
        val list = data as List<*>
        adapter?.submitSource(list, null)
        (binding.firstChild as TextView).visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        EdgeToEdgeHelper.enable(this)
        super.onCreate(savedInstanceState)
        // Each provider result is cast to its expected type; a provider returning another type
        // throws ClassCastException here. These assignments must run before vmFactory is used
        // further down.
        val appComponent = App.appComponent
        endpoints = appComponent.providerJ.get() as Analytics2
        userConsentStatusViewModelFactory = appComponent.createViewModelFactory()
        trackingHelper = appComponent.providerV.get() as AppRepository
        val application = appComponent.applicationHolder.value as PregBabyApplication
        app = application
        prefs = appComponent.providerC.get() as AppPreferences
        debugPrefs = appComponent.providerD.get() as AppFeatureFlags
        remoteConfig = appComponent.providerE.get() as BcRemoteConfig
        vmFactory = ViewModelFactory16(
            application,
            appComponent.notificationRepositoryProvider.get() as NotificationRepository
        )
        // Inflated without a parent and attached only by setContentView once every required view
        // is found.
        val view = layoutInflater.inflate(R.layout.activity_notification, null, false)
        // Binds the layout by hand; the first missing view is reported below
        var missingViewId = R.id.appBar
        // The app bar is only checked for presence; it is not kept in the binding.
        if ((ViewBindingUtils.findChildViewById(view, R.id.appBar) as AppBarLayout?) != null) {
            // As in the other lookups, missingViewId is set before each search, so the exception
            // at the end names the first id that was not found.
            missingViewId = R.id.emptyView
            val emptyView = ViewBindingUtils.findChildViewById(view, R.id.emptyView) as TextView?
            if (emptyView != null) {
                missingViewId = R.id.header
                val header = ViewBindingUtils.findChildViewById(view, R.id.header) as FrameLayout?
                if (header != null) {
                    missingViewId = R.id.notifications
                    val notifications = ViewBindingUtils.findChildViewById(view, R.id.notifications) as RecyclerView?
                    if (notifications != null) {
                        missingViewId = R.id.toolbar
                        val toolbar = ViewBindingUtils.findChildViewById(view, R.id.toolbar) as Toolbar?
                        if (toolbar != null) {
                            // The layout's root must be a CoordinatorLayout, otherwise this cast
                            // throws.
                            val root = view as CoordinatorLayout
                            binding = LayoutBinding(root, emptyView, header, notifications, toolbar, 2)

                            setContentView(root)

                            val keyboardController = SoftKeyboardController(binding.root)
                            // The controller follows the API level: 35+ uses the Api35 class, 30
                            // to 34 uses the Api30 class, and lower levels use the legacy one. The
                            // light-mode flag is read from the resource.
                            val sdkInt = Build.VERSION.SDK_INT
                            (if (sdkInt >= 35) {
                                Api35InsetsController(window, keyboardController)
                            } else if (sdkInt >= 30) {
                                Api30InsetsController(window, keyboardController)
                            } else {
                                LegacyInsetsController(window, keyboardController)
                            }).setLightMode(resources.getBoolean(R.bool.is_light_mode))

                            ViewCompat.setOnApplyWindowInsetsListener(
                                binding.root,
                                MultiCaseAdapter(this, 21)
                            )

                            // The cast requires binding.fourthChild to be a Toolbar, or it throws
                            // ClassCastException.
                            setSupportActionBar(binding.fourthChild as Toolbar)
                            // Hides the title text but keeps the Up arrow.
                            supportActionBar?.let {
                                it.setDisplayShowTitleEnabled(false)
                                it.setDisplayHomeAsUpEnabled(true)
                            }
                            FormatUtils.configure(binding.thirdChild as RecyclerView)

                            // Click callback bound to onNotificationClick
                            adapter = ListItemBuilderAdapter(
                                this,
                                ActionDispatcher(
                                    1,
                                    this,
                                    NotificationActivity::class.java,
                                    "onNotificationClick",
                                    "onNotificationClick(Lcom/fenvetix/service/notifications/model/Notification;)V",
                                    0,
                                    22
                                ),
                                8
                            )
                            (binding.thirdChild as RecyclerView).adapter = adapter
                            (binding.thirdChild as RecyclerView).addItemDecoration(
                                PagingListener(
                                    this,
                                    0,
                                    null,
                                    254
                                )
                            )

                            // Using the activity's own ViewModelStore means the same
                            // DetailsViewModel instance is returned after a configuration change,
                            // as long as the activity is not finished.
                            val factory = vmFactory
                            val store = this.viewModelStore
                            val creationExtras = this.defaultViewModelCreationExtras
                            val viewModelProvider =
                                ViewModelProvider(
                                    store,
                                    factory,
                                    creationExtras
                                )
                            val viewModelClass = DetailsViewModel::class
                            // qualifiedName is null only for local or anonymous classes.
                            // DetailsViewModel is a named class, so this branch is taken.
                            val qualifierName: String? = viewModelClass.qualifiedName
                            if (qualifierName != null) {
                                // The key has the same form as the default key
                                // ViewModelProvider.get(Class) builds, so both calls resolve to
                                // the same stored instance.
                                val detailsViewModel = viewModelProvider.get(
                                    "androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifierName,
                                    viewModelClass.java
                                )
                                viewModel = detailsViewModel
                                // Runs in the view model's scope, so the work is cancelled when
                                // the view model is cleared. It is launched on every onCreate,
                                // including after recreation, even though the view model itself is
                                // retained.
                                CoroutineLauncher.launch(
                                    ViewModelScopes.getViewModelScope(detailsViewModel),
                                    null,
                                    null,
                                    NotificationsLaunchBlock(detailsViewModel, null, 0),
                                    3
                                )
                                // The activity is passed twice. Because it implements
                                // AppCalendarTabCallbacks, onFeatureResult above is where loaded
                                // data can arrive.
                                detailsViewModel.bind(this, this, "Notifications")
                                return
                            }
                            throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                            return
                        }
                    }
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingViewId)
        )
    }

    /**
     * Returning true makes the inflated notifications menu visible.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.notifications, menu)
        return true
    }

    /**
     * If viewModel is still null, nothing is launched, but the "markAllRead" interaction is still
     * tagged and the item is reported as handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.mark_notifications_read) {
            val currentViewModel = viewModel
            if (currentViewModel != null) {
                CoroutineLauncher.launch(
                    ViewModelScopes.getViewModelScope(currentViewModel),
                    null,
                    null,
                    NotificationsLaunchBlock(currentViewModel, null, 1),
                    3
                )
            }
            LocalyticsTracker.tagNotificationInteraction("markAllRead")
            return true
        }
        // Items other than mark-read, such as the Up button, fall through to the superclass.
        return super.onOptionsItemSelected(item)
    }
}
