package unnamed

import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.fenvetix.pregnancytracker.R
import com.google.android.material.button.MaterialButton

/**
 * The view binding of R.layout.activity_bumpie_streak_celebration, the bumpie streak celebration
 * screen: the streak's weeks in a row and the continue button, in a layout padded above the
 * navigation bar.
 */
class BumpieStreakCelebrationBinding private constructor(
    private val rootView: ConstraintLayout,
    @JvmField val constraintLayout: ConstraintLayout,
    @JvmField val streakWeeks: RecyclerView,
    @JvmField val continueBtn: MaterialButton,
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): BumpieStreakCelebrationBinding =
            bind(inflater.inflate(R.layout.activity_bumpie_streak_celebration, null, false))

        /** Binds the screen's views; a missing one throws, naming its id. */
        @JvmStatic
        fun bind(root: View): BumpieStreakCelebrationBinding {
            val rootLayout = root as ConstraintLayout
            return BumpieStreakCelebrationBinding(
                rootLayout,
                rootLayout,
                view(root, R.id.streakWeeks),
                view(root, R.id.continueBtn),
            )
        }

        private fun <T : View> view(root: View, id: Int): T =
            ViewBindings.findChildViewById<T>(root, id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }
}
