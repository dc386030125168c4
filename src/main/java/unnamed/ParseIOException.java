/*
 * An IOException whose only constructor takes the detail message.
 */
package unnamed;

import java.io.IOException;

public final class ParseIOException extends IOException {
    public ParseIOException(String message) {
        super(message);
    }
}
