/*
 * Groups campaign, internal and referral sources, each wrapped in Optional.
 */
package unnamed

data class InputUpdateMemberUpdateCampaign(
    val campaign: Optional<CampaignSource?>,
    val internalSource: Optional<CampaignSource?>,
    val referralSource: Optional<ReferralSource?>,
)
