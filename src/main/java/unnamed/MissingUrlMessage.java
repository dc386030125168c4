/*
 * Builds a log message about a CreateSignedImageUrlResponse that lacks a URL, appending the
 * response's string form.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class MissingUrlMessage implements Function0 {
    public final CreateSignedImageUrlResponse response;

    public MissingUrlMessage(CreateSignedImageUrlResponse response, int kind) {
        super();
        this.response = response;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {

        CreateSignedImageUrlResponse msgObj = this.response;
        Object param = msgObj;
        // Only kind 0 names the signedUrl; kind 1 and every other kind give the imageUrl message.
        switch (this.kind) {

            case 1:

                return "createImageUploadData: Response is missing imageUrl: " + param;

            case 0:

                return "createImageUploadData: Response is missing signedUrl: " + param;

            default:

        }

        return "createImageUploadData: Response is missing imageUrl: " + param;
    }

    public final int kind;
}
