/*
 * Shows the home screen's daily read cards for the active child's stage, fed by an activity-scoped
 * CalendarViewModel. Once the view exists, the fragment observes the view model's daily reads and
 * builds the adapter. Each emission filters the cards against the parent HomeFragment's current
 * stage day, then shows or hides the list, the more button and its label together. The stage day
 * passed to setStageDay decides whether the leading card is dropped and is what the more button
 * hands to WeekDailyReadsActivity.
 */
package com.fenvetix.pregbaby.ui.nav.home

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenvetix.analytics.Analytics
import com.fenvetix.pregbaby.databinding.DailyReadsBinding
import com.fenvetix.pregbaby.ui.common.BaseFragment
import com.fenvetix.pregbaby.ui.nav.calendar.CalendarViewModel
import com.fenvetix.pregbaby.ui.nav.calendar.CalendarViewModelFactory
import com.fenvetix.pregbaby.ui.nav.calendar.model.Card
import com.fenvetix.pregbaby.util.AppUtils
import com.fenvetix.pregnancytracker.R
import com.fenvetix.stagemapper.stageutil.dto.StageDay

class DailyReadsFragment : BaseFragment(), DailyReadsAdapter.OnDailyReadSelectedListener {

    private lateinit var dailyReadsAdapter: DailyReadsAdapter
    private lateinit var calendarViewModel: CalendarViewModel
    private var stageDay: StageDay? = null
    /**
     * Non-null only between onCreateView and onDestroyView; methods touching views return early
     * when it is null.
     */
    private var binding: DailyReadsBinding? = null
    /**
     * Holds the mapping id last read from the parent's current stage day, or "" when there is
     * none.
     */
    private var stageMappingId: String = ""

    private fun observeCalendarViewModel() {
        calendarViewModel = ViewModelProvider(requireActivity(), calendarViewModelFactory)
            .get(CalendarViewModel::class.java)
        calendarViewModel.dailyReads.observe(viewLifecycleOwner, ::renderDailyReads)
    }

    /**
     * Returns untouched without an active child stage day; an empty list leaves visibility as it
     * was and only rewires the button.
     */
    private fun renderDailyReads(cards: List<Card>) {
        val binding = binding ?: return
        val selectedMember = application.member
        val stageDay = selectedMember?.activeChild?.stageDay ?: return

        if (cards.isNotEmpty()) {
            // Both values come from the parent, so this cast throws if the parent is not a
            // HomeFragment.
            val weekOfLastPeriod = (parentFragment as HomeFragment).getCurrentStageDay()?.week
            stageMappingId = (parentFragment as HomeFragment).getCurrentStageDay()?.stageMappingId ?: ""
            val cardsWithoutHeader = mutableListOf<Card>()
            // Today cards are always kept; for "preg02-1" only matching cards join them; otherwise
            // matching cards join only when the parent's week differs from the child's. Example:
            // parent week 10, child week 12, mapping "x" keeps today's cards plus those mapped
            // "x".
            cards.forEach {
                it.initFrom(it)
                if (it.isToday) {
                    cardsWithoutHeader.add(it)
                } else if (stageMappingId == "preg02-1") {
                    if (it.stageMappingId == "preg02-1") {
                        cardsWithoutHeader.add(it)
                    }
                } else {
                    if (weekOfLastPeriod != stageDay.week &&
                        it.stageMappingId == stageMappingId
                    ) {
                        cardsWithoutHeader.add(it)
                    }
                }
            }
            if (!cardsWithoutHeader.isNullOrEmpty()) {
                // Reads the field set by setStageDay, not the local stageDay above that shadows
                // it.
                if (this.stageDay?.isActive == true ||
                    this.stageDay?.isTracked == true
                ) {
                    // Drop the leading card of the current stage and show the next one as a regular card
                    if (weekOfLastPeriod != stageDay.week) {
                        if (cardsWithoutHeader[0].stageMappingId == stageMappingId) {
                            // Example: [A mapped to the current stage, B] becomes [B], and B's
                            // card type is set to 0.
                            cardsWithoutHeader.removeFirst()
                            if (cardsWithoutHeader.isNotEmpty()) {
                                cardsWithoutHeader[0].dailyReadCardType = 0
                            }
                        }
                    }
                }
                binding.list.visibility = View.VISIBLE
                dailyReadsAdapter.cards = cardsWithoutHeader
                binding.btnMoreDailyReads.visibility = View.VISIBLE
                binding.more.visibility = View.VISIBLE
            } else {
                binding.list.visibility = View.GONE
                binding.btnMoreDailyReads.visibility = View.GONE
                binding.more.visibility = View.GONE
            }
        }
        // Rewired on every emission so the button works even when the list was empty.
        binding.btnMoreDailyReads.setOnClickListener { openWeekDailyReads(it) }
        if (remoteConfig.isDailyReadsArrowEnabled) {
            binding.btnMoreDailyReads.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                R.drawable.ic_arrow_end,
                0
            )
        }
    }

    private fun openWeekDailyReads(v: View?) {
        val home = parentFragment as? HomeFragment
        // The soft cast means a missing parent or stage day opens nothing and tracks nothing.
        val currentWeek = home?.getCurrentStageDay()?.week ?: return
        val intent = Intent(requireContext(), WeekDailyReadsActivity::class.java)
        // Can be null if setStageDay was never called.
        intent.putExtra("stage_day", stageDay)
        intent.putExtra("selected_week", currentWeek)
        startActivity(intent)
        Analytics.track("More daily reads - week $currentWeek")
        AppUtils.registerUserAction(requireContext())
    }

    fun setStageDay(stageDay: StageDay) {
        this.stageDay = stageDay
    }

    private fun setupRecyclerView() {
        val binding = binding ?: return

        binding.list.layoutManager = LinearLayoutManager(requireContext())

        val itemDecoration = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        ContextCompat.getDrawable(requireContext(), R.drawable.divider)?.let {
            itemDecoration.setDrawable(it)
        }

        binding.list.addItemDecoration(itemDecoration)

        // Passing this fragment as the listener routes card taps to onDailyReadsSelected.
        dailyReadsAdapter =
            DailyReadsAdapter(requireContext(), remoteConfig, this@DailyReadsFragment).apply {
                binding.list.adapter = this
            }
    }

    override fun onDailyReadsSelected(card: Card) {
        // Null title and id become "", but a missing artifact id is interpolated as the text
        // "null".
        val pager = parentFragment as HomeFragment
        pager.sendHomeScreenTapEvent(
            "Daily reads",
            "Card",
            card.title ?: "",
            card.id ?: "",
            "${card.artifactData?.firstOrNull()?.id}",
            card.artifactUrl
        )
    }

    fun hideDailyReads() {
        // No-op once the view is destroyed.
        binding ?: return
        binding?.list?.visibility = View.GONE
        binding?.btnMoreDailyReads?.visibility = View.GONE
        binding?.more?.visibility = View.GONE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DailyReadsBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment holds no views after destruction.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer is registered before the adapter is built; renderDailyReads assigns to that
        // adapter.
        observeCalendarViewModel()
        setupRecyclerView()
    }

    companion object {
        @JvmStatic
        var sharedTag: String = ""
    }
}
