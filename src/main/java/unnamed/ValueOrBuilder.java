/*
 * Message accessor interface: a default instance, an initialization check and a getValue value of
 * type h.
 */
package unnamed;

public interface ValueOrBuilder extends InitializableMessage {
    @Override
    MessageDefaultInstance getDefaultInstanceForType();

    com.google.protobuf.h getValue();

    @Override
    boolean isInitialized();
}
