/*
 * Keyset proto builder made directly from a Tink shaded protobuf message, adding no behaviour of
 * its own.
 */
package unnamed;

public final class SerializedKeyset extends KeysetProtoBuilder {
    public SerializedKeyset(com.google.crypto.tink.shaded.protobuf.e message) {
        super(message);
    }
}
