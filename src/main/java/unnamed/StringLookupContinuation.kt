package unnamed

/**
 * The registration screen's region lookup ([RegistrationViewModel] hands it to SignUpController and
 * TaggedHolderCollector): the region of a US state code, from the view model's states store.
 */
class StringLookupContinuation(
    private val owner: RegistrationViewModel,
    private val variant: Int
) : suspend (String) -> RegionCode? {

    /** The compiled-lambda form the view model builds: its middle argument (a continuation) is unused. */
    constructor(owner: RegistrationViewModel, @Suppress("UNUSED_PARAMETER") completion: Any?, variant: Int) : this(owner, variant)

    override suspend fun invoke(string: String): RegionCode? = lookup(string)

    /**
     * Returns null when the owner has no optionalTask. Both variants perform the same lookup; variant
     * 0 (the US market's geolocated state, TaggedHolderCollector's) also loads the consent feed for
     * the state found.
     */
    suspend fun lookup(string: String): RegionCode? {
        val block = owner.optionalTask ?: return null
        return when (variant) {
            0 -> block.lookupRegion(string).also { owner.registrationTask.load(it) }
            else -> block.lookupRegion(string)
        }
    }
}
