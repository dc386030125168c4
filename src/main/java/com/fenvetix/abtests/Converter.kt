/*
 * Turns the string read for a config key into a value of type T.
 */
package com.fenvetix.abtests

interface Converter<T> {
    fun convert(key: String): T
}
