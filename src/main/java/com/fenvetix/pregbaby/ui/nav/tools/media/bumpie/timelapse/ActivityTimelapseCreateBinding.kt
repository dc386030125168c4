package com.fenvetix.pregbaby.ui.nav.tools.media.bumpie.timelapse

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.fenvetix.pregnancytracker.R
import com.google.android.material.appbar.AppBarLayout

/**
 * The views of activity_timelapse_create that TimelapseCreateActivity binds: the dimmed preview of
 * the first bumpie, the title field and the music and captions options, the make-video button, and
 * the progress of the video being made.
 */
class ActivityTimelapseCreateBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val addDescriptions: CheckBox,
    @JvmField val addSong: CheckBox,
    @JvmField val appBar: AppBarLayout,
    @JvmField val loadingProgress: ProgressBar,
    @JvmField val makeVideo: Button,
    @JvmField val preview_image: ImageView,
    @JvmField val progress: ProgressBar,
    @JvmField val progressText: TextView,
    @JvmField val toolbar: Toolbar,
    @JvmField val videoTitle: EditText
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityTimelapseCreateBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityTimelapseCreateBinding {
            val root = inflater.inflate(R.layout.activity_timelapse_create, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View): ActivityTimelapseCreateBinding {
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById<T>(root, id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
            return ActivityTimelapseCreateBinding(
                root as LinearLayout, find(R.id.addDescriptions), find(R.id.addSong), find(R.id.appBar),
                find(R.id.loadingProgress), find(R.id.makeVideo), find(R.id.preview_image), find(R.id.progress),
                find(R.id.progressText), find(R.id.toolbar), find(R.id.videoTitle)
            )
        }
    }
}
