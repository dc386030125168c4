package unnamed;

/**
 * The graph's provider type, as the factories in AppComponent and the providers that feed it use it
 * without a type argument: a javax.inject.Provider whose get() hands back the value.
 */
@SuppressWarnings("rawtypes")
public interface Provider3 extends javax.inject.Provider {
}
