package unnamed

/**
 * A null eventString or a name with no matching type leaves event null.
 */
data class Tracking(val url: String, val eventString: String?) {
    // Event type whose name matches eventString, ignoring case
    val event: Type? = Type.values().firstOrNull { type ->
        type.name.lowercase() == eventString?.lowercase()
    }

    /** The VAST tracking event types, spelled as the event attribute of a Tracking element. */
    enum class Type {
        loaded,
        creativeView,
        start,
        firstQuartile,
        midpoint,
        thirdQuartile,
        complete,
        progress,
        mute,
        unmute,
        pause,
        resume,
        rewind,
        skip,
        fullscreen,
        exitFullscreen,
        expand,
        collapse,
        playerExpand,
        playerCollapse,
        acceptInvitation,
        acceptInvitationLinear,
        close,
        closeLinear,
        otherAdInteraction,
        notUsed,
        verificationNotExecuted,
    }
}
