/*
 * Builds, once on first use, a read-only map from a Kotlin class to the kotlinx.serialization
 * serializer for that built-in type: primitives, their arrays, unsigned types, String, Unit and
 * Void. Duration, the unsigned arrays and Uuid are each added inside their own try, so if one of
 * these classes is missing at runtime, only that entry is dropped. Callers look up by exact KClass
 * and must cast the result, since values are typed KSerializer<out Any?>.
 */
package unnamed

import kotlin.reflect.KClass
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.BooleanArraySerializer
import kotlinx.serialization.builtins.ByteArraySerializer
import kotlinx.serialization.builtins.CharArraySerializer
import kotlinx.serialization.builtins.DoubleArraySerializer
import kotlinx.serialization.builtins.FloatArraySerializer
import kotlinx.serialization.builtins.IntArraySerializer
import kotlinx.serialization.builtins.LongArraySerializer
import kotlinx.serialization.builtins.NothingSerializer
import kotlinx.serialization.builtins.ShortArraySerializer
import kotlinx.serialization.builtins.UByteArraySerializer
import kotlinx.serialization.builtins.UIntArraySerializer
import kotlinx.serialization.builtins.ULongArraySerializer
import kotlinx.serialization.builtins.UShortArraySerializer
import kotlinx.serialization.builtins.serializer
import kotlin.time.Duration
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

@OptIn(ExperimentalUuidApi::class, ExperimentalSerializationApi::class, ExperimentalUnsignedTypes::class)
public object SerializerRegistry {
  /**
   * Keys are matched exactly, so a subclass finds no entry of its own, and a get for an absent
   * type returns null.
   */
  public val serializersByClass: Map<KClass<out Any>, KSerializer<out Any?>> =
    buildMap {
      put(String::class, String.serializer())
      put(Char::class, Char.serializer())
      put(CharArray::class, CharArraySerializer())
      put(Double::class, Double.serializer())
      put(DoubleArray::class, DoubleArraySerializer())
      put(Float::class, Float.serializer())
      put(FloatArray::class, FloatArraySerializer())
      put(Long::class, Long.serializer())
      put(LongArray::class, LongArraySerializer())
      put(ULong::class, ULong.serializer())
      put(Int::class, Int.serializer())
      put(IntArray::class, IntArraySerializer())
      put(UInt::class, UInt.serializer())
      put(Short::class, Short.serializer())
      put(ShortArray::class, ShortArraySerializer())
      put(UShort::class, UShort.serializer())
      put(Byte::class, Byte.serializer())
      put(ByteArray::class, ByteArraySerializer())
      put(UByte::class, UByte.serializer())
      put(Boolean::class, Boolean.serializer())
      put(BooleanArray::class, BooleanArraySerializer())
      put(Unit::class, Unit.serializer())
      // Void has no instances, so it is paired with the serializer for Nothing, a type that has no
      // values either.
      put(Void::class, NothingSerializer())
      // A NoClassDefFoundError or ClassNotFoundException here is swallowed, and the map is still
      // built without Duration. Separate try blocks keep one missing class from dropping the
      // entries after it.
      try {
        put(Duration::class,
        Duration.serializer())
      } catch (ignored: NoClassDefFoundError) {
      } catch (ignored: ClassNotFoundException) {
      }
      try {
        put(ULongArray::class,ULongArraySerializer())
      } catch (ignored: NoClassDefFoundError) {
      } catch (ignored: ClassNotFoundException) {
      }
      try {
        put(UIntArray::class, UIntArraySerializer())
      } catch (ignored: NoClassDefFoundError) {
      } catch (ignored: ClassNotFoundException) {
      }
      try {
        put(UShortArray::class, UShortArraySerializer())
      } catch (ignored: NoClassDefFoundError) {
      } catch (ignored: ClassNotFoundException) {
      }
      try {
        put(UByteArray::class,UByteArraySerializer())
      } catch (ignored: NoClassDefFoundError) {
      } catch (ignored: ClassNotFoundException) {
      }
      try {
        put(Uuid::class, UuidSerializer)
      } catch (ignored: NoClassDefFoundError) {
      } catch (ignored: ClassNotFoundException) {
      }
    }
}
