package com.fenvetix.pregbaby.ui.nav.tools.tracker.contraction

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.fenvetix.pregnancytracker.R
import com.google.android.material.button.MaterialButton

/**
 * The views of activity_contraction_timer_session that ContractionTimerActivity binds: the running
 * timer and the time since the last contraction, the start and stop buttons, the averages row and
 * the history list.
 */
class ActivityContractionTimerSessionBinding private constructor(
    private val rootView: ConstraintLayout,
    @JvmField val history: RecyclerView,
    @JvmField val startSessionButton: MaterialButton,
    @JvmField val stats: LinearLayout,
    @JvmField val statsAverage: TextView,
    @JvmField val stopSessionButton: MaterialButton,
    @JvmField val timer: TextView,
    @JvmField val timerSinceLast: TextView
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityContractionTimerSessionBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityContractionTimerSessionBinding {
            val root = inflater.inflate(R.layout.activity_contraction_timer_session, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View): ActivityContractionTimerSessionBinding {
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById<T>(root, id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
            return ActivityContractionTimerSessionBinding(
                root as ConstraintLayout, find(R.id.history), find(R.id.startSessionButton), find(R.id.stats),
                find(R.id.statsAverage), find(R.id.stopSessionButton), find(R.id.timer), find(R.id.timerSinceLast)
            )
        }
    }
}
