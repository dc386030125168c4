/*
 * Runs the setup screen for a newly placed tool widget. onCreate inflates the layout, binds the
 * views, styles the status bar and toolbar, reads the widget id from the launching intent and then
 * wires the tool radio group. The result is set to RESULT_CANCELED before any early exit, so a
 * missing view, a missing id or leaving the screen without saving all report cancellation to the
 * widget host, which then drops the widget. Picking a radio button updates selectedTool through
 * onToolChecked, and setupToolSelector hides the tools whose feature flags are off.
 */
package com.fenvetix.pregbaby.appwidget.tool

import android.appwidget.AppWidgetManager
import unnamed.AppPreferences
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.widget.Toolbar
import com.fenvetix.pregnancytracker.R
import com.google.android.material.appbar.AppBarLayout
import unnamed.Api30InsetsController
import unnamed.Api35InsetsController
import unnamed.App
import unnamed.BaseActivity
import unnamed.CallbackAdapter
import unnamed.ClickDispatcher3
import unnamed.EdgeToEdgeHelper
import unnamed.ErrorUtils
import unnamed.InsetsViewWrapper
import unnamed.LegacyInsetsController
import unnamed.ToolType
import unnamed.ViewActions
import unnamed.ViewBindingUtils
import unnamed.ViewCompatInsets

class ToolWidgetConfigActivity : BaseActivity() {

    lateinit var binding: ToolWidgetConfigBinding

    lateinit var dataComponent: ViewActions

    /**
     * Starts as INVALID_APPWIDGET_ID, which is 0, and is replaced by the id read in onCreate.
     */
    var appWidgetId: Int = AppWidgetManager.INVALID_APPWIDGET_ID

    var selectedTool: ToolType? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        EdgeToEdgeHelper.enable(this)
        super.onCreate(savedInstanceState)

        // Inflated with no parent, so the root's layout params are resolved only when
        // setContentView attaches it.
        val view = layoutInflater.inflate(R.layout.activity_tool_widget_config, null, false)
        // Id of the view being looked up, reported if it is missing
        var missingId = R.id.appBar
        // Returns null at the first view that cannot be found, and missingId is updated before
        // each lookup. For example, if only the toolbar is absent, the message names R.id.toolbar.
        // The app bar is checked for presence but is not kept in the binding.
        val inflated = run bind@{
            if (ViewBindingUtils.findChildViewById(view, R.id.appBar) as AppBarLayout? == null) return@bind null
            missingId = R.id.appointment
            val appointment = ViewBindingUtils.findChildViewById(view, R.id.appointment) as RadioButton?
                ?: return@bind null
            missingId = R.id.bumpie
            val bumpie = ViewBindingUtils.findChildViewById(view, R.id.bumpie) as RadioButton?
                ?: return@bind null
            missingId = R.id.contractionTimer
            val contractionTimer = ViewBindingUtils.findChildViewById(view, R.id.contractionTimer) as RadioButton?
                ?: return@bind null
            missingId = R.id.growthTracker
            val growthTracker = ViewBindingUtils.findChildViewById(view, R.id.growthTracker) as RadioButton?
                ?: return@bind null
            missingId = R.id.header
            val header = ViewBindingUtils.findChildViewById(view, R.id.header) as FrameLayout?
                ?: return@bind null
            missingId = R.id.kickTracker
            val kickTracker = ViewBindingUtils.findChildViewById(view, R.id.kickTracker) as RadioButton?
                ?: return@bind null
            missingId = R.id.memories
            val memories = ViewBindingUtils.findChildViewById(view, R.id.memories) as RadioButton?
                ?: return@bind null
            missingId = R.id.notes
            val notes = ViewBindingUtils.findChildViewById(view, R.id.notes) as RadioButton?
                ?: return@bind null
            missingId = R.id.saveButton
            val saveButton = ViewBindingUtils.findChildViewById(view, R.id.saveButton) as Button?
                ?: return@bind null
            missingId = R.id.symptoms
            val symptoms = ViewBindingUtils.findChildViewById(view, R.id.symptoms) as RadioButton?
                ?: return@bind null
            missingId = R.id.toolSelection
            val toolSelection = ViewBindingUtils.findChildViewById(view, R.id.toolSelection) as RadioGroup?
                ?: return@bind null
            missingId = R.id.toolbar
            val toolbar = ViewBindingUtils.findChildViewById(view, R.id.toolbar) as Toolbar?
                ?: return@bind null
            ToolWidgetConfigBinding(
                view as LinearLayout, appointment, bumpie, contractionTimer, growthTracker, header,
                kickTracker, memories, notes, saveButton, symptoms, toolSelection, toolbar
            )
        }
        // The return stops onCreate before the lateinit binding is assigned, so no code below
        // reads it.
        if (inflated == null) {
            ErrorUtils.throwNpe("Missing required view with ID: " + view.resources.getResourceName(missingId))
            return
        }
        binding = inflated
        setContentView(view)

        val insetsView = InsetsViewWrapper(binding.root)
        // Picks the insets controller by API level. API 35 and above use Api35InsetsController, 30
        // to 34 use Api30InsetsController, and anything older uses the legacy one. For example,
        // API 33 gets Api30InsetsController. The light status bar flag follows
        // R.bool.is_light_mode.
        val sdkInt = Build.VERSION.SDK_INT
        (if (sdkInt >= Build.VERSION_CODES.VANILLA_ICE_CREAM) Api35InsetsController(window, insetsView)
        else if (sdkInt >= Build.VERSION_CODES.R) Api30InsetsController(window, insetsView)
        else LegacyInsetsController(window, insetsView))
            .setLightStatusBars(resources.getBoolean(R.bool.is_light_mode))

        ViewCompatInsets.setOnApplyWindowInsetsListener(binding.root, CallbackAdapter(this, 3))

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(
            getString(R.string.app_widget__tool__config_title)
        )

        // cancelled by default
        setResult(RESULT_CANCELED)

        // A missing extra and a null intent both fall back to DEFAULT_WIDGET_ID, which is 0. That
        // equals INVALID_APPWIDGET_ID, so either case reaches the finish branch below.
        appWidgetId = intent?.getIntExtra(
            AppWidgetManager.EXTRA_APPWIDGET_ID,
            DEFAULT_WIDGET_ID
        ) ?: DEFAULT_WIDGET_ID

        // no widget id was passed
        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            // Finishing here returns the RESULT_CANCELED set above.
            finish()
            return
        }

        // Created only after the id check, so an activity that finishes early never builds it.
        dataComponent = ViewActions(9).apply {
            target = App.appComponent.providerC.get() as AppPreferences
        }

        setupToolSelector(binding)

        // The listener is attached after inflation, so a button checked in the layout itself does
        // not fire it. selectedTool stays null until the user changes the selection.
        binding.toolSelection.setOnCheckedChangeListener { _, checkedId -> onToolChecked(checkedId) }
        binding.saveButton.setOnClickListener(ClickDispatcher3(this, 27))
    }

    /** The checked radio button picks the tool that the save button stores for this widget. */
    private fun onToolChecked(checkedId: Int) {
        // Any id outside the eight buttons gives null. This includes -1, which RadioGroup reports
        // when the check is cleared.
        selectedTool = when (checkedId) {
            binding.kickTracker.id -> ToolType.KickCounts
            binding.symptoms.id -> ToolType.Symptoms
            binding.appointment.id -> ToolType.Appointment
            binding.notes.id -> ToolType.Note
            binding.contractionTimer.id -> ToolType.ContractionTimer
            binding.growthTracker.id -> ToolType.GrowthTracker
            binding.bumpie.id -> ToolType.Bumpie
            binding.memories.id -> ToolType.Memories
            else -> null
        }
    }

    /**
     * GONE also removes the hidden buttons from the RadioGroup's layout space. Appointment and
     * notes share the app calendar flag, so they are shown or hidden together. The last three
     * tools are visible whatever the flags say.
     */
    private fun setupToolSelector(binding: ToolWidgetConfigBinding) {
        with(binding) {
            // Hide tools whose feature flags are off
            kickTracker.visibility =
                if (resources.getBoolean(R.bool.feature_flag__tools__kick_tracker)) View.VISIBLE else View.GONE
            symptoms.visibility =
                if (resources.getBoolean(R.bool.feature_flag__tools__symptoms_tracker)) View.VISIBLE else View.GONE
            appointment.visibility =
                if (resources.getBoolean(R.bool.feature_flag__app_calendar)) View.VISIBLE else View.GONE
            notes.visibility =
                if (resources.getBoolean(R.bool.feature_flag__app_calendar)) View.VISIBLE else View.GONE
            growthTracker.visibility =
                if (resources.getBoolean(R.bool.feature_flag__tools__growth_tracker)) View.VISIBLE else View.GONE
            contractionTimer.visibility = View.VISIBLE
            bumpie.visibility = View.VISIBLE
            memories.visibility = View.VISIBLE
        }
    }

    companion object {
        /**
         * Same value as INVALID_APPWIDGET_ID, so a missing extra is treated as invalid.
         */
        private const val DEFAULT_WIDGET_ID = 0
    }
}
