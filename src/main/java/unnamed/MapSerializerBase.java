/*
 * Serializes a map as a flat collection of alternating key and value elements, so entry n's key
 * sits at index 2n and its value at 2n+1. serialize writes the entry count, then each key and
 * value through keySerializer and valueSerializer in that order. readElement is given a key's
 * index, reads the key, checks that the next index returned is that key's value, and stores the
 * pair in the builder map.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public abstract class MapSerializerBase extends CollectionSerializerBase {
    public final ElementSerializer keySerializer;
    public final ElementSerializer valueSerializer;

    public MapSerializerBase(ElementSerializer keySerializer, ElementSerializer valueSerializer) {
        this.keySerializer = keySerializer;
        this.valueSerializer = valueSerializer;
    }

    @Override
    public final void readElement(CompositeReader reader, int index, Object builder) {
        boolean containsKey;
        Map map = (Map) builder;
        SchemaNode descriptor = getDescriptor();
        ElementSerializer keySerializer = this.keySerializer;
        // The key is decoded with no previous value.
        Object readSerializable = reader.readSerializable(descriptor, index, keySerializer, null);
        int readIndex = reader.readIndex(getDescriptor());
        // The value must come at the index right after its key. Any other index is reported
        // through Logger3.reportSerializationError and, if that call returns, nothing is stored.
        if (readIndex == index + 1) {
            containsKey = map.containsKey(readSerializable);
        } else {
            Logger3.reportSerializationError(FormatUtils.format(index, readIndex, "Value must follow key in a map, index for key: ", ", returned index for value: "));
            return;
        }
        ElementSerializer valueSerializer = this.valueSerializer;
        // When a key repeats and its value is not scalar, the value is decoded with the earlier
        // value passed in as the previous one. Scalar values and new keys are read fresh and
        // simply put, so the last one wins.
        if (containsKey && !(valueSerializer.getDescriptor().getKind() instanceof ScalarKind)) {
            map.put(readSerializable, reader.readSerializable(getDescriptor(), readIndex, valueSerializer, MapUtilsKt.getOrFail(map, readSerializable)));
            return;
        }
        map.put(readSerializable, reader.readSerializable(getDescriptor(), readIndex, valueSerializer, null));
    }

    @Override
    public final void serialize(ValueEncoder encoder, Object collection) {
        int size = size(collection);
        SchemaNode schemaNode = getDescriptor();
        // size is the number of entries, which is half the number of elements written.
        CompositeWriter beginCollection = encoder.beginCollection(schemaNode, size);
        Iterator entries = entries(collection);
        int index = 0;
        while (entries.hasNext()) {
            Map.Entry entry = (Map.Entry) entries.next();
            Object key = entry.getKey();
            Object value = entry.getValue();
            beginCollection.encodeSerializableElement(getDescriptor(), index, this.keySerializer, key);
            int valueIndex = index + 1;
            beginCollection.encodeSerializableElement(getDescriptor(), valueIndex, this.valueSerializer, value);
            // Two indices per entry: the third entry's key goes at index 4 and its value at index
            // 5.
            index += 2;
        }
        beginCollection.endStructure(schemaNode);
    }
}
