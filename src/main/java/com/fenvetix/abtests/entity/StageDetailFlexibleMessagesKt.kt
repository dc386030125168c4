package com.fenvetix.abtests.entity

fun StageDetailFlexibleMessages.findMessage(type: StageDetailFlexibleMessages.Type, position: StageDetailFlexibleMessages.Position, week: Int): StageDetailFlexibleMessages.Message? {
    // When several messages qualify, the first in list order wins.
    return messages.firstOrNull { message ->
        val messageWeeks = message.weeks
        // Null or empty weeks match any week; weeks [5, 6] match week 6 but not 7.
        val isWeekSupported = messageWeeks.isNullOrEmpty() || week in messageWeeks
        message.type == type && message.position == position && isWeekSupported
    }
}
