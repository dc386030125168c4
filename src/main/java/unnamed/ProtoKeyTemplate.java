/*
 * KeysetProtoBuilder subclass that only forwards its element to the parent constructor.
 */
package unnamed;

public final class ProtoKeyTemplate extends KeysetProtoBuilder {

    public ProtoKeyTemplate(com.google.crypto.tink.shaded.protobuf.e element) {
        super(element);
    }
}
