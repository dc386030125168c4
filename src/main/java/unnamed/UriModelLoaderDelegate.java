/*
 * Model loader for media content URIs from Android 10 on. buildLoadData pairs a UriKey for the URI
 * with a UriDataFetcher. The fetcher receives both delegate loaders, the URI, the other request
 * arguments unchanged and the data class.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

public final class UriModelLoaderDelegate implements ModelLoader {
    public final Context appContext;
    public final ModelLoader fileService;
    public final ModelLoader mediaStoreService;
    public final Class dataClass;

    public UriModelLoaderDelegate(Context context, ModelLoader fileService, ModelLoader mediaStoreService, Class dataClass) {
        // Keeps only the application context rather than the caller's possibly shorter-lived one.
        this.appContext = context.getApplicationContext();
        this.fileService = fileService;
        this.mediaStoreService = mediaStoreService;
        this.dataClass = dataClass;
    }

    @Override
    public final boolean handles(Object uri) {
        // The version check runs first, so below Android 10 the argument is never cast; from
        // Android 10 a non-Uri model throws ClassCastException.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && DeviceHelpers.isContentMediaUri((Uri) uri);

    }

    @Override
    public final LoadData buildLoadData(Object modelUri, int copy, int signedUrlSupplier, DecodeOptions overriddenUrl) {
        Uri uri = (Uri) modelUri;
        UriKey key = new UriKey(uri);
        Object lock = UriDataFetcher.LOCK;

        return new LoadData(
                key,
                new UriDataFetcher(
                        appContext,
                        fileService,
                        mediaStoreService,
                        uri,
                        copy,
                        signedUrlSupplier,
                        overriddenUrl,
                        dataClass
                )
        );


    }
}
