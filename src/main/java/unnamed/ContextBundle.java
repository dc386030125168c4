package unnamed;

public final class ContextBundle {
    public final AppSettings context;
    public final ScopeHolder cache;

    public ContextBundle(AppSettings context) {
        this.context = context;
        // Each bundle gets its own ScopeHolder, built with the fixed argument 3.
        this.cache = new ScopeHolder(3);
    }
}
