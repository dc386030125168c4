/*
 * Evaluates one selector form picked by mode. Mode 0 is a descendant test over ancestors, 1 is
 * :is() passed straight to the delegate, and 2 or any other value is :not(), which negates the
 * cached delegate check. cost() and toString() switch on the same mode values.
 */
package unnamed;

/**
 * Structural predicate for descendant, :is() and :not() selectors.
 */
public final class CombinatorPredicate extends AbstractCachingPredicate {
    public CombinatorPredicate(ListItem2 listItem, int mode) {
        super(listItem);
        this.mode = mode;
    }

    @Override
    public boolean compute(Candidate candidate, DomNode node) {
        switch (mode) {
            case 1: {
                return delegate.matches(candidate, node);
            }
            default:
            case 2: {
                return !checkCached(candidate, node);
            }
            case 0: {
                // When node is the candidate itself the test fails. Otherwise each ancestor from
                // the parent upward is checked, stopping once the candidate has been checked or
                // the root is passed.
                if (candidate == node)
                    return false;
                // Walk the ancestors up to the root
                for (DomNode t = node.getParent(); t != null; t = t.parent) {
                    if (checkCached(candidate, t))
                        return true;
                    if (t == candidate)
                        break;
                }
                return false;
            }
        }
    }

    @Override
    public int cost() {
        switch (mode) {
            default:
            case 1:
            case 2: {
                return 2 + delegate.cost();
            }
            case 0: {
                // Ancestor search may check many nodes, so it weighs 8 times the delegate: a
                // delegate cost of 3 gives 24, against 5 for :is or :not.
                return 8 * delegate.cost();
            }
        }
    }

    @Override
    public String toString() {
        switch (mode) {
            case 1: {
                return String.format(":is(%s)", delegate);
            }
            default:
            case 2: {
                return String.format(":not(%s)", delegate);
            }
            case 0: {
                return String.format("%s ", delegate);
            }
        }
    }

    public final int mode;
}
