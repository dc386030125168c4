/*
 * Looks up a value by key, with null meaning no usable value.
 */
package com.fenvetix.abtests

interface ValueProvider<T> {
    fun getValue(key: String): T?
}
