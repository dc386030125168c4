package unnamed

import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import java.io.IOException
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okio.BufferedSink
import okio.source

import com.fenvetix.pregbaby.PregBabyApplication

private const val TAG = "ImagesRepository"

class ImagesRepository(val app: PregBabyApplication, val dataSource: ImsServiceClient) {

    /**
     * Any Throwable is logged and turned into null, so callers see a failed fetch and a missing
     * result the same way.
     */
    suspend fun fetchImageData(ims: Long, imageId: String) = try {
        dataSource.fetchImsAuth(ims, imageId)
    } catch (e: Throwable) {
        Logger.f(TAG, e) {
            "fetchImageData failed"
        }
        null
    }


    /**
     * Returns the image id only after the upload succeeds. It returns null if the ref doesn't
     * resolve, the auth fetch fails, the upload reports false, or anything throws.
     */
    suspend fun loadImage(inputUri: Uri): String? {
        return try {
            val inputImage = resolveImageRef(inputUri) ?: return null
            Logger.e(TAG) {
                "inputUri: $inputUri, destImage: ${inputImage.mimeType}"
            }

            val imageAuthData = fetchImageData(inputImage.length, inputImage.mimeType) ?: return null

            val requestCallback = UriRequestBody(app, inputImage, inputUri)
            if (!saveImage(imageAuthData.uploadUrl, inputUri, requestCallback)) null else imageAuthData.imageUrl
        } catch (e: Throwable) {
            Logger.f(TAG, e) { "loadImage failed with $inputUri" }
            null
        }
    }

    /**
     * A thrown request also comes back as false, so the caller can't tell it apart from a failed
     * check.
     */
    suspend fun saveImage(url: String, inputUri: Uri, requestCallback: RequestBody) =
        try {
            dataSource.sendAndCheck(url, requestCallback)
        } catch (e: Throwable) {
            Logger.f(TAG, e) {
                "saveImage failed during request with $inputUri to $url"
            }
            false
        }

    /**
     * The picked image's MIME type and size in bytes, as the content resolver reports them (the
     * picker hands over file uris, whose type the resolver does not know: it comes from the file's
     * extension); null when either is unknown, since the upload URL is requested for both.
     */
    private fun resolveImageRef(uri: Uri): ImageRef? {
        val resolver = app.contentResolver
        val mimeType = resolver.getType(uri)
            ?: MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()))
            ?: return null
        val length = resolver.openAssetFileDescriptor(uri, "r")?.use { it.length } ?: return null
        // AssetFileDescriptor.UNKNOWN_LENGTH is negative.
        if (length <= 0L) return null
        return ImageRef(mimeType, length)
    }

    private class ImageRef(val mimeType: String, val length: Long)

    /** The picked image's bytes as the upload's body, read from [uri] when the request is written. */
    private class UriRequestBody(private val context: Context, private val image: ImageRef, private val uri: Uri) : RequestBody() {
        override fun contentType() = image.mimeType.toMediaTypeOrNull()

        override fun contentLength() = image.length

        override fun writeTo(sink: BufferedSink) {
            val stream = context.contentResolver.openInputStream(uri) ?: throw IOException("Cannot open $uri")
            stream.source().use { sink.writeAll(it) }
        }
    }
}
