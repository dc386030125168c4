package com.fenvetix.pregbaby.util;

import android.content.Context;
import android.util.Log;

import com.fenvetix.pregbaby.R;
import com.fenvetix.pregbaby.api.model.CalendarTimestamp;
import com.fenvetix.pregbaby.api.model.IsItSafeResponse;
import com.fenvetix.pregbaby.api.model.IsItSafeTimestamp;
import com.fenvetix.pregbaby.persistence.Datastore;
import com.fenvetix.pregbaby.ui.nav.calendar.model.WeeklyCalendarFeedModel;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import unnamed.CalendarJsonImporter;

/**
 * Reads the app's content objects (calendar and Is It Safe timestamps, snapshots and data) from the
 * S3 bucket picked in the debug panel. Objects are fetched with a plain GET on
 * {@code <aws__s3__endpoint>/<bucket>/<key>}, S3's path-style REST address, so any S3-compatible
 * server answers them.
 */
public class AwsUtil {

    private static final String TAG = "AwsUtil";

    private final Datastore datastore;
    private final Context context;
    private final OkHttpClient client = new OkHttpClient();
    private final Gson gson = new Gson();

    private String bucket;
    private String calendarTimestampKey;
    private String isItSafeTimestampKey;

    public AwsUtil(Datastore datastore, Context context) {
        this.datastore = datastore;
        this.context = context;
        setS3Bucket(datastore.getS3BucketChoice(), context);
    }

    public Context getContext() {
        return context;
    }

    public String getBucket() {
        return bucket;
    }

    public String getCalendarTimestampKey() {
        return calendarTimestampKey;
    }

    /**
     * Picks the bucket and the timestamp keys for a position of the s3_buckets array (Prod, Dev,
     * Sandbox, Debug). The content locale is formatted into both keys. Any other position leaves
     * them null, so reads return null without a request.
     */
    public void setS3Bucket(int choice, Context context) {
        String contentLocale = context.getString(R.string.content_locale);
        switch (choice) {
            case 0:
                bucket = context.getString(R.string.aws__s3__bucket);
                calendarTimestampKey = context.getString(R.string.aws__s3__calendar__timestamp_key, contentLocale);
                isItSafeTimestampKey = context.getString(R.string.aws__s3__is_it_safe__timestamp_key, contentLocale);
                break;
            case 1:
                bucket = context.getString(R.string.aws__s3__dev__bucket);
                calendarTimestampKey = context.getString(R.string.aws__s3__dev__calendar__timestamp_key, contentLocale);
                isItSafeTimestampKey = context.getString(R.string.aws__s3__dev__is_it_safe__timestamp_key, contentLocale);
                break;
            case 2:
                bucket = context.getString(R.string.aws__s3__sandbox__bucket);
                calendarTimestampKey = context.getString(R.string.aws__s3__sandbox__calendar__timestamp_key, contentLocale);
                isItSafeTimestampKey = context.getString(R.string.aws__s3__sandbox__is_it_safe__timestamp_key, contentLocale);
                break;
            case 3:
                bucket = context.getString(R.string.aws__s3__debug__bucket);
                calendarTimestampKey = context.getString(R.string.aws__s3__debug__calendar__timestamp_key, contentLocale);
                isItSafeTimestampKey = context.getString(R.string.aws__s3__debug__is_it_safe__timestamp_key, contentLocale);
                break;
            default:
                bucket = null;
                calendarTimestampKey = null;
                isItSafeTimestampKey = null;
        }
    }

    /**
     * Goes back to the production bucket and stores that choice, so a debug bucket does not
     * outlive the session.
     */
    public void resetS3Bucket() {
        datastore.setS3BucketChoice(0);
        setS3Bucket(0, context);
    }

    /**
     * Opens the object's body; the caller closes it. A null bucket or key returns null without a
     * request. A status other than 2xx throws.
     */
    public InputStream getObjectStream(String key, String bucketName) throws IOException {
        if (bucketName == null) {
            Log.w(TAG, "The bucket name parameter must be specified when requesting an object");
            return null;
        }
        if (key == null) {
            Log.w(TAG, "The key parameter must be specified when requesting an object");
            return null;
        }
        String url = context.getString(R.string.aws__s3__endpoint) + "/" + bucketName + "/" + key;
        Response response = client.newCall(new Request.Builder().url(url).get().build()).execute();
        if (!response.isSuccessful()) {
            int code = response.code();
            response.close();
            throw new IOException("GET s3://" + bucketName + "/" + key + " failed with status " + code);
        }
        return response.body().byteStream();
    }

    /**
     * Reads one key of the current bucket as JSON of the given type. Any failure is logged and
     * gives null.
     */
    public <T> T readJson(Class<T> type, String key) {
        Log.d(TAG, "Reading s3://" + bucket + "/" + key);
        try {
            InputStream stream = getObjectStream(key, bucket);
            if (stream == null) {
                return null;
            }
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8))) {
                return gson.fromJson(reader, type);
            }
        } catch (Exception e) {
            Log.e(TAG, "Failed to read s3://" + bucket + "/" + key, e);
            return null;
        }
    }

    public CalendarTimestamp loadCalendarTimestamp() {
        return readJson(CalendarTimestamp.class, calendarTimestampKey);
    }

    /**
     * firstLoad is true when no calendar timestamp was saved yet: a failure then leaves the app
     * with no calendar at all, and is logged as such.
     */
    public CalendarTimestamp loadCalendarTimestamp(Context context, boolean firstLoad) {
        CalendarTimestamp timestamp = loadCalendarTimestamp();
        if (timestamp == null && firstLoad) {
            Log.w(TAG, "No calendar timestamp for the first calendar load from s3://" + bucket + "/" + calendarTimestampKey);
        }
        return timestamp;
    }

    /** The weekly snapshot feed at location, used while the full calendar is not in the database. */
    public WeeklyCalendarFeedModel loadSnapshot(String location) {
        return readJson(WeeklyCalendarFeedModel.class, location);
    }

    /**
     * Imports the calendar object at location into the database. With loadFromDisk the object is
     * first saved to a file in the cache folder and imported from there, so no connection stays
     * open during the import. Returns whether the import succeeded.
     */
    public boolean loadCalendar(Context context, String location, boolean loadFromDisk) {
        Log.d(TAG, "Downloading calendar data: " + location);
        File file = null;
        InputStream stream = null;
        try {
            stream = getObjectStream(location, bucket);
            if (stream == null) {
                return false;
            }
            if (loadFromDisk) {
                file = File.createTempFile("calendar", ".json", context.getCacheDir());
                try (OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = stream.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                }
                stream.close();
                stream = new FileInputStream(file);
            }
            return CalendarJsonImporter.importCalendarJson(context, stream);
        } catch (Exception e) {
            Log.w(TAG, "Failed to download calendar data from S3 (s3://" + bucket + "/" + location + ")", e);
            return false;
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException ignored) {
                }
            }
            if (file != null) {
                file.delete();
            }
        }
    }

    public IsItSafeTimestamp loadIsItSafeTimestamp() {
        return readJson(IsItSafeTimestamp.class, isItSafeTimestampKey);
    }

    public IsItSafeResponse loadIsItSafe(String location) {
        return readJson(IsItSafeResponse.class, location);
    }
}
