package unnamed

/**
 * The input a list shows in place of its items when it has none (the memories screen with no
 * memories): the adapter's empty-state row. It carries nothing, so any two are equal.
 */
class ItemPlaceholder : EmptyStateModel {
    override fun equals(other: Any?): Boolean = other is ItemPlaceholder

    override fun hashCode(): Int = ItemPlaceholder::class.hashCode()

    override fun toString(): String = "ItemPlaceholder"
}
