package unnamed

import android.net.Uri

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
            val inputImage = app.resolveImageRef(inputUri) ?: return null
            Logger.e(TAG) {
                "inputUri: $inputUri, destImage: ${inputImage.imageId}"
            }

            val imageAuthData = fetchImageData(inputImage.ims, inputImage.imageId) ?: return null

            val requestCallback = ParRequestCallback(app, inputImage, inputUri)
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
    suspend fun saveImage(url: String, inputUri: Uri, requestCallback: ParRequestCallback) =
        try {
            dataSource.sendAndCheck(url, requestCallback)
        } catch (e: Throwable) {
            Logger.f(TAG, e) {
                "saveImage failed during request with $inputUri to $url"
            }
            false
        }

}
