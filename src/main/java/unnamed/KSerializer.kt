package unnamed

/** kotlinx.serialization's KSerializer, under the name these serializers use. */
typealias KSerializer<T> = kotlinx.serialization.KSerializer<T>
