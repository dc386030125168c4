package com.fenvetix.pregbaby.ui.nav.tools.media.bumpie

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import unnamed.App
import unnamed.AppPreferences
import unnamed.BumpiesHostCallbacks
import unnamed.HomeFeedStore
import unnamed.LoyaltyProgramRepo
import unnamed.ProfileRepository

/**
 * Builds the bumpies screen's view model ([BumpiesHostCallbacks]) from the app's component: the
 * settings, a page store of its own for the screen's page-view id (HomeFeedStore kind 11), the
 * bumpie, profile and loyalty repositories.
 */
class BumpiesViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val component = App.appComponent
        return BumpiesHostCallbacks(
            component.applicationHolder.value as Application,
            component.providerC.get() as AppPreferences,
            HomeFeedStore(11),
            component.bumpieRepositoryProvider.get(),
            component.providerP.get() as ProfileRepository,
            component.providerU.get() as LoyaltyProgramRepo,
        ) as T
    }
}
