/*
 * Contract for producing a resized resource of the given width and height.
 */
package unnamed;

import android.content.Context;

public interface ViewResizer extends CacheKey {
    Resource resize(Context context, Resource resource, int width, int height);
}
