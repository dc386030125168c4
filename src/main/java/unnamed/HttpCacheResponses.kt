/*
 * Builds the result of a 304 reply from a request's cached entry plus the headers that came with
 * the reply, and drains an input stream into a byte array through buffers from a shared pool. The
 * header merge keeps every new header and adds a cached header only when no new header has the
 * same name, ignoring case.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.URLSpan
import android.text.util.Linkify
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.viewpager2.widget.ViewPager2
import com.fenvetix.pregbaby.ui.nav.calendar.SlideShowDetailActivity
import com.fenvetix.pregbaby.ui.nav.calendar.model.Card
import com.fenvetix.pregnancytracker.R
import com.google.android.material.tabs.TabLayout
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import com.jwplayer.api.json.helpers.CaptionJsonHelper
import com.jwplayer.api.json.helpers.PlaylistItemJsonHelper
import java.io.IOException
import java.io.InputStream
import java.util.Collections
import java.util.TreeSet
import java.util.UUID
import java.util.regex.Pattern

/**
 * Builds the response of a not-modified (304) reply from the cached entry and the new headers,
 * and reads a response body into bytes through a pooled buffer. These helpers were merged into
 * AppUtils4.
 */
object HttpCacheResponses {

    @JvmStatic
    fun buildNotModifiedResponse(
        request: Request2,
        list: List<ResponseHeader>
    ): NetworkResult {
        // Without a cached entry there is nothing to merge, so the result carries only the new
        // headers and a null body.
        val cacheEntry = request.cacheEntry
        if (cacheEntry == null) {
            return NetworkResult(304, null, true, list)
        }
        // Names compare case-insensitively, so a new "ETag" shadows a cached "etag".
        val treeSet = TreeSet<String>(String.CASE_INSENSITIVE_ORDER)
        if (list.isNotEmpty()) {
            for (header in list) {
                treeSet.add(header.name)
            }
        }
        // The new headers come first in the result, and the cached ones are appended after them.
        val arrayList = ArrayList<ResponseHeader>(list)
        val h = cacheEntry.headers
        // The cached header list wins over the map: the map is read only when the list is null,
        // not when it is merely empty.
        if (h != null) {
            if (h.isNotEmpty()) {
                for (cachedHeader in h) {
                    if (!treeSet.contains(cachedHeader.name)) {
                        arrayList.add(cachedHeader)
                    }
                }
            }
        } else if (cacheEntry.headerMap.isNotEmpty()) {
            for (next in cacheEntry.headerMap.entries) {
                if (!treeSet.contains(next.key)) {
                    arrayList.add(ResponseHeader(next.key, next.value))
                }
            }
        }
        // The body is the cached one, since a 304 reply carries none.
        return NetworkResult(304, cacheEntry.body, true, arrayList)
    }

    @JvmStatic
    @Throws(IOException::class)
    fun readStreamToBytes(inputStream: InputStream, i: Int, bufferPool: BufferPool): ByteArray {
        val outputStream = PooledByteArrayStream(bufferPool, i)
        var bArr: ByteArray? = null
        try {
            // A single 1024-byte buffer from the pool is reused for every read.
            bArr = bufferPool.acquire(1024)
            while (true) {
                val read = inputStream.read(bArr)
                if (read == -1) {
                    // Returning here still runs the finally block, so the stream is closed and the
                    // buffer released on success too.
                    return outputStream.toByteArray()
                }
                // Only the bytes actually read are copied, so a short final read adds no stale
                // bytes.
                outputStream.write(bArr, 0, read)
            }
        } finally {
            // A failure to close is only logged, so the buffer still goes back to the pool and the
            // output stream is closed.
            try {
                inputStream.close()
            } catch (e: IOException) {
                NetworkLog.d("Error occurred when closing InputStream")
            }
            bufferPool.release(bArr)
            outputStream.close()
        }
    }
}
