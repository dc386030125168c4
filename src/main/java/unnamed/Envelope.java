/*
 * Serializable record of a version, format byte, header, body, footer, meta and extras map, with a
 * companion and a per-property child serializer table for the serialization library.
 */
package unnamed;

import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt__LazyJVMKt;
import kotlin.LazyThreadSafetyMode;

import org.jetbrains.annotations.NotNull;

@ServiceBinding
public final class Envelope {
    public static final Lazy[] $childSerializers;
    @NotNull
    public static final EnvelopeCompanion Companion = new EnvelopeCompanion();
    public EnvelopeBody body;
    public EnvelopeFooter footer;
    public EnvelopeHeader header;
    public byte format;

    public EnvelopeMeta meta;
    public Map extras;
    public int version;

    static {
        // Only the third property has a child serializer, built lazily; PUBLICATION mode lets
        // racing first uses each build one, and the first stored result wins.
        $childSerializers = new Lazy[]{null, null, LazyKt__LazyJVMKt.b(LazyThreadSafetyMode.PUBLICATION, ConstantFactoryLambda.INSTANCE), null, null, null, null};
    }

    public Envelope(int version, EnvelopeHeader header, EnvelopeBody body, EnvelopeFooter footer, EnvelopeMeta meta, int mask) {
        EnvelopeHeader header2;
        EnvelopeBody body2;
        EnvelopeFooter footer2;
        EnvelopeMeta meta2;
        this.version = version;
        // format always starts at 1 and extras at null, whatever the mask.
        this.format = 1;

        this.extras = null;

        // Each mask bit nulls its argument: 8 header, 16 body, 32 footer, 64 meta; for example,
        // mask 24 keeps only footer and meta.
        if ((mask & 8) != 0) {
            header2 = null;
        } else {
            header2 = header;
        }

        this.header = header2;

        if ((mask & 16) != 0) {
            body2 = null;
        } else {
            body2 = body;
        }

        this.body = body2;

        if ((mask & 32) != 0) {
            footer2 = null;
        } else {
            footer2 = footer;
        }

        this.footer = footer2;

        if ((mask & 64) != 0) {
            meta2 = null;
        } else {
            meta2 = meta;
        }

        this.meta = meta2;
    }

    public Envelope() {
    }
}
