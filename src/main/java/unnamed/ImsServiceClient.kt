/*
 * Wraps an ImageApi for an image upload done in two steps. fetchImsAuth asks for a signed URL and
 * an image id for a file of a given length and MIME type, and sendAndCheck then sends the file
 * body to a URL. In both steps a failure is logged under one component tag and turned into null or
 * false. Coroutine cancellation is rethrown instead.
 */
package unnamed

import java.util.concurrent.CancellationException
import okhttp3.RequestBody

class ImsServiceClient(private val client: ImageApi) {

    suspend fun fetchImsAuth(fileLength: Long, mimeType: String): UploadImageData? {
        // Cancellation is rethrown so the calling coroutine still stops. Any other error becomes a
        // null body and falls into the null check below.
        @Suppress("TooGenericExceptionCaught")
        val body =
            try { client.postImageMetadata(CreateSignedImageUrlRequest(mimeType, fileLength), Unit).body() }
            catch (e: CancellationException) { throw e }
            catch (e: Throwable) {
                AppLogger.error(COMPONENT, e) { "ims request failed" }
                null
            }

        if (body == null) {
            AppLogger.error(COMPONENT, null) { "responseBody is null" }
            return null
        }
        // Both the signed URL and the image URL must be present and non-empty. If either is null
        // or empty, the result is null and the response is logged.
        val signedUrl = body.signedUrl
        if (signedUrl.isNullOrEmpty()) {
            AppLogger.error(COMPONENT, null) { "imsauth for signedUrl is missing, response=${body}" }
            return null
        }

        val imageId = body.imageUrl
        if (imageId.isNullOrEmpty()) {
            AppLogger.error(COMPONENT, null) { "imsauth for image Id is missing, response=${body}" }
            return null
        }

        return UploadImageData(signedUrl, imageId)
    }

    suspend fun sendAndCheck(sendUrl: String, file: RequestBody): Boolean {

        @Suppress("TooGenericExceptionCaught")
        return try {
            // Only the response's success flag decides the result, and any thrown error other than
            // cancellation counts as false.
            client.uploadImageFile(sendUrl, file).isSuccessful
        }
        catch (e: CancellationException) { throw e }
        catch (e: Throwable) {
            AppLogger.error(COMPONENT, e) { "ims request failed" }
            false
        }
    }

    private companion object {

        val COMPONENT = "ImsService"
    }
}
