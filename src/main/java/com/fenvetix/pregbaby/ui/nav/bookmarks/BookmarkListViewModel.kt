package com.fenvetix.pregbaby.ui.nav.bookmarks

import android.content.Intent
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregbaby.ui.article.ArticleActivity
import com.fenvetix.pregnancytracker.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import unnamed.App
import unnamed.AppCalendarTabCallbacks
import unnamed.ArtifactReference
import unnamed.ArtifactType
import unnamed.BaseViewModel
import unnamed.Bookmark
import unnamed.BookmarksData
import unnamed.DaoProvider
import unnamed.EmptyState
import unnamed.ProfileRepository
import unnamed.UiStateContent
import unnamed.UiStateLoading
import unnamed.attach

/**
 * The bookmarks list screen's view model (BookmarksActivity): the signed-in user's bookmarks of the
 * app database's Bookmarks table (BookmarkStore), and the selection of the list's action mode. A long click starts
 * the action mode with that bookmark selected; clicks then toggle the selection, and outside it a
 * click opens the bookmarked article. (The older Card-based BookmarksViewModel serves the calendar
 * detail screen.)
 */
class BookmarkListViewModel(
    application: PregBabyApplication,
    private val daoProvider: DaoProvider,
    private val profileRepository: ProfileRepository,
) : BaseViewModel(application) {

    private val store = BookmarkStore(daoProvider.database)

    /** The stored bookmarks; null until the first load. */
    private val bookmarks = MutableStateFlow<List<Bookmark>?>(null)
    private val selectedIds = MutableStateFlow<Set<Long>>(emptySet())
    private val inActionMode = MutableStateFlow(false)

    override val uiState: LiveData<Any?> = stateIn(
        this,
        combine(bookmarks, selectedIds, inActionMode) { list, selected, actionMode ->
            when {
                list == null -> UiStateLoading()
                list.isEmpty() -> EmptyState()
                else -> UiStateContent(
                    BookmarksData(
                        list,
                        selected,
                        actionMode,
                        if (actionMode) application.getString(R.string.bookmarks__action_mode__title, selected.size) else null
                    ),
                    true
                )
            }
        }
    )

    init {
        // The list follows the Bookmarks table, so a bookmark removed on its article is gone on return.
        viewModelScope.launch { daoProvider.database.invalidationTracker.createFlow("Bookmarks").collect { load() } }
    }

    /** Delivers the list's states to [callbacks] while [owner] is alive. */
    fun observe(owner: LifecycleOwner, callbacks: AppCalendarTabCallbacks<BookmarksData>, tag: String) =
        attach(owner, callbacks, tag)

    /** In the action mode a click toggles [bookmark]'s selection; otherwise it opens the article. */
    fun onBookmarkClick(bookmark: Bookmark) {
        if (inActionMode.value) {
            toggleSelection(bookmark)
            return
        }
        val context = getApplication<PregBabyApplication>()
        val reference = ArtifactReference(bookmark.artifactId, bookmark.url, ArtifactType.Unknown)
        context.startActivity(
            ArticleActivity.createArticleIntent(context, reference, null, null)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    /** A long click starts the action mode (or toggles in it) with [bookmark] selected. */
    fun onBookmarkLongClick(bookmark: Bookmark): Boolean {
        if (!inActionMode.value) {
            inActionMode.value = true
            selectedIds.value = setOf(bookmark.id)
        } else {
            toggleSelection(bookmark)
        }
        return true
    }

    /** Deletes [selected] from the Bookmarks table, ends the action mode and reloads the list. */
    suspend fun deleteBookmarks(selected: List<Bookmark>) {
        store.delete(selected)
        selectedIds.value = emptySet()
        inActionMode.value = false
        load()
    }

    private fun toggleSelection(bookmark: Bookmark) {
        val selected = selectedIds.value.toMutableSet()
        if (!selected.remove(bookmark.id)) selected.add(bookmark.id)
        selectedIds.value = selected
        // Unselecting the last bookmark ends the action mode.
        if (selected.isEmpty()) inActionMode.value = false
    }

    /** Reads the signed-in user's bookmarks, newest first; without a user the list is empty. */
    private suspend fun load() {
        val userId = profileRepository.fetchCurrentUser()?.globalId
        bookmarks.value = if (userId.isNullOrEmpty()) emptyList() else store.load(userId)
    }

    /** Builds the view model from the app graph: the application, the DAO hub and the profile repository. */
    object Factory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            val component = App.appComponent
            return BookmarkListViewModel(
                component.applicationHolder.value as PregBabyApplication,
                component.providerQ.get() as DaoProvider,
                component.providerP.get() as ProfileRepository,
            ) as T
        }
    }

}
