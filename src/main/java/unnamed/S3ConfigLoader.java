/*
 * Resolves one S3 bucket, identity pool id and two locale-specific timestamp keys from string
 * resources at construction, picking the resource set by an Environment2 value taken from the
 * flags. readJson then downloads an object from that bucket with a plain OkHttp GET through
 * getObjectStream. It unpacks the object with bzip2 when the key ends in ".bz2" and parses it with
 * Gson into the requested class. Failures in readJson are logged and turned into a return value
 * instead of an exception.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;

import com.amazonaws.AmazonServiceException;
import com.fenvetix.pregnancytracker.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.commons.compress.compressors.bzip2.BZip2CompressorInputStream;

public final class S3ConfigLoader {
    public final Context context;
    public final String isItSafeTimestampKey;
    public final String calendarTimestampKey;
    public final String identityPoolId;
    public final String bucket;
    /**
     * One client serves each loader, and every getObjectStream call reuses it.
     */
    private final OkHttpClient client = new OkHttpClient();

    public S3ConfigLoader(Context context, AppFeatureFlags flags) {
        this.context = context;
        Resources r = context.getResources();
        Environment2 environment2 = flags.e.get(null); // the stored setS3BucketChoice
        String contentLocale = r.getString(R.string.content_locale);
        // A null environment makes this switch throw NullPointerException. Enum values other than
        // the four listed leave every field null, so a later getObjectStream call hits its
        // null-bucket check.
        switch (environment2) {
            case Prod:
                bucket = context.getString(R.string.aws__s3__bucket);
                // The content locale string is formatted into the timestamp key resource, so each
                // locale gets its own key.
                calendarTimestampKey = context.getString(R.string.aws__s3__calendar__timestamp_key, contentLocale);
                identityPoolId = context.getString(R.string.aws__s3__identity_pool_id);
                isItSafeTimestampKey = context.getString(R.string.aws__s3__is_it_safe__timestamp_key, contentLocale);
                break;
            case Dev:
                bucket = context.getString(R.string.aws__s3__dev__bucket);
                calendarTimestampKey = context.getString(R.string.aws__s3__dev__calendar__timestamp_key, contentLocale);
                identityPoolId = context.getString(R.string.aws__s3__dev__identity_pool_id);
                isItSafeTimestampKey = context.getString(R.string.aws__s3__dev__is_it_safe__timestamp_key, contentLocale);
                break;
            case Sandbox:
                bucket = context.getString(R.string.aws__s3__sandbox__bucket);
                calendarTimestampKey = context.getString(R.string.aws__s3__sandbox__calendar__timestamp_key, contentLocale);
                identityPoolId = context.getString(R.string.aws__s3__sandbox__identity_pool_id);
                isItSafeTimestampKey = context.getString(R.string.aws__s3__sandbox__is_it_safe__timestamp_key, contentLocale);
                break;
            case PreProd:
                bucket = context.getString(R.string.aws__s3__debug__bucket);
                calendarTimestampKey = context.getString(R.string.aws__s3__debug__calendar__timestamp_key, contentLocale);
                identityPoolId = context.getString(R.string.aws__s3__debug__identity_pool_id);
                isItSafeTimestampKey = context.getString(R.string.aws__s3__debug__is_it_safe__timestamp_key, contentLocale);
                break;
            default:
                bucket = null;
                calendarTimestampKey = null;
                identityPoolId = null;
                isItSafeTimestampKey = null;
        }
    }

    /**
     * Opens the object's body with a GET on S3's path-style address under the app's S3 endpoint
     * (aws__s3__endpoint/bucket/key), as AwsUtil does; the caller closes it. A null bucket or key
     * is reported and null is returned without a request. An error status throws
     * AmazonServiceException with that status.
     */
    public final InputStream getObjectStream(String key, String bucketName) throws IOException {
        if (bucketName == null) {
            Logger3.reportMissingParameter("The bucket name parameter must be specified when requesting an object");
            return null;
        } else if (key == null) {
            Logger3.reportMissingParameter("The key parameter must be specified when requesting an object");
            return null;
        }
        // Example: endpoint E, bucket b and key data/x.json give E/b/data/x.json, with the key
        // inserted as given.
        String url = context.getString(R.string.aws__s3__endpoint) + "/" + bucketName + "/" + key;
        Response response = client.newCall(new Request.Builder().url(url).get().build()).execute();
        if (!response.isSuccessful()) {
            int code = response.code();
            // Closing the failed response releases its connection before the exception leaves.
            response.close();
            AmazonServiceException error = new AmazonServiceException("GET s3://" + bucketName + "/" + key + " failed with status " + code);
            error.setStatusCode(code);
            throw error;
        }
        return response.body().byteStream();
    }

    public final Object readJson(Class type, String key) {
        String bucketName = this.bucket;
        Logger2.debug("AwsUtil", null, new LogMessageFunction(key, 15));
        Object result = null;
        try {
            InputStream s3ObjectInputStream = getObjectStream(key, bucketName);
            InputStream inputStream = s3ObjectInputStream;
            if (inputStream != null) {
                try {
                    // Only the ".bz2" suffix, matched case-sensitively, turns on decompression,
                    // and the wrapper is then what the finally block closes.
                    if (key.endsWith(".bz2")) {
                        inputStream = new BZip2CompressorInputStream(s3ObjectInputStream);
                    }
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                    Gson gson = new Gson();
                    Class type2 = type;
                    // TypeToken.get(type) fixes Gson's target to the raw class passed in, so
                    // generic element types are not captured.
                    result = gson.fromJson(bufferedReader, TypeToken.get(type2));
                } finally {
                    // If the bzip2 constructor throws, inputStream is still the raw object stream,
                    // and that is what gets closed.
                    inputStream.close();
                }
            }
            return result;
        } catch (Exception e) {
            // Any failure, including an AmazonServiceException for an error status or a Gson parse
            // error, is recorded and logged rather than thrown. result is null unless fromJson
            // already returned, so a failure while closing after a successful parse still returns
            // the parsed object.
            String tag = "AwsUtils";
            Logger2.recordException(tag, e, new LogMessageSupplier2(0));
            Logger2.error("AwsUtil", e, new LogMessageSupplier4(key, bucketName, 5));
            return result;
        }
    }
}
