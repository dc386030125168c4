/*
 * Percentage rating: holds a value in [0, 100], or -1 from the no-argument constructor to mean not
 * rated. It writes to a Bundle the rating type 1 plus the percent, and equality and hash use the
 * percent alone.
 */
package unnamed;

import android.os.Bundle;

import java.util.Objects;

public final class PercentageValue extends Rating {
    public static final String PERCENT_KEY;
    public final float percent;

    @Override
    public final boolean isRated() {
        boolean status = false;
        if (this.percent != -1.0f) {
            status = true;
        }
        return status;
    }

    @Override
    public final Bundle toBundle() {
        Bundle media3Bundle = new Bundle();
        media3Bundle.putInt(Rating.typeKey, 1);
        media3Bundle.putFloat(PERCENT_KEY, this.percent);
        return media3Bundle;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof PercentageValue)) {
            return false;
        }
        return this.percent == ((PercentageValue) obj).percent;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(Float.valueOf(this.percent));
    }

    static {
        String value = ContentTypeResolver.VALUE;
        // Integer.toString(1, 36) yields "1", so the percent is stored under the key "1".
        PERCENT_KEY = Integer.toString(1, 36);
    }

    public PercentageValue(float percent) {
        // Values such as -5 or 100.5 fail the argument check; 0 and 100 are accepted.
        AppUtils4.checkArgumentMessage("percent must be in the range of [0, 100]", percent >= 0.0f && percent <= 100.0f);
        this.percent = percent;
    }

    public PercentageValue() {
        this.percent = -1.0f;
    }
}
