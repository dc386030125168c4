/*
 * Caches serializers per Java class in a SoftClassValue whose slots are SoftCacheHolder objects,
 * each filling its soft reference lazily under a lock on that holder. serializerFor serves classes
 * looked up without type arguments: it computes the value through a LazyViewModelInitializer and
 * returns the delegate of the resulting ConfigHolder. resolveWithArgs keeps one TypeArgsCache per
 * class and keys its map by the list of type arguments, storing each factory outcome, success or
 * thrown failure, as a Result. resolveWithArgs casts factory to Function2, so only an instance
 * built with the two-argument constructor can serve it.
 */
package unnamed;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Function;
import kotlin.Result;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KClass;
import kotlin.reflect.KType;

public final class ClassCache implements SerializerLookup, ParametrizedLookup {

    public final SoftClassValue cache;
    public final Function factory;

    @Override
    public ValueSerializer serializerFor(KClass stack) {
        // The getClass() call on the next line works as a null check, so a missing slot fails with
        // NullPointerException before the cast.
        Object valueHolder = this.cache.get(JvmClassMappingKt.a(stack));
        valueHolder.getClass();
        SoftCacheHolder softHolder = (SoftCacheHolder) valueHolder;

        Object serializer = softHolder.reference.get();
        // Double-checked: the first read is unlocked and the second repeats it under the holder's
        // lock, so threads racing on an empty or garbage-collected reference compute one value per
        // holder. Once memory pressure clears the soft reference, the next call recomputes it.
        if (serializer == null) {
            LazyViewModelInitializer lazyInit = new LazyViewModelInitializer(this, stack);
            synchronized (softHolder) {
                serializer = softHolder.reference.get();
                if (serializer == null) {
                    serializer = lazyInit.invoke();
                    softHolder.reference = new SoftReference(serializer);
                }
            }
        }

        return ((ConfigHolder) serializer).delegate;
    }

    @Override
    public Object resolveWithArgs(KClass stack, ArrayList innerSerializers) {
        Object keyedHolder = this.cache.get(JvmClassMappingKt.a(stack));
        keyedHolder.getClass();
        SoftCacheHolder softHolder = (SoftCacheHolder) keyedHolder;

        Object valueHolder = softHolder.reference.get();

        // Same double-checked fill, but the slot here holds the per-class TypeArgsCache, not a
        // serializer.
        if (valueHolder == null) {
            synchronized (softHolder) {

                valueHolder = softHolder.reference.get();
                if (valueHolder == null) {
                    valueHolder = new TypeArgsCache();
                    softHolder.reference = new SoftReference(valueHolder);
                }
            }
        }

        TypeArgsCache cache = (TypeArgsCache) valueHolder;

        // The key holds one KTypeWrapper per type argument in order, so arguments (String, Int)
        // and (Int, String) give different keys.
        Collection keyTypes = (new ArrayList(CollectionUtils.sizeOrDefault(innerSerializers, 10)));
        Iterator iterator = innerSerializers.iterator();

        while (iterator.hasNext()) {
            KType it = (KType) iterator.next();
            keyTypes.add(new KTypeWrapper(it));
        }

        List transformedKey = (List) keyTypes;

        Object presumablySerializer = cache.map.get(transformedKey);
        if (presumablySerializer == null) {
            Object computed;

            // Failures are cached as well: a thrown Throwable becomes a Result.Failure, so later
            // calls with the same key get it back without calling the factory again.
            try {
                Result.Companion companion = Result.Companion;
                computed = (ValueSerializer) ((Function2) this.factory).invoke(stack, innerSerializers);

            } catch (Throwable throwable) {
                Result.Companion companion = Result.Companion;
                computed = new Result.Failure(throwable);
            }

            presumablySerializer = new Result(computed);
            // If another thread stored an entry for this key first, its Result is kept and this
            // one is dropped, so callers agree on one value per key.
            Object existing = cache.map.putIfAbsent(transformedKey, presumablySerializer);
            if (existing != null) {
                presumablySerializer = existing;
            }
        }

        Result r = (Result) presumablySerializer;
        // The value is either the serializer or a Result.Failure that holds the throwable; the
        // caller has to tell them apart.
        return r.value;
    }

    public ClassCache(Function1 compute) {
        this.factory = compute;
        this.cache = new SoftClassValue();
    }

    public ClassCache(Function2 computeWithInnerSerializers) {
        this.factory = computeWithInnerSerializers;
        this.cache = new SoftClassValue();
    }
}
