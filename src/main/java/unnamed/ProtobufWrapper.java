/*
 * Adds nothing to KeysetProtoBuilder; it passes the given protobuf to its constructor.
 */
package unnamed;

public final class ProtobufWrapper extends KeysetProtoBuilder {

    public ProtobufWrapper(com.google.crypto.tink.shaded.protobuf.e protobuf) {
        super(protobuf);
    }
}
