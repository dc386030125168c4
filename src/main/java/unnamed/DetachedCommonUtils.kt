package unnamed

/**
 * CommonUtils' shared instance that nothing reads: a merged class's kind 28 (not the baby names'
 * StreamFetcher, whose constructor takes the GraphQL client), kept apart so that it may stay out of
 * the build.
 */
object DetachedCommonUtils {
    @JvmField
    val defaultInstance: StreamFetcher = StreamFetcher(null, 28)
}
