package unnamed

data class InputUpdateMember(
	 val userInfo: Optional2<InputUserInfo?>,
	 val contactInfo: Optional2<InputContactInfo?>,
	 val emailSubscription: Optional2<Boolean?>,
	 val memberUpdateCampaign: Optional2<String?>,
	 val memberConsent: Optional2<InputMemberConsent?>,
	 val stateOfResidence: Optional2<String?>
) {
	/**
	 * Declared outside the constructor, so the generated equals, copy and componentN ignore it.
	 * Its value is always absent().
	 */
	val baby: Optional2<Boolean?> = absent()

	/**
	 * baby is hashed third, not in declaration order. Reordering these lines changes every hash
	 * value.
	 */
	override fun hashCode(): Int {
		var result = userInfo.hashCode()
		result = result * 31 + contactInfo.hashCode()
		result = result * 31 + baby.hashCode()
		result = result * 31 + emailSubscription.hashCode()
		result = result * 31 + memberUpdateCampaign.hashCode()
		result = result * 31 + memberConsent.hashCode()
		result = result * 31 + stateOfResidence.hashCode()
		return result
	}

	override fun toString(): String =
		"InputUpdateMember(userInfo=$userInfo, contactInfo=$contactInfo, baby=$baby, " +
			"emailSubscription=$emailSubscription, memberUpdateCampaign=$memberUpdateCampaign, " +
			"memberConsent=$memberConsent, stateOfResidence=$stateOfResidence)"
}
