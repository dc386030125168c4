/*
 * Defines one-shot events for the UI: errors, info messages, and utility actions such as a
 * refresh.
 */
package com.fenvetix.pregbaby.ui

import java.util.UUID

sealed interface UiEvent {
    /**
     * Each event gets a random UUID by default, so two events with the same message still compare
     * as unequal.
     */
    val id: String

    data class Error(override val id: String = UUID.randomUUID().toString(), val message: String, val cause: Throwable? = null) : UiEvent

    data class InfoMessage(override val id: String = UUID.randomUUID().toString(), val message: String) : UiEvent

    data class Utility(override val id: String = UUID.randomUUID().toString(), val type: Type) : UiEvent {
        enum class Type {
            Refresh
        }
    }
}
