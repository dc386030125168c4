/*
 * Bundles three HomeFeedFragment actions into one Function0, chosen by variant.
 */
package unnamed

import android.view.View
import android.widget.ProgressBar
import com.fenvetix.pregnancytracker.R

class FragmentLambda(val fragment: HomeFeedFragment, val variant: Int) : Function0<Any?> {
  public override fun invoke(): Any? {
    when (variant) {
      0 -> {
        val viewModel = fragment.viewModel
        // Null until the fragment has a view model.
        val contentStage = if (viewModel != null) viewModel.contentDataSource.stageState.value else null
        return contentStage
      }
      1 -> {
        val market = fragment.context?.getString(R.string.locale__market)
        // Also false when the fragment has no context.
        return market == "en_US"
      }
      else -> {
        // Any other variant hides the progress bar if there is one, then returns Unit.
        val progressBar = fragment.progressBar
        if (progressBar != null) {
          progressBar.visibility = View.GONE
        }
      }
    }
    return Unit
  }
}
