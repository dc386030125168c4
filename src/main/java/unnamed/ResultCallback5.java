package unnamed;

import android.os.Bundle;

/**
 * Receives a request code, a result code and the result bundle.
 */
public interface ResultCallback5 {
    void onResult(final int requestCode, final int resultCode, final Bundle resultData);
}
