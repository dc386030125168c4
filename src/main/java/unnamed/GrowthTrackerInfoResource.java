/*
 * Value object naming the growth tracker info raw resource. Any two instances are equal, the hash
 * is that resource id's hash, and toString returns fixed text.
 */
package unnamed;

import com.fenvetix.pregnancytracker.R;

public final class GrowthTrackerInfoResource implements ArticleRepo {

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GrowthTrackerInfoResource)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(R.raw.growth_tracker_info);
    }

    @Override
    public final String toString() {
        return "RawResource(resId=2131951631)";
    }
}
