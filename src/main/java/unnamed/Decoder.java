/*
 * Contract for turning a source object into a Resource of a requested width and height; canDecode
 * tells whether a source and its options can be handled.
 */
package unnamed;


import com.bumptech.glide.load.engine.Resource;
import java.io.IOException;

import org.jetbrains.annotations.NotNull;

public interface Decoder {
    boolean canDecode(@NotNull Object source, @NotNull DecodeOptions opts);

    Resource decode(Object source, int width, int height, @NotNull DecodeOptions options) throws IOException;
}
