@file:JvmName("LocaleOverrideKt")

package com.fenvetix.preferences.model

import java.io.StringReader
import json.JsonUtils

/**
 * Callers must handle a null parse result.
 */
fun LocaleOverride.Companion.fromJson(value: String): LocaleOverride? =
    JsonUtils.parse<LocaleOverride>(StringReader(value))

fun LocaleOverride.toJson(): String = JsonUtils.toJson(this)
