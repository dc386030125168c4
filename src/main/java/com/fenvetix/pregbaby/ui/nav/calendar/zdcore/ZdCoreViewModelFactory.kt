/*
 * Lets ViewModelProvider build a ZdCoreViewModel for a given query URL; any class not assignable
 * from ZdCoreViewModel throws IllegalArgumentException.
 */
package com.fenvetix.pregbaby.ui.nav.calendar.zdcore

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ZdCoreViewModelFactory(private val queryUrl: String) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (!modelClass.isAssignableFrom(ZdCoreViewModel::class.java)) {
            throw IllegalArgumentException("Unknown ViewModel class")
        }

        @Suppress("UNCHECKED_CAST")
        return ZdCoreViewModel(queryUrl) as T
    }
}
