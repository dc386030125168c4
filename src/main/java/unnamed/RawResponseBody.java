/*
 * OkHttp response body that keeps only a media type and a length; source always throws, so its
 * content can never be read.
 */
package unnamed;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

public final class RawResponseBody extends ResponseBody {
    public final MediaType mediaType;
    public final long length;

    public RawResponseBody(MediaType mediaType, long length) {
        this.mediaType = mediaType;
        this.length = length;
    }

    @Override
    public final long contentLength() {
        return this.length;
    }

    @Override
    public final MediaType contentType() {
        return this.mediaType;
    }

    @Override
    public final BodySource source() {
        throw new IllegalStateException("Cannot read raw response body of a converted body.");
    }
}
