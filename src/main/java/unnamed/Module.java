package unnamed;

/**
 * The graph's network module. AppComponent makes one and hands it to the factories that build the
 * endpoint, GraphQL client, session and store providers; none of them reads anything from it, so
 * it carries no state.
 */
public final class Module {
}
