/*
 * Converts indicator types to and from strings, and parsing reuses toValue, so the two directions
 * always agree.
 */
@file:JvmName("AfcDiscoverTabIndicatorTypeKt")

package com.fenvetix.abtests.entity

// Unknown values fall back to Dot.
internal fun AfcDiscoverTabIndicatorType.Companion.fromValue(value: String): AfcDiscoverTabIndicatorType {
    return AfcDiscoverTabIndicatorType.values().firstOrNull { it.toValue() == value } ?: AfcDiscoverTabIndicatorType.Dot
}

/**
 * fromValue matches these strings case-sensitively, so "Number" parses to Number but "number"
 * falls back to Dot.
 */
internal fun AfcDiscoverTabIndicatorType.toValue(): String {
    return when (this) {
        AfcDiscoverTabIndicatorType.Dot -> "Dot"
        AfcDiscoverTabIndicatorType.Number -> "Number"
    }
}
