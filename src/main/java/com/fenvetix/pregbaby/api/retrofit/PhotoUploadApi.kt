/*
 * Two multipart uploads of an image file to imageupload.php, each with the same four named text
 * parts. One returns a Call and the other is a suspend function returning a Response, and both
 * parse the reply as ProfilePhotoUpload. The image part has no name here because
 * MultipartBody.Part carries its own.
 */
package com.fenvetix.pregbaby.api.retrofit

import com.fenvetix.pregbaby.ui.nav.more.profile.model.ProfilePhotoUpload
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface PhotoUploadApi {
    @Multipart
    @POST("imageupload.php/")
    fun uploadPhotoCall(
        @Part imageFile: MultipartBody.Part,
        @Part("imagefile_receipt") receipt: RequestBody,
        @Part("resp") respType: RequestBody,
        @Part("_upload_api_rev") revision: RequestBody,
        @Part("_fmt") format: RequestBody
    ): Call<ProfilePhotoUpload>

    @Multipart
    @POST("imageupload.php/")
    suspend fun uploadPhoto(
        @Part imageFile: MultipartBody.Part,
        @Part("imagefile_receipt") receipt: RequestBody,
        @Part("resp") respType: RequestBody,
        @Part("_upload_api_rev") revision: RequestBody,
        @Part("_fmt") format: RequestBody
    ): Response<ProfilePhotoUpload>
}
