package unnamed

import retrofit2.Response
import okhttp3.ResponseBody

interface V1Service {

    /**
     * Returns the raw ResponseBody, so callers parse the payload themselves.
     */
    @ApiPath("/v1")
    suspend fun fetchV1(): Response<ResponseBody>
}
