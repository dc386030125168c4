package unnamed;

import java.nio.charset.Charset;
import java.util.List;

public abstract class ProtoMapper {
    public static final int DEFAULT_VERSION;

    static {
        DEFAULT_VERSION = 0;
        Charset.forName("UTF-8");
    }

    /**
     * Copies only the primary key id and, per entry, its type URL, status, output prefix type and
     * key id. No other entry data is carried over.
     */
    public static ProtoOutput toProto(ProtoSource source) {
        KeysetProtoBuilder builder = ProtoOutput.newBuilder();

        // Copy the primary key id into the ProtoOutput
        int primaryKeyId = source.getPrimaryKeyId();
        // copyOnWrite must come before every direct write to instance, so that a message already
        // returned by build() is never changed.
        builder.copyOnWrite();
        ProtoOutput.setPrimaryKeyId((ProtoOutput) builder.instance, primaryKeyId);

        // Iterate and process each ProtoEntry in the source
        for (ProtoEntry entry : (List<ProtoEntry>) source.getKeyList()) {
            KeysetProtoBuilder entryBuilder = ProtoOutputEntry.newBuilder();

            // Set individual fields of ProtoOutputEntry using values from ProtoEntry
            String typeUrl = entry.getKeyData().getTypeUrl();
            entryBuilder.copyOnWrite();
            ProtoOutputEntry.setTypeUrl((ProtoOutputEntry) entryBuilder.instance, typeUrl);
            entryBuilder.copyOnWrite();
            ProtoOutputEntry.setStatus((ProtoOutputEntry) entryBuilder.instance, entry.getStatus());
            entryBuilder.copyOnWrite();
            ProtoOutputEntry.setOutputPrefixType((ProtoOutputEntry) entryBuilder.instance, entry.getOutputPrefixType());
            entryBuilder.copyOnWrite();
            ProtoOutputEntry.setKeyId((ProtoOutputEntry) entryBuilder.instance, entry.getKeyId());

            // Add the built ProtoOutputEntry to the main builder
            ProtoOutputEntry entryBuild = (ProtoOutputEntry) entryBuilder.build();
            builder.copyOnWrite();
            ProtoOutput.addKeyInfo((ProtoOutput) builder.instance, entryBuild);
        }

        // Build and return the ProtoOutput
        return (ProtoOutput) builder.build();
    }
}
