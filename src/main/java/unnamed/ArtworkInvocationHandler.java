/*
 * Answers dynamic-proxy calls for a PlayerView: only onImageAvailable acts, posting an EventTask
 * with the view and a Bitmap through its o field, and every call returns null.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.media3.ui.PlayerView;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public final class ArtworkInvocationHandler implements InvocationHandler {

    public final PlayerView playerView;

    public ArtworkInvocationHandler(PlayerView playerView) {
        this.playerView = playerView;
    }

    @Override // java.lang.reflect.InvocationHandler
    public final Object invoke(Object proxy, Method method, Object[] args) {
        int i = PlayerView.H;
        if (method.getName().equals("onImageAvailable")) {
            // The second argument must be a Bitmap or null, or the cast throws.
            this.playerView.o.post(new EventTask(9, this.playerView, (Bitmap) args[1]));
            return null;
        }
        return null;
    }
}
