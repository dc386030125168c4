/*
 * Thin static wrappers over android.system.Os for seeking, duplicating and closing file
 * descriptors. dup and close declare their ErrnoException.
 */
package unnamed;

import android.system.ErrnoException;
import android.system.Os;

import java.io.FileDescriptor;

public abstract class FileDescriptorUtils {
    public static final long seekFd(FileDescriptor fileDescriptor, long position, int whence) {
        try {
            return Os.lseek(fileDescriptor, position, whence);
        } catch (Throwable thrown) {
            // lseek's checked ErrnoException is rethrown unchanged through sneakyThrow, so seekFd
            // needs no throws clause.
            throw sneakyThrow(thrown);
        }
    }

    public static final FileDescriptor duplicateFd(FileDescriptor fileDescriptor) throws ErrnoException {
        return Os.dup(fileDescriptor);
    }

    public static final void closeFd(FileDescriptor fileDescriptor) throws ErrnoException {
        Os.close(fileDescriptor);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased and T is inferred as RuntimeException at the call site. Any
        // throwable, checked ones included, therefore passes through unwrapped.
        throw (T) thrown;
    }
}
