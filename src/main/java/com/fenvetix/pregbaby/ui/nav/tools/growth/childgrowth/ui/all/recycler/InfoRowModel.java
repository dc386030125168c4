/*
 * Holds one row of a child's growth history for the list: a storage date with a derived short
 * display date, age, formatted weight, height and head circumference texts with their percentiles,
 * an update time and a map of tracker records. Three unit flags are read from Datastore for the
 * child, either in the constructor or through setUnitSystems. The measurement setters read those
 * flags to choose metric or imperial text, so the flags must be set before the setters run. The
 * value getters work the other way, stripping unit labels off the stored text to get bare numeric
 * strings back.
 */
package com.fenvetix.pregbaby.ui.nav.tools.growth.childgrowth.ui.all.recycler;

import android.content.Context;

import com.fenvetix.pregbaby.R;
import com.fenvetix.pregbaby.api.model.ToolTrackerRecord;
import com.fenvetix.pregbaby.persistence.Datastore;
import com.fenvetix.pregbaby.util.BCDateTimeFormatUtil;
import com.fenvetix.pregbaby.util.UnitConversionUtil;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.HashMap;

public class InfoRowModel {
    private String storageDate;
    private String displayDate;
    private String ageInMonths;

    private String weight;
    /**
     * True when weight is shown in kg; false, the default, means pounds and ounces.
     */
    private boolean weightMetricKg;
    private String weightPercentile;

    private String height;
    private boolean heightMetricCm;
    private String heightPercentile;

    private String headCircumference;
    private boolean headCircumferenceMetricCm;
    private String headPercentile;

    private long updatedAt;

    private HashMap<String, ToolTrackerRecord> toolTrackerRecords;

    /**
     * The measurement texts passed here are stored as given, not reformatted, so the unit flags
     * read by setUnitSystems only affect later calls to setWeight, setHeight and
     * setHeadCircumference.
     */
    InfoRowModel(String storageDate, String ageInMonths, String weight, String weightPercentile,
                 String height, String heightPercentile, String headCircumference, String headPercentile,
                 long updatedAt, HashMap<String, ToolTrackerRecord> toolTrackerRecords, Context context,
                 Datastore datastore, long childId) {
        setStorageDate(storageDate, context);

        setUnitSystems(datastore, childId);

        this.ageInMonths = ageInMonths;
        this.weight = weight;
        this.weightPercentile = weightPercentile;
        this.height = height;
        this.heightPercentile = heightPercentile;
        this.headCircumference = headCircumference;
        this.headPercentile = headPercentile;
        this.updatedAt = updatedAt;
        this.toolTrackerRecords = toolTrackerRecords;
    }

    /**
     * Leaves every field null or zero and all three unit flags false, so the measurement setters
     * format imperial text until setUnitSystems is called.
     */
    public InfoRowModel() {

    }

    public String getStorageDate() {
        return storageDate;
    }

    /**
     * Storing the date also recomputes displayDate; if the date cannot be parsed, displayDate
     * keeps whatever it held before (null on a fresh object).
     */
    public void setStorageDate(String storageDate, Context context) {
        this.storageDate = storageDate;

        updateDisplayDate(storageDate, context);
    }

    public String getAgeInMonths() {
        return ageInMonths;
    }

    public void setAgeInMonths(String ageInMonths) {
        this.ageInMonths = ageInMonths;
    }

    public String getWeight() {
        return weight;
    }

    public String getWeightPercentile() {
        return weightPercentile;
    }

    /**
     * Imperial: convertKgToLbOz gives whole pounds at index 0 and ounces at index 1, which fill
     * the pounds-and-ounces resource, or just "N lb" when ounces are 0. Metric: "0.##" keeps at
     * most two decimals and drops trailing zeros, so 3.456 becomes "3.46" and 4.0 becomes "4". The
     * decimal separator follows the default locale, which is why the value getters turn a comma
     * back into a dot.
     */
    public void setWeight(Context context, double kg) {
        if (!weightMetricKg) {
            int[] lbOz = UnitConversionUtil.convertKgToLbOz(kg);

            if (lbOz[1] != 0) { // oz
                weight = String.format(context.getString(R.string.weight_unit_pounds_and_ounces),
                        lbOz[0], lbOz[1]);
            } else {
                weight = lbOz[0] + " " + context.getString(R.string.metric_lb);
            }
        } else {
            DecimalFormat df = new DecimalFormat("0.##");
            weight = df.format(kg) + " " + context.getString(R.string.metric_kg);
        }
    }

    public void setWeightPercentile(String weightPercentile) {
        this.weightPercentile = weightPercentile;
    }

    public String getHeight() {
        return height;
    }

    public String getHeightPercentile() {
        return heightPercentile;
    }

    /**
     * Metric keeps cm; otherwise cm are converted to inches first. Both use "0.##", so 50.0 cm
     * shows as "50" with the cm label.
     */
    public void setHeight(Context context, double cm) {
        DecimalFormat df = new DecimalFormat("0.##");

        if (!heightMetricCm) {
            double in = UnitConversionUtil.convertCmToIn(cm);
            height = df.format(in) + " " + context.getString(R.string.metric_in);
        } else {
            height = df.format(cm) + " " + context.getString(R.string.metric_cm);
        }
    }

    public void setHeightPercentile(String heightPercentile) {
        this.heightPercentile = heightPercentile;
    }

    public String getHeadCircumference() {
        return headCircumference;
    }

    public String getHeadPercentile() {
        return headPercentile;
    }

    /**
     * Same formatting rules as setHeight, driven by the separate head unit flag.
     */
    public void setHeadCircumference(Context context, double cm) {
        DecimalFormat df = new DecimalFormat("0.##");

        if (!headCircumferenceMetricCm) {
            double in = UnitConversionUtil.convertCmToIn(cm);
            headCircumference = df.format(in) + " " + context.getString(R.string.metric_in);
        } else {
            headCircumference = df.format(cm) + " " + context.getString(R.string.metric_cm);
        }
    }

    public void setHeadPercentile(String headPercentile) {
        this.headPercentile = headPercentile;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    /**
     * Creates and stores an empty map on first call when none was set, so callers never get null,
     * and entries they put are kept in this row.
     */
    public HashMap<String, ToolTrackerRecord> getToolTrackerRecords() {
        if (toolTrackerRecords == null) {
            toolTrackerRecords = new HashMap<>();
        }
        return toolTrackerRecords;
    }

    public void setToolTrackerRecords(HashMap<String, ToolTrackerRecord> toolTrackerRecords) {
        this.toolTrackerRecords = toolTrackerRecords;
    }

    public void setUnitSystems(Datastore datastore, long childId) {
        weightMetricKg = datastore.isChildWeightMetricKg(childId);
        heightMetricCm = datastore.isChildHeightMetricCm(childId);
        headCircumferenceMetricCm = datastore.isHeadMetric(childId);
    }

    public String getDisplayDate() {
        return displayDate;
    }

    /**
     * A decimal comma becomes a dot, then everything but digits and dots is removed, so "42.5 cm"
     * becomes "42.5".
     */
    public String getHeightValue() {
        return getHeight().replace(',', '.').replaceAll("[^\\d.]", "");
    }

    /**
     * Same cleanup as getHeightValue, applied to the head circumference text.
     */
    public String getHeadCircumferenceValue() {
        return getHeadCircumference().replace(',', '.').replaceAll("[^\\d.]", "");
    }

    /**
     * Returns {pounds, ounces} for imperial text and {kg, null} for metric, parsed back from the
     * stored weight text. A text containing "oz" is split on "lb", so a text like "7 lb 4 oz"
     * gives "7" and "4". A pounds-only text like "8 lb" gives "8" and "0".
     */
    public String[] getWeightValueStrings() {
        String[] weightArray = new String[2];

        if (!weightMetricKg) {
            if (getWeight().contains("oz")) {
                String[] poundsAndOunces = getWeight().split("lb");
                weightArray[0] = poundsAndOunces[0].replaceAll("[^\\d.]", "");   // pounds
                weightArray[1] = poundsAndOunces[1].replaceAll("[^\\d.]", "");   // ounces

                return weightArray;
            }
            weightArray[0] = (getWeight().replaceAll("[^\\d.]", "")); // pounds only
            weightArray[1] = "0";
        } else {
            // Only element 0 is set here, so the second element stays null for metric weights.
            weightArray[0] = (getWeight().replace(',', '.').replaceAll("[^\\d.]", "")); // kgs only
        }
        return weightArray;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * A ParseException is logged to Crashlytics and displayDate is left unchanged.
     */
    private void updateDisplayDate(String storageDate, Context context) {
        try {
            displayDate = BCDateTimeFormatUtil.getShortDateStringNoYear(
                    BCDateTimeFormatUtil.parseStorageDate(storageDate), context);
        } catch (ParseException e) {
            FirebaseCrashlytics.getInstance().log(e.toString());
            e.printStackTrace();
        }
    }
}
