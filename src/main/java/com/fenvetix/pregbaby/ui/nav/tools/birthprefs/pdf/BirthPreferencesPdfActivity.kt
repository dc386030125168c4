/*
 * Shows a preview of the birth preferences PDF, with buttons and a toolbar item to share or open
 * it. onCreate sets up an edge-to-edge layout, the toolbar and the buttons, then launches a
 * one-time storage permission request. Either permission callback starts observing the view model.
 * The state callbacks then toggle the spinner and content and set contentShown, which decides
 * whether the share menu item exists. Sharing sends the PDF through a FileProvider URI, and
 * analytics are recorded only after an activity actually starts.
 */
package com.fenvetix.pregbaby.ui.nav.tools.birthprefs.pdf

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.view.Menu
import android.view.MenuItem
import android.view.View
import unnamed.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.content.FileProvider
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.fenvetix.pregnancytracker.R
import java.io.File
import unnamed.ActivityBirthPlanPdfBinding
import unnamed.LocalyticsTracker
import unnamed.AnalyticsTracker
import unnamed.AppCalendarTabCallbacks
import unnamed.AppUtils5
import unnamed.BaseActivity
import unnamed.ConfiguredWidget
import com.fenvetix.analytics.TrackPageView
import unnamed.Logger
import unnamed.ParamFactory
import unnamed.PdfShareClickListener
import unnamed.BabyProfileUtils

@TrackPageView("Birth Preferences | PDF Preview")
class BirthPreferencesPdfActivity : BaseActivity(), AppCalendarTabCallbacks<Unit> {
    /**
     * Created lazily through the activity's ViewModelProvider, so it outlives configuration
     * changes.
     */
    private val viewModel: BirthPreferencesPdfViewModel by viewModels()
    lateinit var binding: ActivityBirthPlanPdfBinding
    /**
     * Read only by onCreateOptionsMenu and written by every state callback.
     */
    private var contentShown = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge is enabled before super.onCreate, so the window is laid out behind the
        // system bars from the start.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        binding = ActivityBirthPlanPdfBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // The root view is padded by the bar sizes so the toolbar and content stay clear of
            // the status and navigation bars. For example, a 24dp status bar gives a 24dp top
            // padding.
            view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            // The insets are returned unconsumed, so child views still receive them.
            insets
        }

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        // Both buttons use the same listener class and are told apart only by the second argument.
        binding.share.setOnClickListener(PdfShareClickListener(this, 0))
        binding.open.setOnClickListener(PdfShareClickListener(this, 1))

        // Request storage access only once; the result triggers observing the view model
        val permissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val helper = permissionsHelper
        // A requestState of -1 means nothing has been requested yet. Setting it to 1 before
        // launching means a later onCreate on this helper will not launch the request again.
        if (helper.requestState == -1) {
            helper.requestState = 1
            helper.permissions = permissions
            helper.launcher.launch(permissions)
        }
    }

    override fun trackScreen() {}

    /**
     * The baby name falls back to an empty string when there is no app state or no active child.
     * The light-mode flag comes from resources, so it follows the current configuration.
     */
    fun createWidget(): ConfiguredWidget {
        val user = AppUtils5.getAppState()
        val babyName = user?.let { BabyProfileUtils.getActiveChild(it) }?.name ?: ""
        return ConfiguredWidget(
            this,
            "tools",
            "",
            babyName,
            "tools",
            "birth_preferences_review_pdf",
            "",
            "",
            "",
            resources.getBoolean(R.bool.is_light_mode)
        )
    }

    override fun allPermissionsGranted() {
        // This activity is passed for both leading arguments, together with a tag string.
        viewModel.observeEvents(this, this, "BirthPrefsPdfActivity")
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Every state callback calls invalidateOptionsMenu, so the menu is rebuilt on each change.
        // After onFeatureResult sets contentShown to true, the rebuilt menu gains the share item.
        if (contentShown) menuInflater.inflate(R.menu.birth_preferences_pdf_menu, menu)
        // Returning true keeps the menu displayed, even when nothing was inflated.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_item_share) {
            shareBirthPlan()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    fun shareBirthPlan() {
        val intent = Intent(Intent.ACTION_SEND).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            type = "application/pdf"
            // This authority must match a FileProvider declared for the app, or getUriForFile
            // throws.
            val path = applicationContext.packageName + ".provider"
            putExtra(
                Intent.EXTRA_STREAM,
                FileProvider.getUriForFile(
                    this@BirthPreferencesPdfActivity,
                    path,
                    File(getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)?.apply { mkdirs() }, "BirthPlan.pdf")
                )
            )
            putExtra(Intent.EXTRA_SUBJECT, getString(R.string.birth_preferences_pdf__share__subject))
            putExtra(Intent.EXTRA_TEXT, getString(R.string.birth_preferences_pdf__share__body))
        }

        // Any failure to start the chooser target is caught. It is logged and shown as a snackbar
        // instead of crashing.
        val started = try {
            startActivity(intent)
            true
        } catch (e: Throwable) {
            Logger.error("ActivityUtils", null) { "Cannot start activity: $intent" }
            showSnackbar(activity = this, message = getString(R.string.birth_preferences_pdf__error__share))
            false
        }

        // Share analytics fire only when startActivity returned normally.
        if (started) {
            LocalyticsTracker.tagShare("Native share", "Birth preferences", "N/A", "N/A")
            trackShareTap("share")
        }
    }

    /**
     * tapType is recorded as given; shareBirthPlan passes "share". The user context and widget are
     * built from the current app state at the moment of the tap.
     */
    fun trackShareTap(tapType: String) {
        AnalyticsTracker.trackEvent(
            this,
            "eaf64019015b4e56a6cb5d61e3f7c9bf",
            "",
            "n/a",
            tapType,
            listOf("birth_preferences"),
            listOf(ParamFactory.buildUserContext(AppUtils5.getAppState()), createWidget())
        )
    }

    /**
     * Both the spinner and the content are hidden, and the share menu item is removed.
     */
    override fun onEmptyState() {
        contentShown = false
        binding.progress.visibility = View.GONE
        binding.content.visibility = View.GONE
        invalidateOptionsMenu()
    }

    /**
     * The spinner stays visible while the content is hidden, which is the loading look.
     */
    override fun onEmptyFeatureResult() {
        contentShown = false
        binding.progress.visibility = View.VISIBLE
        binding.content.visibility = View.GONE
        invalidateOptionsMenu()
    }

    /**
     * The data is Unit, so only the arrival of a result matters; fromCache is ignored.
     */
    override fun onFeatureResult(data: Unit, fromCache: Boolean) {
        contentShown = true
        binding.progress.visibility = View.GONE
        binding.content.visibility = View.VISIBLE
        invalidateOptionsMenu()
    }

    /**
     * The views are hidden as in the empty state, but a snackbar also shows the message and the
     * throwable.
     */
    override fun onError(message: String, error: Throwable?) {
        contentShown = false
        binding.progress.visibility = View.GONE
        binding.content.visibility = View.GONE
        showSnackbar(activity = this, message = message, t = error)
        invalidateOptionsMenu()
    }

    override fun onPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // grantResults is not read, so observation starts whether or not the permission was
        // granted.
        viewModel.observeEvents(this, this, "BirthPrefsPdfActivity")
    }

    companion object {
        const val PERMISSION_REQUEST = 0
    }
}
