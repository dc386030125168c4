/*
 * Exposes the repository's bookmark list as LiveData and forwards fetch, add and remove requests
 * to it inside viewModelScope coroutines, which are cancelled when the ViewModel is cleared. Each
 * request function returns at once with no result, so callers read outcomes from bookmarks.
 */
package com.fenvetix.pregbaby.ui.nav.bookmarks

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenvetix.pregbaby.ui.nav.calendar.model.Card
import kotlinx.coroutines.launch

class BookmarksViewModel(private val repo: BookmarksRepository) : ViewModel() {

    val bookmarks: LiveData<List<Card>> = repo.bookmarks

    fun fetchBookmarks(memberIds: Long?) {
        viewModelScope.launch {
            repo.fetchBookmarks(memberIds)
        }
    }

    fun addBookmark(bookmark: BookmarkModel) {
        viewModelScope.launch {
            repo.addBookmarks(bookmark)
        }
    }

    fun removeBookmark(bookmarkId: Long, sectionGroupId: Int, sectionId: Int) {
        viewModelScope.launch {
            repo.removeBookmark(bookmarkId, sectionGroupId, sectionId)
        }
    }
}
