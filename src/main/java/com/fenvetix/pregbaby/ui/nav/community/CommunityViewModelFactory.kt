/*
 * Builds CommunityViewModel from the injected application and repository; it ignores the requested
 * class, so it serves only CommunityViewModel requests.
 */
package com.fenvetix.pregbaby.ui.nav.community

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregbaby.api.repository.CommunityRepository
import javax.inject.Inject

class CommunityViewModelFactory @Inject constructor(
    private val app: PregBabyApplication,
    private val repository: CommunityRepository,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return CommunityViewModel(app, repository) as T
    }
}
