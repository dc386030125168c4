package unnamed

/**
 * One row of the is_it_safe table as the lists show it: its id, its category, its title and how
 * safe it is rated.
 */
data class IsItSafeItem2(
    @JvmField val isItSafeId: String,
    @JvmField val category: String?,
    @JvmField val title: String?,
    @JvmField val rating: Rating2,
)
