/*
 * An error message that carries only its text and has data-class equality.
 */
package unnamed

internal data class GenericError(
    override val message: String
) : ErrorMessage
