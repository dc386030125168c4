/*
 * Finds a poll question page's content layout and title text view under a root view and wraps
 * them, with the root, in one binding. If either view is absent, it fails through
 * Failures.throwNullPointer.
 */
package unnamed

import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenvetix.pregnancytracker.R
import com.google.android.material.textview.MaterialTextView

/** Binds a poll question page's views (view_holder_story_content_item_poll_question: title, content). */
object PollQuestionBinder {
  fun bind(view: View): PollQuestionBinding? {
    // Holds the id being looked up, so the failure message names the first required view that was
    // not found.
    var id: Int

    id = R.id.content
    val content = ViewBindingUtils.findChildViewById<LinearLayout>(view,
        R.id.content)
    if (content != null) {
      id = R.id.title
      val title = ViewBindingUtils.findChildViewById<MaterialTextView>(view,
          R.id.title)
      if (title != null) {
        return PollQuestionBinding(view as ConstraintLayout, content, title)
    }
    }
    Failures.throwNullPointer("Missing required view with ID: ".plus(view.getResources().getResourceName(id)))
    return null
  }
}
