/*
 * Fetches a set of ad snippets as text on a background thread and gives each one, under its
 * original key, to a listener on the main thread. onPreExecute cancels the task when there are no
 * URLs or no network. doInBackground downloads every URL with a shared timestamp suffix, strips
 * line breaks and stores the result. onPostExecute then passes each stored entry to the callback.
 */
package com.fenvetix.calendarapp.app;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.fenvetix.app.LocaleUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;

public class AdCollector extends AsyncTask<Void, Void, Boolean> {
    public interface AdListener {
        public void onAdReady(Map.Entry<String, String> e);
    }

    Context                       context;
    Map<String, String>           adUrlMap;
    /**
     * Filled in the background and read in onPostExecute; a failed download is stored as an empty
     * string, so its key is still reported.
     */
    Map<String, String>		      adContentsMap = new HashMap<String, String>(4);
    AdListener                    callback;
    String                        userAgent;

    /* index, url */
    public AdCollector(Context context, Map<String, String> adUrls, AdListener callback, String userAgent) {
        this.context = context;
        this.adUrlMap = adUrls;
        this.callback = callback;
        this.userAgent = userAgent;
    }

    @Override
    protected void onPreExecute() {
        if (adUrlMap == null || adUrlMap.isEmpty()) {
            Log.v("CalendarApp", "no ads");
            // Cancelling here makes doInBackground return false at once, and as with any cancelled
            // AsyncTask, onCancelled runs instead of onPostExecute, so the listener hears nothing.
            cancel(true);
        }

        if (!NetworkUtil.isNetworkAvailable(context)) {
            Log.v("CalendarApp", "networking off");
            cancel(true);
        }
    }


    @Override
    protected Boolean doInBackground(Void... x) {

        if (isCancelled())
            return Boolean.FALSE;

        if (null == adUrlMap)
            return Boolean.FALSE;

        boolean gotit = false;

        // One timestamp is taken per run and appended to every URL, so all requests in a run share
        // it.
        String millis = Long.toString(System.currentTimeMillis());

        
        String imageUrlRequestSuffix;
        LocaleUtils lu = ((CalendarApp)BaseApplication.getContextInstance()).getLocaleUtils();
        for (Map.Entry<String, String> e : adUrlMap.entrySet()) {
            // Outside the US locale the extra &dw=1 parameter follows the timestamp.
            if(lu.isUS()) {
                imageUrlRequestSuffix = downloadAd( e.getValue() + millis);
            } else {
                imageUrlRequestSuffix = downloadAd( e.getValue() + millis + "&dw=1");
            }

            imageUrlRequestSuffix = imageUrlRequestSuffix.replaceAll("\n", "");
            imageUrlRequestSuffix = imageUrlRequestSuffix.replaceAll("\r", "");

            // The result is true if at least one ad came back non-empty; onPostExecute does not
            // use it.
            if (imageUrlRequestSuffix.length() > 0)
                gotit = true;

            adContentsMap.put(e.getKey(), imageUrlRequestSuffix);
        }

        return gotit;
    }


    @Override
        protected void onPostExecute(Boolean result) {

        for (Map.Entry<String, String> e : adContentsMap.entrySet()) {
            callback.onAdReady(e);
        }
    }


    /* download the ad content at the given url as text */
    public String downloadAd(String url) {
        String ad;
        InputStream is = null;

        try {
            URL aURL = new URL(url);
            URLConnection conn = aURL.openConnection();
            conn.setRequestProperty("User-Agent", userAgent);
            conn.connect();
            is = conn.getInputStream();


            final ByteArrayOutputStream into = new ByteArrayOutputStream();

            int DEFAULT_BUFFER_SIZE = 1024 * 4;
            byte[] buf = new byte[DEFAULT_BUFFER_SIZE];
            int n;

            // Stops when read returns -1 at end of stream, or 0.
            while (0 < (n = is.read(buf))) {
                into.write(buf, 0, n);
            }
            into.close();
            ad = new String(into.toByteArray(), "UTF-8");
        } catch (Exception e) {
            // Any failure, such as a malformed URL or a failed connection, gives an empty string
            // instead of an exception.
            Log.w("CalendarApp", e.getMessage() == null ? e.toString() : e.getMessage());
            ad = "";
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception ignored) {
                }
            }
        }

        return ad;
    }

}
