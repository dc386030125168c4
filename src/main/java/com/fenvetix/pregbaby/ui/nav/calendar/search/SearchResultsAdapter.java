/*
 * Lists calendar search results under one header row that shows the query and a count. Each
 * setResponse call either starts a fresh list for a new query or appends another page of documents
 * for the current one, then redraws everything. Position 0 is always the header, so result
 * positions are shifted by one.
 */
package com.fenvetix.pregbaby.ui.nav.calendar.search;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.fenvetix.pregbaby.api.model.CalendarSearchResponse;

import java.util.ArrayList;
import java.util.List;

public class SearchResultsAdapter extends RecyclerView.Adapter {

    private Context mContext;
    /**
     * Query of the results currently held; compared on each response to decide between resetting
     * and appending.
     */
    private String mQuery;
    private List<CalendarSearchResponse.Payload.Doc> mSearchResults;
    /**
     * Taken from the payload's result count on the first response of a query and shown in the
     * header.
     */
    private int mPageCount;

    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_RESULT = 1;

    public SearchResultsAdapter(Context context) {
        mContext = context;
        mSearchResults = new ArrayList<>();
    }

    public void setResponse(String query, CalendarSearchResponse response) {
        // A different query, or none held yet, clears the list; the same query appends, so pages 1
        // and 2 of one query give one combined list.
        if (TextUtils.isEmpty(mQuery) || !mQuery.equals(query)) {
            mSearchResults.clear();
            mQuery = query;
            mPageCount = response.getPayload().getNumResults();
        }
        mSearchResults.addAll(response.getPayload().getDocs());
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == VIEW_TYPE_HEADER ?
                SearchHeaderViewHolder.build(parent) :
                SearchResultViewHolder.build(mContext, parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SearchResultViewHolder) {
            ((SearchResultViewHolder) holder).populate(mSearchResults.get(position - 1));
        } else if (holder instanceof SearchHeaderViewHolder) {
            ((SearchHeaderViewHolder) holder).populate(mContext, mQuery, mPageCount);
        }
    }

    @Override
    public int getItemCount() {
        // The extra slot is the header, so an empty result list still shows one row.
        return mSearchResults.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? VIEW_TYPE_HEADER : VIEW_TYPE_RESULT;
    }


}
