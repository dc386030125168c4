/*
 * Converts CalendarTimestamp to a JSON string and back through JsonUtils; fromJson has a nullable
 * result that callers must handle.
 */
@file:JvmName("CalendarTimestampKt")

package com.fenvetix.preferences.model

import java.io.StringReader
import unnamed.CalendarTimestamp
import com.fenvetix.utils.android.json.JsonUtils

fun CalendarTimestamp.toJson(): String = JsonUtils.toJson(this)

fun CalendarTimestamp.Companion.fromJson(value: String): CalendarTimestamp? =
    JsonUtils.parse<CalendarTimestamp>(StringReader(value))
