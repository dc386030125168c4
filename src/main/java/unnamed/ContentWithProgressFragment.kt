/*
 * Fragment base that shows content in a RecyclerView beside a progress bar, both taken from one
 * inflated FrameLayout layout. Loading shows the bar, while an arriving event, a reset or a
 * failure hides it. Events and resets also go to the adapter. The two views exist only between
 * onCreateView and onDestroyView, and the handlers reach them through safe calls, so they do
 * nothing when the views are gone.
 */
package unnamed

import com.fenvetix.theme.snackbar.makeErrorSnackbar
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar

import androidx.recyclerview.widget.RecyclerView

import com.fenvetix.pregnancytracker.R

/**
 *
 * Content recycler view drives loading content with progress.
 *
 */

abstract class ContentWithProgressFragment : NativeArticleFragment() {

  private var recyclerView: RecyclerView? = null
  private var progressBar: ProgressBar? = null

  open override fun getRecyclerView(): RecyclerView? = recyclerView

  open override fun handleContentEvent(event: ContentEvent?) {
    progressBar?.visibility = View.GONE
    adapter?.submitSource(event, null)
  }

  open override fun onContentLoading() {
    progressBar?.visibility = View.VISIBLE
  }

  open override fun onContentReset() {
    progressBar?.visibility = View.GONE
    adapter?.submitSource(null, null)
  }

  override fun onContentEvent(event: Any?, forceRefresh: Boolean) {
    // A null event or an event of another type throws here, because the cast is to the non-null
    // ContentEvent.
    handleContentEvent(event as ContentEvent)
  }

  open override fun onLoadFailed(errorText: String, error: Throwable?) {
    progressBar?.visibility = View.GONE
    // If the view is already destroyed the snackbar is skipped, but the bar is still hidden.
    val rootView: View = view ?: return
    makeErrorSnackbar(rootView, errorText, 0).show()
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? {

    val view = inflater.inflate(R.layout.view_content_with_progress, container, false)
    // id reported when a required child view is missing
    var missingId = R.id.content
    val content: RecyclerView? = view.findViewById(R.id.content)
    if (content != null) {
      // From here on a failure names R.id.progress; for example, a layout with content but no
      // progress bar reports that ID.
      missingId = R.id.progress
      val progress: ProgressBar? = view.findViewById(R.id.progress)
      if (progress != null) {
        // The layout's root must be a FrameLayout, or this cast throws.
        val layout = view as FrameLayout
        recyclerView = content
        progressBar = progress
        return layout
      }
    }
    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
  }

  override fun onDestroyView() {
    super.onDestroyView()
    recyclerView = null
    progressBar = null
  }
}
