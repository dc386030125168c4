/*
 * Zero-argument factory that builds a new ArraySerializer over ThemeSettings with
 * WeekInfoSerializer on each call.
 */
package unnamed

internal object ClassFactoryLambda : () -> ArraySerializer<*>{
    override operator fun invoke(): ArraySerializer<*> {
        return ArraySerializer(ThemeSettings::class, WeekInfoSerializer)
    }
}
