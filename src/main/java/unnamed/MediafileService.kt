package unnamed

import com.fenvetix.pregbaby.api.model.ToolsPhotoUpload
import java.io.InputStream
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Streaming

/**
 * The media sync's file service (MediafileSyncWorker): merges the media records with the Web Portal,
 * downloads a record's image by its remote image name and uploads a local image file. Each call
 * answers null when the server gives no body.
 */
class MediafileService(private val api: MediafileApi) {

    suspend fun merge(merge: MediafileSyncData): MediafileSyncData? = api.merge(merge).body()

    /** The image's bytes; the caller reads and closes the stream. */
    suspend fun download(remoteImageName: String): InputStream? = api.download(remoteImageName).body()?.byteStream()

    suspend fun upload(file: MultipartBody.Part): ToolsPhotoUpload? = api.upload(file).body()
}

/**
 * The Retrofit API behind [MediafileService], on the tools sync endpoint as ToolsSyncApi: the media
 * records' sync and the tools file service's upload and download.
 */
interface MediafileApi {
    @POST("tools/mediafile/v1/sync")
    suspend fun merge(@Body merge: MediafileSyncData): Response<MediafileSyncData>

    @Streaming
    @GET("/tools/fileservice/v1/download/{remoteImageName}")
    suspend fun download(@Path("remoteImageName") remoteImageName: String): Response<ResponseBody>

    @Multipart
    @POST("/tools/fileservice/v1/upload")
    suspend fun upload(@Part file: MultipartBody.Part): Response<ToolsPhotoUpload>
}
