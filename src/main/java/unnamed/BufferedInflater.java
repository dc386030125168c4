/*
 * Inflater subclass that carries a byte output stream field alongside it.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.util.zip.Inflater;

public final class BufferedInflater extends Inflater {
    public ByteArrayOutputStream output;
}
