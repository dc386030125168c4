/*
 * A MediaRouter callback that overrides nothing, so it ignores every route event.
 */
package unnamed;

import androidx.mediarouter.media.MediaRouter;

public final class MediaRouteCallback extends MediaRouter.Callback {
}
