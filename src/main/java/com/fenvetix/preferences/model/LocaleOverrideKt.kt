/*
 * Module-internal JSON conversion for LocaleOverride through JsonUtils; fromJson gives a nullable
 * result, so callers must handle a missing value.
 */
@file:JvmName("LocaleOverrideKt")

package com.fenvetix.preferences.model

import java.io.StringReader
import unnamed.LocaleOverride
import com.fenvetix.utils.android.json.JsonUtils

internal fun LocaleOverride.Companion.fromJson(value: String): LocaleOverride? =
    JsonUtils.parse<LocaleOverride>(StringReader(value))

internal fun LocaleOverride.toJson(): String = JsonUtils.toJson(this)
