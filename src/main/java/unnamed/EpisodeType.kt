package unnamed

/**
 * The characters a lead-gen offer's text field accepts; stored in parcels by name.
 */
enum class EpisodeType { Numeric, Alpha, AlphaNumeric, All }
