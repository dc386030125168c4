package unnamed

import kotlin.reflect.KClass
import kotlin.time.Duration
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

/**
 * The opt-in is needed because Uuid is an experimental API.
 */
@OptIn(ExperimentalUuidApi::class)
public object SerializerRegistry {
  /**
   * Keys are Kotlin classes; a repeated put for the same class would replace the earlier
   * serializer.
   */
  public val serializersByClass: Map<KClass<out Any>, KSerializer<out Any?>> =
    buildMap {
      put(String::class, StringSerializer)
      put(Char::class, CharSerializer)
      put(CharArray::class, CharArraySerializer)
      put(Double::class, DoubleSerializer)
      put(DoubleArray::class, DoubleArraySerializer)
      put(Float::class, FloatSerializer)
      put(FloatArray::class, FloatArraySerializer)
      put(Long::class, LongSerializer)
      put(LongArray::class, LongArraySerializer)
      put(ULong::class, ULongSerializer)
      put(Int::class, IntSerializer)
      put(IntArray::class, IntArraySerializer)
      put(UInt::class, UIntSerializer)
      put(Short::class, ShortSerializer)
      put(ShortArray::class, ShortArraySerializer)
      put(UShort::class, UShortSerializer)
      put(Byte::class, ByteSerializer)
      put(ByteArray::class, ByteArraySerializer)
      put(UByte::class, UByteSerializer)
      put(Boolean::class, BooleanSerializer)
      put(BooleanArray::class, BooleanArraySerializer)
      // Unit takes its companion serializer() rather than a standalone object.
      put(Unit::class, Unit.serializer())
      put(Void::class, VoidSerializer)
      // Each optional type sits in its own try block, so a class missing at runtime drops only
      // that entry and keeps the rest.
      try {
        put(Duration::class,
        DurationSerializer)
      } catch (ignored: NoClassDefFoundError) {
      } catch (ignored: ClassNotFoundException) {
      }
      try {
        put(ULongArray::class,ULongArraySerializer)
      } catch (ignored: NoClassDefFoundError) {
      } catch (ignored: ClassNotFoundException) {
      }
      try {
        put(UIntArray::class, UIntArraySerializer)
      } catch (ignored: NoClassDefFoundError) {
      } catch (ignored: ClassNotFoundException) {
      }
      try {
        put(UShortArray::class, UShortArraySerializer)
      } catch (ignored: NoClassDefFoundError) {
      } catch (ignored: ClassNotFoundException) {
      }
      try {
        put(UByteArray::class,UByteArraySerializer)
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
