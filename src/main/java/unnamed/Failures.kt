/*
 * Every function returns Nothing, so in Kotlin the code after a call is unreachable and a call can
 * stand where a value is needed, e.g. after ?:. fail, illegalState, invalidState, raise and
 * throwClosed all throw IllegalStateException with the given text.
 */
package unnamed

import java.io.EOFException
import java.security.GeneralSecurityException

/** Throws the failure each name stands for; none of them returns. */
object Failures {
    @JvmStatic
    fun fail(message: String): Nothing = throw IllegalStateException(message)

    /** The parts joined in order, e.g. ("Non-unique key: ", key, ", scope: ", scope). */
    @JvmStatic
    fun fail(vararg parts: Any?): Nothing = throw IllegalStateException(parts.joinToString(""))

    /**
     * RuntimeException is unchecked and keeps cause as its cause.
     */
    @JvmStatic
    fun failWithCause(message: String, cause: Throwable): Nothing = throw RuntimeException(message, cause)

    @JvmStatic
    fun illegalState(message: String): Nothing = throw IllegalStateException(message)

    @JvmStatic
    fun invalidState(message: String): Nothing = throw IllegalStateException(message)

    @JvmStatic
    fun raise(message: String): Nothing = throw IllegalStateException(message)

    @JvmStatic
    fun invalidArgument(message: String): Nothing = throw IllegalArgumentException(message)

    @JvmStatic
    fun throwArgument(message: String): Nothing = throw IllegalArgumentException(message)

    @JvmStatic
    fun throwClosed(message: String): Nothing = throw IllegalStateException(message)

    @JvmStatic
    fun throwEof(): Nothing = throw EOFException()

    /**
     * GeneralSecurityException is checked, but Kotlin declares no throws, so Java callers are not
     * made to catch it.
     */
    @JvmStatic
    fun securityError(message: String): Nothing = throw GeneralSecurityException(message)

    @JvmStatic
    fun unsupported(): Nothing = throw UnsupportedOperationException()

    @JvmStatic
    fun noBranchMatched(): Nothing = throw NoWhenBranchMatchedException()

    @JvmStatic
    fun noWhenBranchMatched(): Nothing = throw NoWhenBranchMatchedException()

    @JvmStatic
    fun throwNullPointer(message: String): Nothing = throw NullPointerException(message)
}
