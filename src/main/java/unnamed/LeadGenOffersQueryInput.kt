/*
 * Inputs for a lead-gen offers query; brand and placement default to Optional.Absent, and
 * maxSupportedVersion defaults to 2.
 */
package unnamed

import com.apollographql.apollo3.api.Optional

data class LeadGenOffersQueryInput(
    val client: Optional<String>,
    val offerBrand: Optional<String> = Optional.Absent,
    val offerPlacement: Optional<String> = Optional.Absent,
    val dueDate: String,
    val ttcFlag: Boolean,
    val geoLocale: String,
    val maxSupportedVersion: Int = 2,
)
