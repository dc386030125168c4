/*
 * Converts one object to another; the result may be null and IOException may be thrown.
 */
package unnamed;

import java.io.IOException;

import org.jetbrains.annotations.Nullable;

public interface Converter {
    @Nullable
    Object convert(Object obj) throws IOException;
}
