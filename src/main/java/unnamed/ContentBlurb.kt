package unnamed

/**
 * The home feed's symptom blurbs for one audience (active or minimal), as ConfigParser reads them
 * from the remote config: the [targeted] messages (for given symptoms and stages) and the
 * [defaults] shown when none of them fits.
 */
data class ContentBlurb(
    @JvmField val targeted: List<TargetedMessages>,
    @JvmField val defaults: List<Message3>,
)
