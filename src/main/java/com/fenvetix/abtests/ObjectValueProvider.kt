/*
 * Yields typed config values by reading a string from another provider and passing it to a
 * converter. A missing string or a failed conversion both give null.
 */
package com.fenvetix.abtests

import com.google.firebase.crashlytics.FirebaseCrashlytics

class ObjectValueProvider<T>(
    private val jsonValueProvider: ValueProvider<String>,
    private val converter: Converter<T>
) : ValueProvider<T> {
    override fun getValue(key: String): T? {
        val json = jsonValueProvider.getValue(key)

        return json?.let {
            try {
                converter.convert(it)
            } catch (t: Throwable) {
                // Any throwable, not only parse errors, is logged with the key and raw text and
                // reported, so callers fall back as if no value existed.
                FirebaseCrashlytics.getInstance().log("Cannot restore value for '$key': $json")
                FirebaseCrashlytics.getInstance().recordException(t)
                null
            }
        }
    }
}
