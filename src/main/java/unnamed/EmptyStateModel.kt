package unnamed

/**
 * What a list shows in place of its items: loading, an error message, an empty list. A
 * BaseDiffAdapter is handed one through submitInput and adds its rows in buildInputItems.
 */
interface EmptyStateModel
