/*
 * Wraps the profile endpoints for child records and avatars. addPreconChild runs asynchronously
 * and reports only through preconApiStatus, while removeChild and uploadChildAvatar suspend on the
 * IO dispatcher and return a Boolean. An avatar upload takes three calls in order: fetch a photo
 * receipt, send the image with that receipt to the host the receipt names, then claim the avatar
 * for the child with the same receipt id. Every path turns thrown errors into false.
 */
package com.fenvetix.pregbaby.ui.nav.more.profile.viewModel

import android.content.Context
import android.net.Uri
import android.util.Log
import com.fenvetix.authentication.viewModel.SingleLiveEvent
import com.fenvetix.pregbaby.api.adapter.PhotoUploadAdapter
import com.fenvetix.pregbaby.api.retrofit.PhotoUploadApi
import com.fenvetix.pregbaby.api.retrofit.ProfileApi
import com.fenvetix.pregbaby.ui.nav.more.profile.model.AddPreconResponse
import com.fenvetix.pregbaby.util.FileUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ProfileRepository @Inject constructor(
    private val context: Context,
    private val profileApi: ProfileApi,
    private val photoUploadAdapter: PhotoUploadAdapter
) {

    /**
     * Gets one value per addPreconChild call: false when the request fails in transport, and true
     * only when the response is successful and carries a body, so an error status or empty body
     * also posts false.
     */
    val preconApiStatus = SingleLiveEvent<Boolean>()

    fun addPreconChild(authToken: String) {
        profileApi.addPreconChild(authToken).enqueue(object : Callback<AddPreconResponse> {
            override fun onFailure(call: Call<AddPreconResponse>, t: Throwable) {
                Log.e("ProfileRepository", "add precon child", t)
                preconApiStatus.postValue(false)
            }

            override fun onResponse(call: Call<AddPreconResponse>, response: Response<AddPreconResponse>) {
                preconApiStatus.postValue(response.isSuccessful && response.body() != null)
            }
        })
    }

    suspend fun removeChild(babyId: Long, authToken: String): Boolean {
        return withContext(Dispatchers.IO) {
            try {
                profileApi.deleteBaby(babyId, authToken).isSuccessful
            } catch(e: Throwable) {
                false
            }
        }
    }

    suspend fun uploadChildAvatar(authToken: String, childId: Long, imageUri: Uri): Boolean {
        return withContext(Dispatchers.IO) {
            try {
                // If the receipt response has no body, payload, receipt ids or upload URL, the let
                // chain yields nothing and control falls through to the false below; only the
                // first receipt id is ever used.
                profileApi.photoReceipt(authToken).body()?.payload?.let { receipt ->
                    receipt.receipts?.firstOrNull()?.let { receiptId ->
                        receipt.uploadURL?.let { uploadUrl ->
                            val uri = Uri.parse(uploadUrl)
                            try {
                                // The base URL keeps only the scheme and authority of the
                                // receipt's upload URL, so any path or query in that URL is not
                                // part of the base.
                                val basicRetrofit =
                                    photoUploadAdapter.retrofitInstance(uri.scheme + "://" + uri.authority)
                                val photoApi = basicRetrofit.create(PhotoUploadApi::class.java)
                                val avatarFile = File(FileUtils.getFilePath(context, imageUri))
                                val reqFile = avatarFile.asRequestBody("image/*".toMediaType())
                                val image =
                                    MultipartBody.Part.createFormData("imagefile", avatarFile.name, reqFile)
                                photoApi.uploadPhoto(
                                    imageFile = image,
                                    receipt = receiptId.toRequestBody(MultipartBody.FORM),
                                    respType = "1".toRequestBody(MultipartBody.FORM),
                                    revision = ".2".toRequestBody(MultipartBody.FORM),
                                    format = "xml".toRequestBody(MultipartBody.FORM)
                                )
                            } catch (e: Throwable) {
                                // Upload failures end in false; the avatar is not claimed
                                return@withContext false
                            }
                            // Once the upload completes, the returned value depends on this
                            // claim call.
                            return@withContext profileApi.claimAvatar(
                                authToken,
                                childId,
                                receiptId
                            ).isSuccessful
                        }
                    }
                }
                // Reached only when some part of the receipt was missing.
                false
            } catch(e: Throwable) {
                false
            }
        }
    }
}
