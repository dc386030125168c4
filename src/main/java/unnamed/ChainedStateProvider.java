/*
 * Forwards each query to the next link in the chain. When next is null, the queries return false,
 * a null source, or a new ProviderState built from the matching DefaultStates value. Each call of
 * getPrimaryState or getFallbackState can therefore return a fresh object.
 */
package unnamed;

public final class ChainedStateProvider implements StateProvider {
    public ChainedStateProvider next;

    public final boolean isActive() {
        Boolean active;
        ChainedStateProvider provider = this.next;
        // A null Boolean from the next link counts as false, the same as having no next link.
        if (provider == null || (active = provider.isActive()) == null) {
            return false;
        }
        return active.booleanValue();
    }

    public final ValueConsumer getSource() {
        ChainedStateProvider provider = this.next;
        if (provider != null) {
            return provider.getSource();
        }
        return null;
    }

    public final ProviderState getPrimaryState() {
        ChainedStateProvider provider = this.next;
        ProviderState primaryState = provider != null ? provider.getPrimaryState() : null;
        return primaryState == null ? new ProviderState(DefaultStates.primaryDefault) : primaryState;
    }

    public final ProviderState getFallbackState() {
        ChainedStateProvider provider = this.next;
        ProviderState fallbackState = provider != null ? provider.getFallbackState() : null;
        return fallbackState == null ? new ProviderState(DefaultStates.fallbackDefault) : fallbackState;
    }

    public final boolean isEnabled() {
        Boolean enabled;
        ChainedStateProvider provider = this.next;
        return (provider == null || (enabled = provider.isEnabled()) == null) ? false : enabled.booleanValue();
    }
}
