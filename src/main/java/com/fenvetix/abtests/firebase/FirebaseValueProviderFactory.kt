/*
 * Chooses a Firebase value reader for a requested Java class, treating primitive and boxed forms
 * of Int, Long, Boolean and Double alike. Any other class is read as text and turned into T by the
 * given converter.
 */
package com.fenvetix.abtests.firebase

import com.fenvetix.abtests.Converter
import com.fenvetix.abtests.ObjectValueProvider
import com.fenvetix.abtests.ValueProvider
import com.fenvetix.abtests.ValueProviderFactory

internal open class FirebaseValueProviderFactory : ValueProviderFactory {
    @Suppress("UNCHECKED_CAST")
    override fun <T> create(type: Class<*>, converter: Converter<T>?): ValueProvider<T> = when {
        type == String::class.java -> FirebaseStringValueProvider
        type == Int::class.java || type == Int::class.javaObjectType -> FirebaseIntValueProvider
        type == Long::class.java || type == Long::class.javaObjectType -> FirebaseLongValueProvider
        type == Boolean::class.java || type == Boolean::class.javaObjectType -> FirebaseBooleanValueProvider
        type == Double::class.java || type == Double::class.javaObjectType -> FirebaseDoubleValueProvider
        else -> {
            val provider = create<String>(String::class.java)
            // The recursive call above lands in the String branch; a null converter fails here
            // with IllegalStateException naming the type.
            checkNotNull(converter) { "Missing converter for $type" }
            ObjectValueProvider<T>(provider, converter)
        }
    } as ValueProvider<T>
}
