package unnamed

import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.media3.ui.PlayerView
import androidx.viewbinding.ViewBinding

/**
 * The views of the timelapse preview (TimelapsePreviewActivity), which binds them by hand: the
 * download and share buttons, the header, the still image with its placeholder group and play
 * icon, the toolbar and the video player.
 */
class TimelapseBinding(
    @JvmField val rootLayout: ConstraintLayout,
    @JvmField val buttonDownload: Button,
    @JvmField val buttonShare: Button,
    @JvmField val header: FrameLayout,
    @JvmField val imageView: ImageView,
    @JvmField val placeHolderView: Group,
    @JvmField val playImageView: ImageView,
    @JvmField val toolbar: Toolbar,
    @JvmField val videoPlayer: PlayerView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootLayout
}
