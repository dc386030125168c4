/*
 * Shows the birth congratulations screen of the add-baby flow, with an animation and a
 * congratulations text, and reports a screen view on first resume. Launch arguments are read
 * lazily from the arguments bundle, and their entry point picks the analytics labels. The listener
 * is set in onAttach and cleared in onDetach, so it can be non-null only while the fragment is
 * attached.
 */
package unnamed

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.fenvetix.pregnancytracker.R
import com.google.android.material.textview.MaterialTextView

class BirthCongratulationsFragment : BaseFragment() {
    /**
     * Built on first access, so later changes to the arguments bundle are not seen.
     */
    private val args: AddBabyArgs by lazy {
        val bundle = arguments
        if (bundle != null) {
            val parcelable: Parcelable? = try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getParcelable("ARGS.metadata", AddBabyArgs::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    bundle.getParcelable<Parcelable>("ARGS.metadata")
                }
            } catch (e: Throwable) {
                // Any failure while reading is logged and treated as absent, so the default
                // arguments below are used instead.
                AppLogger.logError("BundleUtils", e, BundleLogMessages.readFailed)
                null
            }
            val metadata = parcelable as AddBabyArgs?
            if (metadata != null) {
                return@lazy metadata
            }
        }
        // Missing or unreadable arguments fall back to defaults.
        AddBabyArgs()
    }
    /** The flow's host, which takes the next step once the animation has ended. */
    var listener: ValueConsumer<AddBabyStep>? = null

    override fun onFirstResume() {
        // Skips tracking when the fragment has no context.
        val context = context ?: return

        val childSource = args.entryPoint
        SnowplowManager.trackScreenView(
            context = context,
            screenName = "congrats_birth",
            screenType = "settings",
            screenId = null,
            customEvaluators = listOf(
                ParamFactory.buildUserContext(AppUtils5.getAppState()),
                SnowplowHelper.buildSnowplowContext(
                    context,
                    "report_birth",
                    when (childSource) {
                        // A CalendarModule entry point gives the calendar labels; every other
                        // source gives the my-profile labels.
                        AddBabySource.CalendarModule -> "report_birth_calendar_module"
                        else -> "report_birth_my_profile"
                    },
                    when (childSource) {
                        AddBabySource.CalendarModule -> "calendar_module"
                        else -> "my_profile"
                    },
                    "congrats_birth",
                    "congrats_birth",
                    "bc_android_report_birth",
                    "",
                ),
            ),
        )
    }

    /**
     * The type argument is erased at runtime, so each as? check only confirms that the object is a
     * ValueConsumer.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment takes precedence over the host context. The listener stays null if
        // neither takes the flow's steps.
        listener = parentFragment as? ValueConsumer<AddBabyStep> ?: this.context as? ValueConsumer<AddBabyStep>
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because Android adds the view returned from onCreateView to the
        // container itself.
        val root = inflater.inflate(
            R.layout.fragment_preg_to_baby_congratulations, container, false
        )

        // missingId tracks the view being checked, so the error names the first one absent: with
        // the animation present but the text missing, it names text_congrats.
        var missingId = R.id.lottie_add_baby
        val lottie = ViewBindingUtils.findChildViewById(root, R.id.lottie_add_baby) as LottieAnimationView?
        if (lottie != null) {
            missingId = R.id.text_congrats
            if (ViewBindingUtils.findChildViewById(root, R.id.text_congrats) as MaterialTextView? != null) {
                val layout = root as ConstraintLayout
                // The callback is registered only when both required views exist.
                lottie.addAnimatorListener(AnimatorCallback(this, 1))
                return layout
            }
        }

        ErrorUtils.fail("Missing required view with ID: " + root.resources.getResourceName(missingId))
        return null
    }

    override fun onDetach() {
        super.onDetach()

        // Clearing the listener keeps this fragment from holding its former host after detach.
        listener = null
    }
}
