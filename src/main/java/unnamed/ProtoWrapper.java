/*
 * Passes a Tink shaded protobuf message straight to KeysetProtoBuilder.
 */
package unnamed;

public final class ProtoWrapper extends KeysetProtoBuilder {
    public ProtoWrapper(com.google.crypto.tink.shaded.protobuf.e message) {
        super(message);
    }
}
