package com.fenvetix.pregnancytracker.app;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.fenvetix.pregbaby.util.OkDialog;
import com.fenvetix.app.TrackPageView;
import com.fenvetix.app.model.WebEntry;
import com.fenvetix.app.model.WebSearchResults;
import com.fenvetix.app.service.WebSearch;
import com.fenvetix.app.service.util.AsyncServiceExecutor;
import com.fenvetix.calendarapp.app.BaseFragment;
import com.fenvetix.calendarapp.app.TrackingHelper;
import com.fenvetix.calendarapp.app.WebViewFragment;
import com.fenvetix.pregnancytracker.PregnancyTrackerApplication;
import com.fenvetix.pregnancytracker.R;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * Class to display web search results in a list, including clicking to view the content of items in a WebView
 */
@TrackPageView(value = "Web Search Result")
public class WebSearchResultsFragment extends BaseFragment {

	/**
	 * Named after the runtime class, so a subclass logs under its own name.
	 */
	private final String LOGTAG = getClass().getName();

	WebSearch searchService;
	AsyncServiceExecutor serviceExecutor;

	WebSearchResults currResults;
	LayoutInflater inflater;
	TextView headerView;
	ListView resultsListView;
	WebSearchResultsAdapter resultsAdapter;
	View moreFooterView;
	TextView moreFooterText;
	int totalResultCount;
	int visibleResultCount;
	String searchTerms;

	private RequestQueue mRequestQueue;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mRequestQueue = Volley.newRequestQueue(getActivity());

		Bundle args = getArguments();
		// Must be non-null, because formatSnippet lowercases it for every row.
		searchTerms = args.getString("search-terms");

		searchService = ((PregnancyTrackerApplication) getActivity().getApplication()).getInjector().getInstance(WebSearch.class);
		searchService.setSearchTerms(searchTerms);
		// Results first load from here; onResume restarts a first search cancelled in onPause.
		initListView();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.inflater = inflater;
		RelativeLayout searchLayout = (RelativeLayout) inflater.inflate(R.layout.product_simple_list_with_header, null);
		headerView = (TextView) searchLayout.findViewById(R.id.section_header);
		headerView.setText(getString(R.string.searching));
		resultsListView = (ListView) searchLayout.findViewById(android.R.id.list);
		resultsListView.setVisibility(View.GONE);
		resultsListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The paging footer shares the click listener, so it is told apart by view id; no
				// header views are added, so other positions index straight into the adapter.
				if (view.getId() == R.id.more_list_footer) {
					showNextPage();
				}
				else {
					WebEntry clicked = resultsAdapter.getItem(position);
					showSearchResultDetail(clicked);
				}
			}
		});
		return searchLayout;
	}

	@Override
	public void onResume() {
		super.onResume();
		if (currResults == null && !isRunningSearch()) {
			initListView();
		}
	}


	@Override
	public void onPause() {
		super.onPause();
		// Cancels Volley requests tagged with this fragment.
		mRequestQueue.cancelAll(this);
		if(isRunningSearch()) {
			serviceExecutor.cancel();
		}
		// Cleared so isRunningSearch reports false until a new executor is made.
		serviceExecutor = null;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		mRequestQueue.stop();
	}

	/**
	 * @return true if the web search operation is currently in progress
	 */
	private boolean isRunningSearch() {
		// Covers the executor queued or executing; a finished or cleared executor counts as idle.
		return serviceExecutor != null && 
				(serviceExecutor.isPending() || serviceExecutor.isRunning());
	}

	/**
	 * Display the web entry detail in local WebView
	 * @param entry web entry to display
	 */
	private void showSearchResultDetail(WebEntry entry) {
		WebViewFragment wvf = new WebViewFragment();
		wvf.setUrl(entry.getUrl());
		FragmentTransaction trans = getFragmentManager().beginTransaction();
		// Added on top rather than replacing, so the back button returns to the list with its
		// scroll and paging intact.
		trans.add(R.id.search_content_container, wvf);
		trans.addToBackStack(null);
		trans.commit();
	}

	/**
	 * Retrieve search results asynchronously and populate the list when loaded
	 */
	private void initListView() {
		serviceExecutor = new AsyncServiceExecutor(searchService, new AsyncServiceExecutor.ServiceTaskDelegate() {
			@Override
			public void onStart() throws Exception {
			}
			@Override
			public void onComplete(Object searchResults) {
				// Also guards the view and resource access inside showInitialSearchResults.
				if (getActivity() != null) { // skip if the fragment is no longer attached
					showInitialSearchResults((WebSearchResults)searchResults);
					TrackingHelper.getInstance().trackEvent("webSearch", getFlurryParams(), WebSearchResultsFragment.this);
				}
			}        	
			@Override
			public void onError(Exception e) {
				// Log.e would fail on a null message, hence the fallback text.
				String message = (e.getMessage() == null ? "unknown" : e.getMessage());
				Log.e(LOGTAG, message);
				if (getActivity() != null) {
					OkDialog.newDialog(getActivity(), getString(R.string.no_network_connectivity_dialog_message), new DialogInterface.OnClickListener(){
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// user pressed the OK button. Notify anyone who needs to know this.
							Intent webSearchCancelledIntent = new Intent("intent-web-search-cancelled");
							LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(webSearchCancelledIntent);
						}
					}).show();
				}
			}
			public void onCancelled() {
				Log.d(LOGTAG, "web search cancelled");
			}
		});
		serviceExecutor.executeAsync();
	}

	/**
	 * First set of search results to display, with the option to page through additional results
	 * @param searchResults
	 */
	private void showInitialSearchResults(WebSearchResults searchResults) {
		currResults = searchResults;
		// Counts stay at 0 when everything fits on one page; then no footer is added.
		visibleResultCount = 0;
		totalResultCount = 0;
		resultsAdapter = new WebSearchResultsAdapter(getActivity(), currResults.getResultsList());

		// do we have any more pages of results?
		if (currResults.getTotalPages() > currResults.getPageNum()) {
			totalResultCount = currResults.getNumResults();
			visibleResultCount += currResults.getResultsList().size();
			// The footer is added before setAdapter below, which older Android versions require
			// for addFooterView. Example: 25 results at 10 per page show 10 rows and offer 10
			// more.
			addMoreFooter(currResults.getPerPage(), visibleResultCount, totalResultCount);
		}
		resultsListView.setAdapter(resultsAdapter);
		headerView.setText(String.format(getString(R.string.web_search_result_count_format), searchResults.getNumResults(), searchTerms));
		resultsListView.setVisibility(View.VISIBLE);
	}

	/**
	 * Paging: is there more results to display? If so, display the option to get more
	 * @param perPageCount maximum # items that can display at once
	 * @param visibleCount number of items currently visible
	 * @param totalCount number of items in the entire result set
	 */
	private void addMoreFooter( int perPageCount, int visibleCount, int totalCount) {
		// Runs once; a second call keeps the existing footer and its text unchanged.
		if (moreFooterView == null) {
			moreFooterView = inflater.inflate(R.layout.more_list_footer, null);
			moreFooterText = (TextView) moreFooterView.findViewById(R.id.more_list_footer_text);
			resultsListView.addFooterView(moreFooterView);
			resultsAdapter.notifyDataSetChanged();
			setMoreButtonText(moreFooterText, perPageCount, visibleCount, totalCount);
		}
	}

	/**
	 * Paging: more results left of the web entire result set? Update the footer with that info
	 * @param tv textview of the footer
	 * @param perPageCount maximum # items that can display at once
	 * @param visibleCount number of items currently visible
	 * @param totalCount number of items in the entire result set
	 */
	private void setMoreButtonText(TextView tv, int perPageCount, int visibleCount, int totalCount) {
		int numLeft = totalCount - visibleCount;
		String numLeftFormat = getString(R.string.product_next_results_format);
		// With nothing left the old text is kept. The count is capped at one page: 25 total, 20
		// visible, 10 per page gives 5; 10 visible gives 10.
		if (numLeft > 0) {
			if (numLeft > perPageCount) {
				numLeft = perPageCount;
			}
			tv.setText(String.format(numLeftFormat, numLeft));
		}
	}

	/**
	 *  No more to display, remove any residual paging footer
	 */
	private void removeMoreFooterView() {
		if (moreFooterView != null) {
			resultsListView.removeFooterView(moreFooterView);
			moreFooterView = null;
			moreFooterText = null;
			resultsAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Interface to the "load next page of results" button
	 */
	private void showNextPage() {
		// The page after the last loaded one is requested, so a repeated or retried tap asks for the same page.
		searchService.setPageNum(currResults.getPageNum()+1);
		// Only one page request is kept in flight; a newer tap replaces the older one.
		if (isRunningSearch()) {
			serviceExecutor.cancel();
		}
		serviceExecutor = new AsyncServiceExecutor(searchService, new AsyncServiceExecutor.ServiceTaskDelegate(){

			@Override
			public void onStart() throws Exception {
				moreFooterText.setText(getString(R.string.product_next_results_loading));
			}

			@Override
			public void onComplete(Object results) {
				if (getActivity() != null) {
					currResults = (WebSearchResults) results;
					totalResultCount = currResults.getNumResults();
					// Totals come from the newest response, and visible rows accumulate across
					// pages.
					visibleResultCount += currResults.getResultsList().size();

					// on the last page there is nothing more to show
					if (currResults.getPageNum() == currResults.getTotalPages()) {
						removeMoreFooterView();
					}

					// add the results to the list
					for (WebEntry entry : currResults.getResultsList()) {
						resultsAdapter.add(entry);
						setMoreButtonText(moreFooterText, currResults.getPerPage(), visibleResultCount, totalResultCount);
					}
				}
			}
			@Override
			public void onError(Exception e) {
				String message = (e.getMessage() == null ? "unknown" : e.getMessage());
				Log.e(LOGTAG, message);
				if (getActivity() != null) {
					OkDialog.newDialog(getActivity(), getString(R.string.no_network_connectivity_dialog_message), new DialogInterface.OnClickListener(){
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// user pressed the OK button. Notify anyone who needs to know this.
							Intent webSearchCancelledIntent = new Intent("intent-web-search-cancelled");
							LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(webSearchCancelledIntent);
						}
					}).show();
				}
			}
			public void onCancelled() {
				Log.d(LOGTAG, "web search cancelled");
			}
		});
		serviceExecutor.executeAsync();
	}

	/**
	 * Custom ArrayAdapter to show the results
	 */
	class WebSearchResultsAdapter extends ArrayAdapter<WebEntry> {
		private ResultDetailViewHolder resultDetailViewHolder = new ResultDetailViewHolder();

		public WebSearchResultsAdapter(Context context, List<WebEntry> resultList) {
			super(context, R.layout.web_search_list_item, R.id.web_search_title, resultList);
		}

		/** Reuses row views through a view holder */
		public View getView(int position, View convertView, ViewGroup parent) {
			WebEntry entry = getItem(position);
			if (convertView == null) {
				convertView = super.getView(position, convertView, parent);
				resultDetailViewHolder = new ResultDetailViewHolder();
				resultDetailViewHolder.type = (TextView) convertView.findViewById(R.id.web_search_type);
				resultDetailViewHolder.title = (TextView) convertView.findViewById(R.id.web_search_title);
				resultDetailViewHolder.snippet = (TextView) convertView.findViewById(R.id.web_search_snippet);
				convertView.setTag(resultDetailViewHolder);
			}
			else {
				resultDetailViewHolder = (ResultDetailViewHolder) convertView.getTag();
			}
			if (entry != null) {
				resultDetailViewHolder.type.setText(entry.getType());
				resultDetailViewHolder.title.setText(entry.getTitle());
				resultDetailViewHolder.snippet.setText(formatSnippet(entry.getSnippet(), searchTerms));
			}
			return convertView;
		}

	}

	private static class ResultDetailViewHolder{
		public TextView type;
		public TextView title;
		public TextView snippet;
	}

	/**
	 * Empty or null terms leave the map empty; terms are lowercased so case variants report alike.
	 */
	public Hashtable<String, Object> getOmnitureParams() {
		Hashtable<String, Object> omnitureParams = new Hashtable<String, Object>();
		if (StringUtils.isNotEmpty(searchTerms)) {
			omnitureParams.put("searchTerm", searchTerms.toLowerCase());
		}
		return omnitureParams;
	}

	public Map<String, String> getFlurryParams() {
		Map<String, String> flurryParams = new HashMap<String, String>();
		if (StringUtils.isNotEmpty(searchTerms)) {
			flurryParams.put("searchTerm", searchTerms.toLowerCase());
		}
		return flurryParams;
	}


	private static CharSequence formatSnippet(String snippet, String searchTerms) {
		// highlight the search terms in bold throughout the snippet
		String snippetLowerCase = snippet.toLowerCase();
		SpannableString ss = new SpannableString(snippet);
		String rawSearches = searchTerms.toLowerCase().trim();
		// Splitting on non-word runs drops punctuation; a leading one yields an empty first
		// element, skipped below. Example: "-baby names" gives "", "baby", "names".
		String[] arr = rawSearches.split("\\W+");
		for(String word : arr) {
			if (word.length() == 0) {
				continue;
			}
			int index = -1;
			// Searching from index + 1 finds every occurrence, overlapping ones too: "aa" in "aaa"
			// matches at 0 and 1.
			while ((index = snippetLowerCase.indexOf(word, index + 1)) != -1) {
				ss.setSpan(new StyleSpan(Typeface.BOLD), index, index + word.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			}
		}
		return ss;
	}
}
