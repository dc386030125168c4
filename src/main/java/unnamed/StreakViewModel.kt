package unnamed

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.fenvetix.pregbaby.PregBabyApplication
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * The bumpie streak celebration's view model (BumpieStreakCelebrationActivity): the streak of
 * consecutive pregnancy weeks with a bumpie of the user's active child that reaches [week] (from
 * the week before it when [week] has none yet, as the home feed's bumpie module counts it), its
 * weeks in order, and how often bumpies were shared (AppPreferences.bumpieSharedCount). Each change
 * of the user or of the child's bumpies gives a new [StreakData].
 */
class StreakViewModel(
    application: PregBabyApplication,
    private val repository: BumpieRepository,
    profileRepository: ProfileRepository,
    private val preferences: AppPreferences,
    private val week: Int,
) : AndroidViewModel(application) {

    /** Null while loading, then the streak. */
    val state = MutableLiveData<StreakData?>(null)

    init {
        viewModelScope.launch {
            profileRepository.userState.collectLatest { user ->
                user ?: return@collectLatest
                val childId = BabyProfileUtils.getActiveChild(user)?.childId ?: user.defaultChildId ?: return@collectLatest
                repository.watchBumpies(user.globalId, childId).collect { bumpies ->
                    state.value = streakOf(bumpies.mapTo(HashSet()) { it.week })
                }
            }
        }
    }

    private fun streakOf(bumpieWeeks: Set<Int>): StreakData {
        var streakWeek = if (week in bumpieWeeks) week else week - 1
        val weeks = ArrayList<Int>()
        while (streakWeek in bumpieWeeks) {
            weeks.add(0, streakWeek)
            streakWeek--
        }
        return StreakData(weeks.size, preferences.bumpieSharedCount.get() ?: 0, weeks)
    }

    /** Delivers each state to [callbacks] while [owner] is alive: null as loading, then the streak. */
    fun observe(owner: LifecycleOwner, callbacks: AppCalendarTabCallbacks<StreakData>, tag: String) {
        state.observe(owner) { streak ->
            Logger2.debug(tag) { "State: $streak" }
            callbacks.onResult(streak)
            if (streak == null) callbacks.onEmptyFeatureResult() else callbacks.onFeatureResult(streak, false)
        }
    }

    /** Builds the view model for the celebrated [week] from the app graph. */
    class Factory(private val week: Int) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            val component = App.appComponent
            return StreakViewModel(
                component.applicationHolder.value as PregBabyApplication,
                component.bumpieRepositoryProvider.get(),
                component.providerP.get() as ProfileRepository,
                component.providerC.get() as AppPreferences,
                week,
            ) as T
        }
    }
}
