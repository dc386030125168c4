/*
 * Protocol-buffer lite message holding a version number, parameters and key bytes under field
 * numbers 1, 2 and 3. A shared default instance is registered at class load, the static setters
 * change a given instance directly, and f answers the runtime's requests for new instances,
 * builders, field layout, the default instance and a lazily created parser.
 */
package unnamed;

import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

public final class KeyProto extends GeneratedMessageLite {
    public static final int KEY_VALUE_FIELD_NUMBER = 3;
    public static final int PARAMS_FIELD_NUMBER = 2;
    private static volatile Parser PARSER;
    public static final int VERSION_FIELD_NUMBER = 1;
    private ByteString keyValue_;
    private KeyParams params_;
    private int version_;
    private static final KeyProto DEFAULT_INSTANCE = new KeyProto();

    static {
        GeneratedMessageLite.registerDefaultInstance(KeyProto.class, DEFAULT_INSTANCE);
    }

    public KeyProto() {
        // keyValue starts as the empty byte string rather than null, so getKeyValue returns a
        // non-null value on a fresh instance.
        ByteString byteString = ByteString.EMPTY;
        this.keyValue_ = byteString;
    }

    public static void clearVersion(KeyProto keyProto) {
        keyProto.version_ = 0;
    }

    public static void setParams(KeyProto keyProto, KeyParams params) {
        keyProto.getClass();
        params.getClass();
        keyProto.params_ = params;
    }

    public static void setKeyValue(KeyProto keyProto, KeyValue keyValue) {
        keyProto.getClass();
        keyProto.keyValue_ = keyValue;
    }

    public static ProtoSerializedWrapper newBuilder() {
        return (ProtoSerializedWrapper) DEFAULT_INSTANCE.createBuilder();
    }

    public static KeyProto parseFrom(ByteString data, ExtensionRegistryLite eor) throws InvalidProtocolBufferException {
        return (KeyProto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, eor);
    }

    public final int getVersion() {
        return this.version_;
    }

    public final KeyParams getParams() {
        KeyParams params = this.params_;
        // An unset params field reads as the KeyParams default instance instead of null.
        return params == null ? KeyParams.getDefaultInstance() : params;
    }

    public final ByteString getKeyValue() {
        return this.keyValue_;
    }

    @Override
    public final Object f(MethodToInvoke methodToInvoke) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new KeyProto();
            case NEW_BUILDER:
                return new ProtoSerializedWrapper(DEFAULT_INSTANCE);
            case BUILD_MESSAGE_INFO:
                // The field names follow field-number order, version, params, keyValue, and must
                // match the private field names exactly.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"version_", "params_", "keyValue_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                // Double-checked locking: the volatile PARSER is read once outside the lock and
                // again inside, so at most one parser is created even when several threads ask at
                // once.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (KeyProto.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultParser();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED:
                // A value of 1 reports the message as initialized; the set request does nothing
                // and returns null.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                break;
            default:
                SwitchErrors.unexpectedCase();
                break;
        }
        return null;
    }
}
