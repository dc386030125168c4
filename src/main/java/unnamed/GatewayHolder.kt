package unnamed

/**
 * The API gateway's dependency as the shared providers take it (MediaHelper kind 7, built over the
 * gateway provider factory), beside [TrackerWrapper] for the remote config. Split from
 * [HolderWrapper], the bumpies screen's user event, whose name this wrapper shared.
 */
class GatewayHolder(@JvmField val holder: DependencyHolder)
