/*
 * Adds nothing to KeysetProtoBuilder; the constructor passes its one argument straight to the
 * superclass.
 */
package unnamed;

public final class ProtoKeysetWrapper extends KeysetProtoBuilder {
    public ProtoKeysetWrapper(com.google.crypto.tink.shaded.protobuf.e eVar) {
        super(eVar);
    }
}
