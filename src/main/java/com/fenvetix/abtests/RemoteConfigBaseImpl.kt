/*
 * Keeps a registry of every property and A/B test created through it. Each one gets a value
 * provider from the factory, and callers receive a lazy value. Subclasses supply the provider name
 * and initialization.
 */
package com.fenvetix.abtests

import com.fenvetix.abtests.model.AbTest
import com.fenvetix.abtests.model.RemoteProperty

abstract class RemoteConfigBaseImpl(
    private val valueProviderFactory: ValueProviderFactory
) : RemoteConfig {

    private val _properties = mutableListOf<RemoteProperty<*>>()
    /**
     * This is a read-only view over the backing list, so it shows later registrations in call
     * order. Duplicate keys are not filtered.
     */
    override val properties: List<RemoteProperty<*>> = _properties

    private val _abTests = mutableListOf<AbTest<*>>()
    override val abTests: List<AbTest<*>> = _abTests

    private fun <T : Any> createProperty(
        key: String,
        default: T,
        converter: Converter<T>? = null
    ) = RemoteProperty(
        key, default,
        valueProviderFactory.create(
            type = default::class.java,
            converter = converter
        )
    )

    override fun <T : Any> abTest(
        key: String,
        default: T,
        variations: List<T>,
        converter: Converter<T>?
    ) = AbTest(createProperty(key, default, converter), variations).also {
        _properties.add(it.property)
        _abTests.add(it)
    }
        .let { lazy { it.property.value } }

    override fun <T : Any> property(
        key: String,
        default: T,
        converter: Converter<T>?
    ) = createProperty(key, default, converter).also {
        _properties.add(it)
    }
        .let { lazy { it.value } }
}
