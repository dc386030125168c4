package com.fenvetix.pregbaby.ui.nav.tools.media.bumpie.details

import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.textfield.TextInputEditText

/**
 * The views of activity_bumpie_details that BumpieDetailsActivity binds: the pager of bumpie photos,
 * the note under it, the progress indicator, the app bar with header and toolbar.
 */
class BumpieDetailsBinding(
    private val rootView: ConstraintLayout,
    @JvmField val appBar: AppBarLayout,
    @JvmField val header: FrameLayout,
    @JvmField val note: TextInputEditText,
    @JvmField val pager: ViewPager2,
    @JvmField val progress: ProgressBar,
    @JvmField val toolbar: Toolbar
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView
}
