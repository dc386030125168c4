/*
 * Callback that receives either a loaded bitmap or an integer error code.
 */
package unnamed;

import android.graphics.Bitmap;

public interface BitmapCallback
{
    void onBitmapLoaded(final Bitmap bitmap);
    
    void onError(final int code);
}
