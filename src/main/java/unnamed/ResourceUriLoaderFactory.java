/*
 * Builds a ResourceUriLoader over the given Resources and chooses its delegate by variant. Variant
 * 0 asks the shared helper for Uri loaders yielding AssetFileDescriptor, and 1 asks for Uri
 * loaders yielding InputStream. Any other value uses InputStreamFactories.DEFAULT without
 * consulting the helper. The variant is fixed at construction, so one factory always builds the
 * same kind.
 */
package unnamed;

import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.net.Uri;

import java.io.InputStream;

public final class ResourceUriLoaderFactory implements RequestFactory {
    public final int variant;
    public final Resources resources;

    @Override // unnamed.RequestFactory
    public final ModelLoader build(SharedHelper sharedHelper) {
        switch (this.variant) {
            case 0:
                return new ResourceUriLoader(this.resources, sharedHelper.getModelLoaders(Uri.class, AssetFileDescriptor.class));
            case 1:
                return new ResourceUriLoader(this.resources, sharedHelper.getModelLoaders(Uri.class, InputStream.class));
            default:
                return new ResourceUriLoader(this.resources, InputStreamFactories.DEFAULT);
        }
    }

    public ResourceUriLoaderFactory(Resources resources, int variant) {
        this.variant = variant;
        this.resources = resources;
    }
}
