package unnamed

import androidx.work.impl.WorkDatabase_Impl

/**
 * ConstantStringSupplier's kind 17 and the constructor that selects it (from WorkManager's own
 * database, which no file in the tree calls): kept here unchanged, out of the build, with the
 * readers (TypedValueReaders) it hands out, which no app code calls either.
 */
class DetachedConstantStringSupplier(private val kind: Int) : () -> Any? {
    /**
     * The database argument is ignored; this always selects kind 17.
     */
    constructor(impl: WorkDatabase_Impl) : this(17)

    override fun invoke(): Any? = when (kind) {
        17 -> TypedValueReaders(0)
        else -> null
    }
}
