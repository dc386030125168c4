/*
 * Builds a value provider for a runtime type, optionally using a converter.
 */
package com.fenvetix.abtests

interface ValueProviderFactory {
    fun <T> create(
        type: Class<*>,
        converter: Converter<T>? = null
    ): ValueProvider<T>
}
