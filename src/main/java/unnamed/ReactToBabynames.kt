package unnamed

/**
 * The reactToBabynames mutation's result, { success }: whether the reaction was stored.
 * SuccessResponseAdapter reads and writes it; ReactToBabynamesData holds it.
 */
data class ReactToBabynames(@JvmField val success: Boolean)
