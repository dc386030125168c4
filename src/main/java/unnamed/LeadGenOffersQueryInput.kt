package unnamed

data class LeadGenOffersQueryInput(
    val client: OptionalInput<String>,
    val offerBrand: OptionalInput<String> = AbsentInput,
    val offerPlacement: OptionalInput<String> = offerBrand,
    val dueDate: String,
    val ttcFlag: Boolean,
    val geoLocale: String,
    val maxSupportedVersion: Int = 2,
)
