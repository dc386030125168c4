package unnamed

/**
 * The starting value of a view model's value store (R8's compiled Function0; [kind] names whose).
 * Kind 0, MainViewModel's fourth store: no value until the screen selects one (ArticleLambda then
 * reads it as a String). Minimal copy for the S area's MainViewModel; the owning area keeps its own.
 */
class InitialValueProvider(val kind: Int) : () -> Any? {
    override fun invoke(): Any? = null
}
