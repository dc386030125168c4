/*
 * Each call builds a new ArraySerializer over String with DefaultStateKey.
 */
package unnamed

object StringTypeLambda : () -> Any {
    override fun invoke(): Any = ArraySerializer(String::class, DefaultStateKey)
}
