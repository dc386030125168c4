/*
 * Turns a downloaded animation stream into a CompositionResult, picking the zip, gzip or JSON
 * parser from the content type and the URL. With a cache key, the stream is first written to a
 * temp cache file through the held CacheStore and parsed from that file. A parse that yields a
 * value then renames the file to its final name. Without a key, the stream is parsed directly and
 * nothing is cached.
 */
package unnamed

import android.content.Context
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.util.zip.GZIPInputStream
import java.util.zip.ZipInputStream

/**
 * Parses a downloaded animation (zip, gzip or JSON) and keeps it in the held cache (TaggedHolder's
 * former network fetch role).
 */
class LottieNetworkFetcher {
    @JvmField
    val kind: Int

    @JvmField
    var value: Any? = null

    /**
     * Both constructors store only the cache in value and differ only in kind, 0 here and 7 below.
     * parseLottieResponse casts value back to CacheStore.
     */
    constructor(cache: CacheStore?, options: CacheOptions?) {
        this.kind = 0
        this.value = cache
    }

    constructor(owner: TaggedHolder?, cache: CacheStore?) {
        this.kind = 7
        this.value = cache
    }

    @Throws(IOException::class)
    fun parseLottieResponse(context: Context, url: String, stream: InputStream, contentType: String?, cacheKey: String?): CompositionResult {
        val cache = this.value as CacheStore
        // A missing content type is treated as JSON.
        val str = contentType ?: "application/json"
        val fileType: CacheFileType
        val result: CompositionResult
        // ZIP is chosen when the content type names a zip type or the URL path before any ? ends
        // in .lottie. For example, a/b.lottie?v=2 is read as a zip even when the content type is
        // application/json.
        if (!str.contains("application/zip") && !str.contains("application/x-zip")
                && !str.contains("application/x-zip-compressed") && !url.split(Regex("\\?"))[0].endsWith(".lottie")) {
            // Of the remaining cases, a gzip type or a .tgs path means gzip, and anything else is
            // JSON.
            if (!str.contains("application/gzip") && !str.contains("application/x-gzip")
                    && !url.split(Regex("\\?"))[0].endsWith(".tgs")) {
                AnimLog.trace()
                fileType = CacheFileType.JSON
                if (cacheKey != null) {
                    val file = cache.writeTempCacheFile(url, stream, fileType)
                    result = CompositionParsers.fromJsonStream(FileInputStream(file.absolutePath), url)
                } else {
                    result = CompositionParsers.fromJsonStream(stream, null)
                }
            } else {
                AnimLog.trace()
                fileType = CacheFileType.GZIP
                if (cacheKey != null) {
                    val file = cache.writeTempCacheFile(url, stream, fileType)
                    result = CompositionParsers.fromJsonStream(GZIPInputStream(FileInputStream(file)), url)
                } else {
                    result = CompositionParsers.fromJsonStream(GZIPInputStream(stream), null)
                }
            }
        } else {
            AnimLog.trace()
            fileType = CacheFileType.ZIP
            if (cacheKey != null) {
                val file = cache.writeTempCacheFile(url, stream, fileType)
                result = CompositionParsers.fromZipStream(context, ZipInputStream(FileInputStream(file)), url)
            } else {
                result = CompositionParsers.fromZipStream(context, ZipInputStream(stream), null)
            }
        }
        // The temp file is renamed only when the parse produced a value; otherwise it keeps its
        // temp name.
        if (cacheKey != null && result.value != null) {
            val fileName = CacheStore.cacheFileName(url, fileType, true)
            val file = File(cache.cacheDir(), fileName)
            // The final path is the temp path with .temp removed. A failed rename only logs a
            // warning, and the parsed result is returned either way.
            val targetPath = file.absolutePath.replace(".temp", "")
            val targetFile = File(targetPath)
            val renamed = file.renameTo(targetFile)
            targetFile.toString()
            AnimLog.trace()
            if (!renamed) {
                AnimLog.warn("Unable to rename cache file " + file.absolutePath + " to " + targetFile.absolutePath + ".")
            }
        }
        return result
    }
}
