/*
 * Sealed event types for a checklist or one of its tasks being completed, so `when` can match both
 * exhaustively.
 */
package com.fenvetix.pregbaby.ui.nav.home.model

import unnamed.Checklist

sealed interface HomeFeedEvent {
    sealed interface ChecklistEvent : HomeFeedEvent {
        data class ChecklistCompleted(val checklist: Checklist) : ChecklistEvent
        data class TaskCompleted(val checklist: Checklist, val task: Checklist.Task) : ChecklistEvent
    }
}
