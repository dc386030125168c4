/*
 * Each call builds a new ArraySerializer for String elements with DefaultStateKey.INSTANCE.
 */
package unnamed

object StringClassHolder : () -> Any {
	override fun invoke(): Any {
		return ArraySerializer(String::class, DefaultStateKey.INSTANCE)
	}
}
