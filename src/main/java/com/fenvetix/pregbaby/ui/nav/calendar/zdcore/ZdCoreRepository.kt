/*
 * Sends the /info request asynchronously and publishes the result through one LiveData that
 * callers observe. Dagger fills zdCoreApi in init, so the API is ready once construction finishes.
 * Any HTTP response posts its body, which Retrofit leaves null on non-success codes, while a
 * failed call posts an empty model instead.
 */
package com.fenvetix.pregbaby.ui.nav.calendar.zdcore

import androidx.lifecycle.MutableLiveData
import com.fenvetix.pregbaby.PregBabyApplication
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ZdCoreRepository {
    @Inject
    lateinit var zdCoreApi: ZdCoreApi

    val zdCoreModel: MutableLiveData<ZdCoreModel> = MutableLiveData()

    init {
        PregBabyApplication.getDaggerComponent().inject(this)
    }

    fun makeZdCoreApiCall(queryUrl: String) {
        zdCoreApi.callZdCoreApi(queryUrl).enqueue(object : Callback<ZdCoreModel> {
            override fun onResponse(call: Call<ZdCoreModel>, response: Response<ZdCoreModel>) {
                // Retrofit delivers callbacks on the Android main thread, which setValue requires.
                zdCoreModel.value = response.body()
            }

            override fun onFailure(call: Call<ZdCoreModel>, throwable: Throwable) {
                zdCoreModel.value = ZdCoreModel("", ArrayList())
            }
        })
    }
}
