package unnamed

import android.view.View
import android.widget.LinearLayout
import android.widget.RadioGroup
import androidx.viewbinding.ViewBinding
import com.fenvetix.pregnancytracker.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.textview.MaterialTextView

/**
 * The home feed's poll module row (view_holder_home_feed_poll_module), as PollViewHolder binds it:
 * the poll's title, description and compliance text, the answers (vote rows or result rows), the
 * vote button with its progress, the total votes, and the links that switch between voting and
 * the results.
 */
class PollModuleBinding(
    private val rootView: LinearLayout,
    val title: MaterialTextView,
    val description: MaterialTextView,
    val content: RadioGroup,
    val progress: CircularProgressIndicator,
    val vote: MaterialButton,
    val votesCount: MaterialTextView,
    val showResults: MaterialTextView,
    val showVote: MaterialTextView,
    val compliance: MaterialTextView,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        /** Throws, as a generated view binding does, when a required view is absent. */
        @JvmStatic
        fun bind(view: View): PollModuleBinding {
            fun <T : View> find(id: Int): T = view.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            return PollModuleBinding(
                view as LinearLayout, find(R.id.title), find(R.id.description), find(R.id.content),
                find(R.id.progress), find(R.id.vote), find(R.id.votesCount), find(R.id.showResults),
                find(R.id.showVote), find(R.id.compliance),
            )
        }
    }
}
