/*
 * Matches a candidate by comparing its position with a fixed index: mode 0 tests equality, mode 1
 * tests greater-than and any other mode tests less-than. The same test is rendered as an :eq, :gt
 * or :lt selector string.
 */
package unnamed;

/**
 * Evaluators that match based on the position of an element within a list.
 */
public final class IndexEvaluator extends ListItem5 {

    public final int index;
    public final int mode;

    public IndexEvaluator(int index, int mode) {
        super();
        this.mode = mode;
        this.index = index;
    }

    @Override
    public final boolean matches(Candidate membership, Candidate child) {
        int mode = this.mode;
        boolean matched = false;
        int index = this.index;
        switch (mode) {
            case 0:
                {
                    int position = child.position();
                    return position == index ? true : matched;
                }
            case 1:
                {
                    int position = child.position();
                    // With index 2, positions 3 and up match and position 2 does not.
                    return position > index ? true : matched;
                }
            default:
                {
                    // In less-than mode, a candidate that is the same object as membership never
                    // matches, even at position 0 with index 5.
                    if (membership != child) {
                        int position = child.position();
                        return position < index ? true : matched;
                    }
                    return matched;
                }
        }
    }

    @Override
    public final String toString() {
        int mode = this.mode;
        int index = this.index;
        switch(mode) {
            case 0:
                return String.format(":eq(%d)", Integer.valueOf(index));
            case 1:
                return String.format(":gt(%d)", Integer.valueOf(index));
            default:
                return String.format(":lt(%d)", Integer.valueOf(index));
        }
    }
}
