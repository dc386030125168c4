/*
 * Exposes two sticker sets as LiveData, each read from its own raw resource through
 * StickersRepository. stateIn with SharingStarted.Lazily starts each upstream flow on the first
 * observer, keeps it running until the ViewModel is cleared, and begins with an empty list.
 */
package com.fenvetix.photo.photoedit

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.fenvetix.photo.R
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn

internal class StickersViewModel(
    app: Application
) : AndroidViewModel(app) {

    private val repository = StickersRepository()

    val bumpieStickers: LiveData<List<Sticker>> = repository
        .stickersFlow(getApplication(), R.raw.bumpie_stickers)
        .stateIn(
            viewModelScope, SharingStarted.Lazily, emptyList()
        )
        .asLiveData()

    val memoriamStickers: LiveData<List<Sticker>> = repository
        .stickersFlow(getApplication(), R.raw.memories_stickers)
        .stateIn(
            viewModelScope, SharingStarted.Lazily, emptyList()
        )
        .asLiveData()
}
