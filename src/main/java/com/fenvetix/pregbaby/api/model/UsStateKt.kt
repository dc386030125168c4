@file:JvmName("UsStateKt")

package com.fenvetix.pregbaby.api.model

/**
 * Converts to UsState, returning null when there is no name.
 */
fun UsStateJson.toUsState(): UsState? {
    val name = this.name ?: return null
    return UsState(name, this.code)
}
