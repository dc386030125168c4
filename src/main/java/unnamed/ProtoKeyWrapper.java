/*
 * Adds nothing to KeysetProtoBuilder; its constructor passes its argument straight to the
 * superclass.
 */
package unnamed;

public final class ProtoKeyWrapper extends KeysetProtoBuilder {
    public ProtoKeyWrapper(com.google.crypto.tink.shaded.protobuf.e proto) {
        super(proto);
    }
}
