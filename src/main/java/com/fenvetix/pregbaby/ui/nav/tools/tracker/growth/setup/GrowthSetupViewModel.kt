package com.fenvetix.pregbaby.ui.nav.tools.tracker.growth.setup

import android.app.Application
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.fenvetix.pregbaby.api.model.Gender
import java.util.Calendar
import kotlinx.coroutines.launch
import unnamed.ApiError
import unnamed.ApiSuccess
import unnamed.BabyNameDetailsView
import unnamed.BaseViewModel
import unnamed.CalendarLoadingState
import unnamed.ChildUpdate
import unnamed.ErrorWithCause
import unnamed.InitialUiState
import unnamed.ProfileRepository
import unnamed.UiStateContent
import unnamed.UiStateLoading

/** Where the growth tracker set-up sends its screen once the child is saved, or when no one is signed in. */
sealed class GrowthSetupEvent

/** The child's birth date and gender are saved: the growth tracker opens. */
object TrackerOpened : GrowthSetupEvent()

/** No signed-in user to save the child for. */
object AuthRequired : GrowthSetupEvent()

/**
 * The growth tracker set-up's view model (GrowthTrackerSetupActivity): saves the baby's birth date
 * and gender on the user's child through the profile repository, and tells the screen when the
 * tracker can open.
 */
class GrowthSetupViewModel(
    application: Application,
    private val profileRepository: ProfileRepository,
) : BaseViewModel(application) {

    private val setupState = MutableLiveData<CalendarLoadingState>(InitialUiState())

    override val uiState: LiveData<CalendarLoadingState>
        get() = setupState

    /** Connects [view] to the states and events while [lifecycleOwner] is started. */
    fun bind(lifecycleOwner: LifecycleOwner, view: BabyNameDetailsView<CalendarLoadingState, GrowthSetupEvent>, tag: String) =
        observe(lifecycleOwner, view, tag)

    /** Saves [birthDate] and [gender] on the user's child [childId]; then the tracker opens. */
    fun saveChildData(childId: Long, birthDate: Calendar, gender: Gender) {
        if (setupState.value is UiStateLoading) return
        setupState.value = UiStateLoading()
        viewModelScope.launch {
            val user = profileRepository.fetchCurrentUser()
            val child = user?.children?.firstOrNull { it.childId == childId }
            if (user == null || child == null) {
                setupState.value = InitialUiState()
                emitEvent(AuthRequired)
                return@launch
            }
            when (val result = profileRepository.updateChild(ChildUpdate(child, birthdate = birthDate.timeInMillis, gender = gender), false)) {
                is ApiSuccess<*> -> {
                    setupState.value = UiStateContent(result.data, true)
                    emitEvent(TrackerOpened)
                }
                is ApiError -> setupState.value = ErrorWithCause(result.message.orEmpty(), result.cause)
            }
        }
    }

    /** Builds the view model over the application and the profile repository (the component's inject). */
    class Factory(
        private val application: Application,
        private val profileRepository: ProfileRepository,
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = GrowthSetupViewModel(application, profileRepository) as T
    }
}
