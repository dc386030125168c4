/*
 * Reads a raw JSON resource into Sticker objects and emits the list once; flowOn runs the read and
 * parsing on the IO dispatcher, and every collection re-reads the resource.
 */
package com.fenvetix.photo.photoedit

import android.content.Context
import com.fenvetix.utils.android.json.JsonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class StickersRepository {
    fun stickersFlow(context: Context, rawRes: Int): Flow<List<Sticker>> {
        return flow {
            val stickersJson =
                context.resources.openRawResource(rawRes).bufferedReader().use {
                    JsonUtils.parse<List<RawSticker>>(it)
                }
            // A null parse result becomes an empty list, so a collector gets one emission either
            // way; a missing label becomes an empty string.
            val list = stickersJson?.mapNotNull { stickerJson ->
                // Entries without a url are skipped
                if (stickerJson.url.isNullOrEmpty()) {
                    return@mapNotNull null
                } else {
                    Sticker(
                        url = stickerJson.url,
                        label = stickerJson.label ?: ""
                    )
                }
            } ?: emptyList()
             emit(list)
        }.flowOn(Dispatchers.IO)
    }
}
