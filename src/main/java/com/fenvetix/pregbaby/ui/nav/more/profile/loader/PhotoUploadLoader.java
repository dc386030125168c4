/*
 * Uploads a local image to a server URL given at runtime as a multipart form, and parses the reply
 * as a ProfilePhotoUpload. The constructor needs the injected OkHttpClient and XML converter. It
 * turns the image Uri into a File and builds a Retrofit PhotoUploadApi aimed at the upload URL's
 * host. loadInBackground posts the file together with the receipt and some fixed form fields. If
 * any setup step fails, the fields stay null and the load yields null.
 */
package com.fenvetix.pregbaby.ui.nav.more.profile.loader;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.loader.content.AsyncTaskLoader;

import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.api.retrofit.PhotoUploadApi;
import com.fenvetix.pregbaby.ui.nav.more.profile.model.ProfilePhotoUpload;
import com.fenvetix.pregbaby.util.FileUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.File;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

public class PhotoUploadLoader extends AsyncTaskLoader<ProfilePhotoUpload> {
    @Inject OkHttpClient mOkClient;
    @Inject SimpleXmlConverterFactory mXmlConverter;

    /**
     * Stays null unless a file path was resolved, the upload URL is non-empty and the file exists.
     * loadInBackground checks for this null.
     */
    private PhotoUploadApi uploadApi;
    private File imageFile;
    private final String imageReceipt;

    public static final String IMAGE_URI = "image_uri";
    public static final String IMAGE_RECEIPT = "image_receipt";
    public static final String UPLOAD_URL = "upload_url";

    public PhotoUploadLoader(Context context, Bundle args) {
        super(context);
        PregBabyApplication.getDaggerComponent().inject(this);
        Uri imageUri = args.getParcelable(IMAGE_URI);
        imageReceipt = args.getString(IMAGE_RECEIPT);
        String uploadUrl = args.getString(UPLOAD_URL);
        // An empty or missing URL leaves url null. The later isEmpty check keeps url from being
        // dereferenced in that case.
        Uri url = TextUtils.isEmpty(uploadUrl) ? null : Uri.parse(uploadUrl);

        try {
            String path = FileUtils.getFilePath(context, imageUri);
            // Returning here leaves imageFile and uploadApi null, so loadInBackground does nothing
            // and returns null.
            if (path == null) {
                return;
            }
            imageFile = new File(path);
            if (!TextUtils.isEmpty(uploadUrl) && imageFile != null && imageFile.exists()) {
                // Only the scheme and authority form the base URL, so any path or query in the
                // upload URL is dropped here.
                uploadApi = new Retrofit.Builder()
                    .baseUrl(url.getScheme() + "://" + url.getAuthority())
                    .client(mOkClient)
                    .addConverterFactory(mXmlConverter)
                    .build().create(PhotoUploadApi.class);
            }
        } catch (Exception e) {
            // Failures are logged rather than thrown, so the loader is still built, but without an
            // upload API.
            Log.e("PhotoUploadLoader", "Can't get image file [" + imageUri + "]");
            FirebaseCrashlytics.getInstance().log(e.toString());
        }
    }

    @Override
    public ProfilePhotoUpload loadInBackground() {
        // The file is checked again because it may have been deleted between construction and
        // loading.
        if (uploadApi != null && imageFile != null && imageFile.exists()) {
            RequestBody file = RequestBody.create(imageFile, MediaType.parse("image/*"));
            // The server receives the file under the form field name imagefile, with the local
            // file name.
            MultipartBody.Part filePart = MultipartBody.Part.createFormData("imagefile", imageFile.getName(), file);
            // The receipt from the Bundle is sent as the id part, next to the fixed values below.
            RequestBody id = RequestBody.create(imageReceipt, MultipartBody.FORM);
            RequestBody attachAsCid = RequestBody.create("1", MultipartBody.FORM);
            RequestBody module = RequestBody.create(".2", MultipartBody.FORM);
            RequestBody responseFormat = RequestBody.create("xml", MultipartBody.FORM);
            try {
                return uploadApi.uploadPhotoCall(filePart, id, attachAsCid, module, responseFormat).execute().body();
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().log(e.toString());
            }
        }
        // Reached when the preconditions fail or the request throws. A non-success response
        // instead returns a null body from the line above.
        return null;
    }
}
