/*
 * Retrofit interface whose suspend call GETs /v1 and returns the raw response body.
 */
package unnamed

import retrofit2.Response
import okhttp3.ResponseBody
import retrofit2.http.GET

interface V1Service {

    @GET("/v1")
    suspend fun fetchV1(): Response<ResponseBody>
}
