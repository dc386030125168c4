/*
 * Shared singleton that looks up CachedElement values by URL string in a ValueHolderBase. A null
 * key returns null without touching the cache.
 */
package unnamed;

public final class ElementCache {
    public final ValueHolderBase cache = new ValueHolderBase(20);

    public static final ElementCache instance = new ElementCache();

    public final CachedElement getElement(String url) {
        if (url == null) {
            return null;
        }
        return (CachedElement) this.cache.get(url);
    }
}
