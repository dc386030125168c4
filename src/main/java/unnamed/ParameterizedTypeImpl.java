/*
 * An immutable ParameterizedType value. The constructor checks and canonicalizes the owner, the
 * raw type and each argument through AttestationSender. equals accepts any ParameterizedType
 * through AttestationSender.equalsType, so these instances can match parameterized types built
 * elsewhere. Arrays are cloned on the way in and on the way out, so callers cannot change the
 * stored arguments.
 */
package unnamed;

import java.io.Serializable;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;

public final class ParameterizedTypeImpl implements ParameterizedType, Serializable {
    public final Type ownerType;
    public final Type rawType;
    public final Type[] typeArguments;

    public ParameterizedTypeImpl(Type ownerType, Class rawType2, Type... typeArgs2) {
        if (rawType2 == null) {
            throw new NullPointerException();
        } else if (ownerType != null || Modifier.isStatic(rawType2.getModifiers()) || rawType2.getDeclaringClass() == null) {
            this.ownerType = ownerType == null ? null : AttestationSender.canonicalize(ownerType);
            this.rawType = AttestationSender.canonicalize(rawType2);
            // The array is cloned before the loop rewrites its entries in place, so the caller's
            // array stays unchanged; a null entry throws, and primitives are rejected.
            this.typeArguments = (Type[]) typeArgs2.clone();
            for (int t = 0; t < this.typeArguments.length; t++) {
                if (this.typeArguments[t] == null) {
                    throw new NullPointerException();
                }
                AttestationSender.checkNotPrimitive(this.typeArguments[t]);
                this.typeArguments[t] = AttestationSender.canonicalize(this.typeArguments[t]);
            }
        } else {
            Logger3.fail(AppUtils6.concatClass(rawType2, "Must specify owner type for "));
            throw null;
        }
    }

    public final boolean equals(Object other) {
        return (other instanceof ParameterizedType) && AttestationSender.equalsType(this, (ParameterizedType) other);
    }

    public final Type[] getActualTypeArguments() {
        return (Type[]) this.typeArguments.clone();
    }

    public final Type getOwnerType() {
        return this.ownerType;
    }

    public final Type getRawType() {
        return this.rawType;
    }

    public final int hashCode() {
        // Argument, raw and owner hashes are combined with XOR; a null owner contributes 0.
        int result = Arrays.hashCode(this.typeArguments) ^ this.rawType.hashCode();
        Type type = this.ownerType;
        return (type != null ? type.hashCode() : 0) ^ result;
    }

    public final String toString() {
        Type[] typeArgs = this.typeArguments;
        int length = typeArgs.length;
        Type type = this.rawType;
        if (length == 0) {
            return AttestationSender.typeToString(type);
        }
        // Builds text such as Map<String, Integer>, and with no arguments only the raw name is
        // returned; the capacity estimates 30 characters per type.
        StringBuilder stringBuilder = new StringBuilder((length + 1) * 30);
        stringBuilder.append(AttestationSender.typeToString(type)).append("<").append(AttestationSender.typeToString(typeArgs[0]));
        for (int i = 1; i < length; i++) {
            stringBuilder.append(", ").append(AttestationSender.typeToString(typeArgs[i]));
        }
        return stringBuilder.append(">").toString();
    }
}
