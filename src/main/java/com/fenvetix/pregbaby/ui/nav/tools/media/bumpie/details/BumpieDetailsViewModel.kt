package com.fenvetix.pregbaby.ui.nav.tools.media.bumpie.details

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlinx.coroutines.flow.catch
import unnamed.AppCalendarTabCallbacks
import unnamed.BumpieRepository
import unnamed.Logger2
import unnamed.MediaFile
import unnamed.SyncStatus

/**
 * The bumpie details screen's view model: the child's bumpies from the bumpie repository (those
 * not deleted), and the edits the screen makes to one of them (a new note or photo, a delete),
 * stored with their sync status for the media sync to send.
 */
class BumpieDetailsViewModel(
    application: Application,
    private val repository: BumpieRepository,
) : AndroidViewModel(application) {

    /** null while loading, then the bumpies, or the Throwable that stopped the load. */
    val state = MutableLiveData<Any?>(null)

    /** Hands every state to [callbacks] while [owner] is alive. */
    fun initialize(owner: LifecycleOwner, callbacks: AppCalendarTabCallbacks<List<MediaFile>>, tag: String) {
        state.observe(owner) { value ->
            callbacks.onResult(value)
            when (value) {
                null -> callbacks.onEmptyFeatureResult()
                is Throwable -> {
                    Logger2.error(tag, value)
                    callbacks.onError(value.message.orEmpty(), value)
                }
                is List<*> -> {
                    @Suppress("UNCHECKED_CAST")
                    callbacks.onFeatureResult(value as List<MediaFile>, false)
                }
            }
        }
    }

    /** Watches [userId]'s bumpies of child [childId] until the view model is cleared. */
    suspend fun loadAllBumpies(userId: String, childId: Long) {
        repository.watchBumpies(userId, childId)
            .catch { state.postValue(it) }
            .collect { bumpies -> state.postValue(bumpies.filter { it.syncStatus != SyncStatus.Deleted }) }
    }

    /** Stores the edited bumpie (its status says Updated, so the media sync sends it). */
    suspend fun updateMediaFile(mediaFile: MediaFile) {
        repository.dao.update(listOf(mediaFile))
    }

    /** Stores the bumpie marked Deleted; the media sync removes it from the portal and the device. */
    suspend fun deleteMediaFile(mediaFile: MediaFile) {
        repository.dao.update(listOf(mediaFile))
    }

    /** Builds the view model over the application and the bumpie repository. */
    class Factory(
        private val application: Application,
        private val repository: BumpieRepository,
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = BumpieDetailsViewModel(application, repository) as T
    }
}
