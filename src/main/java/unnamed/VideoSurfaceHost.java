/*
 * Host interface that supplies a video Surface and View, takes a listener, and can be released.
 */
package unnamed;

import android.view.Surface;
import android.view.View;

public interface VideoSurfaceHost {

    Surface getSurface();

    View getView();

    void release();

    void setListener(SurfaceListener listener);
}
