/*
 * Creates empty enum collections from a reflected generic type: kind 0 gives an EnumSet, any other
 * kind an EnumMap, both keyed by the first type argument. Types that are not parameterized, or
 * whose first argument is not a plain Class, are passed to TypeErrors.report and yield null.
 */
package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.EnumMap;
import java.util.EnumSet;

import org.apache.commons.lang3.reflect.TypeUtils;
import org.apache.commons.lang3.reflect.Typed;

public final class EnumCollectionFactory implements Provider2, Typed {
    public final int kind;
    public final Type type;

    public EnumCollectionFactory(int kind, Type type) {
        this.kind = kind;
        this.type = type;
    }

    @Override // unnamed.Provider2
    public final Object provide() {
        Type type = this.type;
        switch (this.kind) {
            case 0:
                // A raw EnumSet is a Class, not a ParameterizedType, so it carries no element type
                // and is reported.
                if (!(type instanceof ParameterizedType)) {
                    TypeErrors.report(type, "Invalid EnumSet type: ");
                    return null;
                }
                Type elementType = ((ParameterizedType) type).getActualTypeArguments()[0];
                // Example: EnumSet<Color> gives Color.class and an empty
                // EnumSet.noneOf(Color.class); EnumSet<T> with a type variable fails this check
                // and is reported.
                if (elementType instanceof Class) {
                    return EnumSet.noneOf((Class) elementType);
                }
                TypeErrors.report(type, "Invalid EnumSet type: ");
                return null;
            default:
                if (!(type instanceof ParameterizedType)) {
                    TypeErrors.report(type, "Invalid EnumMap type: ");
                    return null;
                }
                Type keyType = ((ParameterizedType) type).getActualTypeArguments()[0];
                if (keyType instanceof Class) {
                    // Keys come from argument 0; the value type argument is never consulted.
                    return new EnumMap((Class) keyType);
                }
                TypeErrors.report(type, "Invalid EnumMap type: ");
                return null;
        }
    }

    @Override // org.apache.commons.lang3.reflect.Typed
    public final Type getType() {
        return TypeUtils.d(this.type);
    }
}
