/*
 * Builds a tool's list of text items by running the init lambda on itself during construction.
 */
package com.fenvetix.pregbaby.ui.nav.tools

class ToolContent(val header: String = "", val init: ToolContent.() -> Unit) {

    private val mutableItems = ArrayList<ToolContentItem>()

    val items: List<ToolContentItem>
        get() = mutableItems

    fun addTextArrayContent(texts: Array<String>, hasBullet: Boolean) = texts.forEach {
        addTextContent(it, hasBullet)
    }

    fun addTextContent(text: String, hasBullet: Boolean) {
        mutableItems.add(ToolContentItem(text, hasBullet))
    }

    /**
     * Stays after mutableItems, because that list must exist before init adds to it.
     */
    init {
        init()
    }
}
