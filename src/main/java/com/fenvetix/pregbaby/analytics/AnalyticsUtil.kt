/*
 * Turns member and cohort data into analytics strings and pushes a member's profile attributes to
 * Localytics. It then records in the datastore that the profile was set.
 */
package com.fenvetix.pregbaby.analytics

import com.fenvetix.analytics.LocalyticsManager
import com.fenvetix.pregbaby.api.model.CohortModel
import com.fenvetix.pregbaby.api.model.MemberViewModel
import com.fenvetix.pregbaby.persistence.Datastore
import com.fenvetix.pregbaby.util.DateUtil
import java.util.ArrayList

object AnalyticsUtil {

    @JvmStatic
    fun getCardCohorts(cohorts: Array<String?>?): String {
        // A null array yields an empty string, and null entries are dropped, so ["a", null, "b"]
        // becomes "a,b".
        return cohorts?.filterNotNull()?.joinToString(",") ?: ""
    }

    @JvmStatic
    fun getMemberCohorts(cohortModels: ArrayList<CohortModel>?): String {
        // Unlike getCardCohorts, a null list yields "N/A", while an empty list still yields "".
        return cohortModels?.filterNotNull()?.joinToString(",", transform = CohortModel::getCohort) ?: "N/A"
    }

    @JvmStatic
    fun trackLocalyticsProfile(
        member: MemberViewModel?,
        datastore: Datastore?
    ) {
        if (member == null) return

        LocalyticsManager.trackProfileAttributes(
            member.createDate,
            DateUtil.birthDates(member),
            DateUtil.childIdAndBirthDates(member),
            member.bcMemberId.toString().last().toString(),
            getMemberCohorts(member.cohorts),
            datastore?.isInterestBasedAdsOn(member.bcMemberId) ?: false
        )

        // This runs only after the attributes are sent, and it is skipped when datastore is null.
        datastore?.setLocalyticsProfileAlreadySet(member.bcMemberId)
    }
}
