/*
 * Builds a sealed serializer for LazyConstantsHolder that covers twelve event subclasses. Four
 * object events get an ObjectInstanceSerializer named by a string: close, exposureChange, resize
 * and unload. The other eight use their own serializer objects.
 */
package unnamed

import kotlin.reflect.KClass

object EventSchemaFactory : () -> Any {

  override fun invoke(): Any {
    val orCreateKotlinClass = LazyConstantsHolder::class
    val kcp = arrayOf<KClass<*>>(CloseEvent::class, SecondEvent::class, ThirdEvent::class, ExposureChangeEvent::class, FifthEvent::class, SixthEvent::class, ResizeEvent::class, EighthEvent::class, NinthEvent::class, TenthEvent::class, EleventhEvent::class, UnloadEvent::class)
    val close = ObjectInstanceSerializer("close", CloseEvent, emptyArray<Annotation>())
    val e2 = ObjectInstanceSerializer("exposureChange", ExposureChangeEvent, emptyArray<Annotation>())
    val e3 = ObjectInstanceSerializer("resize", ResizeEvent, emptyArray<Annotation>())
    val unload = ObjectInstanceSerializer("unload", UnloadEvent, emptyArray<Annotation>())
    // The serializers are listed in the same order as the classes in kcp, so a class added or
    // moved in one array needs the matching change in the other.
    return SealedSerializer(orCreateKotlinClass, kcp, arrayOf<SchemaSerializer>(close, SecondEventSerializer, ThirdEventSerializer, e2, FifthEventSerializer, SixthEventSerializer, e3, EighthEventSerializer, NinthEventSerializer, TenthEventSerializer, EleventhEventSerializer, unload), emptyArray<Annotation>())
  }
}
