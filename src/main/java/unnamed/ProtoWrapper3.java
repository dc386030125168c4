/*
 * Publicly exposes the KeysetProtoBuilder constructor and passes the message straight to it.
 */
package unnamed;

import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;

public final class ProtoWrapper3 extends KeysetProtoBuilder {
    public ProtoWrapper3(GeneratedMessageLite input) {
        super(input);
    }
}
