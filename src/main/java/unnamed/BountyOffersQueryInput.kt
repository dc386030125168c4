package unnamed

import com.apollographql.apollo3.api.Optional

/**
 * The bounty offers' query input (the $bountyInput variable of OffersQuery and PingOffersQuery): the
 * member targeting sent beside the lead gen input of the same query (client app, due date, trying to
 * conceive, geo locale).
 */
data class BountyOffersQueryInput(
    val client: Optional<String>,
    val dueDate: String,
    val ttcFlag: Boolean,
    val geoLocale: String,
)
