/*
 * Shows a summary growth chart in a WebView and keeps it in step with later data. The constructor
 * injects Gson, takes the starting SummaryChartModel from AllModel and loads an HTML asset with
 * its "DATA INSERT" placeholder replaced by a script defining input as the model's JSON.
 * updateChart compares a new model with the stored one for each series: weight, height and head
 * circumference. It sends JavaScript calls to the page: update for changed or added points and
 * deletePoint for removed ones. It then keeps the new model as the baseline for the next
 * comparison.
 */
package com.fenvetix.pregbaby.ui.nav.tools.growth.childgrowth.ui.all.recycler.viewholder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.R;
import com.fenvetix.pregbaby.ui.nav.tools.growth.childgrowth.model.ChartEntryModel;
import com.fenvetix.pregbaby.ui.nav.tools.growth.childgrowth.model.SummaryChartModel;
import com.fenvetix.pregbaby.ui.nav.tools.growth.childgrowth.ui.all.recycler.AllModel;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;

import javax.inject.Inject;

import org.apache.commons.io.IOUtils;

public class ChartViewHolder extends RecyclerView.ViewHolder {

    private final WebView webView;

    @Inject
    PregBabyApplication application;

    @Inject
    Gson gson;

    /**
     * Baseline for diffing; the shrink branches remove entries from its lists, and updateChart
     * replaces it after each update.
     */
    private SummaryChartModel summaryChartModel;


    public ChartViewHolder(View itemView, AllModel allModel) {
        super(itemView);
        // Must run before loadChart below, which needs gson to serialize the model.
        PregBabyApplication.getDaggerComponent().inject(this);

        this.summaryChartModel = allModel.getChartModel();
        this.webView = itemView.findViewById(R.id.child_growth_chart_web_view);

        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.getSettings().setSupportMultipleWindows(true);

        loadChart();
    }

    /**
     * Precondition: newList is at least as long as oldList (callers check this), otherwise get(i)
     * fails. Returns the new entry at the first index where x or y differ. If every old entry
     * matches and newList is longer, it returns the last new entry. If both lists match fully, it
     * returns null. Example: old [(1,2),(2,3)], new [(1,2),(2,3),(3,4)] gives (3,4).
     */
    private ChartEntryModel findFirstDifferentEntry(ArrayList<ChartEntryModel> oldList,
                                                           ArrayList<ChartEntryModel> newList) {
        for (int i = 0; i < oldList.size(); i++) {
            if (oldList.get(i).x != newList.get(i).x || oldList.get(i).y != newList.get(i).y) {
                return newList.get(i);
            }
        }

        if (oldList.size() != newList.size()) {
            return newList.get(newList.size() - 1);
        }

        return null;
    }

    /**
     * Precondition: oldList is longer than newList, so index stays inside oldList. It walks the
     * matching prefix and then removes and returns the old entry at the first mismatch. Example:
     * old [(1,2),(2,3),(3,4)], new [(1,2),(3,4)] stops at index 1 and removes (2,3). When newList
     * is a prefix of oldList, the entry just past it is removed.
     */
    private ChartEntryModel removeFirstDifferentEntry(ArrayList<ChartEntryModel> oldList,
                                                             ArrayList<ChartEntryModel> newList) {
        int index = 0;

        while (index < newList.size()
                && oldList.get(index).x == newList.get(index).x
                && oldList.get(index).y == newList.get(index).y) {
            index++;
        }

        return oldList.remove(index);
    }

    /**
     * Serializes the whole current model; the chart page reads it as the global input.
     */
    private String buildInputScript() {
        return "var input = " + gson.toJson(summaryChartModel) + ";";
    }


    @SuppressLint("SetJavaScriptEnabled")
    private void loadChart() {
        String chartHtml = readChartHtml(itemView.getContext());

        if (!TextUtils.isEmpty(chartHtml)) {
            String inputScript = buildInputScript();
            // If the asset has no "DATA INSERT" text, the page is loaded without the input script.
            String processedHtmlContent = chartHtml.replace("DATA INSERT", inputScript);

            webView.getSettings().setJavaScriptEnabled(true);
            webView.loadDataWithBaseURL("http:", processedHtmlContent, "text/html", "UTF-8", null);
        } else {
            // An empty result, from a read failure or an empty asset, hides the chart instead of
            // loading a blank page.
            webView.setVisibility(View.GONE);
        }
    }

    /**
     * Returns "" after logging when the asset cannot be opened or read; the bytes are decoded with
     * the platform default charset.
     */
    private String readChartHtml(Context context) {
        String chartHtml = "";

        try (InputStream inputStream = context.getAssets().open(
                "childgrowthchart/SummaryChildGrowthChart.html")) {
            chartHtml = IOUtils.toString(inputStream, Charset.defaultCharset());
        } catch (IOException e) {
            FirebaseCrashlytics.getInstance().log(e.toString());
            e.printStackTrace();
        }

        return chartHtml;
    }

    /**
     * Identifies the point by its x value only, sent as a quoted string: x = 3.0 becomes
     * javascript:deletePoint('3.0').
     */
    private void deletePoint2(double value) {
        final String requestUrl = "javascript:deletePoint(\'" + value + "\')";
        webView.loadUrl(requestUrl);
    }

    /**
     * Wraps the entry in an object keyed by series label, e.g. {"weightLog":{...}}, and passes it
     * to the page's update function.
     */
    private void updatePoint(String label, ChartEntryModel value) {
        String result = "{\"" + label + "\":" + gson.toJson(value) + "}";

        String requestUrl = "javascript:update(" + result + ")";
        webView.loadUrl(requestUrl);
    }


    /**
     * Same size or growth: among existing positions only the first differing entry is sent, then
     * every appended entry past the old size. The identity check skips an appended entry already
     * sent as that first difference. Example: two unchanged entries plus one new one sends the new
     * one once. Shrinking: entries are removed from the baseline one at a time and deleted by x
     * until the sizes match.
     */
    private void updateHeadCircumferenceChart(SummaryChartModel newChartModel) {
        if (summaryChartModel.headCircumferenceLogs.size() <= newChartModel.headCircumferenceLogs.size()) {
            ChartEntryModel entryModel = findFirstDifferentEntry(summaryChartModel.headCircumferenceLogs,
                    newChartModel.headCircumferenceLogs);

            if (entryModel != null) {
                updatePoint("headCircumferenceLog", entryModel);
            }
            for (int i = summaryChartModel.headCircumferenceLogs.size(); i < newChartModel.headCircumferenceLogs.size(); i++) {
                if (newChartModel.headCircumferenceLogs.get(i) != entryModel) {
                    updatePoint("headCircumferenceLog", newChartModel.headCircumferenceLogs.get(i));
                }
            }
        } else {
            do {
                ChartEntryModel entryModel = removeFirstDifferentEntry(summaryChartModel.headCircumferenceLogs,
                        newChartModel.headCircumferenceLogs);

                deletePoint2(entryModel.x);
            } while (summaryChartModel.headCircumferenceLogs.size() != newChartModel.headCircumferenceLogs.size());
        }
    }

    /**
     * Same algorithm as the head circumference series, applied to heightLogs with the "heightLog"
     * label.
     */
    private void updateHeightChart(SummaryChartModel newChartModel) {
        if (summaryChartModel.heightLogs.size() <= newChartModel.heightLogs.size()) {
            ChartEntryModel entryModel = findFirstDifferentEntry(summaryChartModel.heightLogs,
                    newChartModel.heightLogs);

            if (entryModel != null) {
                updatePoint("heightLog", entryModel);
            }
            for (int i = summaryChartModel.heightLogs.size(); i < newChartModel.heightLogs.size(); i++) {
                if (newChartModel.heightLogs.get(i) != entryModel) {
                    updatePoint("heightLog", newChartModel.heightLogs.get(i));
                }
            }
        } else {
            do {
                ChartEntryModel entryModel = removeFirstDifferentEntry(summaryChartModel.heightLogs,
                        newChartModel.heightLogs);

                deletePoint2(entryModel.x);
            } while (summaryChartModel.heightLogs.size() != newChartModel.heightLogs.size());
        }
    }


    /**
     * Same algorithm as the head circumference series, applied to weightLogs with the "weightLog"
     * label.
     */
    private void updateWeightChart(SummaryChartModel newChartModel) {
        if (summaryChartModel.weightLogs.size() <= newChartModel.weightLogs.size()) {
            ChartEntryModel entryModel = findFirstDifferentEntry(summaryChartModel.weightLogs,
                    newChartModel.weightLogs);

            if (entryModel != null) {
                updatePoint("weightLog", entryModel);
            }
            for (int i = summaryChartModel.weightLogs.size(); i < newChartModel.weightLogs.size(); i++) {
                if (newChartModel.weightLogs.get(i) != entryModel) {
                    updatePoint("weightLog", newChartModel.weightLogs.get(i));
                }
            }
        } else {
            do {
                ChartEntryModel entryModel = removeFirstDifferentEntry(summaryChartModel.weightLogs,
                        newChartModel.weightLogs);

                deletePoint2(entryModel.x);
            } while (summaryChartModel.weightLogs.size() != newChartModel.weightLogs.size());
        }
    }


    /**
     * Each series is diffed against the old baseline before it is replaced; swapping the
     * assignment above the three calls would make every diff compare the new model with itself.
     */
    public void updateChart(SummaryChartModel chartModel) {
        updateWeightChart(chartModel);
        updateHeightChart(chartModel);
        updateHeadCircumferenceChart(chartModel);

        summaryChartModel = chartModel;
    }
}
