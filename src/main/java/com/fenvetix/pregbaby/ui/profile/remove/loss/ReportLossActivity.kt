/*
 * Lets the user either report a pregnancy loss or remove a child, for the child passed in the
 * launch intent. A radio group picks the action, and the update button sends the child to
 * ReportLossViewModel. The activity observes that view model as a BabyNameDetailsView: render
 * locks the form while a request runs, and handleEvent reacts to the outcome. On success it tracks
 * the change in Snowplow and Localytics, returns RESULT_OK with the report type name under
 * KEY_REPORT_LOSS_TYPE, and finishes. Dependencies are injected in onCreate, and the view model
 * factory is built from them before the view model is requested.
 */
package com.fenvetix.pregbaby.ui.profile.remove.loss

import androidx.core.view.WindowInsetsControllerCompat
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.ViewModelProvider
import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregnancytracker.R
import unnamed.ProfileRepository
import unnamed.EdgeToEdgeHelper
import unnamed.ActivityReportLossBinding
import unnamed.AppInjector
import unnamed.AuthFailure
import unnamed.BabyNameDetailsView
import unnamed.BaseActivity
import unnamed.ChildLoss
import unnamed.ChildRemoved
import unnamed.LocalyticsTracker
import unnamed.Logger
import unnamed.ReportLossEvent
import unnamed.ReportLossType
import unnamed.SnowplowManager
import unnamed.UserChild
import androidx.core.view.ViewCompat
import unnamed.buildChildContext
import unnamed.buildScreenContext
import unnamed.ParamFactory.buildUserContext
import unnamed.AppUtils5
import unnamed.setButtonIconVisible
import com.google.android.material.button.MaterialButton

class ReportLossActivity :
    BaseActivity(),
    BabyNameDetailsView<Boolean, ReportLossEvent> {
    /**
     * Assigned in onCreate before viewModel is obtained. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var vmFactory: ReportLossViewModel.Factory

    lateinit var viewModel: ReportLossViewModel

    /**
     * Nullable so helper methods can use safe calls. Until onCreate sets it, setFormEnabled and
     * updateRemoveOptions do nothing.
     */
    var binding: ActivityReportLossBinding? = null

    /**
     * Read once, on the first click of update. It is null when the intent has no extras, lacks
     * KEY_CHILD, or fails to unparcel, and then the update click does nothing.
     */
    val child by lazy { getChild(this) }

    /** [state] is true while the view model sends a request: the form is locked meanwhile. */
    override fun render(state: Boolean, isInitial: Boolean) = setFormEnabled(!state)

    /**
     * The update button's icon is shown only while the form is disabled, which is while render
     * reports a request in flight. All four controls are switched together.
     */
    fun setFormEnabled(enabled: Boolean) {
        binding?.apply {
            (update as MaterialButton).setButtonIconVisible(!enabled)
            removeOptions.isEnabled = enabled
            remove.isEnabled = enabled
            reportLoss.isEnabled = enabled
            update.isEnabled = enabled
        }
    }

    /**
     * The screen context has the same values as those in handleEvent, so the impression and the
     * later update or delete events share one context.
     */
    override fun resetTheme() {
        super.resetTheme()
        SnowplowManager.trackElementImpression(
            this,
            "report_loss_keep_or_remove",
            "bc_android_report_loss",
            "report_loss",
            listOf(
                buildUserContext(AppUtils5.getAppState()),
                buildScreenContext(
                    this,
                    "report_loss",
                    "report_loss",
                    "my_profile",
                    "report_loss",
                    "report_loss_keep_or_remove",
                    "bc_android_report_loss",
                    "",
                ),
            ),
        )
    }

    /**
     * -1 is RadioGroup's id when nothing is checked, which keeps update disabled. For example,
     * checking reportLoss hides the remove info text and enables update, while checking remove
     * shows the text.
     */
    fun updateRemoveOptions(checkedId: Int) {
        binding?.removeChildInfoText?.visibility = if (checkedId == R.id.remove) View.VISIBLE else View.GONE
        binding?.update?.isEnabled = checkedId != -1
    }

    /**
     * Every error is shown as a snackbar with its message and cause, and true is returned for it.
     */
    override fun showError(
        message: String,
        cause: Throwable?,
    ): Boolean {
        showSnackbar(this, message = message, t = cause)
        return true
    }

    /**
     * Every branch returns true. A loss is tracked as a pregnancy update using child.id, with a
     * child context marked isLoss. A removal is tracked as a pregnancy delete using child.childId.
     */
    override fun handleEvent(event: ReportLossEvent): Boolean =
        when (event) {
            is ChildLoss -> {
                SnowplowManager.trackPregnancyUpdate(
                    this,
                    event.child.id,
                    listOf(
                        buildUserContext(AppUtils5.getAppState()),
                        buildChildContext(event.child, isLoss = true),
                        buildScreenContext(
                            this,
                            "report_loss",
                            "report_loss",
                            "my_profile",
                            "report_loss",
                            "report_loss_keep_or_remove",
                            "bc_android_report_loss",
                            "",
                        ),
                    ),
                )
                // Without an app state, the stage label falls back to an empty string rather than
                // skipping the tag.
                LocalyticsTracker.tagRemoveChild(AppUtils5.getAppState()?.stageLabel ?: "", "Report a loss")
                setResult(
                    RESULT_OK,
                    Intent().putExtra(KEY_REPORT_LOSS_TYPE, ReportLossType.Loss.name),
                )
                finish()
                true
            }

            is ChildRemoved -> {
                SnowplowManager.trackPregnancyDelete(
                    this,
                    event.child.childId,
                    listOf(
                        buildUserContext(AppUtils5.getAppState()),
                        buildChildContext(event.child),
                        buildScreenContext(
                            this,
                            "report_loss",
                            "report_loss",
                            "my_profile",
                            "report_loss",
                            "report_loss_keep_or_remove",
                            "bc_android_report_loss",
                            "",
                        ),
                    ),
                )
                LocalyticsTracker.tagRemoveChild(AppUtils5.getAppState()?.stageLabel ?: "", "Remove child")
                setResult(
                    RESULT_OK,
                    Intent().putExtra(KEY_REPORT_LOSS_TYPE, ReportLossType.Removed.name),
                )
                finish()
                true
            }

            is AuthFailure -> {
                // An auth failure neither sets a result nor finishes this activity. It is handed
                // to reportAuthError.
                reportAuthError(this, "ReportLoss")
                true
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        EdgeToEdgeHelper.enable(this)
        super.onCreate(savedInstanceState)

        // Fields are injected first, and then the factory gets the application and the
        // ProfileRepository taken from the component's providerP.
        val component = AppInjector.appComponent
        component.injectActivityFields(this)
        val pregBabyApplication = app
        vmFactory = ReportLossViewModel.Factory(pregBabyApplication, component.providerP.get() as ProfileRepository)

        val binding = ActivityReportLossBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)

        // system bar appearance follows R.bool.is_light_mode
        val window = window
        // Light status and navigation bar icons are used only when R.bool.is_light_mode is true
        // for the current resources.
        val insetsController = WindowInsetsControllerCompat(window, binding.root)
        insetsController.isAppearanceLightStatusBars = resources.getBoolean(R.bool.is_light_mode)
        insetsController.isAppearanceLightNavigationBars = resources.getBoolean(R.bool.is_light_mode)

        binding.apply {
            // Only the header and scroll view get the horizontal insets, and the insets are
            // returned unconsumed.
            ViewCompat.setOnApplyWindowInsetsListener(root) { _, windowInsets ->
                val insets =
                    windowInsets.getInsets(
                        WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout()
                    )
                header.updatePadding(left = insets.left, right = insets.right)
                scrollView.updatePadding(left = insets.left, right = insets.right)
                windowInsets
            }

            setSupportActionBar(toolbar)

            supportActionBar?.apply {
                setDisplayShowTitleEnabled(false)
                setDisplayHomeAsUpEnabled(true)
            }
        }

        // If no option is checked or the child could not be read, the click does nothing. Requests
        // go only through the view model, whose events come back in handleEvent.
        binding.update.setOnClickListener {
            when (binding.removeOptions.checkedRadioButtonId) {
                R.id.remove -> {
                    child?.let { viewModel.removeChild(it) }
                }
                R.id.reportLoss -> {
                    child?.let { viewModel.updateChild(it, ReportLossType.Loss) }
                }
                else -> {}
            }
        }

        binding.cancel.setOnClickListener {
            finish()
        }

        // This keeps the info text and the update button in step with every change of selection.
        binding.removeOptions.setOnCheckedChangeListener { _, checkedId ->
            updateRemoveOptions(checkedId = checkedId)
        }

        // This syncs the views once with whatever option the layout starts with checked, since the
        // listener only fires on changes.
        updateRemoveOptions(
            checkedId = binding.removeOptions.checkedRadioButtonId,
        )

        // ViewModelProvider keeps the instance across configuration changes, so the factory only
        // runs when none exists yet. Observing starts after the views are ready, since render and
        // handleEvent touch the binding.
        viewModel = ViewModelProvider(this, vmFactory)[ReportLossViewModel::class.java]
        viewModel.observe(this, this, "ReportLoss")
    }

    /**
     * This resyncs after the views restore their saved state, so the info text and update button
     * match the restored checked option.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        binding?.apply {
            updateRemoveOptions(checkedId = removeOptions.checkedRadioButtonId)
        }
    }

    companion object {
        private const val KEY_CHILD = "KEY.child"
        const val KEY_REPORT_LOSS_TYPE = "KEY.reportLossType"

        /**
         * API 33 and later use the typed getParcelable, and older versions use the deprecated
         * untyped one. Any throwable while reading is logged and turned into null, so callers only
         * have to handle a missing child.
         */
        @JvmStatic
        fun getChild(activity: ReportLossActivity): UserChild? {
            val intent = activity.intent ?: return null
            val extras = intent.extras ?: return null
            return try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    extras.getParcelable(KEY_CHILD, UserChild::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    extras.getParcelable(KEY_CHILD)
                }
            } catch (e: Throwable) {
                Logger.error("BundleUtils", e) { "Failed to read parcelable" }
                null
            }
        }
    }
}
