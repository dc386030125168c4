/*
 * Serializes UserShoppingChecklistFilterChoices to JSON and back through JsonUtils, and builds an
 * empty instance whose choices are null rather than an empty collection.
 */
@file:JvmName("UserShoppingChecklistFilterChoicesKt")

package com.fenvetix.preferences.model

import java.io.StringReader
import unnamed.UserShoppingChecklistFilterChoices
import com.fenvetix.utils.android.json.JsonUtils

fun UserShoppingChecklistFilterChoices.toJson(): String = JsonUtils.toJson(this)

fun UserShoppingChecklistFilterChoices.Companion.fromJson(value: String): UserShoppingChecklistFilterChoices? =
    JsonUtils.parse<UserShoppingChecklistFilterChoices>(StringReader(value))

/**
 * Code that reads choices from this value must handle null.
 */
fun UserShoppingChecklistFilterChoices.Companion.empty(): UserShoppingChecklistFilterChoices = UserShoppingChecklistFilterChoices(
    choices = null
)
