/*
 * Describes how one message type is built, read, written, compared and merged, so callers can
 * handle a message through this interface alone.
 */
package unnamed;

public interface MessageSchema {
    int getSerializedSize(SizedMessage message);

    int hashFields(com.google.crypto.tink.shaded.protobuf.e message);

    boolean isInitialized(Object message);

    void makeImmutable(Object message);

    Object newInstance();

    /**
     * Parses only the bytes of data that offset and limit bound, so a slice of a larger buffer can
     * be read in place.
     */
    void parseFrom(Object message, byte[] data, int offset, int limit, ParseOptions options);

    void writeTo(Object message, com.google.crypto.tink.shaded.protobuf.d writer);

    boolean isEqual(com.google.crypto.tink.shaded.protobuf.e first, com.google.crypto.tink.shaded.protobuf.e second);

    void mergeFields(com.google.crypto.tink.shaded.protobuf.e target, com.google.crypto.tink.shaded.protobuf.e source);

    void mergeFrom(Object message, MessageReader reader, ExtensionRegistry extensionRegistry);
}
