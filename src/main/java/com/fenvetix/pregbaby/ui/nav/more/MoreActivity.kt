/*
 * Hosts a screen whose inflated layout root is itself a FragmentContainerView, set directly as the
 * content view. The status bar light flag comes from the is_light_mode resource, with the insets
 * controller picked by API level (35+, 30 to 34, or older), and an insets listener is installed on
 * the container.
 */
package com.fenvetix.pregbaby.ui.nav.more

import android.os.Build
import android.os.Bundle

import androidx.fragment.app.FragmentContainerView

import com.fenvetix.pregnancytracker.R

import unnamed.Api30InsetsController
import unnamed.Api35InsetsController
import unnamed.BaseActivity
import unnamed.EdgeToEdgeHelper
import unnamed.LegacyInsetsController
import unnamed.ActivityInsetsListener
import unnamed.SoftKeyboardController
import unnamed.WindowInsetsSupport

class MoreActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        EdgeToEdgeHelper.enable(this)
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_more, null, false)
        if (view != null) {
            val container = view as FragmentContainerView
            setContentView(container)
            val keyboardController = SoftKeyboardController(container)
            val sdk = Build.VERSION.SDK_INT
            (if (sdk >= 35) Api35InsetsController(window, keyboardController)
            else if (sdk >= 30) Api30InsetsController(window, keyboardController)
            else LegacyInsetsController(window, keyboardController))
                .setLightStatusBars(resources.getBoolean(R.bool.is_light_mode))

            WindowInsetsSupport.setOnApplyWindowInsetsListener(container, ActivityInsetsListener(this, 21))
            return
        }
        // Reached only if inflation returned null.
        throw NullPointerException("rootView")
    }
}
