/*
 * Builds the settings screen by hand-binding its layout, then opens the settings screen the
 * launching intent asks for. onCreate finds each required child view, sets the toolbar as action
 * bar, picks a window insets controller by SDK level, and registers an insets listener and a
 * back-stack listener. Only on first creation does it show SettingsFragment as the root and then
 * push a second screen chosen by the "EXTRA.action" extra. Every screen change goes through
 * showFragment, so back-stack behaviour is decided in one place.
 */
package com.fenvetix.pregbaby.ui.nav.more.settings

import android.os.Build
import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.commit
import com.fenvetix.pregnancytracker.R
import com.google.android.material.appbar.AppBarLayout
import androidx.core.view.ViewCompat
import unnamed.Api30InsetsController
import unnamed.Api35InsetsController
import unnamed.SoftKeyboardController
import unnamed.BaseActivity
import unnamed.BaseFragment
import unnamed.ActivityInsetsListener
import unnamed.EdgeToEdgeHelper
import unnamed.HomeFeedCustomizationFragment
import com.fenvetix.analytics.TrackPageView
import unnamed.LegacyInsetsController
import unnamed.NotificationSettingsFragment
import com.fenvetix.pregbaby.databinding.ActivitySettingsBinding
import unnamed.SettingsContainer
import unnamed.SettingsFragment
import unnamed.ViewBindingUtils

/**
 * Hosts the settings screens and opens the one requested by the launching intent.
 */
@TrackPageView("More | Settings")
class SettingsActivity : BaseActivity() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Replaces whatever fragment is in R.id.fragmentContainer. Non-root screens are added to the
     * back stack, so Back pops them and reveals the previous screen. The root is not added, so
     * there is no entry below it for Back to return to.
     */
    fun showFragment(fragment: Fragment, isRoot: Boolean) {
        supportFragmentManager.commit {
            replace(R.id.fragmentContainer, fragment, null)
            if (isRoot) {
                // The root fragment is not added to the back stack
            } else {
                addToBackStack(null)
            }
            // Lets FragmentManager reorder and merge this transaction's operations with other
            // pending ones, which is the usual pairing with replace().
            setReorderingAllowed(true)
        }
    }

    /** The older settings list's rows (ui.nav.more.settings.SettingsFragment) push their screens here. */
    fun swapCommunityFragment() = showFragment(CommunityFragment(), false)

    /**
     * Pushed like the community screen: it is added to the back stack above the current screen.
     */
    fun swapMeasurementsFragment() = showFragment(MeasurementsFragment(), false)

    fun swapAdChoiceFragment() = showFragment(AdChoiceFragment(), false)

    override fun onCreate(savedInstanceState: Bundle?) {
        EdgeToEdgeHelper.enable(this)
        super.onCreate(savedInstanceState)
        // The layout is inflated without a parent and is not attached until setContentView below.
        val view = layoutInflater.inflate(R.layout.activity_settings, null, false)
        // Binds the layout by hand; the first missing view is reported below
        var missingViewId = R.id.appBar
        val appBar = ViewBindingUtils.findChildViewById(view, R.id.appBar) as AppBarLayout?
        if (appBar != null) {
            missingViewId = R.id.fragmentContainer
            val fragmentContainer =
                ViewBindingUtils.findChildViewById(view, R.id.fragmentContainer) as FragmentContainerView?
            if (fragmentContainer != null) {
                missingViewId = R.id.header
                val header = ViewBindingUtils.findChildViewById(view, R.id.header) as FrameLayout?
                if (header != null) {
                    missingViewId = R.id.toolbar
                    val toolbar = ViewBindingUtils.findChildViewById(view, R.id.toolbar) as Toolbar?
                    if (toolbar != null) {
                        // The layout's root must be a CoordinatorLayout; any other root type
                        // throws ClassCastException here.
                        val root = view as CoordinatorLayout
                        val settingsBinding = ActivitySettingsBinding(root, appBar, fragmentContainer, header, toolbar)

                        setContentView(root)
                        setSupportActionBar(toolbar)
                        supportActionBar?.setDisplayHomeAsUpEnabled(true)

                        val keyboardController = SoftKeyboardController(root)
                        // Chooses the controller by API level: 35 and up use
                        // Api35InsetsController, 30 to 34 use Api30InsetsController, and anything
                        // lower uses LegacyInsetsController. For example, SDK 33 gets
                        // Api30InsetsController. The light-mode flag comes from a boolean
                        // resource, so it follows the active resource qualifiers.
                        val sdkInt = Build.VERSION.SDK_INT
                        (if (sdkInt >= 35) {
                            Api35InsetsController(window, keyboardController)
                        } else if (sdkInt >= 30) {
                            Api30InsetsController(window, keyboardController)
                        } else {
                            LegacyInsetsController(window, keyboardController)
                        }).setLightMode(resources.getBoolean(R.bool.is_light_mode))

                        ViewCompat.setOnApplyWindowInsetsListener(
                            root,
                            ActivityInsetsListener(settingsBinding, 8)
                        )

                        // Registered before the initial transactions below are committed, so the
                        // listener also sees the pushes made for the intent's action.
                        supportFragmentManager.addOnBackStackChangedListener(
                            SettingsContainer(
                                findViewById<FragmentContainerView>(R.id.fragmentContainer),
                                this
                            )
                        )

                        // On recreation FragmentManager restores the fragments and back stack
                        // itself. Showing them again would stack duplicates.
                        if (savedInstanceState == null) {
                            showFragment(SettingsFragment(), true)

                            // The root is committed first and the requested screen is pushed on
                            // top, so Back from that screen returns to the settings list. A null
                            // or unrecognised action leaves only the root showing.
                            when (intent?.getStringExtra("EXTRA.action")) {
                                ("ACTION.show_notifications") -> showFragment(NotificationSettingsFragment(), false)
                                "ACTION.show_notification_reminders" -> {
                                    // Same screen as "ACTION.show_notifications", but with
                                    // "ARGS.action" set to "ACTION.show_reminders".
                                    val notificationSettingsFragment = NotificationSettingsFragment()
                                    notificationSettingsFragment.arguments =
                                        Bundle(1).also { bundle ->
                                            bundle.putString(
                                                "ARGS.action",
                                                "ACTION.show_reminders"
                                            )
                                        }
                                    showFragment(notificationSettingsFragment, false)
                                }

                                "ACTION.show_notifications_enable" -> {
                                    // The section name is optional and is copied into the
                                    // arguments only when the intent carries it.
                                    val sectionName = intent?.getStringExtra("EXTRA.section_name")
                                    NotificationSettingsFragment().let {
                                        it.arguments = Bundle().let { bundle ->
                                            bundle.putString(
                                                "ARGS.action",
                                                "ACTION.enable_notifications"
                                            )
                                            if (sectionName != null) {
                                                bundle.putString(
                                                    "ARGS.section_name",
                                                    sectionName
                                                )
                                            }
                                            bundle
                                        }

                                        showFragment(it, false)
                                    }
                                }

                                "ACTION.show_home_feed_customization" -> showFragment(
                                    HomeFeedCustomizationFragment(),
                                    false
                                )
                            }
                        }
                        // Returning here is the only way to skip the missing-view exception below.
                        return
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName gives the fully qualified name
        // of the id that missingViewId holds at that point.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingViewId)
        )
    }
}
