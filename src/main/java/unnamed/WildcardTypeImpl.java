/*
 * A reflective wildcard type with exactly one upper bound and at most one lower bound. With a
 * lower bound the upper bound must be Object, and it prints as "? super X". Otherwise it prints as
 * "? extends X", or as "?" when the bound is Object. Equality delegates to AppHelpers.typesEqual
 * against any WildcardType, and the bound getters return fresh arrays.
 */
package unnamed;

import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.Objects;

public final class WildcardTypeImpl implements WildcardType {
    public final Type lowerBound;
    public final Type upperBound;

    public WildcardTypeImpl(Type[] upperBounds, Type[] lowerBounds) {
        // More than one lower bound, or anything but exactly one upper bound, is refused before
        // any field is set.
        if (lowerBounds.length > 1) {
            EventFilterLambda.throwInvalid();
            throw null;
        }
        if (upperBounds.length != 1) {
            EventFilterLambda.throwInvalid();
            throw null;
        }
        // "? super X": the lower bound must be non-null and not primitive, and the upper bound
        // must be Object.
        if (lowerBounds.length == 1) {
            Objects.requireNonNull(lowerBounds[0]);
            AppHelpers.checkNotPrimitive(lowerBounds[0]);
            if (upperBounds[0] != Object.class) {
                EventFilterLambda.throwInvalid();
                throw null;
            }
            this.lowerBound = lowerBounds[0];
            this.upperBound = Object.class;
            return;
        }
        // Otherwise the single upper bound must be non-null and not primitive.
        Objects.requireNonNull(upperBounds[0]);
        AppHelpers.checkNotPrimitive(upperBounds[0]);
        this.lowerBound = null;
        this.upperBound = upperBounds[0];
    }

    public final boolean equals(Object obj) {
        return (obj instanceof WildcardType) && AppHelpers.typesEqual(this, (WildcardType) obj);
    }

    @Override // java.lang.reflect.WildcardType
    public final Type[] getLowerBounds() {
        Type type = this.lowerBound;
        // A missing lower bound returns the shared EMPTY_TYPES array.
        return type == null ? AppHelpers.EMPTY_TYPES : new Type[]{type};
    }

    @Override // java.lang.reflect.WildcardType
    public final Type[] getUpperBounds() {
        return new Type[]{this.upperBound};
    }

    public final int hashCode() {
        Type type = this.lowerBound;
        // A missing lower bound contributes 1, so "?" hashes as 1 ^ (Object.class.hashCode() +
        // 31).
        return (type != null ? type.hashCode() + 31 : 1) ^ (this.upperBound.hashCode() + 31);
    }

    public final String toString() {
        Type type = this.lowerBound;
        if (type != null) {
            return "? super " + AppHelpers.typeName(type);
        }
        Type type2 = this.upperBound;
        // An Object upper bound prints as plain "?" rather than "? extends Object".
        if (type2 == Object.class) {
            return "?";
        }
        return "? extends " + AppHelpers.typeName(type2);
    }
}
