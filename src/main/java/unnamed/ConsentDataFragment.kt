package unnamed

/**
 * One consent option with a required flag, default value, error text and ordering.
 */
data class ConsentDataFragment(
    val id: Int,
    val label: String,
    val required: Boolean,
    val defaultValue: Boolean,
    val errorMessage: String,
    val sortOrder: Int
) : DataModel
