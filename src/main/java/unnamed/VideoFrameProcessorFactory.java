/*
 * Factory contract that builds a DefaultModules from a context, a debug view supplier, a color
 * spec, an auto-render flag, an executor and a listener, and that may throw
 * VideoFrameProcessingException.
 */
package unnamed;

import android.content.Context;

import androidx.media3.common.VideoFrameProcessingException;

import java.util.concurrent.Executor;

public interface VideoFrameProcessorFactory {
    DefaultModules create(Context context, DebugViewSupplier debugViewSupplier, ColorSpec colorSpec, boolean autoRender, Executor executor, FrameProcessorListener listener) throws VideoFrameProcessingException;
}
