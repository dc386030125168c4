/*
 * Shows the app-rating prompt as a bottom-anchored dialog in one of three stages and hands the
 * next stage back to its host. newInstance stores the stage in the arguments. onCreateView injects
 * dependencies, reads that stage back, binds the image, message and button labels into the layout,
 * and wires the buttons. Each button dismisses the dialog, records the choice in analytics, then
 * acts: the like stage asks the host through AppRaterFragmentListener to open the rate or feedback
 * stage, while the rate and feedback stages open the store page or an email draft.
 */
package com.fenvetix.pregbaby.ui.nav.home

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.fenvetix.analytics.LocalyticsManager
import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregbaby.R
import com.fenvetix.pregbaby.databinding.FragmentAppRaterBinding
import javax.inject.Inject

class AppRaterFragment : DialogFragment() {
    @Inject
    internal lateinit var mApplication: PregBabyApplication

    /**
     * Assigned in onCreateView; because it is lateinit, reading it before then throws.
     */
    lateinit var binding: FragmentAppRaterBinding

    /**
     * The stage shown by this dialog; onCreateView replaces the LIKE default with the stage passed
     * to newInstance.
     */
    private var rateDialog = RateDialog.LIKE
    var listener: AppRaterFragmentListener? = null

    companion object {
        /**
         * The stage goes into the arguments bundle, not a field, so it survives the fragment being
         * recreated; onCreateView reads it back under the same key.
         */
        fun newInstance(dialogType: RateDialog): AppRaterFragment {
            val frag = AppRaterFragment()

            val args = Bundle()
            args.putSerializable("appRaterDialogType", dialogType)

            frag.arguments = args
            return frag
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement AppRaterFragmentListener, otherwise this cast throws when the
        // fragment attaches.
        listener = context as AppRaterFragmentListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Injection has to run before bindDialogContent, which reads mApplication.
        PregBabyApplication.getDaggerComponent().inject(this)

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_app_rater, container, false)

        // The cast is non-null, so a fragment created without the newInstance arguments fails
        // here.
        rateDialog = arguments?.getSerializable("appRaterDialogType") as RateDialog

        bindDialogContent()
        setupClickListeners()

        return binding.root
    }

    override fun onStart() {
        super.onStart()

        val dialog = dialog ?: return

        // Fills the screen width and sets the height to 81% of it; for example, a 1080 px wide
        // screen gives a 1080 by 874 px window (874.8 truncated).
        dialog.window!!.setLayout(
            resources.displayMetrics.widthPixels,
            (resources.displayMetrics.widthPixels * 0.81).toInt()
        )
        dialog.window!!.setGravity(Gravity.BOTTOM)
        // A transparent window background means only the layout's own shape shows at the bottom of
        // the screen.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCanceledOnTouchOutside(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Assumes the fragment is shown as a dialog; if it is embedded as a plain fragment, dialog
        // is null and this throws.
        val dialog = dialog!!
        dialog.window!!.attributes.windowAnimations = R.style.AppRaterAnimation
    }

    private fun bindDialogContent() {
        // Only the like stage varies by the active child's phase; precon is checked before
        // pregnancy, and a missing member or child falls through to the parenting image.
        val backgroundImage = when (rateDialog) {
            RateDialog.LIKE -> {
                when {
                    mApplication.member?.activeChild?.isPreconPhase == true -> R.drawable.app_rater_precon
                    mApplication.member?.activeChild?.isPregnancy == true -> R.drawable.app_rater_pregnancy
                    else -> R.drawable.app_rater_parenting
                }
            }
            RateDialog.RATE -> R.drawable.app_rater_rating
            RateDialog.FEED_BACK -> R.drawable.app_rater_feedback
        }

        binding.appRaterDialog = AppRaterDialog(
            backgroundImage = backgroundImage,
            message = buildMessage(),
            positiveButton = getString(rateDialog.positiveBtn),
            negativeButton = getString(rateDialog.negativeBtn)
        )
    }

    private fun buildMessage(): String {
        // Member first name.
        val name = mApplication.member?.firstName
        // Stays empty unless this is the like stage and the member has a non-empty first name; in
        // that case the formatted greeting plus a trailing space is put in front of the message.
        var nameField = ""
        if (!name.isNullOrEmpty() && rateDialog == RateDialog.LIKE) {
            nameField = String.format(getString(R.string.hi_name), name) + " "
        }

        // For the like stage with an active child, the message follows the same precon, pregnancy,
        // else baby order as the background image. Otherwise the stage's own message is used, so
        // the like stage without a child gets the pregnancy text from the enum.
        val message = if (rateDialog == RateDialog.LIKE && mApplication.member?.activeChild != null) {
            if (mApplication.member?.activeChild?.isPreconPhase == true) {
                R.string.app_rater_like_message_precon
            } else if (mApplication.member?.activeChild?.isPregnancy == true) {
                R.string.app_rater_like_message_pregnancy
            } else {
                R.string.app_rater_like_message_baby
            }
        } else {
            rateDialog.message
        }

        return nameField + getString(message)
    }

    private fun sendFeedbackEmail() {
        // ACTION_SENDTO with a bare mailto: URI limits the handlers to email apps; the body string
        // is filled with the Android release and device model, followed by two fixed values.
        val feedbackIntent = Intent().apply {
            action = Intent.ACTION_SENDTO
            data = Uri.parse("mailto:")
            val feedbackEmailAddress = getString(R.string.feedback_email)
            putExtra(Intent.EXTRA_EMAIL, arrayOf(feedbackEmailAddress))
            putExtra(Intent.EXTRA_SUBJECT, getString(R.string.feedback_subject))
            val feedbackBodyStr = getString(
                R.string.feedback_body,
                Build.VERSION.RELEASE,
                Build.MODEL,
                "4.23.0",
                "133"
            )
            putExtra(Intent.EXTRA_TEXT, feedbackBodyStr)
        }

        startActivity(feedbackIntent)
    }

    private fun setupClickListeners() {
        binding.positiveBtn.setOnClickListener {
            // Each handler dismisses first, then logs the stage's interaction name and its
            // positive or negative response, then acts on the stage.
            dismiss()
            LocalyticsManager.trackInAppMessage(
                "App rater",
                rateDialog.analyticsInteraction,
                rateDialog.positiveResponse
            )
            // A positive answer on the like stage chains to the rate stage through the host; if
            // listener is null, nothing further opens.
            when (rateDialog) {
                RateDialog.LIKE -> listener?.openRateDialog(RateDialog.RATE)
                RateDialog.RATE -> {
                    requireActivity().startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=com.fenvetix.pregnancytracker")
                        )
                    )
                }
                RateDialog.FEED_BACK -> sendFeedbackEmail()
            }
        }

        binding.negativeBtn.setOnClickListener {
            dismiss()
            LocalyticsManager.trackInAppMessage(
                "App rater",
                rateDialog.analyticsInteraction,
                rateDialog.negativeResponse
            )
            // Only the like stage chains on a negative answer, to the feedback stage; for the rate
            // and feedback stages a negative answer just closes the dialog.
            if (rateDialog == RateDialog.LIKE) listener?.openRateDialog(RateDialog.FEED_BACK)
        }
    }

    /**
     * Per-stage resources and analytics labels. message is the fallback text used by buildMessage,
     * the two button ids become the button labels, and the three strings are the interaction name
     * plus the values logged for the positive and negative buttons.
     */
    enum class RateDialog(
        val message: Int,
        val positiveBtn: Int,
        val negativeBtn: Int,
        val analyticsInteraction: String,
        val positiveResponse: String,
        val negativeResponse: String
    ) {
        LIKE(
            R.string.app_rater_like_message_pregnancy,
            R.string.i_love_it,
            R.string.it_could_be_better,
            // Localytics string values
            "How are we doing",
            "Love it",
            "Needs work"
        ),
        RATE(
            R.string.app_rater_rate_message,
            R.string.i_will_rate_it,
            R.string.another_time,
            "Rate us",
            "Rate us",
            "Not now"
        ),
        FEED_BACK(
            R.string.app_rater_feedback_message,
            R.string.yes,
            R.string.no_thanks,
            "Give feedback",
            "Email feedback",
            "Not now"
        )
    }

    /**
     * Bound into the layout as its appRaterDialog variable; it holds resolved strings rather than
     * resource ids, except for the drawable id.
     */
    data class AppRaterDialog(
        val backgroundImage: Int,
        val message: String,
        val positiveButton: String,
        val negativeButton: String
    )

    /**
     * Implemented by the host context; receives the stage to show next.
     */
    interface AppRaterFragmentListener {
        fun openRateDialog(dialogType: RateDialog)
    }
}
