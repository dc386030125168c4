/*
 * Reads the splash ad that SplashAdService cached: the SplashAdData kept in BaseDatastore and the
 * image file at its path. getAdDataWithImage decodes that file on an AsyncTask and gives the
 * listener, on the main thread, either a BitmapAndAttrib pairing the bitmap with the sponsored-by
 * text or an Error. cancel() sets a flag and, while the task is pending or running, cancels it
 * without interrupting it, so the background steps stop at their next check and no listener call
 * follows.
 */
package com.fenvetix.app.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;

import com.fenvetix.app.BaseDatastore;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Sponsored splash ad. Loads the cached ad data together with its image.
 */
public class SplashNativeAd {
    /**
     * Uses SplashAdService's class name, so log lines from both classes share one tag.
     */
    private final static String LOGTAG = SplashAdService.class.getName();

    public enum Error {
        NO_AD,
        IMAGE_READ_FAILED,
        CANCELLED
    }

    /**
     * Set only by cancel(); the background task checks its own AsyncTask cancelled state, not this
     * flag.
     */
    private boolean mCancelled;

    /**
     * Holds the most recent task; each call to getAdDataWithImage replaces it, so cancel() reaches
     * only the latest one.
     */
    private AsyncTask<Void, Void, BitmapAndAttrib> mFetchTask;

    public static class BitmapAndAttrib {
        private Bitmap bitmap;
        private String attrib;

        private BitmapAndAttrib(Bitmap bitmap, String attrib) {
            this.bitmap = bitmap;
            this.attrib = attrib;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        public String getAttrib() {
            return attrib;
        }
    }
    private Context mCtxt;

    private BaseDatastore getDataStore() {
        return BaseDatastore.getInstance(mCtxt);
    }

    public interface SplashNativeAdListener {
        void adFailed(Error error);
        void adSucceeded(BitmapAndAttrib attrib);
    }

    public SplashNativeAd(Context ctxt) {
        this.mCtxt = ctxt;
    }

    public void getAdDataWithImage(final SplashNativeAdListener listener) {
        mFetchTask = new AsyncTask<Void, Void, BitmapAndAttrib>() {

            // Records why the task returned null; it stays null on success, and that decides
            // between returning the result and returning null at the end.
            private Error mError = null;

            @Override
            protected BitmapAndAttrib doInBackground(Void... aVoid) {
                SplashAdData splashAdData = getAdData();
                if (splashAdData == null) {
                    mError = Error.NO_AD;
                    return null;
                } else if (isCancelled()) {
                    mError = Error.CANCELLED;
                    return null;
                }

                Bitmap bitmap = null;
                InputStream in = null;
                try {
                    in = new FileInputStream(splashAdData.getPath());
                    bitmap = BitmapFactory.decodeStream(in);
                    if (isCancelled()) {
                        mError = Error.CANCELLED;
                        return null;
                    }
                } catch (FileNotFoundException e) {
                    mError = Error.NO_AD;
                    Log.e(LOGTAG, "No ad");
                } catch (IllegalArgumentException e) {
                    mError = Error.IMAGE_READ_FAILED;
                    Log.e(LOGTAG, "Image read failed: " + e.getMessage());
                } catch (Exception e) {
                    //Any other failure while reading the image
                    mError = Error.IMAGE_READ_FAILED;
                    Log.e(LOGTAG, "Image read failed (default exception): " + e.getMessage());
                } finally {
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException e) {
                            Log.e(LOGTAG, "Image stream close failed: " + e.getMessage());
                        }
                    }
                }

                // bitmap also stays null after any caught exception, so every failed read ends
                // here and reports IMAGE_READ_FAILED, replacing NO_AD from a missing file.
                if (bitmap == null) {
                    //Either we thought the file existed, or the decoding process failed
                    mError = Error.IMAGE_READ_FAILED;
                    Log.e(LOGTAG, "Image read failed, unknown error (bitmap was null after decode)");
                }

                if (mError == null) {
                    return new BitmapAndAttrib(bitmap, splashAdData.getSponsorByText());
                }

                return null;
            }

            @Override
            protected void onPostExecute(BitmapAndAttrib bitmapAndAttrib) {
                // A null listener just drops the result; the task finishes either way.
                if (isCancelled() || listener == null) {
                    return;
                }

                if (bitmapAndAttrib == null) {
                    listener.adFailed(mError);
                } else {
                    listener.adSucceeded(bitmapAndAttrib);
                }

            }
        }.execute();
    }

    public void cancel() {
        mCancelled = true;
        // A finished task can't be cancelled, so only pending or running tasks are; passing false
        // lets a running decode finish instead of interrupting its thread.
        if (isTaskCancellable()) {
            mFetchTask.cancel(false);
        }
    }

    private boolean isTaskCancellable() {
        return mFetchTask != null && (
            mFetchTask.getStatus().equals(AsyncTask.Status.PENDING) ||
                mFetchTask.getStatus().equals(AsyncTask.Status.RUNNING)
        );
    }

    public boolean isCancelled() {
        return mCancelled;
    }

    /**
     * Reads the datastore on the calling thread; the task treats a null result as NO_AD.
     */
    public SplashAdData getAdData() {
        return getDataStore().getSplashNativeAdData();
    }
}
