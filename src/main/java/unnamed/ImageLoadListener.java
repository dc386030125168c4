package unnamed;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;

/**
 * Callbacks for a finished image load, one for failure and one for a ready resource.
 */
public interface ImageLoadListener {
    boolean onLoadFailed(GlideException glideException, Object obj, ImageTarget imageTarget, boolean z);

    boolean onResourceReady(Object obj, Object obj2, ImageTarget imageTarget, DataSource dataSource, boolean z);

}
