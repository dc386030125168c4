package unnamed

import com.fenvetix.pregbaby.PregBabyApplication

/**
 * The application and its API gateway, as the graph builds them together
 * (AppComponent.createApiDependencyHolder, MultiProviderFactory kind 4) for the calendar's
 * editorial content and the shared providers (GatewayHolder): [primary] is the application whose
 * raw resources are read, [api] the gateway the data is fetched through.
 * Split by role: the 7-argument provider in AppComponent's graph and the home screen's
 * notification state (UiViewModel) are other classes that shared this name.
 */
class DependencyHolder(
    @JvmField val primary: PregBabyApplication,
    @JvmField val api: ApiGateway,
)
