/*
 * Memoizes a boolean test on candidate/node pairs over a wrapped predicate. Subclasses supply
 * compute. checkCached stores answers in a per-thread two-level map, keyed first by candidate and
 * then by node. reset drops the calling thread's map and resets the delegate as well.
 */
package unnamed;

import java.util.Map;

public abstract class AbstractCachingPredicate extends ListItem5 {
    public final ListItem5 delegate;
    /**
     * Copied from the delegate once, in the constructor; later changes to the delegate are not
     * seen here.
     */
    public boolean enabled;
    public final ThreadLocal cache = ThreadLocal.withInitial(new MapSupplier(4));

    @Override
    public final boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public boolean isSubtype(Candidate candidate, Candidate type) {
        return compute(candidate, type);
    }

    @Override
    public final boolean matchesType(Candidate candidate, org.jsoup.nodes.LeafNode mixedStringValue) {
        return compute(candidate, mixedStringValue);
    }

    @Override
    public void reset() {
        // Only the calling thread's map is removed; other threads keep their cached answers until
        // they reset too.
        this.cache.remove();
        this.delegate.reset();
    }

    /**
     * A miss on either level creates the entry, so the second call with the same pair returns the
     * stored Boolean without recomputing.
     */
    public final boolean checkCached(Candidate list, org.jsoup.nodes.Node type) {
        ThreadLocal threadLocal = this.cache;
        return (Boolean) ((Map) ((Map) threadLocal.get()).computeIfAbsent(list, new SwitchFunction2(20))).computeIfAbsent(type, new ResultMapper(this, list));
    }

    public abstract boolean compute(Candidate list, org.jsoup.nodes.Node type);

    public AbstractCachingPredicate(ListItem5 delegate) {
        this.delegate = delegate;
        this.enabled = delegate.isEnabled();
    }
}
