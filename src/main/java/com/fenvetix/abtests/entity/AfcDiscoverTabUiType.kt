/*
 * Two discover tab layouts, Grid and Carousel; the empty companion lets extensions attach to the
 * type itself.
 */
package com.fenvetix.abtests.entity

enum class AfcDiscoverTabUiType { Grid, Carousel;

    companion object
}
