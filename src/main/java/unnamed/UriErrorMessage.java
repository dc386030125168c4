/*
 * Builds a message for a Uri only when it is invoked: AppUtils6.concatUri pairs the Uri with a
 * text chosen by kind, either the upload-info step, the file-uri step, or the upload failure.
 */
package unnamed;

import android.net.Uri;

import kotlin.jvm.functions.Function0;

public final class UriErrorMessage implements Function0 {
    public final int kind;
    public final Uri uri;

    public UriErrorMessage(Uri uri, int i) {
        this.kind = i;
        this.uri = uri;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Uri uri = this.uri;
        switch (this.kind) {
            case 0:
                return AppUtils6.concatUri(uri, "getImageUploadInfo: for uri=");
            case 1:
                return AppUtils6.concatUri(uri, "asFileUri: for uri=");
            default:
                return AppUtils6.concatUri(uri, "Cannot upload image: ");
        }
    }
}
