package unnamed;

/**
 * A thin subclass: all keyset building comes from KeysetProtoBuilder.
 */
public final class ProtoWrapper2 extends KeysetProtoBuilder
{
    public ProtoWrapper2(com.google.crypto.tink.shaded.protobuf.e proto)
    {
        super(proto);
    }
}
