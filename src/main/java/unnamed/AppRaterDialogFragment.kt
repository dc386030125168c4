package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import com.fenvetix.pregnancytracker.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView

/**
 * The app rater prompt MainTabActivity shows: "Like" asks how the app is doing and leads on to
 * "Rate" (accepted) or "FeedBack" (declined). The secondary button accepts and the primary one
 * declines; [RatingDialogClickListener] handles both. The prompt counters passed by the host are
 * handed on to the follow-up prompt.
 */
class AppRaterDialogFragment : DialogFragment() {

    /** Kinds of prompt, with their image, message and buttons (accept, decline). */
    enum class PromptType(val image: Int, val message: Int, val acceptButton: Int, val declineButton: Int) {
        Like(R.drawable.app_rater_pregnancy, R.string.app_rater_like_message_pregnancy, R.string.i_love_it, R.string.it_could_be_better),
        Rate(R.drawable.app_rater_rating, R.string.app_rater_rate_message, R.string.i_will_rate_it, R.string.another_time),
        FeedBack(R.drawable.app_rater_feedback, R.string.app_rater_feedback_message, R.string.yes, R.string.no_thanks)
    }

    @JvmField
    var binding: ButtonBarBinding? = null

    /** The host that opens the follow-up prompt; null when the host is none. */
    @JvmField
    var listener: PromptListener? = null

    @JvmField
    val opens: Lazy<Int> = lazy { requireArguments().getInt("ARGS.opensSinceLastPrompt") }

    @JvmField
    val days: Lazy<Int> = lazy { requireArguments().getInt("ARGS.daysSinceLastPrompt") }

    @JvmField
    val prompts: Lazy<Int> = lazy { requireArguments().getInt("ARGS.promptCount") }

    /** From the "ARGS.dialogType" argument, the name of a [PromptType]. */
    val promptType: PromptType by lazy { PromptType.valueOf(requireArguments().getString("ARGS.dialogType")!!) }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as? PromptListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.dialog_app_rater, container, false) as ConstraintLayout
        val image = root.findViewById<ImageView>(R.id.image)
        val message = root.findViewById<MaterialTextView>(R.id.message)
        val primaryButton = root.findViewById<MaterialButton>(R.id.primaryButton)
        val secondaryButton = root.findViewById<MaterialButton>(R.id.secondaryButton)
        val type = promptType
        val user = UserSession.currentUser()
        // The Like prompt speaks to the member's stage, as the older AppRaterFragment does: trying to
        // conceive, pregnant, else a parent (with no child: the parenting image, the pregnancy text).
        val child = user?.currentChild
        val stage = if (type != PromptType.Like) null else when {
            user?.mode is PreconceptionWrapper -> R.drawable.app_rater_precon to R.string.app_rater_like_message_precon
            child == null -> R.drawable.app_rater_parenting to type.message
            StageUtils.isPregnancy(child.stageDay) -> R.drawable.app_rater_pregnancy to R.string.app_rater_like_message_pregnancy
            else -> R.drawable.app_rater_parenting to R.string.app_rater_like_message_baby
        }
        image.setImageResource(stage?.first ?: type.image)
        val text = getString(stage?.second ?: type.message)
        // The Like prompt greets the member by first name when there is one.
        val firstName = user?.firstName
        message.text = if (type == PromptType.Like && !firstName.isNullOrEmpty()) {
            getString(R.string.hi_name, firstName) + " " + text
        } else {
            text
        }
        secondaryButton.setText(type.acceptButton)
        primaryButton.setText(type.declineButton)
        secondaryButton.setOnClickListener(RatingDialogClickListener(this, 0))
        primaryButton.setOnClickListener(RatingDialogClickListener(this, 1))
        binding = ButtonBarBinding(root, image, primaryButton, secondaryButton, message)
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /** Tracks the tapped button's label as an in-app message event of this prompt. */
    fun trackNativeRating(buttonText: String) {
        val context = context ?: return
        AnalyticsTracker.trackEvent(
            context,
            buttonText,
            "native",
            "n/a",
            StringUtils.sanitizeName("app_rater_" + promptName(promptType)),
            listOf("in_app_message"),
            emptyList()
        )
    }

    companion object {
        /** The prompt's name in analytics. */
        @JvmStatic
        fun promptName(type: PromptType): String = when (type) {
            PromptType.Like -> "How are we doing"
            PromptType.Rate -> "Rate us"
            PromptType.FeedBack -> "Give feedback"
        }
    }
}
