/*
 * Describes the JSON array type to the serialization schema. It is a single shared instance with a
 * fixed serial name. Child lookups go to a CollectionDescriptor built from the element
 * serializer's descriptor, and the other answers are constants.
 */
package unnamed;

import java.util.List;
import java.util.Objects;

import kotlin.collections.EmptyList;

public final class JsonArraySerialDescriptor implements SchemaNode {
    public static final JsonArraySerialDescriptor INSTANCE = new JsonArraySerialDescriptor();
    public static final String serialName = "kotlinx.serialization.json.JsonArray";
    public final CollectionDescriptor delegate = new CollectionDescriptor(Objects.requireNonNull(ElementSerializer.INSTANCE.getDescriptor()), 1);

    @Override // unnamed.SchemaNode
    public final List childrenAt(int i) {
        return this.delegate.childrenAt(i);
    }

    @Override // unnamed.SchemaNode
    public final SchemaNode childAt(int i) {
        return this.delegate.childAt(i);
    }

    @Override // unnamed.SchemaNode
    public final List getAnnotations() {
        // The getClass() calls on delegate in these methods are only null checks, and their
        // results do not depend on it.
        this.delegate.getClass();
        return EmptyList.INSTANCE;
    }

    @Override // unnamed.SchemaNode
    public final CardUtils getKind() {
        this.delegate.getClass();
        return OptionTypes.SECOND;
    }

    @Override // unnamed.SchemaNode
    public final String name() {
        return serialName;
    }

    @Override // unnamed.SchemaNode
    public final boolean isInline() {
        this.delegate.getClass();
        return false;
    }

    @Override // unnamed.SchemaNode
    public final boolean isLeaf() {
        this.delegate.getClass();
        return false;
    }

    @Override // unnamed.SchemaNode
    public final int indexOfName(String name) {
        name.getClass();
        return this.delegate.indexOfName(name);
    }

    @Override // unnamed.SchemaNode
    public final int size() {
        this.delegate.getClass();
        // Fixed at 1, regardless of how many items an array holds.
        return 1;
    }

    @Override // unnamed.SchemaNode
    public final String nameAt(int i) {
        this.delegate.getClass();
        // Element names are the index written in decimal, so index 3 is named "3".
        return String.valueOf(i);
    }

    @Override // unnamed.SchemaNode
    public final boolean hasAnnotation(int i) {
        // The delegate call's result is discarded, and the answer is always false.
        this.delegate.hasAnnotation(i);
        return false;
    }
}
