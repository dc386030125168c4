/*
 * Converts each discover tab layout to its lowercase API string, exposed to Java under this file
 * name.
 */
@file:JvmName("AfcDiscoverTabUiTypeKt")

package com.fenvetix.abtests.entity

/**
 * The when is exhaustive, so a new constant fails to compile until mapped here.
 */
fun AfcDiscoverTabUiType.toApiString(): String =
    when (this) {
        AfcDiscoverTabUiType.Grid -> "grid"
        AfcDiscoverTabUiType.Carousel -> "carousel"
    }
