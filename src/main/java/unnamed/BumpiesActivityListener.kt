package unnamed

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.viewModelScope
import com.fenvetix.pregbaby.ui.nav.tools.media.bumpie.BumpieShareActivity
import com.fenvetix.pregbaby.ui.nav.tools.media.bumpie.BumpiesActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BumpiesActivityListener(private val activity: BumpiesActivity) : ActivityResultCallback<ActivityResult>, ActivityEventListener {

    override fun onActivityResult(result: ActivityResult) {
        // Only -1 (Activity.RESULT_OK) is handled. Any other result code leaves the screen
        // untouched.
        if (result.resultCode == -1) {
            val bumpie = IntentUtils.getBumpieFromIntent(result.data)
            // Without a bumpie, nothing is marked read, rewarded or shared.
            if (bumpie == null) {
                AppLog.i("Bumpies") { "No bumpie in activity result" }
                return
            }
            val viewModel = activity.viewModel
            // Runs on IO in viewModelScope. startActivity below does not wait for it, and clearing
            // the view model cancels it.
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                viewModel.markAsRead(bumpie)
            }
            val rewardViewModel = activity.viewModel
            val rewardEvent = LoyaltyRewardEvent(0L, bumpie.userId, ReadSource.Bumpie, System.currentTimeMillis())
            rewardViewModel.viewModelScope.launch(Dispatchers.IO) {
                rewardViewModel.logRewardEvent(rewardEvent)
            }
            val intent = Intent(activity, BumpieShareActivity::class.java)
            intent.putExtra("EXTRA.week", bumpie.week)
            intent.putExtra("EXTRA.local_image_name", bumpie.localImageName)
            activity.startActivity(intent)
        }
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemInsets = insets.getInsets(519)
        (activity.binding.toolbar as Toolbar).setViewMargins(top = systemInsets.top)
        (activity.binding.coordinatorLayout as CoordinatorLayout).updatePadding(bottom = systemInsets.bottom)
        // CONSUMED keeps child views from receiving these insets again.
        return WindowInsetsCompat.CONSUMED
    }
}
