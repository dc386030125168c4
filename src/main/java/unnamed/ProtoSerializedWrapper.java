/*
 * Another KeysetProtoBuilder subclass over a shaded protobuf value, adding no behaviour.
 */
package unnamed;

public final class ProtoSerializedWrapper extends KeysetProtoBuilder {
    public ProtoSerializedWrapper(com.google.crypto.tink.shaded.protobuf.e eVar) {
        super(eVar);
    }
}
