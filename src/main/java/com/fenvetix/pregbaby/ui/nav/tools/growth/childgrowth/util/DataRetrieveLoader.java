/*
 * Loads the active child's growth entries off the main thread from the child_growth SQLite table
 * and builds three views of them. These are chart points of percentile against age in months, one
 * table row per entry date ordered newest first, and a bar holding each metric's first percentile
 * found while walking those rows. loadInBackground sets childViewModel before calling the
 * builders, which read it, and the bar is built from the already sorted rows, so that call order
 * must be kept. PercentileUtil computes every percentile.
 */
package com.fenvetix.pregbaby.ui.nav.tools.growth.childgrowth.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import androidx.loader.content.AsyncTaskLoader;

import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.api.model.ChildViewModel;
import com.fenvetix.pregbaby.api.model.ToolTrackerRecord;
import com.fenvetix.pregbaby.persistence.Datastore;
import com.fenvetix.pregbaby.persistence.provider.DatabaseHelper;
import com.fenvetix.pregbaby.persistence.provider.childgrowth.ToolTrackerSelection;
import com.fenvetix.pregbaby.ui.nav.tools.growth.childgrowth.model.ChartEntryModel;
import com.fenvetix.pregbaby.ui.nav.tools.growth.childgrowth.model.SummaryChartModel;
import com.fenvetix.pregbaby.ui.nav.tools.growth.childgrowth.ui.all.recycler.AllModel;
import com.fenvetix.pregbaby.ui.nav.tools.growth.childgrowth.ui.all.recycler.InfoRowModel;
import com.fenvetix.pregbaby.ui.nav.tools.growth.childgrowth.ui.all.recycler.PercentileBarModel;
import com.fenvetix.pregbaby.ui.nav.tools.growth.util.PercentileUtil;
import com.fenvetix.pregbaby.util.BCDateTimeFormatUtil;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;

import javax.inject.Inject;

public class DataRetrieveLoader extends AsyncTaskLoader<AllModel> {

    @Inject
    PercentileUtil percentileUtil;

    @Inject
    PregBabyApplication application;

    @Inject
    Datastore datastore;



    /**
     * Handle from the DatabaseHelper singleton, used only for the query in queryRecords.
     */
    private SQLiteDatabase database;
    /**
     * Active child captured when loading starts; it is null until loadInBackground sets it, and
     * buildPercentBarModel stops early while it is null.
     */
    private ChildViewModel childViewModel;
    private Context context;

    public DataRetrieveLoader(Context context) {
        super(context);
        // Injection must come first, because every builder uses the injected fields;
        // getWritableDatabase may create or upgrade the database on the constructing thread.
        PregBabyApplication.getDaggerComponent().inject(this);
        database = DatabaseHelper.getInstance(context).getWritableDatabase();
        this.context = context;
    }

    /**
     * Sorts the list in place by entry-date text, which also reorders the list later passed to
     * buildInfoRows. Deleted records are skipped, each record's type picks which of the three
     * point lists receives it, and any other type is dropped.
     */
    private SummaryChartModel buildSummaryChart(ArrayList<ToolTrackerRecord> records) {
        Collections.sort(records, (item1, item2)
                -> DataRetrieveLoader.compareByEntryDate(item1, item2));

        SummaryChartModel summaryChartModel = new SummaryChartModel();
        summaryChartModel.weightLogs = new ArrayList<>();
        summaryChartModel.heightLogs = new ArrayList<>();
        summaryChartModel.headCircumferenceLogs = new ArrayList<>();

        final String birthdateText = childViewModel.getBirthDate();
        final PercentileUtil.Gender gender = toGender(childViewModel.getGender());

        for (ToolTrackerRecord record : records) {
            if(record.isDeleted()){
                continue;
            }
            final String storageDateText = record.getEntryDate();

            // x is the age in months rounded half-up to one decimal through BigDecimal, so 7.25
            // becomes 7.3 and 3.04 becomes 3.0. y is the percentile computed at the unrounded age.
            final float age = percentileUtil.getMonthsDifference(birthdateText, storageDateText);
            final ChartEntryModel chartEntryModel = new ChartEntryModel();
            chartEntryModel.x = new BigDecimal(age).setScale(1, RoundingMode.HALF_UP).doubleValue();

            switch (record.getBiometricType()){
                case "weight" :
                    chartEntryModel.y = percentileUtil.getPercentileFor((float)record.getValue(),
                            PercentileUtil.BiometricType.WEIGHT, age, gender);
                    summaryChartModel.weightLogs.add(chartEntryModel);
                    break;
                case "height" :
                    chartEntryModel.y = percentileUtil.getPercentileFor((float)record.getValue(),
                            PercentileUtil.BiometricType.LENGTH, age, gender);
                    summaryChartModel.heightLogs.add(chartEntryModel);
                    break;
                case "head" :
                    chartEntryModel.y = percentileUtil.getPercentileFor((float)record.getValue(),
                            PercentileUtil.BiometricType.HEAD_CIRCUMFERENCE, age, gender);
                    summaryChartModel.headCircumferenceLogs.add(chartEntryModel);
                    break;
            }
        }

        return summaryChartModel;
    }

    /**
     * Maps to BOY when the text equals Gender.BOY's text or the literal "MALE"; every other value,
     * including an empty string, maps to GIRL.
     */
    private PercentileUtil.Gender toGender(String gender) {
        if (gender.equals(PercentileUtil.Gender.BOY.getText()) || "MALE".equals(gender)) {
            return PercentileUtil.Gender.BOY;
        } else {

            return PercentileUtil.Gender.GIRL;
        }
    }

    /**
     * Records with the same entry-date string merge into one row, with one field per metric, and a
     * later record of the same type and date in the list overwrites the earlier one. The rows are
     * then ordered newest first by storage date.
     */
    private ArrayList<InfoRowModel> buildInfoRows(ArrayList<ToolTrackerRecord> records) {
        final HashMap<String, InfoRowModel> infoRowModelsMap = new HashMap<>();

        for (int i = 0; i < records.size(); i++) {
            final String date = records.get(i).getEntryDate();

            final InfoRowModel infoRowModel;
            if (!infoRowModelsMap.containsKey(date)) {
                infoRowModel = new InfoRowModel();
            } else {
                infoRowModel = infoRowModelsMap.get(date);
            }

            fillInfoRow(infoRowModel, records.get(i));

            infoRowModelsMap.put(date, infoRowModel);
        }

        // Return a sorted row data (from newest to oldest)
        final ArrayList<InfoRowModel> valuesList = new ArrayList<>(infoRowModelsMap.values());
        Collections.sort(valuesList, (model1, model2)
                -> DataRetrieveLoader.compareByStorageDate(model1, model2));
        return valuesList;
    }

    /**
     * Takes each metric from the first row, walking newest first, that has a percentile for it.
     * While the bar's percentile is still empty, each row's percentile and value are copied, and
     * the date and age are set only when the row has the metric. Example: rows [weight only] then
     * [height and head] give weight from the first row and height and head from the second. The
     * walk stops once all three are filled or the rows run out, and no rows or no child gives an
     * empty model.
     */
    private PercentileBarModel buildPercentBarModel(final ArrayList<InfoRowModel> rowModels) {
        final PercentileBarModel percentileBarModel = new PercentileBarModel();

        if (rowModels.size() > 0) {
            int i = 0;
            boolean rowsEnded = false;

            while (i != rowModels.size() && !rowsEnded) {
                if (childViewModel == null) {
                    break;
                }

                Date entryDate;
                try {
                    // An unparsable storage date is logged to Crashlytics and replaced by the
                    // current time, so the age text then measures up to today.
                    entryDate = BCDateTimeFormatUtil.parseStorageDate(rowModels.get(i).getStorageDate());
                } catch (ParseException e) {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().log(e.toString());
                    entryDate = new Date();
                }

                String ageMonthsText = BCDateTimeFormatUtil.getLocalizedAgeInMonths(
                        childViewModel.parseBirthDate(),
                        entryDate,
                        context);

                if (TextUtils.isEmpty(percentileBarModel.getWeightPercentile())) {
                    percentileBarModel.setWeightPercentile(rowModels.get(i).getWeightPercentile());
                    percentileBarModel.setWeightValue(rowModels.get(i).getWeight());

                    if (!TextUtils.isEmpty(rowModels.get(i).getWeight())) {
                        percentileBarModel.setWeightDate(formatShortDate(rowModels.get(i).getStorageDate()));
                        percentileBarModel.setWeightMonths(ageMonthsText);
                    }
                }

                if (TextUtils.isEmpty(percentileBarModel.getHeightPercentile())) {
                    percentileBarModel.setHeightPercentile(rowModels.get(i).getHeightPercentile());
                    percentileBarModel.setHeightValue(rowModels.get(i).getHeight());

                    if (!TextUtils.isEmpty(rowModels.get(i).getHeight())) {
                        percentileBarModel.setHeightDate(formatShortDate(rowModels.get(i).getStorageDate()));
                        percentileBarModel.setHeightMonths(ageMonthsText);
                    }
                }

                if (TextUtils.isEmpty(percentileBarModel.getHeadPercentile())) {
                    percentileBarModel.setHeadPercentile(rowModels.get(i).getHeadPercentile());
                    percentileBarModel.setHeadValue(rowModels.get(i).getHeadCircumference());

                    if (!TextUtils.isEmpty(rowModels.get(i).getHeadPercentile())) {
                        percentileBarModel.setHeadDate(formatShortDate(rowModels.get(i).getStorageDate()));
                        percentileBarModel.setHeadMonths(ageMonthsText);
                    }
                }

                if (!TextUtils.isEmpty(percentileBarModel.getWeightPercentile()) &&
                        !TextUtils.isEmpty(percentileBarModel.getHeightPercentile()) &&
                        !TextUtils.isEmpty(percentileBarModel.getHeadPercentile())) {
                    rowsEnded = true;
                }

                i++;
            }
        }

        return percentileBarModel;
    }

    /**
     * Reformats a storage date as a localized short date; if parsing fails, the raw text is logged
     * and returned unchanged.
     */
    private String formatShortDate(String nonFormattedDate) {
        String date;
        try {
            date = BCDateTimeFormatUtil.getShortDateString(
                    BCDateTimeFormatUtil.parseStorageDate(nonFormattedDate), this.context);
        } catch (ParseException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log(e.toString());
            date = nonFormattedDate;
        }
        return date;
    }

    /**
     * Selects the member's non-deleted rows for the active child, ordered as ToolTrackerSelection
     * specifies, and builds one ToolTrackerRecord per cursor row. A null or empty cursor yields an
     * empty list, and a non-null cursor is closed after reading.
     */
    private ArrayList<ToolTrackerRecord> queryRecords() {
        ArrayList<ToolTrackerRecord> records = new ArrayList<>();

        final String globalId = application.getMember().getGlobalId();

        final ToolTrackerSelection toolTrackerSelection = new ToolTrackerSelection();
        toolTrackerSelection.globalId(globalId)
                .and().childId(childViewModel.getId())
                .and().isDeleted("false");

        toolTrackerSelection.orderByDate();

        final Cursor cursor = database.query(false,
                "child_growth",
                null,
                toolTrackerSelection.sel(),
                toolTrackerSelection.args(),
                null,
                null,
                toolTrackerSelection.order(),
                null);

        if (cursor != null) {
            if(cursor.getCount() > 0 && cursor.moveToFirst()) {
                do {
                    records.add(new ToolTrackerRecord(cursor));
                } while(cursor.moveToNext());
            }
            cursor.close();
        }

        return records;
    }

    private String doubleToString(double number) {
        return Double.toString(number);
    }

    /**
     * Compares the entry-date strings as text, not as parsed dates.
     */
    private static int compareByEntryDate(ToolTrackerRecord record1, ToolTrackerRecord record2) {
        return record1.getEntryDate().compareTo(record2.getEntryDate());
    }

    private static int compareByStorageDate(InfoRowModel model1, InfoRowModel model2) {
        // The arguments are swapped so that the sort runs in descending order.
        return model2.getStorageDate().compareTo(model1.getStorageDate());
    }

    /**
     * Every record sets the row's shared fields (storage date, age text, unit systems for the
     * active child, and update time), then the field for its own type. The record is also stored
     * in the row's map under its type key. The child is read from the application rather than from
     * childViewModel.
     */
    private void fillInfoRow(InfoRowModel infoRowModel, ToolTrackerRecord record) {
        infoRowModel.setStorageDate(record.getEntryDate(), getContext().getApplicationContext());

        // A parse failure is logged and leaves the age text unset, while the rest of the row is
        // still filled.
        try {
            infoRowModel.setAgeInMonths(BCDateTimeFormatUtil.getLocalizedAgeInMonths(
                    application.getMember().getActiveChild().parseBirthDate(),
                    BCDateTimeFormatUtil.parseStorageDate(record.getEntryDate()),
                    context));
        } catch (ParseException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().log(e.toString());
        }

        final String dateOfBirthAsString = application.getMember().getActiveChild().getBirthDate();
        final String gender = application.getMember().getActiveChild().getGender();
        long childId = application.getMember().getActiveChild().getId();

        infoRowModel.setUnitSystems(datastore, childId);

        infoRowModel.setUpdatedAt(record.getUpdatedAt());

        if ("weight".equals(record.getBiometricType())) {
            infoRowModel.setWeight(context, record.getValue());

            double percentile = percentileUtil.getPercentileFor((float)record.getValue(), PercentileUtil.BiometricType.WEIGHT,
                    percentileUtil.getMonthsDifference(dateOfBirthAsString, record.getEntryDate()), toGender(gender));
            // Double.toString(50.0) gives "50.0", so a trailing ".0" is stripped to leave "50",
            // while 37.5 stays "37.5".
            infoRowModel.setWeightPercentile(doubleToString(percentile).replaceAll("\\.0$", ""));

            infoRowModel.getToolTrackerRecords().put("weight", record);
        } else if ("height".equals(record.getBiometricType())) {
            infoRowModel.setHeight(context, record.getValue());

            double percentile = percentileUtil.getPercentileFor((float)record.getValue(), PercentileUtil.BiometricType.LENGTH,
                    percentileUtil.getMonthsDifference(dateOfBirthAsString, record.getEntryDate()), toGender(gender));
            infoRowModel.setHeightPercentile(doubleToString(percentile).replaceAll("\\.0$", ""));

            infoRowModel.getToolTrackerRecords().put("height", record);
        } else if ("head".equals(record.getBiometricType())) {
            infoRowModel.setHeadCircumference(context, record.getValue());

            double percentile = percentileUtil.getPercentileFor((float)record.getValue(), PercentileUtil.BiometricType.HEAD_CIRCUMFERENCE,
                    percentileUtil.getMonthsDifference(dateOfBirthAsString, record.getEntryDate()), toGender(gender));
            infoRowModel.setHeadPercentile(doubleToString(percentile).replaceAll("\\.0$", ""));

            infoRowModel.getToolTrackerRecords().put("head", record);
        }
    }

    /**
     * Returns an empty AllModel when there is no active child. Otherwise it queries the records,
     * builds the chart (which sorts the records in place), builds the rows, and then builds the
     * bar from the rows.
     */
    @Override
    public AllModel loadInBackground() {
        final AllModel viewModel = new AllModel();

        if (application.hasActiveChild()) {
            childViewModel = application.getMember().getActiveChild();

            final ArrayList<ToolTrackerRecord> records = queryRecords();
            viewModel.setChartModel(buildSummaryChart(records));
            final ArrayList<InfoRowModel> rowModels = buildInfoRows(records);
            viewModel.setChildGrowthInfoModel(rowModels.toArray(new InfoRowModel[0]));
            viewModel.setPercentBarModel(buildPercentBarModel(rowModels));
        }

        return viewModel;
    }
}
