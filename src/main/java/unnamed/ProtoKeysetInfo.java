/*
 * KeysetProtoBuilder subclass that adds nothing beyond forwarding its element to the parent
 * constructor.
 */
package unnamed;

public final class ProtoKeysetInfo extends KeysetProtoBuilder {
    public ProtoKeysetInfo(com.google.crypto.tink.shaded.protobuf.e element) {
        super(element);
    }
}
