/*
 * Supplies an ObjectInputStream for a possibly null input stream and may throw IOException while
 * creating it.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ObjectInputStreamProvider {
    @NotNull
    ObjectInputStream provideObjectInputStream(@Nullable InputStream inputStream) throws IOException;
}
