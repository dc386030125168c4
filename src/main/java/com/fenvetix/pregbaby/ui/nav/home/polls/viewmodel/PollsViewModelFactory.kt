/*
 * Builds PollsViewModel from the injected application and repository; create ignores the requested
 * class and always returns a PollsViewModel cast to T.
 */
package com.fenvetix.pregbaby.ui.nav.home.polls.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.fenvetix.pregbaby.PregBabyApplication
import javax.inject.Inject

class PollsViewModelFactory @Inject constructor(
    private val app: PregBabyApplication,
    private val repository: PollsRepository
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return PollsViewModel(app, repository) as T
    }
}
