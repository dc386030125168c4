package unnamed;

import com.bumptech.glide.request.RequestListener;

/**
 * Callbacks for a finished image load, one for failure and one for a ready resource: Glide's own
 * RequestListener (the interface was a copy of it, over a copy of Glide's Target), under the name
 * the app uses.
 */
public interface ImageLoadListener extends RequestListener<Object> {
}
