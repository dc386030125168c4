/*
 * Output stream that forwards every write and flush unchanged to a FileOutputStream it opens on
 * the given file. On close it flushes, syncs the file descriptor so the data reaches the device,
 * and then closes the underlying stream.
 */
package unnamed;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class AtomicFileOutputStream extends OutputStream {

   public final FileOutputStream stream;

   /**
    * Guards close so the flush, sync and close run only once; any later close call does nothing.
    */
   public boolean closed = false;

   public AtomicFileOutputStream(File file) throws FileNotFoundException {
      this.stream = new FileOutputStream(file);
   }

   @Override
   public final void close() throws IOException {
      FileOutputStream stream = this.stream;
      if (!this.closed) {
         this.closed = true;
         this.flush();

         try {
            // A failed sync is logged as a warning rather than thrown, so the underlying stream is
            // still closed.
            stream.getFD().sync();
         } catch (IOException e) {
            AppHelpers2.Companion.logWarningWithThrowable("AtomicFile", "Failed to sync file descriptor:", e);
         }

         stream.close();
      }
   }

   @Override
   public final void flush() throws IOException {
      this.stream.flush();
   }

   @Override
   public final void write(int b) throws IOException {
      this.stream.write(b);
   }

   @Override
   public final void write(byte[] bytes) throws IOException {
      this.stream.write(bytes);
   }

   @Override
   public final void write(byte[] bytes, int offset, int length) throws IOException {
      this.stream.write(bytes, offset, length);
   }
}
