/*
 * Matches an element whose immediately preceding sibling passes the delegate's cached check; the
 * root never matches, and enabled picks any-node or element-only siblings.
 */
package unnamed;

public final class PlusSuffixNode extends AbstractCachingPredicate {

	public PlusSuffixNode(ListItem2 delegate) {
		super(delegate);
	}

	@Override
	public int getSize() {
		return delegate.getSize() + 2;
	}

	@Override
	public boolean compute(Candidate root, HtmlNode element) {
		if (root == element) { return false; }

		var sib = enabled ?  element.previousNodeSibling() : element.previousElementSibling();
		return sib != null && checkCached(root, sib);
	}

	@Override
	public String toString() {
		return String.format("%s + ", delegate);
	}
}
