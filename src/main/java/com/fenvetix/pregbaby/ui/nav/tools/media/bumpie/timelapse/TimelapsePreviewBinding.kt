package com.fenvetix.pregbaby.ui.nav.tools.media.bumpie.timelapse

import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.media3.ui.PlayerView
import androidx.viewbinding.ViewBinding

/**
 * The views of activity_timelapse_preview that TimelapsePreviewActivity binds: the still image with
 * its play button (the placeholder group), the video player that replaces it, the download and share
 * buttons, the header and toolbar.
 */
class TimelapsePreviewBinding(
    @JvmField val rootLayout: ConstraintLayout,
    @JvmField val buttonDownload: Button,
    @JvmField val buttonShare: Button,
    @JvmField val header: FrameLayout,
    @JvmField val imageView: ImageView,
    @JvmField val placeHolderView: Group,
    @JvmField val playImageView: ImageView,
    @JvmField val toolbar: Toolbar,
    @JvmField val videoPlayer: PlayerView
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootLayout
}
