/*
 * Contract to write an object to a file, read one back from a File, and report its type.
 */
package unnamed;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public interface FileCodec {
    void writeFile(Object obj) throws IOException;

    Object readFile(File file) throws FileNotFoundException;

    Class getType();
}
