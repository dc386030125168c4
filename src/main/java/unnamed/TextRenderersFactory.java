/*
 * Renderers factory that builds the default video renderers and then appends a given TextRenderer
 * to the same output list.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector;
import androidx.media3.exoplayer.text.TextRenderer;
import androidx.media3.exoplayer.video.VideoRendererEventListener;

import java.util.ArrayList;

public final class TextRenderersFactory extends DefaultRenderersFactory {

  public final int mode;
  public final TextRenderer textRenderer;

	public TextRenderersFactory(Context context, TextRenderer textRenderer, int mode) {
		super(context);
    this.mode = mode;
    this.textRenderer = textRenderer;
	}

  @Override
  public final void buildVideoRenderers(Context context, int extensionRendererMode, MediaCodecSelector mediaCodecSelector, boolean enableDecoderFallback, Handler eventHandler, VideoRendererEventListener eventListener, long allowedVideoJoiningTimeMs, ArrayList out) {
    super.buildVideoRenderers(context, extensionRendererMode, mediaCodecSelector, enableDecoderFallback, eventHandler, eventListener, allowedVideoJoiningTimeMs, out);
    // Because it is added after the super call, the text renderer follows all default video
    // renderers in out. The same instance is added each time this method runs.
    out.add(textRenderer);
  }
}
