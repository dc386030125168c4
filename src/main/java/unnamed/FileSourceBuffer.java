package unnamed;

import java.nio.file.OpenOption;

/**
 * Fields start null, false and zero; nothing in this class sets them.
 */
public final class FileSourceBuffer extends BufferBase {
    public Logger4 buffer;
    public boolean dirty;
    public long offset;

    static {
        // Reading the shared options makes sure their holder class is initialized.
        OpenOption[] options = FileOptions.DEFAULT_OPTIONS;
    }
}
