/*
 * Supplies a log message about an image file lazily through Function0: invoke builds the text only
 * when called, and kind picks its wording.
 */
package unnamed;

import java.io.File;

import kotlin.jvm.functions.Function0;

public final class CameraTempFileLogger implements Function0 {
    public final int kind;
    public final File imageFile;

    public CameraTempFileLogger(final File f, final int kind) {
        this.kind = kind;
        this.imageFile = f;
    }

    @Override
    public final Object invoke() {
        final File imageFile = this.imageFile;
        // kind 0 gives the URI-conversion text with the file path; any other value gives the
        // deletion text.
        switch (this.kind) {
            default:
                return StringUtils.prefixed(imageFile, "deleteCameraTempFile: delete - ");
            case 0:
                return StringUtils.concat("asFileUri: imageFile=", imageFile.getPath());
        }
    }
}
