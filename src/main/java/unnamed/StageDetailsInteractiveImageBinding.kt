package unnamed

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBinding
import com.otaliastudios.zoom.ZoomLayout

/**
 * The views of activity_stage_details_interactive_image (StageDetailsInteractiveImageActivity):
 * the bottom sheet, the button row (close, hotspots, skin tone picker), and the zoomable image in
 * its container.
 */
class StageDetailsInteractiveImageBinding(
    private val rootView: CoordinatorLayout,
    @JvmField val bottomSheet: FrameLayout,
    @JvmField val buttons: LinearLayout,
    @JvmField val close: ImageView,
    @JvmField val hotspotsButton: ImageView,
    @JvmField val image: ImageView,
    @JvmField val imageContainer: FrameLayout,
    @JvmField val skinTonePicker: ImageView,
    @JvmField val zoomLayout: ZoomLayout,
) : ViewBinding {
    override fun getRoot(): CoordinatorLayout = rootView
}
