/*
 * Turns the repository's consent resource stream into UI states and lets the screen ask for a
 * load. Each DeferredResource case from repo.consentsFlow maps to a matching UiState, and the
 * result is shared and exposed as LiveData. loadConsents only starts the repository call, and its
 * outcome reaches observers through that same flow.
 */
package com.fenvetix.pregbaby.ui.nav.newSignup.consent

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.fenvetix.pregbaby.R
import com.fenvetix.pregbaby.api.model.DeferredResource
import com.fenvetix.pregbaby.ui.UiState
import com.fenvetix.pregbaby.ui.nav.newSignup.consent.model.ConsentFeed
import com.fenvetix.pregbaby.ui.nav.newSignup.consent.repository.ConsentRepository
import com.fenvetix.pregbaby.util.getString
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class ConsentViewModel(app: Application, private val repo: ConsentRepository) : AndroidViewModel(app) {


    /**
     * The mapping runs on the IO dispatcher. stateIn starts with Initial and keeps collecting for
     * 5000 ms after the last subscriber leaves, so a quick configuration change does not restart
     * the upstream.
     */
    private val uiState: LiveData<UiState<ConsentFeed?>> = repo.consentsFlow
        .map {
            // An Error keeps its cause but shows a fixed localized message in place of any message
            // from the repository.
            when (it) {
                is DeferredResource.Error -> UiState.Error(
                    getString(R.string.error_failed_loading_description),
                    it.cause
                )
                is DeferredResource.Initial -> UiState.Initial()
                is DeferredResource.Loading -> UiState.Loading()
                is DeferredResource.Success -> UiState.Data(it.data)
            }
        }
        .flowOn(Dispatchers.IO)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), UiState.Initial())
        .asLiveData()

    val consentUiState: LiveData<UiState<ConsentFeed?>>
        get() = uiState

    /**
     * Nothing is returned here; the refresh flag goes to the repository unchanged.
     */
    fun loadConsents(refresh: Boolean) {
        // The launch is tied to viewModelScope, so the load is cancelled when the view model is
        // cleared.
        viewModelScope.launch {
            repo.loadConsents(refresh)
        }
    }
}
