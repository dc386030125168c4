package com.fenvetix.pregbaby.util

/**
 * Casts value to T without a check; a wrong type fails later, where the value is used.
 */
@Suppress("UNCHECKED_CAST")
fun <T> uncheckedCast(value: Any?): T = value as T
