/*
 * Holds a built keyset message. The factory creates one from a type URL, raw key bytes and an
 * output prefix type, translating the prefix enum into its protobuf counterpart.
 */
package unnamed;

public final class KeysetHandleWrapper {
    public final KeysetProto keyset;

    public KeysetHandleWrapper(KeysetProto keyset) {
        this.keyset = keyset;
    }

    public static KeysetHandleWrapper createFromKeyData(String keyDataTypeUrl, byte[] keyData, OutputPrefixType outputPrefixType) {
        ProtoOutputPrefix protoOutputPrefix;
        KeysetProtoBuilder keysetMessageBuilder = KeysetProto.newBuilder();
        // Every setter is preceded by ensureMutable, which may replace builder.message with a
        // fresh copy, so message is reread after each call instead of being cached.
        keysetMessageBuilder.ensureMutable();
        KeysetProto.setTypeUrl((KeysetProto) keysetMessageBuilder.message, keyDataTypeUrl);
        // The key bytes are copied over their full length, from offset 0 to keyData.length.
        KeyValue keyMessageBytesValue = ByteString.copyOf(0, keyData.length, keyData);
        keysetMessageBuilder.ensureMutable();
        KeysetProto.setValue((KeysetProto) keysetMessageBuilder.message, keyMessageBytesValue);
        switch (outputPrefixType) {
            case TINK:
                protoOutputPrefix = ProtoOutputPrefix.TINK;
                break;
            case LEGACY:
                protoOutputPrefix = ProtoOutputPrefix.LEGACY;
                break;
            case RAW:
                protoOutputPrefix = ProtoOutputPrefix.RAW;
                break;
            case CRUNCHY:
                protoOutputPrefix = ProtoOutputPrefix.CRUNCHY;
                break;
            default:
                // A prefix type outside the four listed goes to Logger3.throwIllegalArgument; the
                // null return is reached only if that call returns.
                Logger3.throwIllegalArgument("Unknown output prefix type");
                return null;
        }
        keysetMessageBuilder.ensureMutable();
        KeysetProto.setOutputPrefixType((KeysetProto) keysetMessageBuilder.message, protoOutputPrefix);
        return new KeysetHandleWrapper((KeysetProto) keysetMessageBuilder.build());
    }
}
