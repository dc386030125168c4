/*
 * Input for a member update in which every field is an Apollo Optional, so "not sent" (absent) is
 * kept apart from a sent null. baby is set outside the constructor and is always absent.
 */
package unnamed

import com.apollographql.apollo3.api.Optional

data class InputUpdateMember(
	 val userInfo: Optional<InputUpdateMemberUserInfo?>,
	 val contactInfo: Optional<UpdateMemberContactInfoInput?>,
	 val emailSubscription: Optional<EmailSubscriptionInput?>,
	 val memberUpdateCampaign: Optional<MemberUpdateCampaignInput?>,
	 val memberConsent: Optional<List<InputMemberConsent>?>,
	 val stateOfResidence: Optional<String?>
) {
	/**
	 * Declared outside the constructor, so the generated equals, copy and componentN ignore it.
	 * Its value is always Optional.absent().
	 */
	val baby: Optional<Boolean?> = Optional.absent()

	/**
	 * Folds the fields in with multiplier 31, with baby third. equals ignores baby, but baby is
	 * the same for every instance, so equal objects still hash alike.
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
