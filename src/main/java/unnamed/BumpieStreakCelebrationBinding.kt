package unnamed

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.fenvetix.pregbaby.ui.nav.tools.media.bumpie.BumpieStreakStatsBinding
import com.fenvetix.pregnancytracker.R
import com.google.android.material.button.MaterialButton

/**
 * The view binding of R.layout.activity_bumpie_streak_celebration, the bumpie streak celebration
 * screen: the streak count title, the stats row (streak and shared counts), the streak's weeks in a
 * row and the continue button, in a layout padded above the
 * navigation bar.
 */
class BumpieStreakCelebrationBinding private constructor(
    private val rootView: ConstraintLayout,
    @JvmField val constraintLayout: ConstraintLayout,
    @JvmField val streakWeeks: RecyclerView,
    @JvmField val continueBtn: MaterialButton,
    @JvmField val streakLabel: TextView,
    @JvmField val statLabel: BumpieStreakStatsBinding,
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
                view(root, R.id.streakLabel),
                BumpieStreakStatsBinding.bind(view(root, R.id.statLabel)),
            )
        }

        private fun <T : View> view(root: View, id: Int): T =
            ViewBindings.findChildViewById<T>(root, id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }
}
