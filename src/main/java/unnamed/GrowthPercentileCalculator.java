package unnamed;

import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.api.model.Gender;

import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.joda.time.Days;
import org.joda.time.LocalDateTime;
import org.joda.time.Months;

/**
 * Percentile of one growth record against the sex-specific LMS chart. The result is 0 when it
 * cannot be computed and otherwise lies in 1..99, so 0 means "no percentile".
 */
public final class GrowthPercentileCalculator {
    public final Lazy femaleStandards;
    public final Lazy maleStandards;

    public GrowthPercentileCalculator(PregBabyApplication application) {
        femaleStandards = LazyKt.lazy(new AppInitTask(application, 0));
        maleStandards = LazyKt.lazy(new AppInitTask(application, 1));
    }

    /**
     * Returns 0 for Unknown gender, a target date before birth, a missing chart or month point, or
     * any null LMS value.
     */
    public final int calculatePercentile(UserChild child, GrowthRecord record) {
        Gender gender = child.getGender();
        if (gender == Gender.Unknown) {
            return 0;
        }
        float ageMonths = ageInMonths(child.getBirthdateTimestamp(), record.getTargetDate());
        if (ageMonths < 0.0f) {
            return 0;
        }

        BodyMetric type = record.getType();
        double value = record.getValue();

        // Select the appropriate growth chart data set
        GrowthData chartData;
        switch (gender) {
            case Male:
                chartData = (GrowthData) maleStandards.getValue();
                break;
            case Female:
                chartData = (GrowthData) femaleStandards.getValue();
                break;
            case Unknown:
                chartData = null;
                break;
            default:
                ErrorThrower.noWhenBranchMatched();
                return 0;
        }

        if (chartData == null) {
            return 0;
        }

        // Select the points for the relevant measurement type
        List<GrowthData.Estimate> points;
        switch (type) {
            case Weight:
                points = chartData.getWeight();
                break;
            case Height:
                points = chartData.getHeight();
                break;
            case HeadSize:
                points = chartData.getHeadSize();
                break;
            default:
                ErrorThrower.noWhenBranchMatched();
                return 0;
        }

        if (points == null || points.isEmpty()) {
            return 0;
        }

        // Chart points are keyed by whole month, so the age is floored. For example, 3.4 months
        // looks up month 3.
        int lowerMonth = (int) ((float) Math.floor(ageMonths));

        // Find the point for the child's completed month
        Iterator iterator = ((Iterable) points).iterator();
        Object found = null;
        while (iterator.hasNext()) {
            Object next = iterator.next();

            Integer month = ((GrowthData.Estimate) next).getMonth();
            if (month != null && month == lowerMonth) {
                found = next;

                break;
            }
        }

        GrowthData.Estimate lowerEstimate = (GrowthData.Estimate) found;
        if (lowerEstimate == null) {
            return 0;
        }

        // Extract the reference values for comparison
        ReferenceValues lowerRef = toReferenceValues(lowerEstimate);
        if (lowerRef == null) {
            return 0;
        }

        // Interpolate between the reference points if the child's age falls between months
        ReferenceValues ref;
        // The fractional month drives linear interpolation. With monthDiff 0.25, a lower medium of
        // 6.0 and an upper medium of 6.4 give 6.1.
        float monthDiff = ageMonths - lowerMonth;
        if (monthDiff != 0) {
            int upperMonth = lowerMonth + 1;
            Iterator iterator2 = ((Iterable) points).iterator();
            Object upperEstimate = null;
            while (iterator2.hasNext()) {
                Object next2 = iterator2.next();
                Integer i = ((GrowthData.Estimate) next2).getMonth();
                if (i != null && i == upperMonth) {
                    upperEstimate = next2;

                    break;
                }
            }

            GrowthData.Estimate upperEstimate2 = (GrowthData.Estimate) upperEstimate;
            ReferenceValues upperRef;
            // If the following month has no usable point, such as past the chart's last month, the
            // result is 0 and the lower point is not used alone.
            if (upperEstimate2 == null || (upperRef = toReferenceValues(upperEstimate2)) == null) {
                return 0;
            }

            double interpLarge = (upperRef.large - lowerRef.large) * monthDiff + lowerRef.large;
            double interpMedium = (upperRef.medium - lowerRef.medium) * monthDiff + lowerRef.medium;
            double interpSmall = (upperRef.small - lowerRef.small) * monthDiff + lowerRef.small;

            ref = new ReferenceValues(interpLarge, interpMedium, interpSmall);
        } else {
            ref = lowerRef;
        }

        // Transform the measurement to a z-score based on the LMS method
        double z = (Math.pow(value / ref.medium, ref.large) - 1) / (ref.large * ref.small);
        // z = ((value/M)^L − 1)/(L·S). For example, value 7.0, M 6.5, L 0.2 and S 0.1 give z ≈
        // 0.75. Dividing by √2 makes the error function yield 2Φ(z) − 1.
        double adjusted = z / Math.sqrt(2.0);

        // Use the error function (erf) to calculate the cumulative probability
        // This gives us a value between -1 and 1, representing the percentile position
        double probability;
        // Past ±40 the result saturates to exactly ±1, which maps to 100 or 0 before clamping.
        if (Math.abs(adjusted) > 40) {
            probability = adjusted > 0 ? 1.0 : -1.0;
        } else {
            // The helper receives the square, which drops the sign, so the sign of adjusted is
            // reapplied afterwards.
            double gammaP = org.apache.commons.math3.special.Gamma.regularizedGammaP(0.5, adjusted * adjusted, 1.0e-15, 10000);
            probability = adjusted < 0 ? -gammaP : gammaP;
        }

        // Convert probability to a percentile clamped to [1, 99]
        double percentile = 0.5 * (probability + 1) * 100;
        // For example, z = 1 gives adjusted ≈ 0.707 and erf ≈ 0.683, so 0.5·1.683·100 ≈ 84.
        // Clamping keeps extreme values at 1 or 99.
        int roundedPercentile = kotlin.math.MathKt.roundToInt(percentile);
        return kotlin.ranges.RangesKt.coerceIn(roundedPercentile, 1, 99);
    }

    /**
     * LMS-method reference values for a given age:
     * - large (λ): skewness parameter
     * - medium (μ): median measurement
     * - small (σ): coefficient of variation
     */
    public static ReferenceValues toReferenceValues(GrowthData.Estimate point) {
        // Returns null if any of the three LMS values is missing, and callers then return 0.
        Double medium, small;
        Double largeValue = point.getLarge();
        if (largeValue == null || (medium = point.getMedium()) == null || (small = point.getSmall()) == null) {
            return null;
        }
        return new ReferenceValues(largeValue.doubleValue(), medium.doubleValue(), small.doubleValue());
    }

    /**
     * Precise calculation of age in months based on birth and measurement dates.
     */
    public static float ageInMonths(long birthdate, long targetDate) {
        // Result = whole months plus leftover days over a per-month denominator. Born on the 10th
        // of one month and measured on the 25th two months later gives 2 whole months plus 15 days
        // over that denominator.
        LocalDateTime birth = new LocalDateTime(birthdate);
        LocalDateTime target = new LocalDateTime(targetDate);
        Months months = Months.monthsBetween(birth, target);
        int months2 = months.getMonths();

        int absMonths = Math.abs(months2);
        // The anchor is birth shifted by the whole months, so the leftover days are counted from
        // it.
        LocalDateTime anchorDate = months2 >= 0
                ? birth.plusMonths(absMonths) // Add months for positive delta
                : birth.minusMonths(absMonths); // Subtract months for negative delta
        // Calculate remaining days after subtracting full months
        Days days = Days.daysBetween(anchorDate, target);
        int day = days.getDays();
        LocalDateTime.Property d = anchorDate.dayOfMonth();
        // Calculate fractional part of the month
        float dayFraction = (float) day / d.getMaximumValue();

        return (float) months2 + dayFraction;
    }
}
