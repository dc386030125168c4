/*
 * Encodes each home feed type as a lowercase string, so New becomes "new".
 */
@file:JvmName("HomeFeedUiTypeKt")

package com.fenvetix.abtests.entity

internal fun HomeFeedUiType.toValue() = when (this) {
    HomeFeedUiType.Old -> "old"
    HomeFeedUiType.New -> "new"
}
