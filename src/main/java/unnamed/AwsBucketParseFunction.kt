/*
 * Converts a string to the Environment2 value with that exact name, through valueOf.
 */
package unnamed

object AwsBucketParseFunction : Function1<String, Environment2> {
    override fun invoke(p1: String): Environment2 = Environment2.valueOf(p1)
}
