/*
 * A Function that resolves a jsoup node against a fixed candidate, through the predicate's
 * delegate. The input must be an org.jsoup.nodes.Node, or the cast throws a ClassCastException.
 */
package unnamed;

import java.util.function.Function;

public final class ResultMapper implements Function {
    public final AbstractCachingPredicate predicate;

    public final Candidate candidate;

    public ResultMapper(AbstractCachingPredicate predicate, Candidate candidate) {
        this.predicate = predicate;
        this.candidate = candidate;
    }

    @Override
    public final Object apply(Object htmlNode) {
        return this.predicate.delegate.resolve(this.candidate, (org.jsoup.nodes.Node) htmlNode);
    }
}
