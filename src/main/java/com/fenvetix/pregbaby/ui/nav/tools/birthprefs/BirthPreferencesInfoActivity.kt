/*
 * Shows a static information page for birth preferences with a toolbar and up arrow and no other
 * behaviour. It inflates the layout and confirms the content, header and toolbar views exist. It
 * then applies edge-to-edge insets, the status bar icon colour and the action bar settings.
 */
package com.fenvetix.pregbaby.ui.nav.tools.birthprefs

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.fenvetix.pregnancytracker.R
import unnamed.BaseActivity
import unnamed.EdgeToEdgeHelper
import unnamed.ErrorThrower
import unnamed.ActivityInsetsListener
import com.fenvetix.analytics.TrackPageView
import unnamed.ToolbarBinding
import unnamed.ViewFinder

@TrackPageView("Birth Preferences | Info")
class BirthPreferencesInfoActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        EdgeToEdgeHelper.enable(this)
        super.onCreate(savedInstanceState)

        val view = layoutInflater.inflate(R.layout.activity_birth_preferences_info, null, false)
        // Checks content, header, then toolbar; missingId names the first one absent in the
        // failure message, e.g. a missing header reports the header resource.
        var missingId = R.id.content
        val content = ViewFinder.findChildViewById(view, R.id.content) as LinearLayout?
        if (content != null) {
            missingId = R.id.header
            val header = ViewFinder.findChildViewById(view, R.id.header) as FrameLayout?
            if (header != null) {
                missingId = R.id.toolbar
                val toolbar = ViewFinder.findChildViewById(view, R.id.toolbar) as Toolbar?
                if (toolbar != null) {
                    // The root must be a CoordinatorLayout, or this cast throws before the
                    // missing-view error.
                    val root = view as CoordinatorLayout
                    val binding = ToolbarBinding(root, content, header, toolbar)
                    setContentView(root)

                    WindowInsetsControllerCompat(window, root)
                        .isAppearanceLightStatusBars = resources.getBoolean(R.bool.is_light_mode)

                    // The insets listener here receives the binding, whereas the main birth
                    // preferences screen passes the activity.
                    ViewCompat.setOnApplyWindowInsetsListener(root, ActivityInsetsListener(binding, 13))

                    setSupportActionBar(toolbar)
                    supportActionBar?.setDisplayHomeAsUpEnabled(true)
                    supportActionBar?.setDisplayShowTitleEnabled(false)
                    // Returning skips the failure call below, which runs only when a lookup
                    // returned null.
                    return
                }
            }
        }
        ErrorThrower.fail("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
