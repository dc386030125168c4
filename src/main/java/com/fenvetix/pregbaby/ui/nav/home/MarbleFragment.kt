/*
 * Shows the week number in a text view only for highlights weeks; for any other week the previous
 * text stays.
 */
package com.fenvetix.pregbaby.ui.nav.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.fenvetix.pregbaby.ui.common.BaseFragment
import com.fenvetix.pregnancytracker.R
import com.fenvetix.stagemapper.stageutil.dto.StageDay

class MarbleFragment : BaseFragment() {

    private var weekText: TextView? = null

    /**
     * Before onCreateView the text view is null, so a call at that point does nothing.
     */
    fun showWeekNumber(stageDay: StageDay) {
        if (stageDay.isHighlightsWeek()) {
            weekText?.text = String.format("%d", stageDay.week)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.marble_fragment, container, false)
        weekText = view.findViewById(R.id.weekText)
        return view
    }

}
