/*
 * An injectable factory that passes the one injected NotificationRepository to every
 * NotificationViewModel it builds.
 */
package com.fenvetix.pregbaby.ui.nav.notification

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.fenvetix.pregbaby.api.repository.NotificationRepository
import javax.inject.Inject

class NotificationViewModelFactory @Inject constructor(
    private val repository: NotificationRepository
) : ViewModelProvider.Factory {

    /**
     * Always builds a NotificationViewModel, whatever modelClass is.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The cast is unchecked, so asking for another class fails only where the result is used
        // as that class.
        @Suppress("UNCHECKED_CAST")
        return NotificationViewModel(repository) as T
    }
}
