/*
 * Static helpers that build a JSON description of app settings, parse colon-separated durations,
 * and read UTF-8 streams as text or as lines. Both stream readers close their reader through
 * closeAll in a finally block. They print an IOException instead of throwing it, so a failed read
 * returns whatever was gathered before the failure.
 */
package unnamed;

import android.os.Build;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class ReaderUtils {
    public static JSONObject toJsonObject(AppInfo appInfo) {
        JSONObject jsonObject = new JSONObject();
        try {
            // A JSONException here is printed and the object is returned holding only the keys put
            // before the failure.
            jsonObject.put("applicationname", appInfo.applicationName);
            jsonObject.put("bundleId", appInfo.bundleId);
            jsonObject.put("iossdkversion", appInfo.iosSdkVersion);
            // The device model comes from Build.MODEL, not from appInfo.
            jsonObject.put("deviceModel", Build.MODEL);
            jsonObject.put("sdkplatform", appInfo.sdkPlatform);
            // The two flags are stored as 1 or 0, not as JSON booleans.
            jsonObject.put("texttospeech", (appInfo.textToSpeech ? 1 : 0));
            jsonObject.put("systemcaptions", (appInfo.systemCaptions ? 1 : 0));
            jsonObject.put("hardwareacceleration", appInfo.hardwareAcceleration);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Accepts "mm:ss" or "hh:mm:ss" and returns seconds: "1:02:03.5" gives 3600 + 2 × 60 + 3.5 =
     * 3723.5, and "2:30" gives 150. With fewer than two parts it throws
     * ArrayIndexOutOfBoundsException. With four or more parts only the first two are read, as
     * minutes and seconds. A part that is not a number throws NumberFormatException.
     */
    public static double parseDuration(String value) {
        double seconds = 0;
        String[] parts = value.split(":");
        int i = 0;
        if (parts.length == 3) {
            seconds += Double.parseDouble(parts[0]) * 3600;
            i++;
        }
        return Double.parseDouble(parts[i]) * 60 + Double.parseDouble(parts[i + 1]) + seconds;
    }

    /**
     * Null entries are skipped, and an IOException from one close is printed without stopping the
     * rest from closing.
     */
    public static void closeAll(Closeable... closeables) {
        for (int i = 0; i < closeables.length; i++) {
            Closeable closeable = closeables[i];
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static String readText(InputStream inputStream) {
        StringBuilder buffer = new StringBuilder();
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                // Each line gets "\n" appended, the last line too, so "\r\n" endings come back as
                // "\n" and the text always ends in a newline when it is not empty.
                buffer.append(line).append("\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing the BufferedReader also closes the InputStreamReader and the input stream it
            // wraps.
            closeAll(bufferedReader);
        }
        return buffer.toString();
    }

    /**
     * Returns lines without their line terminators; an empty stream gives an empty list.
     */
    public static ArrayList<String> readLines(InputStream inputStream) {
        ArrayList<String> lines = new ArrayList<>();
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                lines.add(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeAll(bufferedReader);
        }
        return lines;
    }
}
