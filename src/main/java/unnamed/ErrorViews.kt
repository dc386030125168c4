package unnamed

import android.view.View
import com.fenvetix.pregnancytracker.R

/** A screen's load error: the error snackbar with a try-again action. */
object ErrorViews {

    @JvmStatic
    fun showError(activity: BaseActivity, message: String, duration: Int, error: Throwable?, onRetry: () -> Unit) =
        BaseActivity.showSnackbar(
            activity,
            message = message,
            duration = duration,
            t = error,
            block = { setAction(R.string.error_try_again, View.OnClickListener { onRetry() }) },
        )
}
