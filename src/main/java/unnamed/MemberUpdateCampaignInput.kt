package unnamed

import com.apollographql.apollo3.api.Optional

/**
 * The GraphQL input MemberUpdateCampaignInput of a member update: the campaign and referral source
 * the member came from and the app that reports them ([appInfo], "android"). Absent values are
 * left out of the request.
 */
data class MemberUpdateCampaignInput(
    val campaign: Optional<String?> = Optional.Absent,
    val appInfo: Optional<String?> = Optional.Absent,
    val referralSource: Optional<String?> = Optional.Absent,
)
