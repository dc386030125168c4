package com.fenvetix.pregbaby.ui.nav.tools.growth.util;

import android.content.Context;

import androidx.annotation.Nullable;

import com.fenvetix.pregbaby.R;
import com.fenvetix.pregbaby.ui.nav.tools.growth.model.GrowthData;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.apache.commons.math3.special.Erf;
import org.joda.time.DateTimeZone;
import org.joda.time.Days;
import org.joda.time.LocalDateTime;
import org.joda.time.Months;

/**
 * A util to compute percentile of baby's biometric.
 * The computations are based on LMS parameters loaded from the growth_data raw resource.
 * <br/><br/>
 * It takes in the following parameters and computes percentile
 * <ul>
 *     <li>x - actual measure this could be baby's length, weight or head-circumference </li>
 *     <li>age - in months </li>
 *     <li>the gender (boy or girl).</li>
 * </ul>
 * <br/>
 * Percentages are computed based on following formulas,
 * <pre>
 *     Z-Score computation
 *          z = ((x / M) ^ L - 1) / (L * S)
 *     percentile computation
 *          percentile = (erf(z / sqrt(2)) + 1) * 0.5 * 100, bounded to 1..99
 * </pre>
 * For a fractional age in months, the L, M and S parameters are linearly interpolated
 * between the whole month below and the month above.
 */
public class PercentileUtil {

    /**
     * Immutable holder of one L, M, S triple; the with* methods return a new instance and leave
     * this one unchanged.
     */
    private static class LmsParams {

        final float l;
        final float m;
        final float s;

        LmsParams(float l, float m, float s) {
            this.l = l;
            this.m = m;
            this.s = s;
        }

        LmsParams withL(float l) {
            return new LmsParams(l, this.m, this.s);
        }

        LmsParams withM(float m) {
            return new LmsParams(this.l, m, this.s);
        }

        LmsParams withS(float s) {
            return new LmsParams(this.l, this.m, s);
        }

    }

    public enum Gender {
        BOY("boy"), GIRL("girl"), UNKNOWN("unknown");

        private final String text;

        Gender(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }

    }

    public enum BiometricType {

        LENGTH("length"), WEIGHT("weight"), HEAD_CIRCUMFERENCE("head_circumference");

        private final String text;

        BiometricType(String text) {
            this.text = text;
        }

        String getText() {
            return text;
        }
    }

    private final GrowthData growthData;

    /**
     * Loads the table from the growth_data raw resource; if reading fails the table is null.
     */
    public PercentileUtil(Context context, Gson gson) {
        growthData = loadGrowthData(context, gson);
    }

    /**
     * Reads the table from any stream of JSON text and closes the stream afterwards.
     */
    public PercentileUtil(InputStream is, Gson gson) {
        growthData = readGrowthData(is, gson);
    }

    /**
     * Computes the percentile for the months between two dates. The months difference uses
     * linear interpolation so we can get days precision.
     *
     * @param x             the measured value
     * @param measureType   type of biometric.
     * @param firstResource the start date
     * @param secondResource the end date
     * @param gender        baby's gender.
     * @return the percentile
     */
    public float getPercentileFor(float x, BiometricType measureType, String firstResource, String secondResource, Gender gender) {
        float monthsFraction = getMonthsDifference(firstResource, secondResource);
        return getPercentileFor(x, measureType, monthsFraction, gender);
    }

    /**
     * Computes the percentile for the given age in months. The LMS parameters are linearly
     * interpolated for fractional months.
     *
     * @param x           the measured value
     * @param measureType type of biometric.
     * @param monthsFraction the age in months
     * @param gender      baby's gender.
     * @return the percentile, or 0 for invalid input
     */
    public float getPercentileFor(float x, BiometricType measureType, float monthsFraction, Gender gender) {

        // returns 0 for invalid data
        List<GrowthData.GenderData.Biometric.MonthData> data = growthData.findValues(gender.getText(), measureType.getText());
        // Negative ages, UNKNOWN gender and a gender/measure pair with no table all yield 0, not a
        // percentile.
        if (monthsFraction < 0.0f ||gender == Gender.UNKNOWN || data == null) {
            return 0.0f;
        }

        // Splits the age, e.g. 3.25 gives months 3 and fraction 0.25.
        int months = (int) Math.floor(monthsFraction);
        float fraction = monthsFraction - (float) Math.floor(monthsFraction);

        // account for border conditions
        int lowerMonth = months;
        int upperMonth = months + 1;
        // Each list entry is one whole month starting at month 0, so an age past the table yields
        // 0.
        if (lowerMonth >= data.size() || lowerMonth < 0) {
            return 0.0f;
        }

        LmsParams p = toLmsParams(data.get(lowerMonth));
        // A whole-month age uses the row as is, so the last row is reachable only at an exact
        // whole month; any fraction beyond it needs the next row and yields 0.
        if (fraction != 0.0f) {
            if (upperMonth >= data.size() || upperMonth < 0) {
                return 0.0f;
            }
            LmsParams upperParams = toLmsParams(data.get(upperMonth));
            // Each step replaces only its own field, so M and S are still the lower-month values
            // when they are interpolated. Example: L 0.2 at month 3 and 0.1 at month 4 with
            // fraction 0.25 gives 0.175.
            float lowerL = p.l;
            p = p.withL(p.l + (upperParams.l - lowerL) * fraction);
            p = p.withM(p.m + (upperParams.m - p.m) * fraction);
            p = p.withS(p.s + (upperParams.s - p.s) * fraction);
        }
        return computePercentile(x, p);
    }

    private LmsParams toLmsParams(GrowthData.GenderData.Biometric.MonthData monthData) {
        return new LmsParams(monthData.getLambda(), monthData.getMedian(), monthData.getSpread());
    }

    /**
     * Computes the month difference between two dates. The whole months are counted first and
     * the remaining days are divided by the number of days in the month reached after adding
     * the whole months.
     *
     * @return The difference in the format month.fraction
     */
    public float getMonthsDifference(String firstResource, String secondResource) {

        // Both dates are parsed in the device's default time zone.
        DateTimeZone dateTimeZoneUtc = DateTimeZone.getDefault();
        LocalDateTime birthDate = new LocalDateTime(firstResource, dateTimeZoneUtc);
        LocalDateTime currentDate = new LocalDateTime(secondResource, dateTimeZoneUtc);

        // a local time inside a daylight saving gap does not exist, so move it to noon
        if (dateTimeZoneUtc.isLocalDateTimeGap(birthDate)) {
            // Only the hour is moved to noon; minutes and seconds are kept.
            birthDate = birthDate.withHourOfDay(12);
        }

        // same adjustment for the current date
        if (dateTimeZoneUtc.isLocalDateTimeGap(currentDate)) {
            currentDate = currentDate.withHourOfDay(12);
        }

        // Whole months only; negative when the second date is before the first.
        int months = Months.monthsBetween(birthDate, currentDate).getMonths();
        int month = Math.abs(months);

        // Moves the start forward by the whole months so only the leftover days remain to be
        // counted.
        birthDate = birthDate.plusMonths(months >= 0 ? month : -month);
        int days = Days.daysBetween(birthDate, currentDate).getDays();
        // The fraction uses the length of the month reached after adding the whole months.
        // Example: Jan 15 to Mar 20 gives 2 months, then Mar 15 to Mar 20 is 5 days of 31, about
        // 2.16.
        int maxDaysInMonth = birthDate.dayOfMonth().getMaximumValue();

        return months + (float) days / (float) maxDaysInMonth;
    }

    private float computePercentile(float x, LmsParams p) {
        float r = (float) Math.pow(x / p.m, p.l);
        float z = (r - 1.0f) / (p.l * p.s);
        // Standard normal CDF: z = 0 gives 0.5, which is the 50th percentile.
        double erf = Erf.erf(z / Math.sqrt(2.0));
        double percentile = (erf + 1.0) * 0.5;
        // Round off percentile and using bounds on the percentile.
        return Math.max(Math.min(Math.round(percentile * 100.0), 99.0f), 1.0f);
    }

    /**
     * Returns null when the resource cannot be read.
     */
    @Nullable
    private GrowthData loadGrowthData(Context context, Gson gson) {
        try {
            InputStream inputStream = context.getResources().openRawResource(R.raw.growth_data);
            byte[] b = new byte[inputStream.available()];
            inputStream.read(b);
            inputStream.close();
            String gd = new String(b, StandardCharsets.UTF_8);
            return gson.fromJson(gd, GrowthData.class);
        } catch (IOException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log(e.toString());
        }
        return null;
    }

    @Nullable
    private GrowthData readGrowthData(InputStream inputStream, Gson gson) {
        try {
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
            BufferedReader reader = new BufferedReader(inputStreamReader);
            String line;
            StringBuilder sb = new StringBuilder();
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            inputStream.close();
            reader.close();
            return gson.fromJson(sb.toString(), GrowthData.class);
        } catch (IOException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log(e.toString());
        }
        return null;
    }

}
