/*
 * Holds a campaign and a referral source, with the internal source fixed rather than stored.
 * Equals compares only the two stored fields, and hashCode folds a fixed constant between their
 * hashes, so equal instances always hash alike.
 */
package unnamed

class MemberUpdateCampaign(val campaign: String, val referralSource: String) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MemberUpdateCampaign) return false
        if (!(campaign == other.campaign && "android" == "android" && referralSource == other.referralSource)) return false
        return true
    }

    override fun hashCode(): Int {
        var i = (((campaign.hashCode() * 31) + -861391249) * 31)
        i = (i + referralSource.hashCode())
        return i
    }

    override fun toString(): String {
        return "MemberUpdateCampaign(campaign=$campaign, internalSource=android, referralSource=$referralSource)"
    }
}
