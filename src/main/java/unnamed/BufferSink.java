/*
 * Write sink that is both a Sink2 and a WritableByteChannel and exposes its Buffer2. Each
 * write-style method returns the sink itself so calls can be chained, while writeAll returns a
 * long.
 */
package unnamed;

import java.nio.channels.WritableByteChannel;

public interface BufferSink extends Sink2, WritableByteChannel
{
  Buffer2 buffer();

  @Override
  void flush();

  BufferSink emitCompleteSegments();

  BufferSink setByteOrder(ByteOrderConstants byteOrder);

  BufferSink write(byte[] source);

  /**
   * Takes offset and count before the source array, which is the opposite order from
   * write(byte[]).
   */
  BufferSink writeBytesRange(int offset, int byteCount, byte[] source);

  long writeAll(StreamSource source);

  BufferSink writeByte(int b);

  BufferSink writeShort(int s);

  BufferSink writeInt(int i);

  BufferSink writeDecimalLong(long v);

  BufferSink writeHexadecimalLong(long v);

  BufferSink writeHexInt(int i);

  BufferSink writeStringRange(int beginIndex, int endIndex, String string);

  BufferSink writeUtf8(String string);
}
