package unnamed;

/**
 * The application module of the second dependency graph (AppComponent's first argument). It keeps
 * no state: the bindings made with it (the preferences, the service factory and the resource
 * helper) read the application from their providers.
 */
public final class AppGraphModule {
}
