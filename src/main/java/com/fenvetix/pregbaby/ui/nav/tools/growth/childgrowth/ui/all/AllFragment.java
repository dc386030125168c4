/*
 * Shows a child growth list in a RecyclerView. The list is filled by loader id 23, and the
 * fragment reacts to local broadcasts by reloading or resyncing. When the view is created, it
 * starts a tool data sync if a network and a member exist, then starts the loader. Each load
 * result either builds the adapter or pushes new data into the existing one. Multi-selection runs
 * through an action mode that the adapter starts, and its delete item removes the selected rows.
 * The hosting activity must implement ChildrenListener.
 */
package com.fenvetix.pregbaby.ui.nav.tools.growth.childgrowth.ui.all;

import com.fenvetix.pregbaby.R;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.api.service.tool.ToolDataWorker;
import com.fenvetix.pregbaby.ui.nav.tools.growth.childgrowth.ui.all.recycler.GrowthTrackerListAdapter;
import com.fenvetix.pregbaby.ui.nav.tools.growth.childgrowth.ui.all.recycler.InfoRowModel;
import com.fenvetix.pregbaby.ui.nav.tools.growth.childgrowth.ui.all.recycler.AllModel;
import com.fenvetix.pregbaby.ui.nav.tools.growth.childgrowth.util.UpdateChildInfoWorker;
import com.fenvetix.pregbaby.ui.nav.tools.growth.util.PercentileUtil;
import com.google.gson.Gson;

import com.fenvetix.analytics.TrackPageView;

import com.fenvetix.pregbaby.ui.common.BaseFragment;

import com.fenvetix.pregbaby.ui.nav.tools.growth.childgrowth.util.DataRetrieveLoader;


import com.fenvetix.pregbaby.api.service.tool.ToolSyncManagerType;

import com.fenvetix.pregbaby.util.NetworkUtil;

import androidx.loader.content.Loader;

@TrackPageView
public class AllFragment extends BaseFragment implements androidx.loader.app.LoaderManager.LoaderCallbacks<Object> {
    /**
     * Set to the hosting activity in onAttach; it is told about the children only when a load
     * returns an empty array while no sync is pending.
     */
    private ChildrenListener listener;
    RecyclerView recyclerView;
    private ActionMode actionMode;
    /**
     * True from the moment a sync is enqueued until the "ACTION.sync_api_done" broadcast arrives;
     * while true, it holds back the listener callback and the direct child info update.
     */
    private boolean syncing;
    Gson gson;
    PercentileUtil percentileUtil;
    private GrowthTrackerListAdapter adapter;

    /**
     * If there is no connection or no member, nothing is enqueued and syncing keeps its previous
     * value.
     */
    private void syncToolData() {
        if (NetworkUtil.networkConnectionAvailable(requireContext()) && application.getMember() != null) {
            syncing = true;
            ToolDataWorker.enqueueWork(requireContext(), true, ToolSyncManagerType.ToolTrackerSyncManager);
        }
    }

    private void setupLayoutManager() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    /**
     * Returns false when an action mode is already active, so a second start is ignored until
     * onDestroyActionMode clears the field.
     */
    private boolean enableActionMode() {
        if (actionMode != null) return false;

        actionMode = requireActivity().startActionMode(actionModeCallback);
        if (adapter != null) {
            adapter.setMultiSelectable(true);
        }
        return true;
    }

    /**
     * The loader is scoped to the activity, and forceLoad makes it fetch again even when
     * initLoader hands back an existing loader.
     */
    private void initLoader() {
        androidx.loader.app.LoaderManager.getInstance(requireActivity())
                .initLoader(23, null, this)
                .forceLoad();
    }

    @Override
    public @NonNull Loader onCreateLoader(int i, Bundle bundle) {
        switch (i) {
            case 23:
                return new DataRetrieveLoader(getActivity());
            default:
                throw new IllegalStateException("Unsupported loader with id: " + i);
        }
    }

    @Override
    public void onLoaderReset(@NonNull Loader loader) {}

    public String getPageName() {
        return "Growth tracker | All tab";
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that lacks the interface is logged, then the cast error is rethrown, so the
        // fragment cannot attach.
        try {
            listener = (ChildrenListener) context;
        } catch (ClassCastException e) {
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log(e.toString());
            throw new ClassCastException(getActivity() + " must implement OnCompleteListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection runs here, before onViewCreated and the loader callbacks that depend on
        // injected members.
        PregBabyApplication.getAppComponent().inject(this);
        return inflater.inflate(R.layout.fragment_growth_all, container, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so broadcasts sent while the fragment is paused
        // are missed.
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(updateReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("intent_filter_update_child_info");
        intentFilter.addAction("ACTION.sync_api_done");
        intentFilter.addAction("database_operation_completed");
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(requireContext()).registerReceiver(updateReceiver, intentFilter);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.recycler_view);
        setupLayoutManager();
        // The sync is enqueued before the first load, so syncing is already true when that load
        // finishes if a sync started.
        syncToolData();
        initLoader();
    }

    @Override
    public void onLoadFinished(@NonNull Loader loader, Object childSummary) {
        onChildrenLoaded(loader, (AllModel) childSummary);
    }

    public void onChildrenLoaded(@NonNull Loader loader, AllModel childSummary) {
        // Only loader id 23 is created; other ids are rejected in onCreateLoader.
        if (loader.getId() != 23) return;
        if (childSummary == null) return;

        // For example, with no sync pending and a load that returns zero info models, the listener
        // receives the empty array; a non-empty array is never passed on here.
        if (!syncing && childSummary.getInfoModels() != null && childSummary.getInfoModels().length == 0) {
            listener.onChildrenChanged(childSummary.getInfoModels());
        }

        // The first load creates the adapter. Later loads reuse it, and it is reattached when the
        // view was recreated and recyclerView is a new instance.
        if (adapter == null) {
            adapter = new GrowthTrackerListAdapter(childSummary, requireContext(), this.getViewLifecycleOwner());
            adapter.setOnActionModeStartedListener(this::enableActionMode);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setData(childSummary, requireContext().getApplicationContext());
            if (recyclerView.getAdapter() != adapter) recyclerView.setAdapter(adapter);
        }
    }

    private final ActionMode.Callback actionModeCallback = new ActionMode.Callback() {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            mode.getMenuInflater().inflate(R.menu.growth_delete, menu);
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Returning false tells the framework the menu was not changed.
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            if (item.getItemId() == R.id.action_delete) {
                if (adapter != null) {
                    adapter.deleteSelectedItems(requireContext().getApplicationContext());
                    // Selections are deleted first, then multi-select is switched off and cleared,
                    // so the list leaves selection state after the rows are gone.
                    adapter.setMultiSelectable(false);
                    adapter.clearMultiSelectorSelections();
                }
                // Finishing the mode triggers onDestroyActionMode, which resets actionMode.
                mode.finish();
                return true;
            }
            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            adapter.clearMultiSelectorSelections();
            adapter.setMultiSelectable(false);
            // Clearing this lets enableActionMode start a new action mode later.
            actionMode = null;
        }
    };

    private final BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                // Once the sync completes, the flag is cleared and the child info update that was
                // held back is enqueued.
                case "ACTION.sync_api_done":
                    syncing = false;
                    UpdateChildInfoWorker.enqueue(requireContext());
                    break;
                // Reloads through the activity-scoped loader, which leads to onChildrenLoaded.
                case "intent_filter_update_child_info":
                    initLoader();
                    break;
                case "database_operation_completed":
                    // syncToolData sets syncing only when it enqueues a sync; if it did not, the
                    // child info update is enqueued now instead of waiting for sync done.
                    syncToolData();
                    if (!syncing) UpdateChildInfoWorker.enqueue(requireContext());
                    break;
            }
        }
    };

    /**
     * Implemented by the hosting activity and called from onChildrenLoaded with the loaded info
     * models.
     */
    public interface ChildrenListener {
        void onChildrenChanged(InfoRowModel[] list);
    }
}
