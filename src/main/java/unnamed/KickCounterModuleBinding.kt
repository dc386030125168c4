/*
 * Binds the stage details kick counter card to typed fields. bind casts the root to
 * MaterialCardView and looks up each child by id, passing them in constructor order. The
 * constructor is private, so bind is the only way to get an instance. A root that is not a
 * MaterialCardView throws ClassCastException before any child lookup.
 */
package unnamed

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.fenvetix.pregnancytracker.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView

/**
 * The view binding of R.layout.view_holder_stage_details_kick_counter_module, the kick counter
 * promo card of the stage details: headline, movement animation and text, two rows of movement
 * chips and the call to action.
 */
class KickCounterModuleBinding private constructor(
    private val rootView: MaterialCardView,
    val headline: TextView,
    val animation: LottieAnimationView,
    val body: TextView,
    val chipRow1: LinearLayout,
    val chip1: MaterialButton,
    val chip2: MaterialButton,
    val chip3: MaterialButton,
    val chipRow2: LinearLayout,
    val chip4: MaterialButton,
    val chip5: MaterialButton,
    val chip6: MaterialButton,
    val cta: MaterialButton,
) : ViewBinding {

    /**
     * Returns the card narrowed from View, so callers get a MaterialCardView without casting.
     */
    override fun getRoot(): MaterialCardView = rootView

    companion object {

        /** Binds the card's views; a missing one throws, naming its id. */
        @JvmStatic
        fun bind(root: View): KickCounterModuleBinding = KickCounterModuleBinding(
            root as MaterialCardView,
            view<TextView>(root, R.id.headline),
            view<LottieAnimationView>(root, R.id.animation),
            view<TextView>(root, R.id.body),
            view<LinearLayout>(root, R.id.chipRow1),
            view<MaterialButton>(root, R.id.chip1),
            view<MaterialButton>(root, R.id.chip2),
            view<MaterialButton>(root, R.id.chip3),
            view<LinearLayout>(root, R.id.chipRow2),
            view<MaterialButton>(root, R.id.chip4),
            view<MaterialButton>(root, R.id.chip5),
            view<MaterialButton>(root, R.id.chip6),
            view<MaterialButton>(root, R.id.cta),
        )

        /**
         * T is erased here; the caller's parameter type checks the found view, so a view of the
         * wrong class throws ClassCastException inside bind. A missing view throws with the id's
         * full resource name.
         */
        private fun <T : View> view(root: View, id: Int): T =
            ViewBindings.findChildViewById<T>(root, id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }
}
