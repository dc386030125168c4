/*
 * Converts ClaimLoyaltyReward to and from JSON field by field: fromJson walks the reader's names
 * against FIELD_NAMES, and toJson writes the same two fields in the same order.
 */
package unnamed

object CouponRedemptionSerializer : Processor2<ClaimLoyaltyReward> {

    val FIELD_NAMES = listOf("couponCode", "status")

    override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): ClaimLoyaltyReward {
        var couponCode: String? = null
        var status: ClaimLoyaltyRewardStatus? = null
        while (true) {
            // selectName gives the index into FIELD_NAMES of the next matched name, and any other
            // index ends the loop.
            when (reader.selectName(FIELD_NAMES)) {
                0 -> couponCode = com.apollographql.apollo3.api.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // The status string is mapped through safeValueOf, and a JSON null here fails the
                // non-null assertion.
                1 -> status = ClaimLoyaltyRewardStatus.Companion.safeValueOf(reader.nextString()!!)
                else -> break
            }
        }
        // A missing status fails through checkFieldNotMissing, while couponCode may stay null.
        com.apollographql.apollo3.api.checkFieldNotMissing(status, "status")
        return ClaimLoyaltyReward(couponCode, status!!)
    }

    override fun toJson(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: ClaimLoyaltyReward) {
        writer.name("couponCode")
        com.apollographql.apollo3.api.NullableStringAdapter.toJson(writer, customScalarAdapters, value.couponCode)
        writer.name("status")
        // The raw value is written so fromJson can read it back.
        writer.value(value.status.rawValue)
    }
}
