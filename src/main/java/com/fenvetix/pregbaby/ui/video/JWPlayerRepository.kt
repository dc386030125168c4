/*
 * Runs blocking Retrofit calls for video metadata and for a share-URL lookup, turning any failure
 * into null.
 */
package com.fenvetix.pregbaby.ui.video

import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregbaby.ui.nav.calendar.zdcore.ZdCoreApi
import com.fenvetix.pregbaby.ui.nav.calendar.zdcore.ZdCoreModel

import javax.inject.Inject

import retrofit2.Response

class JWPlayerRepository {
    @Inject
    lateinit var jwPlayerApi: JWPlayerAPI

    @Inject
    lateinit var zdCoreApi: ZdCoreApi

    /**
     * Injection has to run here, before either method is used, or the lateinit API fields throw on
     * first access.
     */
    init {
        PregBabyApplication.getDaggerComponent().inject(this)
    }

    fun loadJWPlayerMetaData(videoId: String): JWVideoMetaData? {
        // execute() blocks the calling thread, so callers must stay off the main thread; any
        // thrown error becomes null.
        val response: Response<JWVideoMetaData>? = try {
            jwPlayerApi.getMetaData(videoId).execute()
        } catch (t: Throwable) {
            null
        }
        // A non-2xx response and a missing body both give null, so callers cannot tell them apart.
        return if (response != null && response.isSuccessful) {
            response.body()
        } else {
            null
        }
    }

    fun makeZDCoreAPI(shareUrl: String): ZdCoreModel? {
        val response: Response<ZdCoreModel>? = try {
            zdCoreApi.callZdCoreApi(shareUrl).execute()
        } catch (t: Throwable) {
            null
        }
        return if (response != null && response.isSuccessful) {
            response.body()
        } else {
            null
        }
    }
}
