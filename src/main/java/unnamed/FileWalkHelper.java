/*
 * Builds a Kotlin FileTreeWalk over a file in the given direction after checking that both
 * arguments are non-null; both constructors pass 0 to the base class.
 */
package unnamed;

import java.io.File;
import java.util.Objects;

import kotlin.io.FileTreeWalk;
import kotlin.io.FileWalkDirection;

public class FileWalkHelper extends FileUtilsBase {
    public FileWalkHelper() {
        super(0);
    }

    public static final FileTreeWalk walk(File file, FileWalkDirection fileWalkDirection) {
        file.getClass();
        Objects.requireNonNull(fileWalkDirection);
        return new FileTreeWalk(file, fileWalkDirection, null, null, null, 0, 32, null);
    }

    public FileWalkHelper(int i) {
        super(0);
    }
}
