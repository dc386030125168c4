/*
 * Holds extension fields in a SortedFieldMap with a one-way immutable flag, and writes single
 * field values in protobuf wire format. writeField emits a tag and then a payload chosen by field
 * type. makeImmutable2 first freezes message values and then the map, and proceeds only for an
 * empty map. equals and hashCode depend only on the field map. The static initializer builds one
 * instance through the int constructor, which freezes its empty map at once; the instance is not
 * kept.
 */
package unnamed;

import androidx.datastore.preferences.protobuf.a;
import androidx.datastore.preferences.protobuf.e;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

public final class ExtensionHolder2
{
    public final SortedFieldMap fields;
    public boolean immutable;

    public static final int DEFAULT_TAG = 0;

    static {
        new ExtensionHolder2(0);
    }

    public static void writeField(ProtoWriter output, ProtoFieldType type, int number, Object value) throws IOException
    {
        // A group is written as a start tag with wire type 3, the body, then an end tag with wire
        // type 4; the early return means the GROUP case in the switch is not reached from here.
        if (type == ProtoFieldType.GROUP) {
            a m = (a) value;
            // Groups are framed by a start tag and an end tag.
            output.writeTag(number, 3);
            (m).b(output);
            output.writeTag(number, 4);
            return;
        }
        // Every other type gets one tag carrying the type's wire type, then the payload below.
        output.writeTag(number, type.getWireType());
        switch (type) {
            // Floating values are written as raw IEEE bits in fixed width, so NaN bit patterns
            // survive unchanged.
            case DOUBLE  : output.writeFixed64NoTag(Double.doubleToRawLongBits  ((Double)  value)); break;
            case FLOAT   : output.writeFixed32NoTag(Float.floatToRawIntBits     ((Float)   value)); break;
            case INT64   : output.writeUInt64NoTag((Long)     value); break;
            case UINT64  : output.writeUInt64NoTag((Long)  value); break;
            case INT32   : output.writeInt32NoTag((Integer)     value); break;
            case FIXED64 : output.writeFixed64NoTag((Long)   value); break;
            case FIXED32 : output.writeFixed32NoTag((Integer)   value); break;
            // A boolean takes one byte, 1 or 0.
            case BOOL    : output.writeByte((byte) (((Boolean) value)?1:0)); break;
            case GROUP   : ((a) value).b(output); break;
            case MESSAGE : {
                a m = (a) value;
                // The message is length-delimited: the int from e.a(null) goes out as a varint
                // before the body written by b.
                output.writeUInt32NoTag(((e) m).a(null));
                m.b(output);
                break;
            }
            case STRING  :
                // A ByteBlock is taken as already-encoded bytes; anything else must be a String,
                // or the cast throws ClassCastException.
                if (value instanceof ByteBlock) {
                    output.writeBytesNoTag((ByteBlock) value);
                } else {
                    output.writeStringNoTag((String) value);
                }
                break;
            case BYTES:
                if (value instanceof ByteBlock) {
                    output.writeBytesNoTag((ByteBlock) value);
                } else {
                    byte[] bytes = (byte[]) value;
                    // A raw array is written as its length varint and then the bytes; an empty
                    // array writes a single zero length.
                    output.writeUInt32NoTag(bytes.length);
                    output.writeRaw(bytes, 0, bytes.length);
                }
                break;
            case UINT32 : output.writeUInt32NoTag((Integer)  value); break;
            case SFIXED32: output.writeFixed32NoTag((Integer)  value); break;
            case SFIXED64: output.writeFixed64NoTag((Long) value); break;
            case SINT32  : {
                int intValue = (Integer) value;
                // zigzag encoding
                output.writeUInt32NoTag(intValue >> 31 ^ intValue << 1);
                break;
            }
            case SINT64  : {
                long longValue = (Long) value;
                // zigzag encoding
                output.writeUInt64NoTag(longValue >> 63 ^ longValue << 1);
                break;
            }
            case ENUM : output.writeInt32NoTag((Integer)     value); break;
            // A type not listed writes only the tag.
            default:
                break;
        }
    }

    public final void makeImmutable2() {
        // Idempotent: once frozen, later calls return at once.
        if (immutable) {
            return;
        }
        // Make all message values immutable, then freeze the field map.
        SortedFieldMap fields = this.fields;
        // Only entries in the sorted array part are visited; each value of type e is frozen
        // through its schema and then marked with h().
        int listSize = fields.entries.size();
        for (int i = 0; i < listSize; i++) {
            Map.Entry element = fields.entryAt(i);
            if (element.getValue() instanceof e) {
                e value = (e) element.getValue();
                SchemaRegistry.INSTANCE.schemaFor(value.getClass()).makeImmutable(value);
                value.h();
            }
        }
        // An unfrozen map with any entry, in the array or in overflow, ends in
        // ProtoStubs.unsupported and returns before immutable is set, so only an empty map goes
        // on.
        if (!fields.immutable) {
            if (fields.entries.size() > 0) {
                fields.entryAt(0).getKey().getClass();
                ProtoStubs.unsupported();
                return;
            }
            Iterator iterator = fields.overflowEntries().iterator();
            if (iterator.hasNext()) {
                ((Map.Entry) iterator.next()).getKey().getClass();
                ProtoStubs.unsupported();
                return;
            }
        }
        if (!fields.immutable) {
            // Each overflow map becomes an unmodifiable view, or the shared EMPTY_MAP when empty,
            // before the map is flagged immutable.
            fields.overflow = fields.overflow.isEmpty() ? Collections.EMPTY_MAP : Collections.unmodifiableMap(fields.overflow);
            fields.descendingOverflow = fields.descendingOverflow.isEmpty() ? Collections.EMPTY_MAP : Collections.unmodifiableMap(fields.descendingOverflow);
            fields.immutable = true;
        }
        // Set last, so an early return above leaves the holder still marked mutable.
        immutable = true;
    }

    @Override
    public final Object clone() {
        // The copy starts empty and is returned unchanged only when the map has no entries; for
        // the first entry met the method stops, through ProtoStubs.unsupported with a null result
        // for a non-null key or a thrown NullPointerException otherwise.
        ExtensionHolder2 other = new ExtensionHolder2();
        SortedFieldMap fields = this.fields;
        int listSize = fields.entries.size();

        for (int i = 0; i < listSize; ++i) {
            Map.Entry entry = fields.entryAt(i);
            if (entry.getKey() != null) {
                ProtoStubs.unsupported();
                return null;
            }

            entry.getValue();
            throw null;
        }

        Iterator iterator = fields.overflowEntries().iterator();

        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            if (entry.getKey() != null) {
                ProtoStubs.unsupported();
                return null;
            }

            entry.getValue();
            throw null;
        }

        return other;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ExtensionHolder2)) {
            return false;
        }

        ExtensionHolder2 that = (ExtensionHolder2) other;
        // The immutable flag is ignored, so a frozen and an unfrozen holder with equal maps are
        // equal, matching hashCode.
        return this.fields.equals(that.fields);
    }

    @Override
    public final int hashCode() {
        return fields.hashCode();
    }

    /**
     * The second makeImmutable2 call returns at once because the first one set the flag.
     */
    public ExtensionHolder2(int marker) {
        this.fields = SortedFieldMap.create();
        makeImmutable2();
        makeImmutable2();
    }

    /**
     * Builds a mutable holder with an empty field map.
     */
    public ExtensionHolder2() {
        this.fields = SortedFieldMap.create();
    }
}
