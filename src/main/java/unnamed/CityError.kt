package unnamed

/**
 * Represents error message for a city
 *
 * @property message error message
 */
data class CityError(override val message: String) : ErrorMessage, ErrorMessage3
