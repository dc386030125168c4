/*
 * Buffered output stream that can be closed and then pointed at a new underlying stream. close
 * marks it closed, flushes, closes the wrapped stream, and rethrows the first failure unchecked.
 * reset is accepted only after close.
 */
package unnamed;

import java.io.BufferedOutputStream;
import java.io.OutputStream;

public final class ReusableBufferedOutputStream extends BufferedOutputStream {
   public boolean closed;

   public ReusableBufferedOutputStream(OutputStream stream) {
      super(stream);
   }

   public ReusableBufferedOutputStream(OutputStream stream, int size) {
      super(stream, size);
   }

   @Override
   public final void close() {
      this.closed = true;
      Throwable error;

      try {
         this.flush();
         error = null;
      } catch (Throwable e) {
         error = e;
      }

      try {
         // Runs even when flush threw; a close failure is kept only if flush succeeded.
         this.out.close();
      } catch (Throwable e) {
         if(error == null) {
            error = e;
         }
      }

      if(error != null) {
         String platformSummary = PlatformInfo.summary;
         throw sneakyThrow(error);
      }

   }

   public final void reset(OutputStream stream) {
      // Reuse is only allowed once closed, so flush and close of the old stream were attempted
      // before count is cleared.
      Checks.checkState(this.closed);
      this.out = stream;
      this.count = 0;
      this.closed = false;
   }

   // rethrows a checked throwable without declaring it
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
