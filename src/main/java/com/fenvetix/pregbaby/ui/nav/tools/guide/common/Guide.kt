package com.fenvetix.pregbaby.ui.nav.tools.guide.common

import unnamed.GuideType

/**
 * A feeding or sleep guide as the tools content repository maps it from the bundled guide JSON
 * ([Json]): its sections of items, sorted by their order; a guide without a section is dropped.
 */
data class Guide(
    val type: GuideType,
    val id: String?,
    val title: String,
    val description: String,
    val isFeatured: Boolean,
    val isVisible: Boolean,
    val imageUrl: String?,
    val sections: List<Section>,
) {
    /** The guide as the JSON holds it; any field may be missing. */
    data class Json(
        val id: String?,
        val title: String?,
        val description: String?,
        val isFeatured: Boolean?,
        val isVisible: Boolean?,
        val imageUrl: String?,
        val sections: List<Section.Json>?,
    )

    /** One section of a guide and its items, sorted by position. */
    data class Section(
        val type: GuideType,
        val id: String,
        val title: String,
        val order: Int,
        val items: List<Item>,
    ) {
        data class Json(
            val id: String?,
            val title: String?,
            val order: Int?,
            val items: List<Item.Json>?,
        )

        /** One link of a section, shown between [startWeek] and [endWeek] (-1: no bound). */
        data class Item(
            val type: GuideType,
            val title: String,
            val url: String,
            val subtitle: String?,
            val id: String,
            val imageUrl: String?,
            val isNew: Boolean,
            val startWeek: Int,
            val endWeek: Int,
            val position: Int,
        ) {
            data class Json(
                val title: String?,
                val url: String?,
                val subtitle: String?,
                val id: String?,
                val imageUrl: String?,
                val isNew: Boolean?,
                val startWeek: Int?,
                val endWeek: Int?,
                val position: Int?,
            )
        }
    }
}

/**
 * A guide's article as the tools content repository maps it from the bundled guide JSON ([Json]):
 * its groups of links, sorted by their order; an article without a group is dropped.
 */
data class Article(
    val type: GuideType,
    val id: String?,
    val title: String,
    val description: String,
    val isFeatured: Boolean,
    val imageUrl: String?,
    val groups: List<Group>,
) {
    data class Json(
        val id: String?,
        val title: String?,
        val description: String?,
        val isFeatured: Boolean?,
        val imageUrl: String?,
        val groups: List<Group.Json>?,
    )

    /** One group of an article and its links, sorted by their order. */
    data class Group(
        val title: String,
        val order: Int,
        val subItems: List<SubItem>,
    ) {
        data class Json(
            val title: String?,
            val order: Int?,
            val subItems: List<SubItem.Json>?,
        )

        /** One link of a group: its title, subtitle, url and icon. */
        data class SubItem(
            val title: String,
            val subtitle: String?,
            val url: String,
            val image: String?,
            val order: Int,
        ) {
            data class Json(
                val title: String?,
                val subtitle: String?,
                val url: String?,
                val icon: String?,
                val order: Int?,
            )
        }
    }
}
