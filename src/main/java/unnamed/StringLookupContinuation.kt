package unnamed

class StringLookupContinuation(
    private val owner: RegistrationViewModel,
    private val variant: Int
) {
    /**
     * Returns null when the owner has no optionalTask. Both variants perform the same lookup.
     */
    suspend fun lookup(string: String): RegionCode? {
        val block = owner.optionalTask ?: return null
        return when (variant) {
            0 -> block.lookupRegion(string)
            else -> block.lookupRegion(string)
        }
    }
}
