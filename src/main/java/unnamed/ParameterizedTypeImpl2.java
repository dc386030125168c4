/*
 * Represents a generic type, a raw type together with its type arguments and an optional owner. It
 * is checked on construction and compared with any other ParameterizedType through
 * AppHelpers.typesEqual. The argument array is cloned both when it is stored and when it is
 * returned, so no caller can change the stored arguments.
 */
package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Objects;

public final class ParameterizedTypeImpl2 implements ParameterizedType {
    public final Type ownerType;
    public final Type rawType;
    public final Type[] typeArguments;

    public ParameterizedTypeImpl2(Type type, Type type2, Type... typeArr) {
        boolean z;
        // The owner check applies only when the raw type is a Class; any other Type implementation
        // skips it.
        if (type2 instanceof Class) {
            if (type == null) {
                z = true;
            } else {
                z = false;
            }
            // An owner type must be given exactly when the raw type is a nested class
            if (z != (((Class) type2).getEnclosingClass() == null)) {
                // throw null raises a NullPointerException, so this branch cannot complete
                // normally even if fail() returns.
                EventFilterLambda.fail();
                throw null;
            }
        }
        // Every type argument must be non-null and not primitive; a null argument fails with the
        // message typeArgument == null.
        for (Type type3 : typeArr) {
            Objects.requireNonNull(type3, "typeArgument == null");
            AppHelpers.checkNotPrimitive(type3);
        }
        this.ownerType = type;
        this.rawType = type2;
        // Cloning means a varargs array the caller keeps cannot change this type afterwards.
        this.typeArguments = (Type[]) typeArr.clone();
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof ParameterizedType) || !AppHelpers.typesEqual(this, (ParameterizedType) obj)) {
            return false;
        }
        return true;
    }

    @Override
    public final Type[] getActualTypeArguments() {
        // Returns a fresh copy on each call, so a caller that edits the result leaves this object
        // unchanged.
        return (Type[]) this.typeArguments.clone();
    }

    @Override
    public final Type getOwnerType() {
        return this.ownerType;
    }

    @Override
    public final Type getRawType() {
        return this.rawType;
    }

    @Override
    public final int hashCode() {
        // XOR of the hash of the argument array, the raw type's hash and the owner's hash, with 0
        // used when there is no owner.
        int i = Arrays.hashCode(this.typeArguments) ^ this.rawType.hashCode();
        Type type = this.ownerType;
        return (type != null ? type.hashCode() : 0) ^ i;
    }

    @Override
    public final String toString() {
        Type[] typeArr = this.typeArguments;
        int length = typeArr.length;
        Type type = this.rawType;
        // With no arguments, only the raw type's name is printed, without angle brackets.
        // Otherwise the argument names follow it in angle brackets, separated by a comma and a
        // space.
        if (length == 0) {
            return AppHelpers.typeName(type);
        }
        // The capacity only estimates 30 characters per name, the raw type included; the builder
        // grows if it needs more.
        StringBuilder sb = new StringBuilder((typeArr.length + 1) * 30);
        sb.append(AppHelpers.typeName(type));
        sb.append("<");
        int i = 1;
        sb.append(AppHelpers.typeName(typeArr[0]));
        while (i < typeArr.length) {
            sb.append(", ");
            sb.append(AppHelpers.typeName(typeArr[i]));
            i++;
        }
        sb.append(">");
        return sb.toString();
    }
}
