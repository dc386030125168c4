package com.fenvetix.pregbaby.ui.profile.remove.loss

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregnancytracker.R
import kotlinx.coroutines.launch
import unnamed.ApiError
import unnamed.ApiErrorType
import unnamed.ApiSuccess
import unnamed.AuthFailure
import unnamed.BaseViewModel
import unnamed.ChildLoss
import unnamed.ChildRemoved
import unnamed.ChildUpdate
import unnamed.DeleteOperation
import unnamed.ProfileRepository
import unnamed.ReportLossType
import unnamed.UserChild

/**
 * The report-loss screen's view model: it removes the child from the profile, or marks it as a
 * loss (the child stays, no longer active), through the profile repository. While a request runs
 * [state] is true (the screen locks its form); the outcome reaches the screen once as a
 * [unnamed.ReportLossEvent], a failed request other than a sign-in failure as the child-edit error.
 */
class ReportLossViewModel(
    application: PregBabyApplication,
    private val profileRepository: ProfileRepository,
) : BaseViewModel(application) {

    private val inProgress = MutableLiveData(false)

    /** True while a removal or loss report is being sent. */
    override val state: LiveData<Boolean>
        get() = inProgress

    fun removeChild(child: UserChild) {
        if (inProgress.value == true) return
        viewModelScope.launch {
            inProgress.value = true
            when (val result = profileRepository.deleteChild(DeleteOperation(child))) {
                is ApiSuccess<*> -> emitEvent(ChildRemoved(child))
                is ApiError -> onError(result)
            }
            inProgress.value = false
        }
    }

    fun updateChild(child: UserChild, type: ReportLossType) {
        if (inProgress.value == true) return
        viewModelScope.launch {
            inProgress.value = true
            // A loss keeps the child on the profile as an inactive one.
            val update = ChildUpdate(child = child, isActive = false)
            when (val result = profileRepository.updateChild(update, false)) {
                is ApiSuccess<*> -> emitEvent(if (type == ReportLossType.Removed) ChildRemoved(child) else ChildLoss(child))
                is ApiError -> onError(result)
            }
            inProgress.value = false
        }
    }

    private fun onError(error: ApiError) {
        if (error.type == ApiErrorType.Authentication || error.type == ApiErrorType.Authorization) {
            emitEvent(AuthFailure)
        } else {
            showMessage(R.string.my_profile__error__message__child_edit, error.cause)
        }
    }

    class Factory(
        private val application: PregBabyApplication,
        private val profileRepository: ProfileRepository,
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            ReportLossViewModel(application, profileRepository) as T
    }
}
