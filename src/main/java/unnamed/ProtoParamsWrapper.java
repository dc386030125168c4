/*
 * A KeysetProtoBuilder subclass built from a shaded protobuf value, with nothing added.
 */
package unnamed;

public final class ProtoParamsWrapper extends KeysetProtoBuilder {
    public ProtoParamsWrapper(com.google.crypto.tink.shaded.protobuf.e eVar) {
        super(eVar);
    }
}
