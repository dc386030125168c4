/*
 * Retrofit suspending GET on the root path, sending authCode, rqType and postcode as query
 * parameters and decoding a UkPafUrlInfoApi.
 */
package unnamed

import com.fenvetix.pregbaby.api.model.ukPafAddress.UkPafUrlInfoApi
import retrofit2.http.GET
import retrofit2.http.Query

interface PostcodeService {

    @GET("/")
    suspend fun lookupPostcode(
        @Query("authCode")
        authCode: String,
        @Query("rqType")
        requestType: String,
        @Query("postcode")
        postcode: String
    ): UkPafUrlInfoApi
}
