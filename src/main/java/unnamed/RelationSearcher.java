/*
 * Sibling-combinator selector step. It scans the subject's earlier element siblings, in document
 * order, through checkCached from the base class.
 */
package unnamed;

/**
 * Matches when any preceding sibling of a node satisfies the delegate.
 */
public final class RelationSearcher extends AbstractCachingPredicate {
	public RelationSearcher(ListItem2 item) {
		super(item);
	}

	@Override
	public final int getWeight() {
		// Reported cost is three times the delegate's weight.
		return delegate.getWeight() * 3;
	}

	@Override
	public final boolean compute(Candidate element, HtmlNode subject) {
		// The root candidate itself never matches as its own subject.
		if (element == subject) {
			return false;
		}

		HtmlNode parent = subject.parentNode;
		// A subject with no parent starts the scan at itself, so the loop never runs and the
		// result is false.
		HtmlNode srchOffset = parent != null ? parent.firstElementChild() : subject;
		while (srchOffset != null && srchOffset != subject) {
			if (checkCached(element, srchOffset)) {
				return true;
			}

			srchOffset = srchOffset.nextElementSibling();
		}

		return false;
	}

	@Override
	public final String toString() {
		return String.format("%s ~ ", delegate);
	}
}
