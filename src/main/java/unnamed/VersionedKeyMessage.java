/*
 * Protocol-buffer lite message on Tink's shaded runtime, with an int version as field 1 and a
 * byte-string key value as field 3. The runtime reaches it through the dispatch method f. That
 * method hands out new instances, builders, the field layout, the shared default instance and a
 * lazily made parser.
 */
package unnamed;

import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

public final class VersionedKeyMessage extends GeneratedMessageLite {
    public static final int KEY_VALUE_FIELD_NUMBER = 3;
    private static volatile Parser PARSER = null;
    private static final VersionedKeyMessage DEFAULT_INSTANCE = new VersionedKeyMessage();
    public static final int VERSION_FIELD_NUMBER = 1;
    private ByteString keyValue_ = ByteString.EMPTY;
    private int version_;

    static {
        // Static initializers run in text order, so DEFAULT_INSTANCE already exists when it is
        // registered here.
        GeneratedMessageLite.registerDefaultInstance(VersionedKeyMessage.class, DEFAULT_INSTANCE);
    }

    public static void clearVersion(VersionedKeyMessage versionedKeyMessage) {
        versionedKeyMessage.version_ = 0;
    }

    /**
     * KeyValue is stored straight into the ByteString field, so it must be a ByteString subtype.
     */
    public static void setKeyValue(VersionedKeyMessage versionedKeyMessage, KeyValue keyValue) {
        versionedKeyMessage.keyValue_ = keyValue;
    }

    public static VersionedKeyMessageBuilder newBuilder() {
        return (VersionedKeyMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static VersionedKeyMessage parseFrom(ByteString byteString, ExtensionRegistry extensionRegistry) throws InvalidProtocolBufferException {
        return (VersionedKeyMessage) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    @Override
    public final Object f(MethodToInvoke methodToInvoke) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new VersionedKeyMessage();
            case NEW_BUILDER:
                return new VersionedKeyMessageBuilder(DEFAULT_INSTANCE);
            case BUILD_MESSAGE_INFO:
                // The runtime finds version_ and keyValue_ by these names, so renaming either
                // field means changing these strings too.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"version_", "keyValue_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // This is double-checked lazy creation. Because PARSER is volatile, the unlocked
                // read sees a fully built parser, and the re-read under the lock stops two threads
                // from each creating one.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (VersionedKeyMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new LibraryInitializer();
                            PARSER = parser;
                        }
                    }
                    return parser;
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // Always reports the message as initialized (1), so the set request has nothing to
                // store.
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                Failures.unsupported();
                return null;
        }
    }

    public final ByteString getKeyValue() {
        return this.keyValue_;
    }

    public final int getVersion() {
        return this.version_;
    }
}
