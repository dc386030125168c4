/*
 * Returning false lets ImageDecoder return a partly decoded image instead of aborting with an
 * exception.
 */
package unnamed;

import android.graphics.ImageDecoder;

public final class IgnoringPartialImageListener implements ImageDecoder.OnPartialImageListener {
    @Override
    public final boolean onPartialImage(ImageDecoder.DecodeException decodeException) {
        return false;
    }
}
