package unnamed

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** What the app's list sheets (MilestonesDialog) set up when they are created. */
object BottomSheetHelper {

    /**
     * Each time [fragment]'s sheet starts, it opens expanded and skips the collapsed state, so a
     * drag down hides (and so cancels) it.
     */
    @JvmStatic
    fun setUp(fragment: BottomSheetDialogFragment) {
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                val behavior = (fragment.dialog as? BottomSheetDialog)?.behavior ?: return
                behavior.skipCollapsed = true
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        })
    }
}
