/*
 * Adds a default StageVisitConfig and two-way JSON string conversion through JsonUtils, visible
 * only inside this module.
 */
package com.fenvetix.preferences.model

import com.fenvetix.pregbaby.ui.nav.home.marble.StageVisitConfig
import com.fenvetix.utils.android.json.JsonUtils

/**
 * The call compiles only if every StageVisitConfig constructor parameter has a default value.
 */
internal fun StageVisitConfig.Companion.empty() = StageVisitConfig()

internal fun StageVisitConfig.toJson(): String = JsonUtils.toJson(this)

internal fun StageVisitConfig.Companion.fromJson(value: String) =
    JsonUtils.fromJson<StageVisitConfig>(value)
