/*
 * Adapts either a Buffer2 (kind 0) or a FileOutputStream (kind 1) to OutputStream, with each
 * method switching on kind to pick the target. Buffer writes go to Buffer2's write and writeByte,
 * and flush does nothing for it; file writes and flush go straight to the stream. close does
 * nothing for either kind.
 */
package unnamed;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class ForwardingOutputStream extends OutputStream {

    /**
     * A Buffer2 when kind is 0 and a FileOutputStream otherwise; each branch casts it to match.
     */
    public final Object delegate;
    public final int kind;

  public ForwardingOutputStream(Buffer2 buffer) {
    this.kind = 0;
    this.delegate = buffer;
  }

    public ForwardingOutputStream(FileOutputStream outputStream) {
        kind = 1;
        delegate = outputStream;
    }

    private void finishWriting() {
    }

    private void discardPending() {
    }

    private void releaseResources() {
    }

    @Override
    public final void close() {
        switch (kind) {
            case 0:
            default:
        }
    }

  @Override public final void flush() throws IOException {
      switch (kind) {
          case 0:
              break;
          default:
              ((FileOutputStream) delegate).flush();
      }
  }

  @Override public String toString() {
      switch (kind) {
          case 0:
              // Kind 0 prints the buffer followed by ".outputStream()".
              return ((Buffer2) delegate) + ".outputStream()";
          default:
              return super.toString();
      }
  }

    @Override
    public final void write(byte[] bArr, int i, int i2) throws IOException {
        switch (kind) {
            case 0:
                // Throws NullPointerException for a null array before anything is delegated.
                bArr.getClass();
                Buffer2 buffer2 = (Buffer2) delegate;
                buffer2.write(bArr, i, i2);
                break;
            default:
                bArr.getClass();
                ((FileOutputStream) delegate).write(bArr, i, i2);
        }
    }

  /**
   * Kind 0 uses OutputStream's default, which forwards the whole array to write(byte[], int, int)
   * and so still reaches the buffer; kind 1 calls the file stream directly.
   */
  @Override public void write(byte[] data) throws IOException {
      switch (kind) {
          case 0:
          default:
              super.write(data);
              break;
          case 1:
              data.getClass();
              ((FileOutputStream) delegate).write(data);
              break;
      }
  }

    @Override
    public final void write(int i) throws IOException {
        switch (kind) {
            case 0:
                Buffer2 buffer2 = (Buffer2) delegate;
                // Under OutputStream's contract only the int's low 8 bits form the byte written.
                buffer2.writeByte(i);
                break;
            default:
                ((FileOutputStream) delegate).write(i);
        }
    }
}
