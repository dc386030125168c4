/*
 * Shows the bumpie streak celebration for the week passed in "EXTRA.week". onCreate builds a
 * StreakViewModel through a factory for that week and registers this activity, which implements
 * the callback interface, to receive its results. A result fills the horizontal week list and the
 * streak and shared-count labels, and a failure is only logged. The binding and adapter are set in
 * onCreate and read by the result callback, which returns early while the binding is null.
 */
package com.fenvetix.pregbaby.ui.nav.tools.media.bumpie

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenvetix.pregnancytracker.R
import javax.inject.Inject
import unnamed.BumpieStreakCelebrationBinding
import unnamed.Logger
import unnamed.AnswersBinding
import unnamed.App
import unnamed.AppCalendarTabCallbacks
import unnamed.BaseActivity
import unnamed.EdgeToEdgeHelper
import unnamed.HighlightSectionAdapter
import unnamed.MultiDispatcher
import unnamed.SpacingItemDecoration
import unnamed.StreakData
import unnamed.StreakViewModel
import unnamed.ViewCompatInsets
import androidx.lifecycle.ViewModelProvider

class BumpieStreakCelebrationActivity : BaseActivity(), AppCalendarTabCallbacks<StreakData> {

    private val week by lazy {
        // If the extra is missing, the week is 0.
        intent.getIntExtra("EXTRA.week", 0)
    }

    lateinit var vmFactory: StreakViewModel.Factory

    private var binding: BumpieStreakCelebrationBinding? = null

    private var weekAdapter: HighlightSectionAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        EdgeToEdgeHelper.enableEdgeToEdge(this)
        super.onCreate(savedInstanceState)
        // Injection happens before the factory is built and the view model is requested.
        App.appComponent.injectActivityFields(this)
        vmFactory = StreakViewModel.Factory(week)

        val binding = BumpieStreakCelebrationBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)
        ViewCompatInsets.applyInsets(binding.root, MultiDispatcher(binding, 18))

        ViewModelProvider(viewModelStore, vmFactory, defaultViewModelCreationExtras)
            .get(StreakViewModel::class.java)
            .observe(this, this, "BumpieStreakCelebrationActivity")

        with(binding.streakWeeks) {
            layoutManager = LinearLayoutManager(
                this@BumpieStreakCelebrationActivity,
                LinearLayoutManager.HORIZONTAL,
                false
            )

            weekAdapter = HighlightSectionAdapter(this@BumpieStreakCelebrationActivity, 1).also { adapter = it }

            val weekCellWidth =
                resources.getDimensionPixelSize(R.dimen.bumpie_streak_celebration_week_cell_width)
            // The padding equals half the screen minus the cell width, so the first and last cells
            // can sit centered. For example, a 1080 px screen with a 200 px cell gives 440 px on
            // each side.
            val padding = (resources.displayMetrics.widthPixels - weekCellWidth) / 2

            addItemDecoration(
                SpacingItemDecoration(firstItemLeft = padding, lastItemRight = padding)
            )
        }

        // Continue only closes the screen.
        binding.continueBtn.setOnClickListener { finish() }
    }

    override fun onFeatureResult(streak: StreakData, goToStreakSharedScreen: Boolean) {
        val streakCount = streak.streakCount
        // A result that arrives while the binding is null is ignored.
        val currentBinding = binding ?: return
        val sectionBinding = currentBinding.statLabel
        // The adapter builds the week cells (2 to 41, the streak's weeks marked) from the weeks list.
        weekAdapter?.submitSource(streak.weeks) {
            // Bring the latest week into view once the list is shown
            val lastWeek = (weekAdapter?.itemCount ?: 0) - 1
            // If the list is empty, itemCount 0 gives -1, and the scroll is skipped.
            if (lastWeek >= 0) binding?.streakWeeks?.scrollToPosition(lastWeek)
        }
        currentBinding.streakLabel.text =
            getString(R.string.bumpie_streak_celebration__title__streak_count, streakCount)
        sectionBinding.streakCount.text =
            getString(R.string.bumpie_module__title__streak_count, streakCount)
        // The shared count is shown as a plain number, with no string resource.
        sectionBinding.sharedCount.text = streak.sharedCount.toString()
    }

    /** A failed load leaves the celebration as it is; the failure is logged. */
    override fun onError(message: String, error: Throwable?) {
        Logger.error("BumpieStreakCelebration", error) { message }
    }
}
