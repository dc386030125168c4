package com.fenvetix.abtests

import com.fenvetix.abtests.model.AbTest
import com.fenvetix.abtests.model.RemoteProperty

interface RemoteConfig {

    val providerName: String
    val properties: List<RemoteProperty<*>>
    val abTests: List<AbTest<*>>

    /**
     * Returns whether initialization succeeded. The default -1 is passed through to the
     * implementation.
     */
    suspend fun initialize(timeout: Long = -1): Boolean

    /**
     * will not change value after call. You can use parent [property] function to receive new value
     */
    fun <T : Any> abTest(
        key: String,
        default: T,
        variations: List<T>,
        converter: Converter<T>? = null
    ): Lazy<T>

    /**
     * The returned Lazy reads the value once, on first access, and keeps it.
     */
    fun <T : Any> property(
        key: String,
        default: T,
        converter: Converter<T>? = null
    ): Lazy<T>
}
