package com.fenvetix.pregbaby.api.retrofit

import com.fenvetix.pregbaby.ui.nav.more.profile.model.AddPreconResponse
import com.fenvetix.pregbaby.ui.nav.drawer.profile.model.ClaimAvatar
import com.fenvetix.pregbaby.ui.nav.drawer.profile.model.PhotoReceipt
import com.fenvetix.pregbaby.ui.nav.more.profile.model.SaveChild
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * These paths start with '/', so Retrofit resolves them against the host of the base URL and drops
 * any path the base URL has.
 */
interface ProfileApi {

    @FormUrlEncoded
    @POST("/ws/external/mobileApp/baby/claimBabyAvatars/v1")
    fun claimAvatarCall(
        @Field("authToken") authToken: String, @Field("babyId") babyId: Long,
        @Field("receipt") receipt: String
    ): Call<ClaimAvatar>

    @FormUrlEncoded
    @POST("/ws/external/mobileApp/baby/claimBabyAvatars/v1")
    suspend fun claimAvatar(
        @Field("authToken") authToken: String, @Field(
            "babyId"
        ) babyId: Long, @Field("receipt") receipt: String
    ): Response<ClaimAvatar>

    /**
     * A nullable field that is null is left out of the form. year, month, day,
     * registrationIncentive and active are always sent.
     */
    @FormUrlEncoded
    @POST("/ws/external/mobileApp/baby/v1")
    fun saveChild(
        @Field(
            "authToken"
        ) authToken: String?,
        @Field("babyId") babyId: Long?,
        @Field("name") childName: String?,
        @Field("gender") gender: String?,
        @Field(
            "year"
        ) year: Int,
        @Field("month") month: Int,
        @Field("day") day: Int,
        @Field(
            "registrationIncentive"
        ) registrationIncentive: Boolean,
        @Field("coRegPartner") coRegPartnerCode: String?,
        @Field(
            "active"
        ) isActive: Boolean
    ): Call<SaveChild>

    /**
     * The same save with the member's token in the Authorization header, the child's image and
     * the member's preferences and consents (consent type to the text agreed to) as form fields.
     */
    @FormUrlEncoded
    @POST("/ws/external/mobileApp/baby/v1")
    fun saveChild(
        @Header("Authorization") authHeader: String,
        @Field("babyId") childId: Long?,
        @Field("name") name: String?,
        @Field("gender") gender: String?,
        @Field("year") birthYear: Int,
        @Field("month") birthMonth: Int,
        @Field("day") dueDay: Int,
        @Field("active") isActive: Boolean,
        @Field("imageUrl") imageUrl: String?,
        @FieldMap preferencesAndConsents: Map<String, String>,
    ): Call<SaveChild>

    /**
     * This is the same endpoint as photoReceipt, returned as a Call for callers that don't use
     * coroutines.
     */
    @FormUrlEncoded
    @POST("/ws/external/mobileApp/baby/grantPhotoReceipt/v1")
    fun photoReceiptAsync(@Field("authToken") authToken: String): Call<PhotoReceipt>

    @FormUrlEncoded
    @POST("/ws/external/mobileApp/baby/grantPhotoReceipt/v1")
    suspend fun photoReceipt(@Field("authToken") authToken: String): Response<PhotoReceipt>

    /**
     * babyId goes in the path while the token stays in the form body. The reply is parsed as
     * SaveChild.
     */
    @FormUrlEncoded
    @POST("/ws/external/mobileApp/deleteBaby/v1/{babyId}")
    suspend fun deleteBaby(
        @Path(
            value = "babyId"
        ) childId: Long, @Field("authToken") authToken: String
    ): Response<SaveChild>

    @FormUrlEncoded
    @POST("/ws/external/mobileApp/baby/addPrecon/v1")
    fun addPreconChild(@Field("authToken") token: String): Call<AddPreconResponse>
}
