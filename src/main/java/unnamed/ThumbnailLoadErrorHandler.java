/*
 * Serves as both a Volley error listener, logging the thumbnail URL that failed, and a provider
 * that always throws JsonIOException with the stored string as its message.
 */
package unnamed;

import android.util.Log;

import com.android.volley.VolleyError;
import com.google.gson.JsonIOException;

public final class ThumbnailLoadErrorHandler implements Provider2, ErrorListener {
    public final int kind;
    public final String url;

    public ThumbnailLoadErrorHandler(ThumbnailLoader thumbnailLoader, String str) {
        // This constructor ignores the loader and fixes kind at 6; the other constructor takes
        // kind from its caller.
        this.kind = 6;
        this.url = str;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        Log.e("JWPlayer", "Error requesting image for thumbnails from url: " + this.url);
    }

    // Every kind fails the same way, with the stored text as the message.
    @Override
    public Object provide() {
        throw new JsonIOException(this.url);
    }

    public ThumbnailLoadErrorHandler(String str, int i) {
        this.kind = i;
        this.url = str;
    }
}
