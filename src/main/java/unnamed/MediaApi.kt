/*
 * Retrofit endpoint that fetches a video's playlist response, with the id in the path.
 */
package unnamed

import retrofit2.http.GET
import retrofit2.http.Path

interface MediaApi {
    @GET("/v2/media/{videoId}")
    suspend fun fetchMedia(
        @Path("videoId") videoId: String,
    ): ApiResponse<ApiPlaylistResponse>
}
