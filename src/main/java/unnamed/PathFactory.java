package unnamed;

import android.graphics.Path;

/**
 * Strategy that builds an Android Path between a start point and an end point.
 */
public abstract class PathFactory {

    public abstract Path createPath(float startX, float startY, float endX, float endY);
}
