/*
 * Holds an image load request: the source as a resource id or URI, the target size, a crop flag, a
 * priority and options. It answers whether a resize was asked for and renders a short debug
 * string.
 */
package unnamed;

import android.net.Uri;

import java.util.Iterator;
import java.util.List;

public final class ImageRequest {
    public final Uri uri;
    public final int resourceId;
    public final int targetWidth;
    public final int targetHeight;
    public final boolean centerCrop;
    public final int priority;
    public final RequestOptions options;
    public final List transformations;

    public ImageRequest(Uri uri, int resourceId, int targetWidth, int targetHeight, boolean centerCrop, int priority, RequestOptions options) {
        this.uri = uri;
        this.resourceId = resourceId;
        // This constructor sets transformations to null, so toString skips the transformation
        // branch for objects built here.
        this.transformations = null;
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
        this.centerCrop = centerCrop;
        this.priority = priority;
        this.options = options;
    }

    public final boolean hasResize() {
        // A resize counts if either dimension is nonzero, so a request of 100 by 0 still reports
        // hasResize true.
        return this.targetWidth != 0 || this.targetHeight != 0;
    }

    public final boolean hasNoResize() {
        return !this.hasResize();
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("Request{");
        // A positive resource id takes precedence over the URI in the output; an id of 0 or below
        // prints the uri, even when it is null.
        if (this.resourceId > 0) {
            builder.append(this.resourceId);
        } else {
            builder.append(this.uri);
        }

        List transformations = this.transformations;
        if (transformations != null && !transformations.isEmpty()) {
            Iterator iterator = transformations.iterator();
            if (iterator.hasNext()) {
                if (iterator.next() == null) {
                    builder.append(' ');
                    throw null;
                }
                ErrorLog.fail();
                return null;
            }
        }

        // Only targetWidth is tested here, so a size of 0 by 50 prints no resize part.
        if (this.targetWidth > 0) {
            builder.append(" resize(");
            builder.append(this.targetWidth);
            builder.append(',');
            builder.append(this.targetHeight);
            builder.append(')');
        }

        if (this.centerCrop) {
            builder.append(" centerCrop");
        }

        builder.append('}');
        return builder.toString();
    }
}
