package unnamed

/**
 * A caption track sideloaded into a playlist item (the player's "tracks" entries): its file, kind,
 * label and whether it is the default track or already in the stream's manifest. Built from a
 * [SideloadTrackBuilder]; CaptionJsonHelper reads and writes it as JSON.
 */
class SideloadTrack(builder: SideloadTrackBuilder) {
    @JvmField val file: String? = builder.file
    val kind: MediaTextTrackType? = builder.kind
    @JvmField val label: String? = builder.label
    @JvmField val isDefault: Boolean? = builder.isDefault
    @JvmField val includedInManifest: Boolean? = builder.includedInManifest
}

/** The fields of a [SideloadTrack] as they are set, one by one, before it is built. */
class SideloadTrackBuilder() {
    @JvmField var file: String? = null
    @JvmField var kind: MediaTextTrackType? = null
    @JvmField var label: String? = null
    @JvmField var isDefault: Boolean? = null
    @JvmField var includedInManifest: Boolean? = null

    /** A builder holding [track]'s fields, to build a changed copy (the player points relative files at the assets). */
    constructor(track: SideloadTrack) : this() {
        file = track.file
        kind = track.kind
        label = track.label
        isDefault = track.isDefault
        includedInManifest = track.includedInManifest
    }
}
