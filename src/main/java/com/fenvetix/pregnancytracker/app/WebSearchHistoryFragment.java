/*
 * Shows the stored recent web search terms as a list with a header and a clear button. The terms
 * are loaded from PregDatastore in onCreate into an ArrayAdapter that uses that same List object
 * as its backing store, so clearing the list and then notifying empties the view. Tapping a term
 * broadcasts WEB_SEARCH_ACTION with the history flag, and WebSearchFragment turns that into a
 * search. Every WEB_SEARCH_ACTION broadcast, including this fragment's own, makes it reload the
 * terms from the datastore.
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
import android.widget.TextView;

import com.fenvetix.calendarapp.app.BaseFragment;
import com.fenvetix.pregnancytracker.R;

import java.util.List;

public class WebSearchHistoryFragment extends BaseFragment {

	List<String> recentTerms;
	ArrayAdapter<String> termsAdapter;
	ImageView clearButton;
	TextView headerView;

	/**
	 * Clearing and re-adding through the adapter also changes recentTerms, because that list backs
	 * the adapter. Notification is turned off while adding so the view refreshes once at the end;
	 * ArrayAdapter's notifyDataSetChanged turns automatic notification back on.
	 */
	BroadcastReceiver searchBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (termsAdapter != null) {
				termsAdapter.clear();
				for (String s: getRecentTerms()) {
					termsAdapter.setNotifyOnChange(false);
					termsAdapter.add(s);
				}
				termsAdapter.notifyDataSetChanged();
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstance) {
		super.onCreate(savedInstance);
		// Loaded before the view exists, so the adapter is ready when onViewCreated attaches it to
		// the list.
		recentTerms = getRecentTerms();
		termsAdapter = getProductCategoriesAdapter(recentTerms);
		// This registration is removed in onDestroy.
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(searchBroadcastReceiver, new IntentFilter(WebSearchFragment.WEB_SEARCH_ACTION));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(searchBroadcastReceiver);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.product_simple_list_with_header, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		headerView = (TextView) view.findViewById(R.id.section_header);
		clearButton = (ImageView) view.findViewById(R.id.x_clear_button);
		clearButton.setVisibility(View.VISIBLE);
		headerView.setText(getString(R.string.recent_searches));
		ListView productRecentSearchListView = (ListView) view.findViewById(android.R.id.list);
		productRecentSearchListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View itemView, int pos, long id) {
				// Each item is a String because the adapter is built from a List<String>.
				String terms = (String) adapterView.getItemAtPosition(pos);
				doRecentSearch(terms);
			}

		});
		productRecentSearchListView.setAdapter(termsAdapter);
		clearButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clearTerms();
			}
		});

	}

	private List<String> getRecentTerms() {
		PregDatastore ds = PregDatastore.getInstance(getActivity());
		List<String> recentTerms = ds.getRecentWebSearchTerms();
		return recentTerms;
	}

	/**
	 * The datastore is cleared first, then the shared list; on notify, the adapter sees the empty
	 * list.
	 */
	private void clearTerms() {
		PregDatastore ds = PregDatastore.getInstance(getActivity());
		ds.clearRecentWebSearchTerms();
		recentTerms.clear();
		termsAdapter.notifyDataSetChanged();
	}

	/**
	 * This broadcast also reaches this fragment's own receiver, which reloads the terms.
	 */
	private void doRecentSearch(String terms) {
		Intent historySearchBroadcast = new Intent(WebSearchFragment.WEB_SEARCH_ACTION);
		historySearchBroadcast.putExtra(WebSearchFragment.WEB_IS_HISTORY_SEARCH_EXTRA, true);
		historySearchBroadcast.putExtra(WebSearchFragment.WEB_SEARCH_TERMS_EXTRA, terms);
		LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(historySearchBroadcast);
	}

	/**
	 * The given list becomes the adapter's backing store. Each term is shown in the
	 * product_simple_list_item_text view of the row layout.
	 */
	private ArrayAdapter<String> getProductCategoriesAdapter(
			List<String> categories) {
		return new ArrayAdapter<String>(getActivity(), R.layout.product_simple_list_item, R.id.product_simple_list_item_text, categories);
	}
}
