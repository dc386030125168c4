/*
 * Carries an error message and optional cause as an ErrorInfo, tagged with an id.
 */
package unnamed

import java.util.UUID

/**
 * id defaults to a fresh random UUID, so two reports with equal message and cause still compare
 * unequal.
 */
internal data class ErrorReport(
        override val message: String,
        override val cause: Throwable?,
        override val id: String = UUID.randomUUID().toString()
) : ErrorInfo {
        override fun toString(): String {
                return StringBuilder()
                        .append("Error(")
                        .append("message=").append(message)
                        .append(", cause=").append(cause)
                        .append(", id=").append(id)
                        .append(")").toString()
        }
}
