/*
 * Defines a protobuf-lite message with an int version and a byte-string key value. The
 * GeneratedMessageLite runtime drives it through dynamicMethod, which creates instances, builders,
 * field metadata and a lazily shared parser. The static block registers the default instance,
 * which builders and parsing use as their prototype.
 */
package unnamed;

import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

public final class VersionedKeyValue extends GeneratedMessageLite {
    private static final VersionedKeyValue DEFAULT_INSTANCE = new VersionedKeyValue();
    public static final int KEY_VALUE_FIELD_NUMBER = 3;
    private static volatile Parser PARSER = null;
    public static final int VERSION_FIELD_NUMBER = 1;
    private int version_;
    /**
     * Starts empty so an unset key value never reads as null.
     */
    private ByteString keyValue_ = ByteString.EMPTY;

    /**
     * Zero is the field's default value, so clearing restores the state of a fresh message.
     */
    public static void clearVersion(VersionedKeyValue versionedKeyValue) {
        versionedKeyValue.version_ = 0;
    }

    public static void setKeyValue(VersionedKeyValue versionedKeyValue, KeyValue keyValue) {
        versionedKeyValue.getClass();
        versionedKeyValue.keyValue_ = keyValue;
    }

    @Override // com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(MethodToInvoke methodToInvoke) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new VersionedKeyValue();
            case NEW_BUILDER:
                VersionedKeyValueBuilder builder = new VersionedKeyValueBuilder(DEFAULT_INSTANCE);
                return builder;
            case BUILD_MESSAGE_INFO:
                Object[] fieldNames = new Object[2];
                fieldNames[0] = "version_";
                fieldNames[1] = "keyValue_";
                // The runtime looks these names up as fields on the class, so renaming version_ or
                // keyValue_ requires changing them here.
                return new RawMessageInfo(VersionedKeyValue.DEFAULT_INSTANCE, "", fieldNames);
            case GET_DEFAULT_INSTANCE:
                return VersionedKeyValue.DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking: the volatile read skips the lock once a parser exists,
                // and the recheck under the class lock ensures concurrent first callers share a
                // single DefaultParser.
                Parser parser = VersionedKeyValue.PARSER;
                if (parser == null) {
                    Class<VersionedKeyValue> lockClass = VersionedKeyValue.class;
                    synchronized (lockClass) {
                        parser = VersionedKeyValue.PARSER;
                        if (parser == null) {
                            VersionedKeyValue.PARSER = new DefaultParser();
                            parser = VersionedKeyValue.PARSER;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // Always reports initialized since there are no required fields, which is why the
                // SET case has nothing to store.
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                // Any other operation is reported through UnhandledCase and yields null.
                UnhandledCase.report();
                return null;
        }
    }

    public final ByteString getKeyValue() {
        return this.keyValue_;
    }

    public final int getVersion() {
        return this.version_;
    }

    static {
        // DEFAULT_INSTANCE is declared above this block, so it is already built when registered
        // with the runtime.
        VersionedKeyValue versionedKeyValue = DEFAULT_INSTANCE;
        registerDefaultInstance(VersionedKeyValue.class, versionedKeyValue);
    }

    public static VersionedKeyValueBuilder newBuilder() {
        // createBuilder dispatches to the NEW_BUILDER case, giving a builder seeded from the
        // default instance.
        return (VersionedKeyValueBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static VersionedKeyValue parseFrom(ByteString byteString, ExtensionRegistry extensionRegistry) throws InvalidProtocolBufferException {
        // Parses with the default instance as prototype; malformed bytes raise
        // InvalidProtocolBufferException.
        return (VersionedKeyValue) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }
}
