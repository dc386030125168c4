/*
 * Names the three ways community trending topics can be shown: None, List or Carousel.
 */
package com.fenvetix.abtests.entity

enum class CommunityTrendingTopicsUiMode {
    None,
    List,
    Carousel
}
