/*
 * Wraps a stream in one of two modes, set by the constructor used. In mode 0, remaining caps the
 * bytes that read and skip can consume, and mark/reset save and restore that cap along with the
 * underlying position. In mode 1, every call passes straight through, and only successful reads
 * add to the counter.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stream wrapper with two modes: mode 0 limits how many bytes may be read,
 * mode 1 counts the bytes read in {@link #markedRemaining}.
 */
public final class LimitedInputStream extends FilterInputStream {
   public final int mode;
   public long remaining;
   public long markedRemaining;

   public LimitedInputStream(InputStream in) {
      super(in);
      this.mode = 0;
      // -1 marks "no mark set"; reset checks for it before restoring.
      this.markedRemaining = -1L;
      // Once this many bytes have been consumed, reads return -1 even if the underlying stream has
      // more.
      this.remaining = 1048577L;
   }

   public LimitedInputStream(BufferedInputStream in, long remaining) {
      super(in);
      this.mode = 1;
      this.remaining = remaining;
   }

   @Override
   public final int read() throws IOException {
      switch (this.mode) {
         case 0: {
            // An exhausted cap reports end of stream without calling the underlying stream.
            if (this.remaining == 0L) {
               return -1;
            } else {
               int result = this.in.read();
               if (result != -1) {
                  --this.remaining;
               }

               return result;
            }
         }
         default: {
            int result = super.read();
            if (result != -1) {
               ++this.markedRemaining;
            }

            return result;
         }
      }
   }

   @Override
   public final int read(byte[] bytes, int offset, int length) throws IOException {
      switch (this.mode) {
         case 0: {
            if (this.remaining == 0L) {
               return -1;
            } else {
               // Clamps the request to the cap: with length 8192 and remaining 100, only 100 bytes
               // are asked for, and remaining drops by the count actually read.
               int length1 = (int)Math.min((long)length, this.remaining);
               int result = this.in.read(bytes, offset, length1);
               if (result != -1) {
                  this.remaining -= (long)result;
               }

               return result;
            }
         }
         default: {
            // The counter grows by the bytes actually returned, not by the length requested.
            int result = super.read(bytes, offset, length);
            if (result != -1) {
               this.markedRemaining += (long)result;
            }

            return result;
         }
      }
   }

   @Override
   public long skip(long n) throws IOException {
      switch (this.mode) {
         case 0: {
            // Skips at most the remaining budget and subtracts what the underlying stream reports
            // as skipped.
            long toSkip = Math.min(n, this.remaining);
            long skipped = this.in.skip(toSkip);
            this.remaining -= skipped;
            return skipped;
         }
         default:
            return super.skip(n);
      }
   }

   @Override
   public int available() throws IOException {
      switch (this.mode) {
         case 0:
            // Reports no more than the cap allows; the int cast is exact because the minimum never
            // exceeds the int that available returned.
            return (int)Math.min((long)this.in.available(), this.remaining);
         default:
            return super.available();
      }
   }

   @Override
   public synchronized void mark(int readLimit) {
      switch (this.mode) {
         case 0:
            this.in.mark(readLimit);
            // Saves the current budget so reset can restore it together with the stream position.
            this.markedRemaining = this.remaining;
            return;
         default:
            super.mark(readLimit);
      }
   }

   @Override
   public synchronized void reset() throws IOException {
      switch (this.mode) {
         case 0:
            // Reset fails if the wrapped stream has no mark support or mark was never called.
            if (!this.in.markSupported()) {
               throw new IOException("Mark not supported");
            } else if (this.markedRemaining == -1L) {
               throw new IOException("Mark not set");
            } else {
               this.in.reset();
               this.remaining = this.markedRemaining;
            }
            return;
         default:
            // In mode 1, reset does not roll back the counter, so re-read bytes are counted again.
            super.reset();
      }
   }
}
