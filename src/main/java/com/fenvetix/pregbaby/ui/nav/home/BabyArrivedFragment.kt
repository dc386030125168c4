/*
 * Shows a banner that offers to start AddBabyActivity for the active child once the pregnancy
 * reaches the configured week. The banner is checked when the view is created and again whenever
 * updateBanner is called from outside. Each of the three tap targets passes its own option number.
 */
package com.fenvetix.pregbaby.ui.nav.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fenvetix.pregbaby.databinding.BabyArrivedBinding
import com.fenvetix.pregbaby.ui.common.BaseFragment
import com.fenvetix.pregbaby.ui.nav.calendar.addbaby.AddBabyActivity
import com.fenvetix.pregnancytracker.R

class BabyArrivedFragment : BaseFragment() {

    /**
     * Set in onCreateView, so calling updateBanner before that throws.
     */
    lateinit var binding: BabyArrivedBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = BabyArrivedBinding.inflate(inflater, container, false)
        updateBanner()
        return binding.root
    }

    /**
     * The banner needs a current child that is still a pregnancy, has stageWeeks at or above
     * show_banner_week, and has show_preg_banner enabled. With no child it stays hidden.
     */
    fun updateBanner() {
        val showBabyArrivedBanner = application.member?.activeChild?.let { child ->
            val noticeWeeks = resources.getInteger(R.integer.show_banner_week)
            child.isPregnancy && child.stageWeeks >= noticeWeeks && resources.getBoolean(R.bool.show_preg_banner)
        } ?: false

        binding.banner.visibility = if (showBabyArrivedBanner) View.VISIBLE else View.GONE

        // Listeners are only set while the banner shows. Option 0, 1 or 2 tells AddBabyActivity
        // which target was tapped, with source "Calendar".
        if (showBabyArrivedBanner) {
            binding.optionOne.setOnClickListener { startAddBaby(0) }
            binding.optionTwo.setOnClickListener { startAddBaby(1) }
            binding.banner.setOnClickListener { startAddBaby(2) }
        }
    }

    private fun startAddBaby(option: Int) {
        // Does nothing when detached. A null active child is still passed on.
        val con = context ?: return
        val child = application.member?.activeChild
        val intent = AddBabyActivity.forAddChild(con, child, "Calendar", option)
        con.startActivity(intent)
    }
}
