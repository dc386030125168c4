/*
 * Reacts to a returned activity result and to window insets for BumpiesActivity. A successful
 * result with a bumpie marks it read and logs a loyalty reward event, both launched on IO in the
 * view model's scope, then opens the share screen for the bumpie's week and image.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.viewModelScope
import com.fenvetix.pregbaby.ui.nav.tools.media.bumpie.BumpieShareActivity
import com.fenvetix.pregbaby.ui.nav.tools.media.bumpie.BumpiesActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BumpiesActivityListener(private val activity: BumpiesActivity) : ActivityResultCallback<ActivityResult>, ActivityEventListener {

    override fun onActivityResult(result: ActivityResult) {
        // Canceled or other result codes are ignored.
        if (result.resultCode == Activity.RESULT_OK) {
            val bumpie = IntentUtils.getBumpieFromIntent(result.data)
            // A successful result without a bumpie is only logged.
            if (bumpie == null) {
                AppLog.i("Bumpies") { "No bumpie in activity result" }
                return
            }
            val viewModel = activity.viewModel
            // Neither launch is awaited, so the share screen starts without waiting for them.
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                viewModel.markAsRead(bumpie)
            }
            val rewardViewModel = activity.viewModel
            // Id 0L, the bumpie's user and the current time in milliseconds.
            val rewardEvent = LoyaltyRewardEvent(0L, bumpie.userId, ReadSource.Bumpie, System.currentTimeMillis())
            rewardViewModel.viewModelScope.launch(Dispatchers.IO) {
                rewardViewModel.logRewardEvent(rewardEvent)
            }
            // The share screen reads the photo as the app file's path ("EXTRA.file"), as createBumpieShareIntent puts it.
            activity.startActivity(BumpieShareActivity.createBumpieShareIntent(activity, bumpie.week, bumpie.localImageName))
        }
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemInsets = insets.getInsets(519)
        activity.binding.toolbar.setViewMargins(top = systemInsets.top)
        activity.binding.coordinatorLayout.updatePadding(bottom = systemInsets.bottom)
        // Consumed insets are not passed on to child views.
        return WindowInsetsCompat.CONSUMED
    }
}
