/*
 * Loads the active child's growth records for one biometric on a background thread and turns them
 * into chart points with display units and percentiles. The constructor reads the mode from the
 * arguments, injects dependencies and opens a readable database. loadInBackground then queries the
 * child_growth table for the member and child, sorts the rows by entry date, keeps rows that match
 * the mode and are not deleted, and passes each one to buildChartData. buildChartData writes the
 * units onto the shared DetailChartReadings, so the last matching record decides them. Percentiles
 * are looked up from the stored metric value, never from the converted one.
 */
package com.fenvetix.pregbaby.ui.nav.tools.growth.childgrowth.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import androidx.loader.content.AsyncTaskLoader;

import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.R;
import com.fenvetix.pregbaby.api.model.ChildViewModel;
import com.fenvetix.pregbaby.api.model.MemberViewModel;
import com.fenvetix.pregbaby.api.model.ToolTrackerRecord;
import com.fenvetix.pregbaby.persistence.Datastore;
import com.fenvetix.pregbaby.persistence.provider.DatabaseHelper;
import com.fenvetix.pregbaby.persistence.provider.childgrowth.ChildGrowthColumns;
import com.fenvetix.pregbaby.persistence.provider.childgrowth.ToolTrackerSelection;
import com.fenvetix.pregbaby.ui.nav.tools.growth.model.ChildGrowthDetailChartsData;
import com.fenvetix.pregbaby.ui.nav.tools.growth.model.DetailChartReadings;
import com.fenvetix.pregbaby.ui.nav.tools.growth.util.PercentileUtil;
import com.fenvetix.pregbaby.util.BCDateTimeFormatUtil;
import com.fenvetix.pregbaby.util.UnitConversionUtil;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * Retrieves all data to show in growth detail chart.
 */
public class DetailChartDataLoader extends AsyncTaskLoader<DetailChartReadings> {

    @Inject PregBabyApplication application;
    @Inject Datastore datastore;
    @Inject PercentileUtil percentileUtil;
    /**
     * The biometric this chart shows, compared case-insensitively with "weight", "height" and
     * "head" and with each record's biometric type. It is empty when the bundle has no
     * "detail_mode". In that case only records whose type is also empty match, and those points
     * get no Y value, percentile or units.
     */
    private String detailMode;
    private SQLiteDatabase database;
    private Context context;

    public DetailChartDataLoader(Context context, Bundle args) {
        super(context);
        this.context = context;
        detailMode = args.getString("detail_mode", "");

        // Injection must happen before loadInBackground runs, because that method and
        // buildChartData read application, datastore and percentileUtil.
        PregBabyApplication.getDaggerComponent().inject(this);
        // The database handle is opened once here and reused by every loadInBackground call.
        database = DatabaseHelper.getInstance(context).getReadableDatabase();
        this.context = context;
    }

    /**
     * Builds one chart point. Y is the stored kg or cm value, either kept as is or converted to lb
     * or inches according to the child's unit setting, then rounded to two decimals. X is the
     * exact number of months from birth to the entry date. As a side effect it sets the
     * measurement units on chartReadings. A biometric other than weight, height or head leaves Y,
     * percentile and units unset.
     */
    private ChildGrowthDetailChartsData buildChartData(ToolTrackerRecord trackerRecord, String biometric,
                                                       DetailChartReadings chartReadings) {

        ChildGrowthDetailChartsData chartData = new ChildGrowthDetailChartsData();

        // Needs an active child. loadInBackground only reaches this when records were loaded, and
        // it loads records only when the child is non-null.
        String birthDate = application.getMember().getActiveChild().getBirthDate();
        String gender = application.getMember().getActiveChild().getGender();
        long childId = application.getMember().getActiveChild().getId();

        // Set the data point Y-value and units
        if (biometric.equalsIgnoreCase("weight")) {
            double weightValueInKg = trackerRecord.getValue();
            boolean isChildWeightMetricKg = datastore.isChildWeightMetricKg(childId);
            if (!isChildWeightMetricKg) {
                chartData.setY(roundToTwoDecimals(UnitConversionUtil.convertKgtoLb(weightValueInKg)));
                chartReadings.setMeasurementUnits(context.getString(R.string.metric_lb));
            } else {
                chartData.setY(roundToTwoDecimals(weightValueInKg));
                chartReadings.setMeasurementUnits(context.getString(R.string.metric_kg));
            }

            PercentileUtil.Gender percGender = parseGender(gender);
            float months = percentileUtil.getMonthsDifference(birthDate, trackerRecord.getEntryDate());
            // The int cast truncates toward zero, so a percentile of 49.9 is stored as 49.
            int percentile =
                (int) percentileUtil.getPercentileFor((float) weightValueInKg, PercentileUtil.BiometricType.WEIGHT,
                                                      months, percGender);
            chartData.setPercentile(percentile);
        }

        if (biometric.equalsIgnoreCase("height")) {
            double lengthValueInCm = trackerRecord.getValue();
            boolean isChildHeightMetricCm = datastore.isChildHeightMetricCm(childId);
            if (!isChildHeightMetricCm) {
                chartData.setY(roundToTwoDecimals(UnitConversionUtil.convertCmToIn(lengthValueInCm)));
                chartReadings.setMeasurementUnits(context.getString(R.string.metric_in));
            } else {
                chartData.setY(roundToTwoDecimals(lengthValueInCm));
                chartReadings.setMeasurementUnits(context.getString(R.string.metric_cm));
            }

            PercentileUtil.Gender percGender = parseGender(gender);
            float months = percentileUtil.getMonthsDifference(birthDate, trackerRecord.getEntryDate());
            int percentile =
                (int) percentileUtil.getPercentileFor((float) lengthValueInCm, PercentileUtil.BiometricType.LENGTH,
                                                      months, percGender);
            chartData.setPercentile(percentile);
        }

        if (biometric.equalsIgnoreCase("head")) {
            double headCircumferenceInCm = trackerRecord.getValue();
            // Head circumference has its own unit flag. When it is false the value is shown in
            // inches.
            boolean isChildHeadCircumferenceMetricCm = datastore.isHeadMetric(childId);
            if (!isChildHeadCircumferenceMetricCm) {
                chartData.setY(roundToTwoDecimals(UnitConversionUtil.convertCmToIn(headCircumferenceInCm)));
                chartReadings.setMeasurementUnits(context.getString(R.string.metric_in));
            } else {
                chartData.setY(roundToTwoDecimals(headCircumferenceInCm));
                chartReadings.setMeasurementUnits(context.getString(R.string.metric_cm));
            }

            PercentileUtil.Gender percGender = parseGender(gender);
            float months = percentileUtil.getMonthsDifference(birthDate, trackerRecord.getEntryDate());
            int percentile =
                (int) percentileUtil.getPercentileFor((float) headCircumferenceInCm,
                                                      PercentileUtil.BiometricType.HEAD_CIRCUMFERENCE, months, percGender);
            chartData.setPercentile(percentile);
        }

        // Set the exact months between child birth date and record entry date
        try {
            // If either date fails to parse, X and the log date stay unset, but the point is still
            // returned and added to the chart with its Y and percentile.
            chartData.setX(BCDateTimeFormatUtil.getExactMonthsBetween(
                application.getMember().getActiveChild().parseBirthDate(),
                BCDateTimeFormatUtil.parseStorageDate(trackerRecord.getEntryDate())));

            // Set the date of the record
            chartData.setLogDate(BCDateTimeFormatUtil.getShortDateString(
                BCDateTimeFormatUtil.parseStorageDate(trackerRecord.getEntryDate()),
                context));

        } catch (ParseException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log(e.toString());
        }

        return chartData;
    }

    /**
     * Returns BOY when the text equals BOY's text or exactly "MALE", and GIRL for any other value,
     * including the empty string used when there is no active child. A null gender throws at
     * equals.
     */
    private PercentileUtil.Gender parseGender(String gender) {
        return gender.equals(PercentileUtil.Gender.BOY.getText()) || "MALE".equals(gender)
            ? PercentileUtil.Gender.BOY
            : PercentileUtil.Gender.GIRL;
    }

    /**
     * Compares the entry date strings as text, so chronological order depends on the stored date
     * format sorting lexically.
     */
    private static int compareByEntryDate(ToolTrackerRecord r1, ToolTrackerRecord r2) {
        return r1.getEntryDate().compareTo(r2.getEntryDate());
    }

    /**
     * BigDecimal.valueOf uses the double's decimal string, so HALF_UP rounds 7.715 to 7.72 and
     * 7.714 to 7.71.
     */
    private double roundToTwoDecimals(double value) {
        BigDecimal bigDecimal = BigDecimal.valueOf(value);
        bigDecimal = bigDecimal.setScale(2, RoundingMode.HALF_UP);
        return bigDecimal.doubleValue();
    }

    /**
     * With no active child this returns readings with no points, the chart type set to the mode,
     * and gender GIRL.
     */
    @Override
    public DetailChartReadings loadInBackground() {
        List<ToolTrackerRecord> records = new ArrayList<>();

        MemberViewModel member = application.getMember();
        ChildViewModel child = member.getActiveChild();
        String gender = child != null ? child.getGender() : "";

        if (child != null) {
            String globalId = member.getGlobalId();
            long childId = child.getId();
            // Restricts rows to the current member's global id and the active child. orderByDate
            // supplies the ORDER BY string that the query reads from where.order().
            final ToolTrackerSelection where = new ToolTrackerSelection().globalId(globalId).and().childId(childId);

            where.orderByDate();
            Cursor cursor = database.query(false, "child_growth", ChildGrowthColumns.ALL_COLUMNS,
                                           where.sel(), where.args(), null, null, where.order(), null);

            if (cursor != null) {
                // The count check skips empty results. Each row becomes a ToolTrackerRecord built
                // from the cursor's current position, and the cursor is closed once reading is
                // done.
                if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                    do {
                        ToolTrackerRecord toolTrackerRecord = new ToolTrackerRecord(cursor);
                        records.add(toolTrackerRecord);

                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
        }

        final DetailChartReadings chartReadings = new DetailChartReadings();
        List<ChildGrowthDetailChartsData> chartsData = new ArrayList<>();

        // Construct chart data from all readings of the particular biometric type
        int size = records.size();

        // Sort our data points in ascending order based on the entry date (x-values/chart-values)
        Collections.sort(records, DetailChartDataLoader::compareByEntryDate);

        // Rows of other biometric types and soft-deleted rows are skipped, so there can be fewer
        // points than records. Sorting does not change the list length, so size is still valid.
        for (int i = 0; i < size; i++) {
            if (detailMode.equalsIgnoreCase(records.get(i).getBiometricType())) {

                if (!records.get(i).isDeleted()) {

                    ChildGrowthDetailChartsData chartData =
                        buildChartData(records.get(i), detailMode, chartReadings);

                    chartsData.add(chartData);
                }
            }
        }

        chartReadings.setReadings(chartsData);
        chartReadings.setChartType(detailMode);
        // The gender on the readings is the normalised BOY or GIRL text, not the raw child value.
        chartReadings.setGender(parseGender(gender).getText());

        return chartReadings;
    }
}
