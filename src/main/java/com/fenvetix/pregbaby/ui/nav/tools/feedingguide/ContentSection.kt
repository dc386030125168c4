package com.fenvetix.pregbaby.ui.nav.tools.feedingguide

/**
 * One page of guide content: an optional title and its items in the order they were added.
 */
class ContentSection(val title: String? = null, build: ContentSection.() -> Unit) {

    private val _items = mutableListOf<ContentItem>()
    val items: List<ContentItem> get() = _items

    init {
        build()
    }

    /** Adds one text; [detail] marks content under a heading (links, list entries). */
    fun addItem(text: String, detail: Boolean) {
        _items.add(ContentItem(text, detail))
    }

    /** Adds each entry of [texts] as its own item, with the same [detail] flag. */
    fun addItems(texts: Array<String>, detail: Boolean) {
        texts.forEach { addItem(it, detail) }
    }
}

/** Text of a guide page, as HTML; [detail] items are shown as indented body text under a heading. */
data class ContentItem(val text: String, val detail: Boolean)
