package com.fenvetix.abtests.model

import com.fenvetix.abtests.ValueProvider

data class RemoteProperty<T>(val key: String, val default: T, private val valueProvider: ValueProvider<T>) {

    // Falls back to the default when the provider has no value for the key.
    val value: T get() = valueProvider.getValue(key) ?: default

    /**
     * valueProvider is left out, so printing this never calls the provider.
     */
    override fun toString(): String {
        return "Property[key: $key, default: $default]"
    }
}
