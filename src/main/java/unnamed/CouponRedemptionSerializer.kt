package unnamed

object CouponRedemptionSerializer : Processor2<ClaimLoyaltyReward> {

    val FIELD_NAMES = listOf("couponCode", "status")

    override fun process(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): ClaimLoyaltyReward {
        var couponCode: String? = null
        var status: ClaimLoyaltyRewardStatus? = null
        while (true) {
            // The branch numbers are positions in FIELD_NAMES, so reordering that list needs these
            // branches changed too.
            when (reader.selectName(FIELD_NAMES)) {
                0 -> couponCode = AdapterRegistry.NULLABLE_STRING.process(reader, customScalarAdapters) as String?
                // A null status string throws here instead of reading as absent.
                1 -> status = ClaimLoyaltyRewardStatus.safeValueOf(reader.nextString()!!)
                else -> break
            }
        }
        // A missing status fails through missingField, while couponCode may stay null.
        return ClaimLoyaltyReward(couponCode, status ?: reader.missingField("status"))
    }

    override fun dispatch(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ClaimLoyaltyReward) {
        writer.name("couponCode")
        AdapterRegistry.NULLABLE_STRING.dispatch(writer, customScalarAdapters, value.couponCode)
        writer.name("status")
        // The raw value is written so process can read it back.
        writer.value(value.status.rawValue)
    }
}
