/*
 * A consent update carrying a list of strings as its data.
 */
package unnamed

data class UsStatesUpdate2(val data: List<String>) : ConsentUpdate
