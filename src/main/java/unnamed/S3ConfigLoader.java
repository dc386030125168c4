package unnamed;

import android.content.Context;
import android.content.res.Resources;

import com.amazonaws.DefaultRequest;
import com.amazonaws.auth.CognitoCredentialsProvider;
import com.amazonaws.event.ProgressListenerCallbackExecutor;
import com.amazonaws.http.HttpMethodName;
import com.amazonaws.regions.RegionUtils;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.internal.S3ObjectResponseHandler;
import com.amazonaws.services.s3.model.AmazonS3Exception;
import com.amazonaws.services.s3.model.GetObjectRequest;
import com.amazonaws.services.s3.model.S3Object;
import com.amazonaws.services.s3.model.S3ObjectIdBuilder;
import com.amazonaws.services.s3.model.S3ObjectInputStream;
import com.amazonaws.util.LengthCheckInputStream;
import com.amazonaws.util.ServiceClientHolderInputStream;
import com.fenvetix.pregnancytracker.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

/**
 * Picks the S3 bucket, Cognito identity pool and the per-locale timestamp keys for the environment
 * chosen by a feature flag, and reads JSON objects from that bucket.
 */
public final class S3ConfigLoader {
    public final Context context;
    public final String isItSafeTimestampKey;
    public final String calendarTimestampKey;
    public final String identityPoolId;
    public final String bucket;

    public S3ConfigLoader(Context context, AppFeatureFlags flags) {
        this.context = context;
        Resources r = context.getResources();
        Environment2 environment2 = (Environment2) flags.setS3BucketChoice.getValue(new ValueSupplier(2));
        // The content locale is formatted into both timestamp keys, so each locale reads its own
        // keys within the same bucket.
        String contentLocale = r.getString(R.string.content_locale);
        switch (environment2) {
            case Prod:
                bucket = context.getString(R.string.aws__s3__bucket);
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
            // PreProd reads the debug string resources.
            case PreProd:
                bucket = context.getString(R.string.aws__s3__debug__bucket);
                calendarTimestampKey = context.getString(R.string.aws__s3__debug__calendar__timestamp_key, contentLocale);
                identityPoolId = context.getString(R.string.aws__s3__debug__identity_pool_id);
                isItSafeTimestampKey = context.getString(R.string.aws__s3__debug__is_it_safe__timestamp_key, contentLocale);
                break;
            // Any other environment leaves all four fields null, so readJson passes a null bucket
            // and getObjectStream takes its missing-bucket branch.
            default:
                bucket = null;
                calendarTimestampKey = null;
                identityPoolId = null;
                isItSafeTimestampKey = null;
        }
    }

    /**
     * Builds a new Cognito-backed client on every call, always in us-east-1. A null bucket or key
     * is reported and null is returned without contacting S3.
     */
    public final S3ObjectInputStream getObjectStream(String key, String bucketName) {
        Regions regions = Regions.US_EAST_1;
        CognitoCredentialsProvider credentialsProvider = new CognitoCredentialsProvider(this.identityPoolId, regions);
        AmazonS3Client amazonS3Client = new AmazonS3Client(credentialsProvider, RegionUtils.a(regions.getName()));
        S3Object object = null;
        // Both lists stay empty. They are the values passed for the If-Match and If-None-Match
        // headers.
        ArrayList list = new ArrayList<>();
        ArrayList list2 = new ArrayList<>();
        GetObjectRequest getObjectRequest = new GetObjectRequest();
        S3ObjectIdBuilder s3ObjectIdBuilder = new S3ObjectIdBuilder();
        ArrayList list3 = list;
        ArrayList list4 = list2;
        s3ObjectIdBuilder.a = bucketName;
        s3ObjectIdBuilder.b = key;
        if (bucketName == null) {
            Logger3.reportMissingParameter("The bucket name parameter must be specified when requesting an object");
            return null;
        } else if (key == null) {
            Logger3.reportMissingParameter("The key parameter must be specified when requesting an object");
            return null;
        } else {
            final HttpMethodName get = HttpMethodName.GET;
            DefaultRequest<GetObjectRequest> request = new DefaultRequest<GetObjectRequest>(getObjectRequest, "Amazon S3");
            amazonS3Client.i.getClass();
            request.g = get;
            amazonS3Client.m(request, s3ObjectIdBuilder.a, s3ObjectIdBuilder.b, null);
            AmazonS3Client.i(request, "If-Match", list3);
            AmazonS3Client.i(request, "If-None-Match", list4);
            ExecutorService executorService = ProgressListenerCallbackExecutor.a;
            S3ObjectResponseHandler s3ObjectResponseHandler = new S3ObjectResponseHandler();
            S3ObjectIdBuilder s3ObjectIdBuilder2 = s3ObjectIdBuilder;
            try {
                S3Object s3Object = (S3Object) amazonS3Client.l(request, s3ObjectResponseHandler, s3ObjectIdBuilder2.a, s3ObjectIdBuilder2.b);
                // Stamps the returned object with the bucket and key that were requested.
                s3Object.b = s3ObjectIdBuilder2.a;
                s3Object.a = s3ObjectIdBuilder2.b;
                S3ObjectInputStream s3ObjectInputStream = s3Object.d;
                ServiceClientHolderInputStream serviceClientHolderInputStream = new ServiceClientHolderInputStream(s3ObjectInputStream);
                // Without a Content-Length header, the expected length passed to the length check
                // is 0.
                Long l = (Long) s3Object.c.b.get("Content-Length");
                long contentLength = 0;
                if (l != null) {
                    contentLength = l;
                }
                // Wraps the body so the number of bytes read is checked against the declared
                // length.
                LengthCheckInputStream lengthCheckInputStream = new LengthCheckInputStream(serviceClientHolderInputStream, contentLength);
                s3Object.d = new S3ObjectInputStream(lengthCheckInputStream);
                object = s3Object;
            } catch (AmazonS3Exception e) {
                // Status 412 (precondition failed) and 304 (not modified) are not rethrown. Every
                // other S3 error propagates to the caller.
                boolean notModified = true;
                if (e.d == 412) {
                } else if (e.d == 304) {
                } else {
                    notModified = false;
                }
                if (!notModified) {
                    throw e;
                }
            }
            return object.d;
        }
    }

    /**
     * Reads one key from the configured bucket and parses it with Gson into the given type.
     * Returns null when no stream is obtained. Any exception is recorded and logged rather than
     * thrown, and the result is then whatever was parsed before the failure.
     */
    public final Object readJson(Class type, String key) {
        String bucketName = this.bucket;
        Logger2.debug("AwsUtil", null, new LogMessageFunction(key, 15));
        Object result = null;
        try {
            S3ObjectInputStream s3ObjectInputStream = getObjectStream(key, bucketName);
            InputStream inputStream = s3ObjectInputStream;
            if (inputStream != null) {
                // Only keys ending in ".bz2" are decompressed before parsing. The suffix test is
                // case-sensitive, so ".BZ2" is read as plain JSON.
                if (key.endsWith(".bz2")) {
                    inputStream = new BZip2InputStream(s3ObjectInputStream);
                }
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                Gson gson = new Gson();
                Class type2 = type;
                result = gson.fromJson(bufferedReader, TypeToken.get(type2));
                inputStream.close();
            }
            return result;
        } catch (Exception e) {
            String tag = "AwsUtils";
            Logger2.recordException(tag, e, new LogMessageSupplier2(0));
            Logger2.error("AwsUtil", e, new LogMessageSupplier4(key, bucketName, 5));
            return result;
        }
    }
}
