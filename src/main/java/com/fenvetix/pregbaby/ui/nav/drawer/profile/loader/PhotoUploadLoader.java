/*
 * Uploads an image in the background. The constructor injects the HTTP client, XML converter and
 * auth interceptor, reads the upload URL, receipt and image Uri from the Bundle, and wraps the Uri
 * as a PhotoTypedOutput. It then builds a Retrofit PhotoUploadApi aimed at that URL.
 * loadInBackground sends the photo and receipt with three fixed extra parameters and returns the
 * parsed PhotoUpload.
 */
package com.fenvetix.pregbaby.ui.nav.drawer.profile.loader;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import androidx.loader.content.AsyncTaskLoader;
import android.text.TextUtils;

import com.fenvetix.authentication.AuthRequestInterceptor;
import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.api.retrofit.PhotoUploadApi;
import com.fenvetix.pregbaby.ui.nav.drawer.profile.PhotoTypedOutput;
import com.fenvetix.pregbaby.ui.nav.drawer.profile.model.PhotoUpload;

import javax.inject.Inject;

import retrofit.RestAdapter;
import retrofit.client.OkClient;
import retrofit.converter.SimpleXMLConverter;

public class PhotoUploadLoader extends AsyncTaskLoader<PhotoUpload> {

    @Inject  OkClient mOkClient;
    @Inject  AuthRequestInterceptor mRequestInterceptor;
    @Inject SimpleXMLConverter mXmlConverter;

    private PhotoTypedOutput mPhotoTypedOutput;
    private PhotoUploadApi mApi;
    private String mReceipt;

    public static final String UPLOAD_URL = "upload_url";
    public static final String IMAGE_RECEIPT = "image_receipt";
    public static final String IMAGE_URI = "image_uri";

    /**
     * Fixed values sent with every upload as the last three arguments of uploadPhoto.
     */
    private static final String RESP = "1";
    private static final String API_REV = ".2";
    private static final String FORMAT = "xml";

    public PhotoUploadLoader(Context c, Bundle args) {
        super(c);
        // Injection must come before the builder below, which reads all three injected fields.
        PregBabyApplication.getDaggerComponent().inject(this);

        String uploadUrl = args.getString(UPLOAD_URL);
        mReceipt = args.getString(IMAGE_RECEIPT);
        Uri imageUri = args.getParcelable(IMAGE_URI);
        mPhotoTypedOutput = new PhotoTypedOutput(c.getContentResolver(), imageUri);

        // With an empty or missing URL no API is built, and loadInBackground then returns null
        // without sending anything.
        if (!TextUtils.isEmpty(uploadUrl) && mPhotoTypedOutput != null) {
            // Each loader builds its own adapter because the endpoint comes from the arguments;
            // logging is turned off.
            mApi = new RestAdapter.Builder()
                    .setEndpoint(uploadUrl)
                    .setClient(mOkClient)
                    .setConverter(mXmlConverter)
                    .setRequestInterceptor(mRequestInterceptor)
                    .setLogLevel(RestAdapter.LogLevel.NONE)
                    .build()
                    .create(PhotoUploadApi.class);
        }
    }

    @Override
    public PhotoUpload loadInBackground() {
        PhotoUpload photoUpload = null;
        try {
            // A null result means either that no API was built or that the upload threw.
            if (mApi != null) {
                photoUpload = mApi.uploadPhoto(mPhotoTypedOutput, mReceipt, RESP, API_REV, FORMAT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return photoUpload;
    }
}
