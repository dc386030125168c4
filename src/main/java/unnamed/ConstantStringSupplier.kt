/*
 * Returns a fixed message picked by an integer kind: kind 3 gives the database-query error text,
 * and any other kind throws IllegalStateException when invoked.
 */
package unnamed

import androidx.work.impl.WorkDatabase_Impl

import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregbaby.consent.hardstop.UserConsentHardStopActivity
import com.fenvetix.pregbaby.ui.welcome.WelcomeActivity

import java.util.UUID

class ConstantStringSupplier(private val kind: Int) : () -> Any? {
    /**
     * Builds a supplier of kind 17; the database argument is not kept.
     */
    constructor(impl: WorkDatabase_Impl) : this(17)

    override fun invoke(): Any? {
        return when (kind) {
            3 -> "Cannot query the database"
            else -> throw IllegalStateException("ConstantStringSupplier: no kind " + kind)
        }
    }
}
