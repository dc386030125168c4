/*
 * Builds the row list for the growth summary screen from an AllModel and turns each row into a
 * view holder. The rows are four fixed ones (chart, percentile bar, ad and table header), followed
 * by one info row per entry in the model's info array. Each row records its kind, which picks the
 * layout and holder in onCreateViewHolder and the binding in onBindViewHolder. Info rows share one
 * MultiSelector, so selected entries can be deleted together: their rows are removed and their
 * records are handed to GrowthTrackerDatabaseWorker with a delete action.
 */
package com.fenvetix.pregbaby.ui.nav.tools.growth.childgrowth.ui.all.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvetix.analytics.LocalyticsManager;
import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.R;
import com.fenvetix.pregbaby.persistence.Datastore;
import com.fenvetix.pregbaby.ui.nav.tools.growth.childgrowth.ui.all.recycler.viewholder.BodyAdViewHolder;
import com.fenvetix.pregbaby.ui.nav.tools.growth.childgrowth.ui.all.recycler.viewholder.ChartViewHolder;
import com.fenvetix.pregbaby.ui.nav.tools.growth.childgrowth.ui.all.recycler.viewholder.InfoHeaderViewHolder;
import com.fenvetix.pregbaby.ui.nav.tools.growth.childgrowth.ui.all.recycler.viewholder.InfoViewHolder;
import com.fenvetix.pregbaby.ui.nav.tools.growth.childgrowth.ui.all.recycler.viewholder.NoEntriesViewHolder;
import com.fenvetix.pregbaby.ui.nav.tools.growth.childgrowth.ui.all.recycler.viewholder.PercentBarViewHolder;
import com.fenvetix.pregbaby.ui.nav.tools.growth.childgrowth.util.GrowthTrackerDatabaseWorker;
import com.bignerdranch.android.multiselector.MultiSelector;
import com.google.gson.Gson;

import java.util.ArrayList;

import javax.inject.Inject;

public class GrowthTrackerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    @Inject
    PregBabyApplication application;
    @Inject
    Datastore datastore;
    @Inject
    Gson gson;

    /**
     * Kept from onCreateViewHolder so that setData can push a new chart model into the existing
     * chart view; null until the chart row is first created.
     */
    private ChartViewHolder chartViewHolder;
    private AllModel allModel;
    private OnActionModeStartedListener onActionModeStartedListener;
    private ArrayList<AdapterRow> rows;
    /**
     * Shared with every info holder, so selection state lives here rather than in the holders,
     * keyed by adapter position.
     */
    private final MultiSelector multiSelector;
    private final LifecycleOwner lifecycleOwner;


    public GrowthTrackerListAdapter(AllModel allModel, Context context, LifecycleOwner lifecycleOwner) {
        //used to inject app, datastore and gson into this adapter.
        PregBabyApplication.getDaggerComponent().inject(this);

        this.allModel = allModel;
        this.lifecycleOwner = lifecycleOwner;

        multiSelector = new MultiSelector();
        // buildRows reads datastore and application, so it must run after the injection above.
        rows = buildRows(context);

        PregBabyApplication.getDaggerComponent().inject(this);
    }

    /**
     * Example: a model with three info entries gives seven rows, with positions 0 to 3 fixed and 4
     * to 6 holding info. The info array must be non-null, and the member must have an active
     * child, because its id is read for every entry.
     */
    private ArrayList<AdapterRow> buildRows(Context context) {
        ArrayList<AdapterRow> rowList = new ArrayList<>();
        rowList.add(new AdapterRow(null, ViewType.CHART));
        rowList.add(new AdapterRow(allModel.getPercentBarModel(), ViewType.PERCENT_BAR));
        rowList.add(new AdapterRow(null, ViewType.BODY_AD));
        rowList.add(new AdapterRow(null, ViewType.INFO_HEADER));

        InfoRowModel[] infoModels = allModel.getInfoModels();
        if (infoModels.length > 0) {
            for (InfoRowModel thisRow : infoModels) {
                // Each entry is copied field by field into a new InfoRowModel that also receives
                // the context, the datastore and the active child's id.
                InfoRowModel infoRowModel = new InfoRowModel(thisRow.getStorageDate(), thisRow.getAgeInMonths(), thisRow.getWeight(),
                        thisRow.getWeightPercentile(), thisRow.getHeight(), thisRow.getHeightPercentile(),
                        thisRow.getHeadCircumference(), thisRow.getHeadPercentile(), thisRow.getUpdatedAt(),
                        thisRow.getToolTrackerRecords(), context, datastore, application.getMember().getActiveChild().getId());

                rowList.add(new AdapterRow(infoRowModel, ViewType.INFO));
            }
        }

        if (rowList.size() == 0) {
            rowList.add(new AdapterRow(null, ViewType.NO_ENTRIES));
        }

        return rowList;
    }

    /**
     * Drops every selection and rebinds all rows so they reflect the cleared state.
     */
    public void clearMultiSelectorSelections() {
        multiSelector.clearSelections();
        notifyDataSetChanged();
    }

    /**
     * Only info rows can be selected, because only InfoViewHolder is given the multiSelector, and
     * that is what makes the cast to InfoRowModel below hold. Records of every selected row are
     * gathered into one list and handed to the worker in a single call; nothing is queued or
     * tracked when no row was selected.
     */
    public void deleteSelectedItems(Context context) {
        ArrayList recordsToDelete = new ArrayList<>();
        // From the last row back, so a removal does not shift the positions still to be checked.
        for (int i = rows.size() - 1; i >= 0; i--) {
            if (multiSelector.isSelected(i, 0)) {
                //collect the row's records, remove the row and notify its removal
                recordsToDelete.addAll(((InfoRowModel) rows.remove(i).model).getToolTrackerRecords().values());
                this.notifyItemRemoved(i);
            }
        }
        if (!recordsToDelete.isEmpty()) {
            //deletes the record from the database
            GrowthTrackerDatabaseWorker.enqueueRecordAction(recordsToDelete, context, GrowthTrackerDatabaseWorker.RecordAction.DELETE_RECORD);
            LocalyticsManager.trackToolAction("Delete entry", "Growth tracker");
        }
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the enum's position value, which onCreateViewHolder compares with ordinal(); the
        // two agree only because the positions are declared as 0 to 5 in declaration order.
        return rows.get(position).viewType.position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AdapterRow adapterRow = rows.get(position);
        // CHART, INFO_HEADER and NO_ENTRIES bind nothing here; the chart gets its data when its
        // holder is created and later through setData.
        switch (adapterRow.viewType) {
            case PERCENT_BAR:
                PercentBarViewHolder percentBarViewHolder = ((PercentBarViewHolder) holder);
                percentBarViewHolder.setContent((PercentileBarModel) rows.get(position).model);
                break;
            case CHART:
                break;
            case BODY_AD:
                BodyAdViewHolder bodyAdViewHolder = ((BodyAdViewHolder) holder);
                bodyAdViewHolder.setContent();
                break;
            case INFO:
                InfoViewHolder infoViewHolder = (InfoViewHolder) holder;
                infoViewHolder.setContent((InfoRowModel) rows.get(position).model, position);
                break;
            case NO_ENTRIES:
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Example: an INFO row reports type 4 from getItemViewType, and ViewType.INFO.ordinal() is
        // 4, so that row gets an InfoViewHolder.
        if (viewType == ViewType.CHART.ordinal()) {
            // The chart holder is remembered so that setData can update it, and it receives
            // allModel itself, so it draws whatever model is current when it is created.
            chartViewHolder = new ChartViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_child_growth_chart_web_view, parent, false), allModel);
            return chartViewHolder;
        } else if (viewType == ViewType.PERCENT_BAR.ordinal()) {
            return new PercentBarViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_child_growth_percentile_bar_layout, parent, false));
        } else if (viewType == ViewType.BODY_AD.ordinal()) {
            return new BodyAdViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_footer_ad_view, parent, false), lifecycleOwner);
        } else if (viewType == ViewType.INFO_HEADER.ordinal()) {
            return new InfoHeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_child_growth_all_table_header, parent, false));
        } else if (viewType == ViewType.INFO.ordinal()) {
            // The listener is read when the holder is created, so setOnActionModeStartedListener
            // must be called before info rows are first laid out for them to receive it.
            return new InfoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_child_growth_all_table_info_row, parent, false), multiSelector, onActionModeStartedListener);
        } else if (viewType == ViewType.NO_ENTRIES.ordinal()) {
            return new NoEntriesViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_child_growth_all_table_no_entries, parent, false));
        }

        return null;
    }

    /**
     * Does nothing until the chart row has been created; before that, the adapter keeps its old
     * model and rows. Otherwise it replaces the model, rebuilds every row, redraws the chart and
     * refreshes the whole list, and current selections are not cleared here.
     */
    public void setData(AllModel allModel, Context context) {

        if (chartViewHolder != null) {
            this.allModel = allModel;
            rows = buildRows(context);
            chartViewHolder.updateChart(allModel.getChartModel());
            notifyDataSetChanged();
        }
    }

    /**
     * Turns selection mode on or off for all info holders at once through the shared selector.
     */
    public void setMultiSelectable(boolean isMultiSelectable) {
        multiSelector.setSelectable(isMultiSelectable);
    }

    public void setOnActionModeStartedListener(OnActionModeStartedListener listener) {
        this.onActionModeStartedListener = listener;
    }

    public interface OnActionModeStartedListener {
        boolean onActionModeStarted();
    }

    /**
     * The kinds of rows, in the order buildRows adds the fixed ones. A row's view type number is
     * its position here.
     */
    enum ViewType {
        CHART(0), PERCENT_BAR(1), BODY_AD(2), INFO_HEADER(3), INFO(4), NO_ENTRIES(5);

        final int position;

        ViewType(int position) {
            this.position = position;
        }
    }

    /** One row: its model (null for rows that bind nothing) and its kind. */
    static class AdapterRow {
        final Object model;
        final ViewType viewType;

        AdapterRow(Object model, ViewType viewType) {
            this.model = model;
            this.viewType = viewType;
        }
    }
}
