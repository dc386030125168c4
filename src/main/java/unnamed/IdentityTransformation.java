/*
 * A resizer that changes nothing: resize returns the given resource at any target size, and it
 * adds nothing to the cache digest.
 */
package unnamed;

import android.content.Context;

import java.security.MessageDigest;

public final class IdentityTransformation implements ViewResizer {
    /**
     * Shared instance; the class holds no state.
     */
    public static final IdentityTransformation INSTANCE = new IdentityTransformation();

    @Override
    public final void updateDigest(MessageDigest digest) {
    }

    @Override
    public final Resource resize(Context context, Resource resource, int outWidth, int outHeight) {
        return resource;
    }
}
