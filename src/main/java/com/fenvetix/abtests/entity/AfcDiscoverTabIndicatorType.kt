/*
 * Two display variants for the discover tab indicator: a dot or a number.
 */
package com.fenvetix.abtests.entity

enum class AfcDiscoverTabIndicatorType {
    Dot,
    Number;

    companion object
}
