/*
 * Fetches video metadata and the share-URL lookup in parallel, merges them into one VideoModel and
 * publishes it through LiveData.
 */
package com.fenvetix.pregbaby.ui.video

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.fenvetix.pregbaby.ui.nav.calendar.zdcore.ZdCoreModel

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class JWPlayerViewModel : ViewModel() {
    private val videoModelLiveData = MutableLiveData<VideoModel>()

    internal val repository: JWPlayerRepository = JWPlayerRepository()

    fun loadClosedCaptions(videoId: String, shareUrl: String): MutableLiveData<VideoModel> {
        val model = VideoModel()
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // Both async calls run at the same time on the IO dispatcher, and coroutineScope
                // waits for both to finish.
                coroutineScope {
                    val jwPlayerMetaDataDeferred: Deferred<JWVideoMetaData?> =
                        async { repository.loadJWPlayerMetaData(videoId) }
                    val zdCoreDeferred: Deferred<ZdCoreModel?> =
                        async { repository.makeZDCoreAPI(shareUrl) }
                    val jwPlayerMetaData = jwPlayerMetaDataDeferred.await()
                    val zdCoreModel = zdCoreDeferred.await()

                    // Only the first playlist item is read; a null or empty playlist leaves tracks
                    // and videoSources null.
                    jwPlayerMetaData?.playlist?.takeIf { it.isNotEmpty() }?.let {
                        val item = it[0]
                        // Keeps only tracks whose kind is captions, and drops sources that have no
                        // file.
                        item.tracks?.let { tracks ->
                            model.tracks = tracks.filter { t -> t.kind == "captions" }
                        }
                        item.sources?.let { sources ->
                            model.videoSources = sources.mapNotNull { s -> s.file }
                        }
                    }
                    // A failed lookup leaves p2 null and zdid empty.
                    zdCoreModel?.let {
                        model.p2 = it.p
                        model.zdid = it.zdId
                    }
                }
            }
            // Assigned after withContext returns, so it runs on the viewModelScope dispatcher
            // rather than IO.
            videoModelLiveData.value = model
        }
        // Returned before the model is filled; each call returns the same LiveData, so its
        // observers see every call's result.
        return videoModelLiveData
    }
}
