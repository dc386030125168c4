package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

@Suppress("UNCHECKED_CAST")
fun <T : Any> KSerializer<T>.wrapIfNeeded(): KSerializer<T?> {
    // An already nullable serializer is returned as is instead of being wrapped again.
    return if (descriptor.isNullable) this as KSerializer<T?> else nullable
}

fun String.Companion.consumeCompanion() {
    // The serializer is created and discarded.
    String.serializer()
}
