package com.fenvetix.pregbaby.analytics

import android.content.Context
import com.fenvetix.pregbaby.R
import com.fenvetix.pregbaby.api.model.MemberViewModel

/** Builds the member's analytics parameters (ids, market, children) that the screens hand to Analytics. */
object AnalyticsParamsBuilder {

    /** The member's parameters; the entries of [extra] are added when it is a map. */
    @JvmStatic
    fun build(context: Context, member: MemberViewModel?, extra: Any?): Map<String, String> {
        val params = LinkedHashMap(build(member))
        params["app_market"] = context.getString(R.string.content_locale_name)
        (extra as? Map<*, *>)?.forEach { (k, v) -> if (k != null && v != null) params[k.toString()] = v.toString() }
        return params
    }

    @JvmStatic
    fun build(member: MemberViewModel?): Map<String, String> {
        val params = LinkedHashMap<String, String>()
        params["fenvetix_member_id"] = member?.getBcMemberId()?.toString() ?: ""
        params["number_of_children"] = (member?.getChildren()?.size ?: 0).toString()
        return params
    }

    /** The member's parameters, for an event about the member's children. */
    @JvmStatic
    fun describeMember(member: MemberViewModel?): Map<String, String> = build(member)
}
