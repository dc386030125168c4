/*
 * Builds a ProfileViewModel from the injected application, repository, Gson and datastore for
 * whatever class is requested; because of the unchecked cast, asking for another ViewModel class
 * fails only when the result is used as that class.
 */
package com.fenvetix.pregbaby.ui.nav.more.profile.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregbaby.persistence.Datastore
import com.google.gson.Gson
import javax.inject.Inject

class ProfileViewModelFactory @Inject constructor(
    private val app: PregBabyApplication,
    private val profileRepository: ProfileRepository,
    private val gson: Gson,
    private val datastore: Datastore
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return ProfileViewModel(app, profileRepository, gson, datastore) as T
    }

}
