/*
 * Builds a UriModelLoaderDelegate for one model class, getting from the shared helper both the
 * loaders that accept a File and those that accept a Uri for that class.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public final class FileAndUriLoaderFactory implements RequestFactory {
    public final Context context;
    public final Class modelClass;

    public FileAndUriLoaderFactory(Context context, Class cls) {
        this.context = context;
        this.modelClass = cls;
    }

    @Override // unnamed.RequestFactory
    public final ModelLoader build(SharedHelper sharedHelper) {
        return new UriModelLoaderDelegate(this.context, sharedHelper.getModelLoaders(File.class, this.modelClass), sharedHelper.getModelLoaders(Uri.class, this.modelClass), this.modelClass);
    }
}
