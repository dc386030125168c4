/*
 * Lists recent product search terms from PregDatastore under a header, with a button that clears
 * them. onCreate loads the terms into recentTerms and wraps that list in an adapter. Tapping a
 * term sends a local PRODUCT_SEARCH_ACTION broadcast flagged as a history search, which
 * ProductSearchFragment turns into a search. Every PRODUCT_SEARCH_ACTION broadcast, including this
 * fragment's own, makes the receiver reload the terms from PregDatastore; the receiver is
 * registered from onCreate to onDestroy.
 */
package com.fenvetix.pregnancytracker.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvetix.calendarapp.app.BaseFragment;
import com.fenvetix.pregnancytracker.R;

import java.util.List;

public class ProductSearchHistoryFragment extends BaseFragment {
    ImageView clearButton;
    ArrayAdapter<String> termsAdapter;
    TextView headerView;
    List<String> recentTerms;

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);

        // The terms and the adapter are created in onCreate, so a recreated view reuses the same
        // adapter and keeps the loaded terms.
        recentTerms = getRecentTerms();
        termsAdapter = getProductCategoriesAdapter(recentTerms);

        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(searchBroadcastReceiver,
                new IntentFilter(ProductSearchFragment.PRODUCT_SEARCH_ACTION));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        LocalBroadcastManager.getInstance(getActivity())
                .unregisterReceiver(searchBroadcastReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        RelativeLayout recentSearchLayout = (RelativeLayout) inflater.inflate(
                R.layout.product_simple_list_with_header, null);

        headerView = (TextView) recentSearchLayout.findViewById(R.id.section_header);
        clearButton = (ImageView) recentSearchLayout.findViewById(R.id.x_clear_button);
        // The layout is shared with the category list; the clear button is made visible here, and
        // ProductCategoryFragment does not change it.
        clearButton.setVisibility(ListView.VISIBLE);
        headerView.setText(getString(R.string.recent_searches));

        ListView productRecentSearchListView = (ListView) recentSearchLayout.findViewById(
                android.R.id.list);
        productRecentSearchListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
                String terms = (String) adapterView.getItemAtPosition(pos);
                doRecentSearch(terms);
            }
        });
        productRecentSearchListView.setAdapter(termsAdapter);
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearTerms();
            }
        });

        return recentSearchLayout;
    }

    private List<String> getRecentTerms() {

        return PregDatastore.getInstance(getActivity()).getRecentProductSearchTerms();
    }

    /**
     * The datastore, the in-memory list and the adapter's view are all cleared. The adapter
     * displays recentTerms, so clearing that list and then notifying empties the list on screen.
     */
    private void clearTerms() {
        PregDatastore.getInstance(getActivity()).clearRecentProductSearchTerms();
        recentTerms.clear();
        termsAdapter.notifyDataSetChanged();
    }

    /**
     * Sends only the terms and the history flag; saving and running the search are left to
     * ProductSearchFragment, whose receiver acts only when the flag is true.
     */
    private void doRecentSearch(String terms) {
        Intent historySearchBroadcast = new Intent(ProductSearchFragment.PRODUCT_SEARCH_ACTION);
        historySearchBroadcast.putExtra(ProductSearchFragment.PRODUCT_SEARCH_TERMS_EXTRA, terms);
        historySearchBroadcast.putExtra(ProductSearchFragment.PRODUCT_IS_HISTORY_SEARCH_EXTRA,
                true);

        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(historySearchBroadcast);
    }

    BroadcastReceiver searchBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // termsAdapter is null only before onCreate has run. The adapter is cleared, each
            // stored term is added back with per-add notification turned off, and a single notify
            // follows, so the list redraws once for the whole reload.
            if (termsAdapter != null) {
                termsAdapter.clear();

                for (String term : getRecentTerms()) {
                    termsAdapter.setNotifyOnChange(false);
                    termsAdapter.add(term);
                }
                termsAdapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * Each row shows one term string in product_simple_list_item_text, backed by the given list.
     */
    private ArrayAdapter<String> getProductCategoriesAdapter(List<String> terms) {
        return new ArrayAdapter<String>(
                getActivity(),
                R.layout.product_simple_list_item,
                R.id.product_simple_list_item_text,
                terms
        );
    }
}
