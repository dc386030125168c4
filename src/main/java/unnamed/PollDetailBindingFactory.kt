/*
 * Builds the poll-detail view binding from an inflated view, working as a function object. It
 * looks up the title text view by ID and wraps the root view, cast to ConstraintLayout, together
 * with that title.
 */
package unnamed

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.fenvetix.pregbaby.databinding.ViewHolderStoryContentItemPollDetailBinding
import com.fenvetix.pregnancytracker.R
import com.google.android.material.textview.MaterialTextView

internal object PollDetailBindingFactory : (View) -> ViewHolderStoryContentItemPollDetailBinding {

    override operator fun invoke(view: View): ViewHolderStoryContentItemPollDetailBinding {

        val pollDetailTitle: MaterialTextView? =
            ViewBindings.findChildViewById(view, R.id.title)

        if (pollDetailTitle != null) {
            return ViewHolderStoryContentItemPollDetailBinding(
                view as ConstraintLayout, pollDetailTitle)
        }
        // A missing title fails at once, and the message names the resource ID that could not be
        // found.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(R.id.title))

    }
}
