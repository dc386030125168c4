package unnamed

/**
 * One level of nesting of a card row, kept in the row's LinkedItemList: CardItemDecoration indents
 * a card by the per-cell spacing times the number of cells in the list.
 */
data object CardCell
