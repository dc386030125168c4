package unnamed

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.google.android.gms.ads.admanager.AdManagerAdView

/**
 * Puts a loaded banner into one of an ad slot's layouts, as the ad footers do: the layout is cleared
 * first, so it never holds two ads; without an ad the layout is hidden, with one the ad is shown with
 * its label and the placeholder image goes away, and the impression is recorded once the ad is
 * attached.
 */
object AdViewUtils {

    @JvmStatic
    fun showAdView(
        context: Context,
        view: AdManagerAdView?,
        layout: FrameLayout,
        placeholder: ImageView,
        label: LinearLayout,
        position: AdItem
    ) {
        layout.removeAllViews()
        if (view == null) {
            layout.isGone = true
            return
        }
        // An ad view still attached to another slot is moved here.
        (view.parent as? ViewGroup)?.removeView(view)
        layout.addView(view)
        layout.isVisible = true
        label.isVisible = true
        placeholder.isGone = true
        view.recordManualImpression()
    }
}
