/*
 * TextureView that implements SurfaceTextureListener and supplies a Surface wrapping its
 * SurfaceTexture. The surface is created lazily in getSurface, or when the texture becomes
 * available, and the listener is told when that happens. When the texture is destroyed, the
 * owner's player is detached first, then the surface is released and cleared.
 */
package unnamed;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

public final class VideoTextureView extends TextureView implements
        TextureView.SurfaceTextureListener,
        VideoSurfaceHost {

    public Surface surface;

    public SurfaceListener listener;

    public VideoTextureView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * Synchronized so concurrent callers share one lazily created Surface. It stays null until the
     * view has a SurfaceTexture.
     */
    @Override
    public synchronized Surface getSurface() {
        if (surface == null) {
            SurfaceTexture surfaceTexture = getSurfaceTexture();
            if (surfaceTexture != null) {
                surface = new Surface(surfaceTexture);
            }
        }

        return surface;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        this.surface = new Surface(surface);
        // The listener must be a SurfaceCallbacks, or the cast throws.
        if (listener != null) ((SurfaceCallbacks) listener).onSurfaceAvailable();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        if (listener != null) {
            SurfaceCallbacks callbacks = (SurfaceCallbacks) listener;
            PlayerHolder playerHolder = callbacks.owner.player;
            if (playerHolder != null) {
                // Detaches the player before the Surface is released, so the player is not left
                // holding a released surface.
                playerHolder.setSurface(null);
            }
        }
        if (this.surface != null) this.surface.release();
        this.surface = null;
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    @Override
    public void setListener(SurfaceListener listener) {
        this.listener = listener;
    }

    @Override
    public void release() {
        // Releases the current Surface but keeps the field set.
        if (surface != null) surface.release();
    }
}
