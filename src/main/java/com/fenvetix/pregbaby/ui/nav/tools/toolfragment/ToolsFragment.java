/*
 * Shows the tools screen as a three-column grid where headers span a whole row and each tool takes
 * one cell. getToolsMode picks the list layout from the active child: a pregnancy before week 36
 * gets pregnancy tools only, from week 36 on and for a born child both sections appear, and
 * without an application or active child it falls back to pregnancy only. updateActiveChild pushes
 * the current mode and new-badge flag into the adapter and does nothing until init has created it.
 */
package com.fenvetix.pregbaby.ui.nav.tools.toolfragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvetix.analytics.TrackPageView;
import com.fenvetix.pregbaby.R;
import com.fenvetix.analytics.PageTracker;
import com.fenvetix.pregbaby.api.model.ChildViewModel;
import com.fenvetix.pregbaby.ui.common.BaseFragment;

@TrackPageView(appCategory = "Tools", value = "Tools | Tools")
public class ToolsFragment extends BaseFragment {

    private static final int NUM_COLUMNS = 3;

    private ToolsAdapter adapter;

    public ToolsFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        callAutoTrackerOnResume(false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tools, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init(view);
    }

    private void init(View v) {
        RecyclerView recycler = (RecyclerView) v.findViewById(R.id.recycler);
        // The ToolArray built here is rebuilt straight away by updateActiveChild with the same
        // mode and badge flag.
        adapter = new ToolsAdapter(getActivity(), new ToolArray(getActivity(), getToolsMode(), shouldShowNewTool()));
        updateActiveChild();

        recycler.setHasFixedSize(true);
        final GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), NUM_COLUMNS);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // headers span the full row, tool icons take one column
                switch (adapter.getItemViewType(position)) {
                    case ToolArray.TYPE_HEADER:
                        return NUM_COLUMNS;
                    default:
                        return 1;
                }
            }
        });
        recycler.setLayoutManager(layoutManager);
        recycler.setAdapter(adapter);
    }

    public void updateActiveChild() {
        if (adapter != null) {
            adapter.updateTools(getToolsMode(), shouldShowNewTool());
        }
    }

    public int getToolsMode() {
        int toolsMode = ToolArray.PREG_MODE;
        if (application != null) {
            ChildViewModel activeChild = application.getMember().getActiveChild();
            if (activeChild != null) {
                if (activeChild.isPregnancy()) {
                    // Week 35 stays in PREG_MODE; week 36 and later switch to PREGBABY_MODE.
                    if (activeChild.getStageWeeks() >= 36) {
                        toolsMode = ToolArray.PREGBABY_MODE;
                    }
                } else {
                    toolsMode = ToolArray.BABY_MODE;
                }
            }
        }
        return toolsMode;
    }

    private boolean shouldShowNewTool() {
        ChildViewModel activeChild = application.getMember().getActiveChild();
        // True only in the case that yields PREGBABY_MODE, and only while
        // datastore.getHasSeenToolInd is false for this child's id.
        return activeChild != null && activeChild.isPregnancy()
                && activeChild.getStageWeeks() >= 36 && !datastore.getHasSeenToolInd(activeChild.getId());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // A page view is tracked each time the fragment becomes visible, provided application is
        // set.
        if (isVisibleToUser && application != null) {
            PageTracker.trackPageView(this);
        }
    }
}
