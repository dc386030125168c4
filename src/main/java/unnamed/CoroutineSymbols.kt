package unnamed

/**
 * kotlinx-coroutines' dispatched-continuation symbols (UNDEFINED, REUSABLE_CLAIMED): library code
 * that R8 had merged into AppHelpers. No app code reads them; like the library copies named in the
 * README, they stay out of the build.
 */
internal object CoroutineSymbols {
    val undefinedMarker = Marker("UNDEFINED", 3)
    val reusableClaimedMarker = Marker("REUSABLE_CLAIMED", 3)
}
