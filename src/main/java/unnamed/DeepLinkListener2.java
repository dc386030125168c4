/*
 * Receives a Uri together with its ImageSource and a Bundle; the start and event callbacks do
 * nothing by default.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;

public interface DeepLinkListener2 extends ImagePickerListener {
    void handleUri(Uri uri, ImageSource source, Bundle bundle);

    default void onStart2() {
    }

    default void onEvent(String str) {
    }
}
