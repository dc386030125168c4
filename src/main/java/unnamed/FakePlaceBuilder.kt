package unnamed

/**
 * A place builder that fills in fixed test values (postal code, attribution) for an address or a city. This code was merged into AppUtils3 (R8); no app code constructs it, so it stays out of the build.
 */
class FakePlaceBuilder : PlaceBuilder {
    /**
     * For Address, only the last two characters of tertiary are kept, and a tertiary shorter than
     * 2 throws. City leaves the first field empty and shifts primary and secondary one place.
     */
    override fun buildPlace(request: PlaceRequest, parts: PlaceParts): PlaceResult? {
        val type = request.type as PlaceType
        return when (type) {
            PlaceType.Address -> {
                val tertiary = parts.tertiary
                PlaceResult(
                    parts.primary, parts.secondary, tertiary.substring(tertiary.length - 2), "12345",
                    listOf("Listings by <a href=\"https://www.example.com/\">Example Company</a>")
                )
            }
            PlaceType.City -> PlaceResult(
                "", parts.primary, parts.secondary, "12345",
                listOf("Listings by <a href=\"https://www.example.com/\">Example Company</a>")
            )
            else -> {
                throw NoWhenBranchMatchedException()
                null
            }
        }
    }
}
