/*
 * Ties the memory-details layout to typed fields. The inflate overloads inflate the layout without
 * attaching it, add it to the parent only when asked, and pass the root to bind. Bind looks up
 * each child view by id and fails at once if any is absent. Callers then use the public fields,
 * and getRoot returns the same ConstraintLayout.
 */
package com.fenvetix.pregbaby.ui.nav.tools.media.memories.details

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.fenvetix.pregnancytracker.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText

/**
 * The views of activity_memory_details that MemoryDetailsActivity binds: the pager of memory photos,
 * the footer with the milestone button and the note, the progress indicator, the app bar and toolbar.
 */
class ActivityMemoryDetailsBinding private constructor(
    private val rootView: ConstraintLayout,
    @JvmField val appBar: AppBarLayout,
    @JvmField val ageView: TextView,
    @JvmField val footer: LinearLayout,
    @JvmField val milestone: MaterialButton,
    @JvmField val note: TextInputEditText,
    @JvmField val pager: ViewPager2,
    @JvmField val progress: ProgressBar,
    @JvmField val toolbar: Toolbar
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityMemoryDetailsBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityMemoryDetailsBinding {
            // Inflating unattached and adding afterwards means the returned view is the layout's
            // own root, which bind needs for its cast. If attachToParent is true but parent is
            // null, nothing is added.
            val root = inflater.inflate(R.layout.activity_memory_details, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View): ActivityMemoryDetailsBinding {
            // Each lookup searches the root's descendants. A missing id throws
            // NullPointerException naming the resource: if the age view were removed from the
            // layout, bind would fail here instead of leaving a null field.
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById<T>(root, id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
            // The root must be a ConstraintLayout, or the cast throws. Arguments follow the
            // constructor order, and the age id fills ageView.
            return ActivityMemoryDetailsBinding(
                root as ConstraintLayout, find(R.id.appBar), find(R.id.age), find(R.id.footer), find(R.id.milestone),
                find(R.id.note), find(R.id.pager), find(R.id.progress), find(R.id.toolbar)
            )
        }
    }
}
