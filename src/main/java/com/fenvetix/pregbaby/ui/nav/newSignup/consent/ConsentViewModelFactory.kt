/*
 * Builds a ConsentViewModel from the injected application and repository, for whatever modelClass
 * is requested.
 */
package com.fenvetix.pregbaby.ui.nav.newSignup.consent

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregbaby.ui.nav.newSignup.consent.repository.ConsentRepository
import javax.inject.Inject

class ConsentViewModelFactory @Inject constructor(
    private val app: PregBabyApplication,
    private val repo: ConsentRepository
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Each call returns a new view model, and every one of them gets the same injected
        // repository instance.
        return ConsentViewModel(app, repo) as T
    }
}
