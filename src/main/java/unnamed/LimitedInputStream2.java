/*
 * Wraps a stream so that after mark(n) at most n bytes can be read or skipped until reset removes
 * the cap; before any mark it passes data through unchanged.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;

public final class LimitedInputStream2 extends FilterInputStream {
   // Integer.MIN_VALUE means that no limit is set.
   public int limit;

   public LimitedInputStream2(SourceInputStream source) {
      super(source);
      this.limit = Integer.MIN_VALUE;
   }

   /**
    * Returns -1 when the budget is spent, the request unchanged when no limit is set, and
    * otherwise the smaller of the two: with 4 left, a request for 10 gives 4.
    */
   public final long clampToLimit(long count) {
      int limit = this.limit;
      if (limit == 0) {
         return -1L;
      } else {
         long clamped;
         if (limit != Integer.MIN_VALUE) {
            clamped = count;
            if (count > (long)limit) {
               clamped = (long)limit;
            }
         } else {
            clamped = count;
         }

         return clamped;
      }
   }

   /**
    * A count of -1 means end of stream and leaves the budget alone.
    */
   public final void consumeLimit(long count) {
      int limit = this.limit;
      if (limit != Integer.MIN_VALUE) {
         if (count == -1L) {
            return;
         }

         this.limit = (int)((long)limit - count);
      }

   }

   @Override
   public final int available() throws IOException {
      int limit = this.limit;
      int available;
      if (limit == Integer.MIN_VALUE) {
         available = super.available();
      } else {
         available = Math.min(limit, super.available());
      }

      return available;
   }

   /**
    * Besides marking the wrapped stream, starts a new budget equal to readLimit, replacing
    * whatever an earlier mark left.
    */
   @Override
   public final synchronized void mark(int readLimit) {
      super.mark(readLimit);
      this.limit = readLimit;
   }

   @Override
   public final int read() throws IOException {
      long allowed = this.clampToLimit(1L);
      if (allowed == -1L) {
         return -1;
      } else {
         int value = super.read();
         this.consumeLimit(1L);
         return value;
      }
   }

   @Override
   public final synchronized void reset() throws IOException {
      super.reset();
      this.limit = Integer.MIN_VALUE;
   }

   /**
    * A spent budget skips nothing and returns 0 rather than -1.
    */
   @Override
   public final long skip(long count) throws IOException {
      long skipped = this.clampToLimit(count);
      if (skipped == -1L) {
         skipped = 0L;
      } else {
         skipped = super.skip(skipped);
         this.consumeLimit(skipped);
      }

      return skipped;
   }

   /**
    * After mark(4), a read for 10 asks the wrapped stream for at most 4; if it returns 3, one byte
    * of budget remains for the next read.
    */
   @Override
   public final int read(byte[] buffer, int offset, int length) throws IOException {
      int allowed = (int)this.clampToLimit((long)length);
      if (allowed == -1) {
         return -1;
      } else {
         int read = super.read(buffer, offset, allowed);
         this.consumeLimit((long)read);
         return read;
      }
   }
}
