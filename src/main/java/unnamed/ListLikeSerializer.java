/*
 * Base for serializers of list-like collections. serialize opens a collection of the computed size
 * and encodes each element by index with the shared element serializer. readElement decodes one
 * element at an index and hands it to insertElement.
 */
package unnamed;

import java.util.Iterator;

public abstract class ListLikeSerializer extends CollectionSerializerBase {
    public final KSerializer elementSerializer;

    public ListLikeSerializer(KSerializer eSerializer) {
        this.elementSerializer = eSerializer;
    }

    @Override
    public void readElement(Decoder2 decoder, int i, Object obj) {
        insertElement(i, obj, decoder.decodeElement(getDescriptor(), i, this.elementSerializer, null));
    }

    public abstract void insertElement(int i, Object obj, Object obj2);

    @Override
    public void serialize(Encoder encoder, Object obj) {
        int size = collectionSize(obj);
        SchemaNode descriptor = getDescriptor();
        CompositeEncoder compositeEncoder = encoder.beginCollection(descriptor, size);
        Iterator iterator = collectionIterator(obj);
        // Loops exactly size times, so the iterator must yield at least that many elements.
        for (int i = 0; i < size; i++) {
            compositeEncoder.k(getDescriptor(), i, this.elementSerializer, iterator.next());
        }
        compositeEncoder.endStructure(descriptor);
    }
}
