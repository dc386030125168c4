package com.fenvetix.pregbaby.ui.nav.tools.tracker.growth

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.fenvetix.pregbaby.api.model.Gender
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import unnamed.AppPreferences
import unnamed.BabyProfileUtils
import unnamed.BaseViewModel
import unnamed.GrowthTrackerRepository
import unnamed.GrowthTrackerState
import unnamed.NoActiveBabyEvent
import unnamed.ProfileRepository
import unnamed.SetupRequiredEvent
import unnamed.ShowTooltipEvent

/**
 * The growth tracker screen's view model (GrowthTrackerActivity; AppViewModelFactory2's kind 2,
 * with the same arguments as TrackerViewModel2): the state is the signed-in user's
 * active baby. Without a born active child the tool is not available (NoActiveBabyEvent); a baby
 * whose gender is not known yet needs the tracker's setup first (SetupRequiredEvent, the setup
 * screen asks birth date and gender). Once the baby is known its records are synced, and a
 * [targetDate] the screen was opened for is pointed out once (ShowTooltipEvent).
 */
class GrowthTrackerScreenViewModel(
    application: Application,
    private val targetDate: Long?,
    private val preferences: AppPreferences,
    private val profileRepository: ProfileRepository,
    private val repository: GrowthTrackerRepository?,
    private val savedState: SavedStateHandle,
) : BaseViewModel(application) {

    /** The active baby's id, once known. */
    var childId: Long? = null

    /** The active baby's birth date (epoch millis), once known. */
    var childDob: Long? = null

    private val screenState = MutableLiveData<GrowthTrackerState>()

    override val uiState: LiveData<*>
        get() = screenState

    private var loadJob: Job? = null

    /** (Re)loads the screen: the active baby, the sync of its records, the tooltip of the target date. */
    fun launch() {
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            val user = profileRepository.userState.first()
            val baby = user?.let { BabyProfileUtils.getActiveChild(it) }
            when {
                user == null || baby == null || baby.isPregnancy -> emitEvent(NoActiveBabyEvent)
                baby.gender == Gender.Unknown -> emitEvent(SetupRequiredEvent(baby))
                else -> {
                    childId = baby.childId
                    childDob = baby.birthDate
                    screenState.value = GrowthTrackerState(baby)
                    repository?.scheduleSync(user.globalId)
                    // The target date's tooltip shows once, also across a recreated screen.
                    if (targetDate != null && savedState.get<Boolean>(KEY_TOOLTIP_SHOWN) != true) {
                        savedState[KEY_TOOLTIP_SHOWN] = true
                        emitEvent(ShowTooltipEvent(targetDate))
                    }
                }
            }
        }
    }

    /** A resumed screen reads the baby again (the family may have been edited meanwhile). */
    fun onResume() {
        if (loadJob?.isCompleted == true) launch()
    }

    private companion object {
        const val KEY_TOOLTIP_SHOWN = "STATE.tooltipShown"
    }
}
