/*
 * Retrofit declarations for the tools sync service: a JSON sync post to a URL chosen by the
 * caller, a multipart photo upload, and a photo download by path segment that returns the raw
 * body.
 */
package com.fenvetix.pregbaby.api.retrofit;

import com.fenvetix.pregbaby.api.model.ToolsPhotoUpload;
import com.google.gson.JsonObject;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Url;

public interface ToolsSyncApi {

    @POST
    Call<JsonObject> syncTools(@Url String urlEndPoint, @Body JsonObject pregbabyToolsPayLoadAndroidV2);

    @Multipart
    @POST("/tools/fileservice/v1/upload")
    Call<ToolsPhotoUpload> uploadPhoto(@Part MultipartBody.Part requestBody);

    @GET("/tools/fileservice/v1/download/{mediaFileUrl}")
    Call<ResponseBody> downloadPhoto(@Path("mediaFileUrl") String mediaFileUrl);
}
