/*
 * Retrofit service for images: postImageMetadata posts an upload request body to /images with an
 * authorization tag, and uploadImageFile posts a raw request body.
 */
package unnamed

import retrofit2.Response
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Tag
import retrofit2.http.Url

interface ImageApi {

    /**
     * Creates the metadata for an image upload.
     */
    @POST("/images")
    suspend fun postImageMetadata(
        @Body body: CreateSignedImageUrlRequest,
        @Tag requiresAuthorizationMarker: Any?,
    ): Response<CreateSignedImageUrlResponse>

    @POST
    suspend fun uploadImageFile(@Url url: String, @Body imageBody: RequestBody): Response<Unit>
}
