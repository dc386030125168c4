/*
 * Declares an input that can be read, skipped and peeked by byte count, with separate getters for
 * its length, its current position and its peek position. The variants that return a boolean take
 * an allowEndOfInput flag.
 */
package unnamed;

public interface ExtractorInput extends DataReader {
    void advancePeekPosition(int length);

    boolean advancePeekOptional(int length, boolean allowEndOfInput);

    long getLength();

    long getPeekPosition();

    long getPosition();

    void readFully(byte[] target, int offset, int length);

    boolean readFullyOptional(byte[] target, int offset, int length, boolean allowEndOfInput);

    int readAt(int i, int i2, byte[] bArr);

    void skipFully(int length);

    int skipUpTo(int i);

    boolean skipOptional(int length, boolean allowEndOfInput);

    void writeAt(int i, int i2, byte[] bArr);

    boolean peekFully(byte[] target, int offset, int length, boolean allowEndOfInput);

    void resetPeekPosition();
}
