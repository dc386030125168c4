/*
 * Wraps another ValueProviderFactory and passes each create call, with its type and converter
 * unchanged, to that wrapped factory, returning its provider as is.
 */
package com.fenvetix.abtests.override

import android.content.Context
import com.fenvetix.abtests.Converter
import com.fenvetix.abtests.ValueProvider
import com.fenvetix.abtests.ValueProviderFactory

class OverrideValueProviderFactory(context: Context, private val realFactory: ValueProviderFactory) : ValueProviderFactory {

    override fun <T> create(type: Class<*>, converter: Converter<T>?): ValueProvider<T> {
        return realFactory.create(type, converter)
    }
}
