package com.fenvetix.photo.photoedit

import android.content.Context
import json.JsonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import stickers.Sticker
import stickers.StickerJson

class StickersRepository {
    /**
     * The flow is cold, so the raw resource is reopened and parsed on every collection, and flowOn
     * keeps that work on the IO dispatcher.
     */
    fun stickersFlow(context: Context, rawRes: Int): Flow<List<Sticker>> {
        return flow {
            val stickersJson =
                context.resources.openRawResource(rawRes).bufferedReader().use {
                    JsonUtils.parse<List<StickerJson>>(it)
                }
            // A null parse result becomes an empty list.
            val list = stickersJson?.mapNotNull { stickerJson ->
                // Entries without an id are skipped
                if (stickerJson.id.isNullOrEmpty()) {
                    return@mapNotNull null
                } else {
                    Sticker(
                        id = stickerJson.id,
                        name = stickerJson.name ?: ""
                    )
                }
            } ?: emptyList()
             emit(list)
        }.flowOn(Dispatchers.IO)
    }
}
