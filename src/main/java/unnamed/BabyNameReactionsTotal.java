/*
 * Immutable value holding three reaction counts (favorite, like, dislike), compared, hashed and
 * printed by those counts alone.
 */
package unnamed;

public final class BabyNameReactionsTotal {

    public final int totalFavorite;
    public final int totalLike;
    public final int totalDislike;

    public BabyNameReactionsTotal(int totalFavorite, int totalLike, int totalDislike) {
        this.totalFavorite = totalFavorite;
        this.totalLike = totalLike;
        this.totalDislike = totalDislike;
    }

    @Override
    public final boolean equals(Object other) {
        // The same reference is equal at once; otherwise the other object must be this type with
        // all three counts equal.
        if (this != other) {
            if (!(other instanceof BabyNameReactionsTotal)) {
                return false;
            }
            BabyNameReactionsTotal reactions = (BabyNameReactionsTotal) other;
            if (this.totalFavorite != reactions.totalFavorite
                    || this.totalLike != reactions.totalLike
                    || this.totalDislike != reactions.totalDislike) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Starts from favorite times 31, folds in like through combineHashInt and adds dislike, so
        // equal counts always give equal hashes.
        int result = Integer.hashCode(this.totalFavorite) * 31;
        return Integer.hashCode(this.totalDislike) + AppUtils6.combineHashInt(this.totalLike, result, 31);
    }

    @Override
    public final String toString() {
        // Builds the text from the three labelled counts in field order, closed by a parenthesis.
        return Helpers.appendIntAndToString(
                Helpers.buildPairString(
                        this.totalFavorite,
                        this.totalLike,
                        "BabyNameReactionsTotal(totalFavorite=",
                        ", totalLike=",
                        ", totalDislike="),
                this.totalDislike,
                ")");
    }
}
