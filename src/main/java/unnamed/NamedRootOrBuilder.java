/*
 * Declares read-only accessors for a message's name and root, each available as a String and as a
 * protobuf ByteString.
 */
package unnamed;

public interface NamedRootOrBuilder extends InitializableMessage {
    @Override
    MessageDefaultInstance getDefaultInstanceForType();

    String getName();

    com.google.protobuf.ByteString getNameBytes();

    String getRoot();

    com.google.protobuf.ByteString getRootBytes();

    @Override
    boolean isInitialized();
}
