/*
 * Pairs a remote property with the variations tried for it.
 */
package com.fenvetix.abtests.model

data class AbTest<T>(val property: RemoteProperty<T>, val variations: List<T>) {

    override fun toString(): String {
        return "AbTest[$property 'with' $variations]"
    }
}
