package unnamed

/**
 * Reads the stored loyalty profile status back (the name EnumNameProperty wrote); a missing or
 * unknown name reads as [LoyaltyProfileStatus.Auto].
 */
object AwsBucketUrlFunction : (String?) -> LoyaltyProfileStatus {
    override fun invoke(value: String?): LoyaltyProfileStatus =
        LoyaltyProfileStatus.entries.firstOrNull { it.name == value } ?: LoyaltyProfileStatus.Auto
}
