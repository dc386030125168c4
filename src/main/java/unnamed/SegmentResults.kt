package unnamed

// kotlinx-coroutines' segment-or-closed helpers (library code that R8 had merged into AppUtils).
// No app code calls them; like the library copies named in the README, they stay out of the build.

fun toSegment(value: Any?): ListSegment? {
    // The marker is compared by identity, and a null value passes through as null.
    if (value !== SegmentMarkers.NO_SEGMENT) {
        return value as ListSegment?
    }
    Failures.invalidState("Does not contain segment")
    return null
}

fun isNoSegment(value: Any?): Boolean = value === SegmentMarkers.NO_SEGMENT
