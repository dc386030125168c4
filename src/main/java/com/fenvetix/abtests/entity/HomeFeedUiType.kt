/*
 * Two home feed UI variants, Old and New, with no attached data.
 */
package com.fenvetix.abtests.entity

enum class HomeFeedUiType {
    Old,
    New;

    companion object
}
