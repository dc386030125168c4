/*
 * Wraps a Kotlin function as a LiveData Observer. Equality and hashing follow the wrapped
 * function, so two wrappers around one function compare as equal.
 */
package com.google.android.libraries.places.widget

import kotlin.jvm.internal.FunctionAdapter
import androidx.lifecycle.Observer

private class zzp(
    private val zza: Function1<Any?, Unit>
) : Observer<Any?>, kotlin.jvm.internal.FunctionAdapter {
    override fun onChanged(value: Any?) {
        zza.invoke(value)
    }

    override fun getFunctionDelegate(): Function<*> = zza

    override fun equals(other: Any?): Boolean {
        // Both sides must be an Observer and a function adapter; a plain Observer never equals
        // this wrapper.
        return other is Observer<*> && other is kotlin.jvm.internal.FunctionAdapter &&
                getFunctionDelegate() == (other as kotlin.jvm.internal.FunctionAdapter).getFunctionDelegate()
    }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
