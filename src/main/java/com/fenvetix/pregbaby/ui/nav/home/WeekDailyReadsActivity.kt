/*
 * Shows a list of daily-read cards for one stage. The stage and the week number come in through
 * the starting intent, and the toolbar title is picked from the member's mode and the stage. The
 * cards arrive from CalendarViewModel.dailyReads. onCreate injects the factory, reads the stage,
 * builds the list view and then starts observing. Each non-empty emission may set the second
 * card's type to 1 and then gets a fresh DailyReadsAdapter.
 */
package com.fenvetix.pregbaby.ui.nav.home

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.MenuItem
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregbaby.databinding.ActivityWeekDailyReadsBinding
import com.fenvetix.pregbaby.ui.common.BaseActivity
import com.fenvetix.pregbaby.ui.nav.calendar.CalendarViewModel
import com.fenvetix.pregbaby.ui.nav.calendar.CalendarViewModelFactory
import com.fenvetix.pregbaby.ui.nav.calendar.model.Card
import com.fenvetix.pregnancytracker.R
import com.fenvetix.stagemapper.stageutil.dto.StageDay
import javax.inject.Inject

class WeekDailyReadsActivity : BaseActivity() {
    private lateinit var binding: ActivityWeekDailyReadsBinding
    /**
     * Read once in onCreate from the "stage_day" extra. Both the title and the card-type
     * adjustment depend on it, so it must be set before setupToolbar runs and before any emission
     * arrives.
     */
    private lateinit var currentStage: StageDay
    private lateinit var dailyReadsAdapter: DailyReadsAdapter

    private lateinit var calendarViewModel: CalendarViewModel

    /**
     * Filled by the injection call in onCreate. observeWeeksDailyReads uses it to build the view
     * model, so injection has to come first.
     */
    @Inject
    lateinit var factory: CalendarViewModelFactory


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PregBabyApplication.getAppComponent().inject(this)

        binding = ActivityWeekDailyReadsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing or differently typed extra makes this cast throw, so callers must put a
        // StageDay under this key.
        currentStage = intent.getSerializableExtra("stage_day") as StageDay

        setupToolbar()
        binding.weekDailyReadsRecyclerView.layoutManager = LinearLayoutManager(this)
        val divider = DividerItemDecoration(this, DividerItemDecoration.VERTICAL).apply {
            ContextCompat.getDrawable(this@WeekDailyReadsActivity, R.drawable.divider)?.let { setDrawable(it) }
        }
        binding.weekDailyReadsRecyclerView.addItemDecoration(divider)
        
        observeWeeksDailyReads()
    }

    @SuppressLint("StringFormatMatches")
    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
        // Preconception mode on the member wins over the stage. A pregnancy stage shows the week
        // from "selected_week", which defaults to 1, so week 12 fills the title with "12". Any
        // other stage gets the baby-mode title.
        binding.dailyReadsWeekTitle.text =
            when {
                member?.isPreconceptionMode == true -> getString(R.string.daily_reads_heading)
                currentStage.isPregnancy() -> {
                    val firstStageDay = intent?.getIntExtra("selected_week", 1) ?: 1
                    val prettyWeek = String.format("%d", firstStageDay)
                    getString(R.string.daily_reads_for_week_title, prettyWeek)
                }
                else -> getString(R.string.daily_reads_title_baby_mode)
            }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when(item.itemId) {
        android.R.id.home -> {
            finish()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }
    
    private fun observeWeeksDailyReads() {
        calendarViewModel = ViewModelProvider(this, factory)[CalendarViewModel::class.java]
        
        // One observer instance is created here and its method is bound as the callback;
        // observation is tied to this activity's lifecycle.
        calendarViewModel.dailyReads.observe(this, WeeklyCardsObserver()::onCardsLoaded)
    }

    private inner class WeeklyCardsObserver {
        fun onCardsLoaded(cards: ArrayList<Card>) {
            // An empty list leaves whatever adapter is already attached untouched.
            if (cards.isNotEmpty()) {
                // Only the second card is ever changed. A preconception stage always sets it to
                // type 1, and a baby stage does so only when the first card's stageMappingId
                // matches the current stage's. Lists with one card are left as they are.
                if (currentStage.isPreconception && cards.size > 1) {
                    cards[1].dailyReadCardType = 1
                } else if (currentStage.isBaby() && cards.size > 1) {
                    if (cards[0].stageMappingId == currentStage.getStageMappingId()) {
                        cards[1].dailyReadCardType = 1
                    }
                }
                
                // A new adapter is built for every non-empty emission instead of updating the old
                // one, so the list is replaced as a whole each time.
                dailyReadsAdapter = DailyReadsAdapter(this@WeekDailyReadsActivity, remoteConfig, null)
                dailyReadsAdapter.cards = cards
                binding.weekDailyReadsRecyclerView.adapter = dailyReadsAdapter
            }
        }
    }
}
