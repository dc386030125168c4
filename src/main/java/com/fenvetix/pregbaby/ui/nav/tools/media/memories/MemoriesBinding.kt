package com.fenvetix.pregbaby.ui.nav.tools.media.memories

import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.android.material.textview.MaterialTextView

/**
 * The views of activity_memories that MemoriesActivity binds: the memories list, the sync progress
 * bar, the take-photo button, the compliance line, the header and toolbar.
 */
class MemoriesBinding(
    @JvmField val rootLayout: CoordinatorLayout,
    @JvmField val compliance: MaterialTextView,
    @JvmField val header: FrameLayout,
    @JvmField val recycler: RecyclerView,
    @JvmField val syncProgress: LinearProgressIndicator,
    @JvmField val takePhoto: MaterialButton,
    @JvmField val toolbar: Toolbar
) : ViewBinding {

    override fun getRoot(): CoordinatorLayout = rootLayout
}
