/*
 * Converts BumpieTimelapseConfig to and from JSON through JsonUtils, and supplies a default with
 * no timestamp and both month and day views on.
 */
@file:JvmName("BumpieTimelapseConfigKt")

package com.fenvetix.preferences.model

import java.io.StringReader
import com.fenvetix.utils.android.json.JsonUtils

fun BumpieTimelapseConfig.toJson(): String = JsonUtils.toJson(this)

fun BumpieTimelapseConfig.Companion.fromJson(value: String): BumpieTimelapseConfig? =
    JsonUtils.parse<BumpieTimelapseConfig>(StringReader(value))

fun BumpieTimelapseConfig.Companion.defaultConfig(): BumpieTimelapseConfig = BumpieTimelapseConfig(
    timestamp = null,
    monthViewOn = true,
    dayViewOn = true,
)
