/*
 * A card row element around a mutable linked list; equality and hash code depend only on the
 * list's contents.
 */
package unnamed

import java.util.LinkedList

class LinkedItemList : CardRowElement {

    val items = LinkedList<Any>()

    override val affectingContentEquality = true

    override fun equals(other: Any?) = when {
        this === other -> true
        javaClass != other?.javaClass -> false
        else -> items == (other as LinkedItemList).items
    }

    override fun hashCode() = true.hashCode() * 31 + items.hashCode()
}
