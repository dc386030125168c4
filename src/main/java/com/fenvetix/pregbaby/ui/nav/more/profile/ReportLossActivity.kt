/*
 * Lets the user choose between keeping a child in memoriam and removing it, then carries out that
 * choice and closes with a result code. onCreate wires the radio group and buttons and creates the
 * ProfileViewModel. Continue sends the flow to reportLoss, which enqueues a SaveChildWorker and
 * watches its WorkInfo, or to onRemoveChild, which observes the view model's removal LiveData.
 * Success finishes with -2 (kept) or -3 (removed), and failures show snackbars. The child is read
 * once from the intent extras and shared by both paths and by the Snowplow tracking helpers.
 */
package com.fenvetix.pregbaby.ui.nav.more.profile

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.annotation.IdRes
import androidx.core.view.WindowCompat
import androidx.lifecycle.ViewModelProvider
import androidx.work.WorkInfo
import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregbaby.api.model.ChildViewModel
import com.google.android.material.snackbar.Snackbar
import unnamed.Logger
import com.fenvetix.pregbaby.util.LiveDataUtils
import com.fenvetix.analytics.Analytics
import com.fenvetix.analytics.snowplow.SnowplowManager
import com.fenvetix.analytics.snowplow.context.SnowplowContext
import com.fenvetix.pregbaby.util.SnowplowPayloadHelper
import com.fenvetix.pregbaby.R
import com.fenvetix.pregbaby.analytics.AnalyticsParamsBuilder

import com.fenvetix.pregbaby.databinding.ReportLossBinding
import com.fenvetix.pregbaby.ui.common.BaseActivity
import com.fenvetix.pregbaby.ui.nav.more.profile.viewModel.ProfileViewModel
import com.fenvetix.pregbaby.ui.nav.more.profile.viewModel.ProfileViewModelFactory
import javax.inject.Inject

/**
 * Lets the user report a loss for a child, either keeping the child in memoriam or removing it,
 * using a [ProfileViewModel] for the removal.
 */
class ReportLossActivity : BaseActivity() {

    /**
     * Stores the child under "KEY.child", the key childLazy reads back; the cast selects the
     * Parcelable overload of putExtra.
     */
    companion object IntentFactory {
        fun newIntent(context: Context, childViewModel: ChildViewModel): Intent {
            val intent = Intent(context, ReportLossActivity::class.java)
            intent.putExtra("KEY.child", childViewModel as Parcelable)
            return intent
        }
    }

    @Inject
    lateinit var vmFactory: ProfileViewModelFactory
    /**
     * Null until onCreate inflates the layout; callers use safe calls, so UI updates made earlier
     * do nothing.
     */
    private var binding: ReportLossBinding? = null
    private var viewModel: ProfileViewModel? = null

    /**
     * Holds only the indefinite authentication snackbar; error snackbars are shown without being
     * stored here.
     */
    private var snackbar: Snackbar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PregBabyApplication.getDaggerComponent().inject(this)
        // Lays content out behind the system bars; a false light-status-bar flag asks for light
        // status bar icons.
        WindowCompat.setDecorFitsSystemWindows(
            window, false
        )
        WindowCompat.getInsetsController(window, window.decorView)?.isAppearanceLightStatusBars = false

        val binding = ReportLossBinding.inflate(layoutInflater).also { this.binding = it }
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
        binding.continueButton.setOnClickListener {
            onContinueClicked()
        }
        binding.cancelButton.setOnClickListener {
            finish()
        }
        binding.radioGroup.setOnCheckedChangeListener { _, checkedId ->
            updateRadioState(checkedId)
        }
        // Syncs the note and button with the initial selection, because the listener only fires on
        // later changes; with nothing checked, Continue starts disabled.
        updateRadioState(binding.radioGroup.checkedRadioButtonId)
        // Created last in onCreate; onRemoveChild returns early while this is still null.
        viewModel = ViewModelProvider(this, vmFactory)[ProfileViewModel::class.java]
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the screen view is tracked again each time the activity becomes
        // visible.
        trackScreen()
    }

    /**
     * Evaluated at most once; on API 33 and above the typed getParcelable is used. Any throwable
     * is logged and yields null, which makes both actions return without doing anything.
     */
    private val childLazy = lazy<ChildViewModel?> {
        val extras = intent?.extras ?: return@lazy null
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                extras.getParcelable("KEY.child", ChildViewModel::class.java)
            } else {
                extras.getParcelable<ChildViewModel>("KEY.child")
            }
        } catch (e: Throwable) {
            Logger.e("BundleUtils", e) { "While extracting parcelable" }
            null
        }
    }

    /**
     * The result is set before finishing, so the caller receives the code.
     */
    private fun finishWithResult(code: Int) {
        setResult(code)
        finish()
    }

    /**
     * Child passed in the intent extras.
     */
    private fun currentChild() = childLazy.value

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Re-applies the note visibility and button state to whatever selection the restored radio
        // group now holds.
        binding?.radioGroup?.let { updateRadioState(it.checkedRadioButtonId) }
    }

    /**
     * Shows the removal note for the remove option and enables continuing once an option is selected.
     */
    private fun updateRadioState(@IdRes checkedRadioButton: Int) {
        // For example, removeChildOption shows the note and enables Continue, keepChildOption
        // hides it and enables Continue, and NO_ID hides it and disables Continue.
        binding?.removeChildNote?.visibility =
            if (checkedRadioButton == R.id.removeChildOption) View.VISIBLE else View.GONE
        binding?.continueButton?.isEnabled = checkedRadioButton != View.NO_ID
    }

    private fun onContinueClicked() {
        // A null binding or no selection falls through to the empty else branch.
        when (binding?.radioGroup?.checkedRadioButtonId) {
            R.id.keepChildOption -> {
                // keep the child in memoriam
                reportLoss()
            }

            R.id.removeChildOption -> {
                onRemoveChild()
            }

            else -> {
                // Nothing to do...
            }
        }
    }

    private fun reportLoss() {
        // Without a signed-in member or a child, this returns before anything is enqueued and
        // shows no message.
        val session = mApplication.member ?: return
        val child = currentChild() ?: return
        // Mutates the cached child instance, so trackChildUpdated later reports it with the
        // memoriam flag set.
        child.isMemoriam = true
        val token = session.authToken
        // The callback receives every WorkInfo update; ENQUEUED, RUNNING and similar states fall
        // to the empty else branch.
        LiveDataUtils.observe(
            SaveChildWorker.enqueueSaveChild(this, token, child, feed = null, state = null),
            this
        ) { workInfo, unsubscribe ->
            when (workInfo?.state) {
                WorkInfo.State.SUCCEEDED -> {
                    trackChildUpdated()
                    // result code for a loss reported with the child kept
                    finishWithResult(-2)
                }

                WorkInfo.State.FAILED -> {
                    // An authentication failure offers reauthentication, a missing reason shows
                    // the generic error, and any other reason shows nothing.
                    when (SaveChildWorker.getFailureReason(workInfo.outputData)) {
                        SaveChildWorker.FailureReason.Authentication -> {
                            showAuthSnackbar()
                        }

                        null -> {
                            showErrorSnackbar(getString(R.string.genericError))
                        }

                        else -> {
                            // Nothing to do.
                        }
                    }
                }

                else -> {
                    // Nothing to do.
                }
            }
            // Observation stops only at a finished state (succeeded, failed or cancelled), so
            // intermediate updates keep arriving until then.
            if (workInfo?.state?.isFinished == true) {
                unsubscribe()
            }
        }
        // Tracked as soon as the work is enqueued, before its outcome is known.
        Analytics.trackFact(AnalyticsParamsBuilder.build(session), "Report a loss")
    }

    private fun onRemoveChild() {
        val vm = viewModel ?: return
        val child = currentChild() ?: return
        val id = child.id
        val token = mApplication.member?.authToken ?: return
        // The first emitted value ends the observation whatever it is; pressing Continue again
        // starts a new observation.
        LiveDataUtils.observe(vm.removeChild(id, token), this) { removed: Boolean, unsubscribe ->
            if (removed) {
                // Analytics run only on a successful removal, before the activity finishes.
                Analytics.trackFact(AnalyticsParamsBuilder.build(mApplication.member), "Remove child")
                trackChildRemoved()
                // result code for a removed child
                finishWithResult(-3)
            } else {
                showErrorSnackbar(getString(R.string.genericError))
            }
            unsubscribe()
        }
    }

    private fun showErrorSnackbar(message: String) {
        Logger.w("ReportLossActivity") { "onError: $message" }
        // Dismisses a pending authentication snackbar; the error snackbar itself is not kept, so
        // later calls cannot dismiss it.
        snackbar?.dismiss()
        val b = binding ?: return
        Snackbar.make(b.root, message, Snackbar.LENGTH_LONG).show()
    }

    /**
     * Clears the field only when the dismissed snackbar is the current one, so an older snackbar
     * dismissed after a newer one was shown leaves the newer reference intact.
     */
    private val snackbarCallback = object : Snackbar.Callback() {
        override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
            if (snackbar == transientBottomBar) {
                // the snackbar was dismissed for some reason...
                snackbar = null
            }
        }
    }

    private fun showAuthSnackbar() {
        Logger.w("ReportLossActivity") { "onAuthenticationError" }
        val b = binding ?: return
        snackbar?.dismiss()
        // Indefinite, so it stays until its action is tapped or it is dismissed; the callback then
        // releases the reference.
        snackbar = Snackbar.make(b.root, R.string.authenticationError, Snackbar.LENGTH_INDEFINITE)
            .setAction(R.string.reauthenticateAction) {
                mApplication?.reauthenticate(this)
            }.addCallback(snackbarCallback)
            .apply {
                show()
            }
    }

    // region tracking

    private fun trackScreen() {
        SnowplowManager.trackScreenView(
            context = this,
            id = "bc_android_report_loss",
            name = "report_loss_keep_or_remove",
            type = "report_loss",
            eventContexts = listOf(childrenParams(), reportLossParams())
        )
    }

    private fun trackChildRemoved() {
        val child = currentChild() ?: return
        // The children context leaves out the removed child, describing the family as it is after
        // deletion.
        SnowplowManager.trackPregnancyDelete(
            this,
            child.id,
            listOf(
                childParams(child),
                childrenParams(mApplication.member?.children?.filter {
                    it.id != child.id
                } ?: emptyList()),
                reportLossParams()
            )
        )
    }

    private fun trackChildUpdated() {
        val child = currentChild() ?: return
        // The children context swaps in the edited child, so it carries the memoriam flag set in
        // reportLoss.
        SnowplowManager.trackPregnancyUpdate(
            this,
            child.id,
            listOf(
                childParams(child),
                childrenParams(mApplication.member?.children?.map {
                    if (it.id == child.id) child else it
                } ?: emptyList()),
                reportLossParams()
            )
        )
    }

    /**
     * Convenience method to build params.
     */
    private fun childrenParams(
        children: List<ChildViewModel> = mApplication.member?.children ?: emptyList()
    ): SnowplowContext =
        SnowplowPayloadHelper.getUserContext(this, mApplication.member, children)

    /**
     * Convenience method to build params.
     */
    private fun reportLossParams(): SnowplowContext =
        SnowplowPayloadHelper.getSourceContextVersion100(
            this,
            "report_loss",
            "report_loss",
            "my_profile",
            "report_loss",
            "report_loss_keep_or_remove",
            "bc_android_report_loss",
            ""
        )

    /**
     * Convenience method to build params.
     */
    private fun childParams(child: ChildViewModel): SnowplowContext = SnowplowPayloadHelper.getPregnancyContext(this, child)

    //endregion
}
