/*
 * Adds nothing to KeysetProtoBuilder; the constructor only passes the proto up.
 */
package unnamed;

public final class ProtobufLiteWrapper extends KeysetProtoBuilder {
    public ProtobufLiteWrapper(com.google.crypto.tink.shaded.protobuf.e proto) {
        super(proto);
    }
}
