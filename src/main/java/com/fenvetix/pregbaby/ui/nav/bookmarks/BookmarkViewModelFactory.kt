/*
 * Hands the injected BookmarksRepository to each BookmarksViewModel it creates, so
 * ViewModelProvider builds that view model with its repository.
 */
package com.fenvetix.pregbaby.ui.nav.bookmarks

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject

class BookmarkViewModelFactory @Inject constructor(
    private val repository: BookmarksRepository
) : ViewModelProvider.Factory {

    /**
     * Always builds a BookmarksViewModel, whatever modelClass is.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return BookmarksViewModel(repository) as T
    }
}
