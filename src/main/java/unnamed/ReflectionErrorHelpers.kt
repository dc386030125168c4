/*
 * Builds method-parameter errors whose message ends with a description of the parameter, and
 * resolves the type variables inside a generic type against a concrete type. resolveGenericType
 * walks the type recursively. It replaces each type variable with the matching actual argument of
 * the declaring class's parameterized supertype. It rebuilds arrays, parameterized types and
 * single-bound wildcards only when one of their parts changed, so an input that needs no
 * resolution comes back as the same instance. resolveMapType applies this to the Map supertype of
 * a class.
 */
package unnamed

import java.lang.reflect.GenericArrayType
import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.lang.reflect.WildcardType

/**
 * Retrofit's method parameter errors and its generic type resolution: library code that R8 had merged into AppHelpers. No app code calls it; like the library copies named in the README, it stays out of the build.
 */
object ReflectionErrorHelpers {
    /**
     * The parameter's description from describeMethodParameter is appended in parentheses after
     * message, and args are forwarded unchanged to newMethodException.
     */
    fun parameterError(method: Method, i: Int, message: String, vararg args: Any?): IllegalArgumentException {
        return AppHelpers.newMethodException(
            method,
            null,
            "$message (${MethodDescriptors.reflection.describeMethodParameter(method, i)})",
            *args
        )
    }

    /**
     * Builds the same message as parameterError, but hands cause on to the exception.
     */
    fun parameterErrorWithCause(method: Method, cause: Exception, i: Int, message: String, vararg args: Any?): IllegalArgumentException {
        return AppHelpers.newMethodException(
            method,
            cause,
            "$message (${MethodDescriptors.reflection.describeMethodParameter(method, i)})",
            *args
        )
    }

    /**
     * type is the concrete type, cls its class and innerType the type to resolve; innerType itself
     * is returned when nothing in it changes.
     */
    fun resolveGenericType(type: Type, cls: Class<*>, innerType: Type?): Type? {
        var current = innerType
        // A variable may resolve to another variable (a superclass's T bound to a subclass's E),
        // so the loop repeats until a non-variable appears or a variable stays unresolved.
        while (current is TypeVariable<*>) {
            val variable = current as TypeVariable<*>
            val declaringClass = variable.genericDeclaration as? Class<*>
            val concreteType = run {
                // A variable declared by a method or constructor, not a class, cannot be looked up
                // in a supertype and is kept as is.
                if (declaringClass == null) {
                    current
                } else {
                    val supertype = AppHelpers.resolveSupertype(type, cls, declaringClass)
                    if (supertype is ParameterizedType) {
                        val params = declaringClass.typeParameters
                        var resolved: Type? = null
                        var idx = 0
                        // Finds the variable's position among its class's type parameters: for a
                        // class declared with <K, V>, V is at index 1, so the supertype's second
                        // actual argument is taken.
                        while (idx < params.size) {
                            if (variable == params[idx]) {
                                resolved = (supertype as java.lang.reflect.ParameterizedType).actualTypeArguments[idx]
                                break
                            }
                            idx++
                        }
                        if (resolved != null) {
                            resolved
                        } else {
                            // If no type parameter matches, the failure is reported and the whole
                            // resolution yields null.
                            ErrorLogger.reportFailure()
                            return null
                        }
                    } else {
                        // A raw supertype has no actual arguments, so the variable is kept.
                        variable
                    }
                }
            }
            // An unresolved variable is returned at once, since another pass would give the same
            // result.
            if (concreteType === variable) {
                return concreteType
            }
            current = concreteType
        }
        if (current is Class<*> && (current as Class<*>).isArray) {
            val classObj = current as Class<*>
            val component = classObj.componentType
            val resolvedComponent = resolveGenericType(type, cls, component)
            // The identity check keeps the original array class when its component needed no
            // resolution.
            if (component === resolvedComponent) {
                return classObj
            } else {
                return GenericArrayTypeImpl(resolvedComponent)
            }
        }
        if (current is GenericArrayType) {
            val arrayType = current as GenericArrayType
            val genericComponent = arrayType.genericComponentType
            val resolvedComponent = resolveGenericType(type, cls, genericComponent)
            if (genericComponent === resolvedComponent) {
                return arrayType
            } else {
                return GenericArrayTypeImpl(resolvedComponent)
            }
        }
        if (current is ParameterizedType) {
            val parameterizedType = current as ParameterizedType
            val ownerType = parameterizedType.ownerType
            val newOwner = resolveGenericType(type, cls, ownerType)
            // The owner type counts as a change too, so a new owner alone is enough to build a new
            // parameterized type.
            var changed = newOwner !== ownerType
            var typeArgs = parameterizedType.actualTypeArguments
            val size = typeArgs.size
            var idx = 0
            while (idx < size) {
                val arg = typeArgs[idx]
                val resolvedArg = resolveGenericType(type, cls, arg)
                if (resolvedArg !== arg) {
                    // The argument array is cloned only on the first change, so the original
                    // type's arguments are never written to.
                    if (!changed) {
                        typeArgs = typeArgs.clone()
                        changed = true
                    }
                    typeArgs[idx] = resolvedArg
                }
                idx++
            }
            return if (changed) {
                ParameterizedTypeImpl2(newOwner, parameterizedType.rawType, typeArgs)
            } else {
                parameterizedType
            }
        }
        if (current is WildcardType) {
            val wildcard = current as WildcardType
            current = wildcard
            val lowerBounds = wildcard.lowerBounds
            val upperBounds = wildcard.upperBounds
            // Only a wildcard with exactly one lower bound or exactly one upper bound is rebuilt,
            // and a rebuilt lower-bounded one gets Object as its upper bound.
            if (lowerBounds.size == 1) {
                val resolvedLower = resolveGenericType(type, cls, lowerBounds[0])
                if (resolvedLower !== lowerBounds[0]) {
                    return WildcardTypeImpl(arrayOf<Type>(Any::class.java), arrayOf(resolvedLower))
                }
            } else if (upperBounds.size == 1) {
                val resolvedUpper = resolveGenericType(type, cls, upperBounds[0])
                if (resolvedUpper !== upperBounds[0]) {
                    return WildcardTypeImpl(arrayOf(resolvedUpper), AppHelpers.EMPTY_TYPES)
                }
            }
        }
        return current
    }

    /**
     * Returns the Map supertype of cls, with its type variables resolved against type.
     */
    fun resolveMapType(type: Type, cls: Class<*>): Type? {
        if (Map::class.java.isAssignableFrom(cls)) {
            val mapSupertype = AppHelpers.resolveSupertype(type, cls, Map::class.java)
            return resolveGenericType(type, cls, mapSupertype)
        }
        // For a class that is not a Map, FallbackCloser.fail runs and null is returned.
        FallbackCloser.fail()
        return null
    }
}
