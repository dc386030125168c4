package unnamed

import com.fenvetix.pregbaby.ui.nav.calendar.zdcore.ZdCoreModel
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The core-id service that CoreRepository reads (the same /info endpoint as ZdCoreApi, as a
 * suspending call): the zd id and the page ids ("p") of a channel URL.
 */
interface CoreApi {
    @GET("/info")
    suspend fun fetchCore(@Query(value = "url", encoded = false) channel: String): Response<ZdCoreModel>
}
