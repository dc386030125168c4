/*
 * Two daily reads feed layouts, List and Carousel.
 */
package com.fenvetix.abtests.entity

enum class DailyReadsFeedType { List, Carousel }
