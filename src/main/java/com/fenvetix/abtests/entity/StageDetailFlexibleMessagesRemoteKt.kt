/*
 * Lazily builds one shared default for the remote messages model, holding an empty list.
 */
package com.fenvetix.abtests.entity

val defaultValue = 0

val StageDetailFlexibleMessagesRemote.Companion.default: StageDetailFlexibleMessagesRemote by lazy {
    StageDetailFlexibleMessagesRemote(messages = emptyList())
}
