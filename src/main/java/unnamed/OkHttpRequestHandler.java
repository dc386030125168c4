/*
 * Fetches http and https image requests over an OkHttp client and hands back the body stream
 * tagged with whether it came from the network or the disk cache. The request's cache flags become
 * an OkHttp CacheControl. Failed responses and empty cached ones become exceptions, and a network
 * body of known length has its size posted to the main-thread handler.
 */
package unnamed;

import android.net.NetworkInfo;
import android.os.Handler;

import okhttp3.CacheControl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class OkHttpRequestHandler extends ImageRequestHandler {
    public final HttpClientProvider client;
    public final MainThreadHolder mainThreadHolder;

    public OkHttpRequestHandler(HttpClientProvider gvsController, MainThreadHolder mainThreadHolder) {
        this.client = gvsController;
        this.mainThreadHolder = mainThreadHolder;
    }

    @Override
    public final boolean canHandleRequest(ImageRequest imageRequest) {
        String scheme = imageRequest.uri.getScheme();
        return "http".equals(scheme) || "https".equals(scheme);
    }

    @Override
    public final int getRetryCount() {
        return 2;
    }

    @Override
    public final PsshData load(ImageRequest imageRequest, int i) {
        try {
            CacheControl cacheControl = null;
            // Flags of 0 send the request with OkHttp's default caching; offline-only forces the
            // cache, otherwise disk reads and writes are turned off as the flags say.
            if (i != 0) {
                if (CacheFlags.isOfflineOnly(i)) {
                    cacheControl = CacheControl.FORCE_CACHE;
                } else {
                    CacheControl.Builder builder = new CacheControl.Builder();
                    if (!CacheFlags.shouldReadFromDiskCache(i)) {
                        builder.noCache();
                    }
                    if (!CacheFlags.shouldWriteToDiskCache(i)) {
                        builder.noStore();
                    }
                    cacheControl = builder.build();
                }
            }
            Request.Builder url = new Request.Builder().url(imageRequest.uri.toString());
            if (cacheControl != null) {
                url.cacheControl(cacheControl);
            }
            Request request = url.build();
            // The client must be a CachingHttpClientProvider, or this cast throws
            // ClassCastException.
            Response response = ((CachingHttpClientProvider) this.client).httpClient.newCall(request).execute();
            ResponseBody body = response.body();
            if (!response.isSuccessful()) {
                // Closing the body before throwing releases the connection; the exception carries
                // the HTTP status code.
                body.close();
                throw new HttpException(response.code());
            }
            DataSource2 dataSource2 = response.cacheResponse() == null ? DataSource2.NETWORK : DataSource2.DISK;
            // A cache hit with a zero content-length is rejected rather than returned as an empty
            // stream.
            if (dataSource2 == DataSource2.DISK && body.contentLength() == 0) {
                body.close();
                throw new EmptyResponseException("Received response with 0 content-length header.");
            }
            // An unknown length of -1, or zero, is not reported.
            if (dataSource2 == DataSource2.NETWORK && body.contentLength() > 0) {
                long contentLength = body.contentLength();
                Handler handler = this.mainThreadHolder.handler;
                handler.sendMessage(handler.obtainMessage(4, Long.valueOf(contentLength)));
            }
            // The body stays open here; whoever reads the returned source must close it.
            return new PsshData(body.source(), dataSource2);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final boolean supportsNetwork(NetworkInfo networkInfo) {
        // A null NetworkInfo counts as connected.
        return networkInfo == null || networkInfo.isConnected();
    }

    // Rethrows any exception, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
