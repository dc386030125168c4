/*
 * Drives a web search screen: a search box with cancel and clear buttons above a container that
 * holds filter, recent-search and results fragments, all added through the host fragment manager.
 * Focusing the box pushes the recent-search list onto the back stack. Submitting text stores it in
 * the datastore's recent terms, pushes a results fragment and broadcasts the terms locally.
 * Picking a recent term comes back as a local broadcast flagged as a history search, and a
 * separate cancel broadcast resets the box. The receivers and the back stack listener are
 * registered in onCreate and removed in onDestroy, so they live as long as the fragment, not its
 * view.
 */
package com.fenvetix.pregnancytracker.app;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvetix.pregbaby.util.OkDialog;
import com.fenvetix.app.TrackPageView;
import com.fenvetix.calendarapp.app.BaseFragment;
import com.fenvetix.calendarapp.app.NetworkUtil;
import com.fenvetix.pregnancytracker.R;
import com.fenvetix.pregnancytracker.app.widget.SearchBox;

@TrackPageView("Web Search")
public class WebSearchFragment extends BaseFragment {

	private View clearSearchButton;
	private SearchBox searchBox;
	private TextView cancelButton;
	private WebSearchHistoryFragment searchHistoryFragment;
	private WebSearchFilterFragment categoryFragment;
	private WebSearchResultsFragment searchFragment;
	/**
	 * Tags are used with findFragmentByTag to tell whether each child is already in the container;
	 * the back stack names below are separate strings used to pop back to an entry.
	 */
	private final String SEARCH_HISTORY_FRAGMENT = "search_history_fragment";
	private final String SEARCH_FRAGMENT = "search_fragment";
	private final String CATEGORY_FRAGMENT = "category_fragment";
	/**
	 * Local broadcast action carrying the terms in WEB_SEARCH_TERMS_EXTRA. doWebSearch sends it
	 * without the history flag, and the recent-search list sends it with
	 * WEB_IS_HISTORY_SEARCH_EXTRA set to true.
	 */
	public static final String WEB_SEARCH_ACTION = "web-search";
	public static final String WEB_SEARCH_TERMS_EXTRA = "search-terms";
	public static final String WEB_IS_HISTORY_SEARCH_EXTRA = "web-history-search";
	public static final String WEB_SEARCH_CANCELLED_ACTION = "intent-web-search-cancelled";

	/**
	 * Names given to back stack entries, so popBackStackImmediate can find an entry by name.
	 */
	public static final String BACKSTACK_STATE_SEARCH_HIST_FRAGMENT = "bs_state_search_hist_fragment";
	public static final String BACKSTACK_STATE_SEARCH_FRAGMENT = "bs_state_search_fragment";
	public static final String BACKSTACK_STATE_CATEGORY_FRAGMENT = "bs_state_category_fragment";
	@SuppressWarnings("unused")
	public static final String BACKSTACK_STATE_CATEGORY_WEBVIEW = "bs_state_category_webview";
	

	/**
	 * This receiver also gets the broadcast that doWebSearch sends. That one has no history flag
	 * and is ignored, so only picks from the recent list start a history search here.
	 */
	BroadcastReceiver searchBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getBooleanExtra(WEB_IS_HISTORY_SEARCH_EXTRA, false)) {
				doWebHistorySearch(intent.getStringExtra(WEB_SEARCH_TERMS_EXTRA));
			}
		}
	};
	
	BroadcastReceiver searchCancelledBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			cancelSearch();
		}
	};

	/**
	 * The null checks cover the time before onViewCreated has set the views and the time when the
	 * fragment has no manager. Popping the history entry with the inclusive flag removes that
	 * entry and every entry pushed after it, such as a results fragment.
	 */
	private void cancelSearch() {
		FragmentManager fm = getFragmentManager();
		if (fm != null && searchBox != null && cancelButton != null) {
			if (fm.findFragmentByTag(SEARCH_HISTORY_FRAGMENT) != null) {
				fm.popBackStackImmediate(BACKSTACK_STATE_SEARCH_HIST_FRAGMENT,
						FragmentManager.POP_BACK_STACK_INCLUSIVE);
			}
			searchBox.cancelSearch();
			cancelButton.setVisibility(View.GONE);
		}
	}

	/**
	 * Constructor
	 */
	public WebSearchFragment() {
		super();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstance) {
		super.onCreate(savedInstance);
		
		// The receivers are registered in onCreate, so a broadcast can arrive while searchBox is
		// still null; cancelSearch checks for that.
		LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(getActivity());
		
		lbm.registerReceiver(searchBroadcastReceiver, new IntentFilter(WEB_SEARCH_ACTION));
		
		lbm.registerReceiver(searchCancelledBroadcastReceiver, new IntentFilter(WEB_SEARCH_CANCELLED_ACTION));
		getFragmentManager().addOnBackStackChangedListener(backStackChangedListener );
		// The filter fragment is added without a back stack entry, so it stays as the base layer
		// under the history and results fragments and is not reversed by any pop.
		// commitAllowingStateLoss lets the commit go through even after state has been saved.
		FragmentTransaction tx = getFragmentManager().beginTransaction();
		categoryFragment = new WebSearchFilterFragment();
		tx.add(R.id.search_content_container, categoryFragment, CATEGORY_FRAGMENT);
		tx.commitAllowingStateLoss();
	}
	/**
	 * Runs after every change to the host manager's back stack. For example, with history and
	 * results entries stacked (count 2), popping the results leaves 1, which resets the box and
	 * hides the cancel button.
	 */
	FragmentManager.OnBackStackChangedListener backStackChangedListener  = new FragmentManager.OnBackStackChangedListener() {
		
		@Override
		public void onBackStackChanged() {
			FragmentManager fm = getFragmentManager();
			if (fm.getBackStackEntryCount() == 1) {
				searchBox.cancelSearch();
				cancelButton.setVisibility(View.GONE);
			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment system attaches the returned view to the
		// container itself.
		return inflater.inflate(R.layout.web_search_layout, container, false);

	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		searchBox = (SearchBox) view.findViewById(R.id.web_search_text);
		cancelButton = (TextView) view.findViewById(R.id.web_search_cancel_button);
		// Cancel clears the box, hides the keyboard, pops the history list through
		// showCategoryFragment so the filter fragment is shown again, and then hides itself.
		cancelButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				searchBox.cancelSearch();
				hideKeyboard();
				showCategoryFragment();
				cancelButton.setVisibility(View.GONE);
			}
		});
		cancelButton.setVisibility(View.GONE);
		clearSearchButton = view.findViewById(R.id.x_clear_button_container);
		clearSearchButton.setVisibility(View.VISIBLE);
		// Setting empty text runs afterTextChanged below, which hides this button, refocuses the
		// box and shows the keyboard.
		clearSearchButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				searchBox.setText("");
			}
		});
		setupSearchBox(searchBox);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(getActivity());
		lbm.unregisterReceiver(searchBroadcastReceiver);
		lbm.unregisterReceiver(searchCancelledBroadcastReceiver);
		
		getFragmentManager().removeOnBackStackChangedListener(backStackChangedListener);
	}
	
	private void setupSearchBox(final EditText searchBox) {
		searchBox.setClickable(true);
		searchBox.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
				boolean handled = false;
				// GO from the soft keyboard and Enter from a key event both submit. Any other
				// action returns false, so the default handling runs.
				if (actionId == EditorInfo.IME_ACTION_GO) {
					finishEditingSearchTerms();
					handled = true;

				} else if (keyEvent != null && KeyEvent.KEYCODE_ENTER == keyEvent.getKeyCode()) {
					// Enter is consumed on both key down and key up; the search runs on key up.
					if (KeyEvent.ACTION_UP == keyEvent.getAction()) {
						finishEditingSearchTerms();
					}
					handled = true;

				}
				// Return true if you have consumed the action, else false.
				return handled;
			}
		});
		// Gaining focus, whether from a tap or from the refocus in afterTextChanged, shows the
		// recent-search list. Losing focus does nothing.
		searchBox.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View view, boolean hasFocus) {
				if (hasFocus) {
					showSearchHistoryFragment();
				}
			}
		});

		searchBox.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
				//No op
			}
			@Override
			public void onTextChanged(CharSequence sequence, int start, int before, int count) {
				//No op
			}

			@Override
			public void afterTextChanged(Editable editable) {

				// When the box is emptied, requestFocus can fire the focus listener above and
				// bring the history list back while the keyboard is reopened for retyping.
				if (searchBox.getText().toString().equals("")) {
					clearSearchButton.setVisibility(View.GONE);
					searchBox.requestFocus();
					showKeyboard();
				} else {
					clearSearchButton.setVisibility(View.VISIBLE);
				}
			} 
		});
	}


	/**
	 * The text is read before focus is cleared. Empty text only dismisses the keyboard. Non-empty
	 * text is saved to history before doWebSearch broadcasts, so the history list already finds
	 * the new term in the datastore when it reloads on that broadcast.
	 */
	private void finishEditingSearchTerms() {
		String searchText = searchBox.getText().toString();
		searchBox.clearFocus();
		hideKeyboard();
		if (searchText != null && searchText.length() > 0) {
			addSearchTermsToHistory(searchBox.getText().toString());
			doWebSearch(searchBox.getText().toString());
		}
	}

	/**
	 * If the list is already present, popping to its entry with flag 0 removes only the entries
	 * above it (for example results) and leaves it on top. Otherwise a new list is pushed under
	 * its back stack name and the cancel button is shown.
	 */
	private void showSearchHistoryFragment() {
		FragmentManager fm = getFragmentManager();

		if (fm != null) {
			
			
			if (fm.findFragmentByTag(SEARCH_HISTORY_FRAGMENT) != null) {
				fm.popBackStackImmediate(BACKSTACK_STATE_SEARCH_HIST_FRAGMENT, 0);
			} else {
				searchHistoryFragment = new WebSearchHistoryFragment();
				FragmentTransaction tx = getFragmentManager().beginTransaction();
				tx.add(R.id.search_content_container, searchHistoryFragment, SEARCH_HISTORY_FRAGMENT);
				tx.addToBackStack(BACKSTACK_STATE_SEARCH_HIST_FRAGMENT);
				tx.commitAllowingStateLoss();  
				cancelButton.setVisibility(View.VISIBLE);
			}
		}
	}
	
	/**
	 * Pops the history entry and anything above it. It then re-adds a filter fragment, without a
	 * back stack entry, only if none is found by its tag.
	 */
	public void showCategoryFragment() {
		FragmentManager fm = getFragmentManager();
		if (fm != null) {
			if (fm.findFragmentByTag(SEARCH_HISTORY_FRAGMENT) != null) {
				getFragmentManager().popBackStackImmediate(BACKSTACK_STATE_SEARCH_HIST_FRAGMENT,
						FragmentManager.POP_BACK_STACK_INCLUSIVE);
			}
			if( fm.findFragmentByTag(CATEGORY_FRAGMENT) == null){
				FragmentTransaction tx = fm.beginTransaction();
				categoryFragment = new WebSearchFilterFragment();
				tx.add(R.id.search_content_container, categoryFragment, CATEGORY_FRAGMENT);
				tx.commitAllowingStateLoss();
			}
		}
	}
	
	

	/**
	 * Called from the receiver when a recent term is picked. Unlike doWebSearch, it neither stores
	 * the term nor broadcasts. Putting the term in the box runs afterTextChanged, which shows the
	 * clear button.
	 */
	public void doWebHistorySearch(String string) {
		Activity activity = getActivity();
		if (activity != null) {
			hideKeyboard();
			searchBox.clearFocus();

			// With no network, only the dialog is shown and no fragment changes are made.
			if (!NetworkUtil.isNetworkAvailable(activity)) {
				showNetworkErrorDialogue(activity);
			} else {
				searchFragment = new WebSearchResultsFragment();
				searchFragment.setArguments(getSearchTermsBundle(string));
				searchBox.setText(string);
				FragmentTransaction tx = getTransitionFragmentTransaction();
				if (tx != null) {
					tx.add(R.id.search_content_container, searchFragment , SEARCH_FRAGMENT);
					tx.addToBackStack(BACKSTACK_STATE_SEARCH_FRAGMENT);
					tx.commitAllowingStateLoss();
					cancelButton.setVisibility(View.VISIBLE);
				}
			}
		}		
	}

	/**
	 * The button's click listener does nothing itself; the dialog only tells the user there is no
	 * connection.
	 */
	private void showNetworkErrorDialogue(Context ctxt) {
		OkDialog.newDialog(ctxt,
				getString(R.string.no_network_connectivity_dialog_message),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						//No op
					}
				}).show();		
	}

	/**
	 * Skipped when the fragment is detached, because the datastore is obtained from the Activity.
	 */
	private void addSearchTermsToHistory(String searchTerms) {
		if (getActivity() != null) {
			PregDatastore ds = PregDatastore.getInstance(getActivity());
			ds.addRecentWebSearchTerm(searchTerms);
		}

	}
	
	/**
	 * Returns null when there is no fragment manager; both search methods then skip the search.
	 */
	public FragmentTransaction getTransitionFragmentTransaction() {
		FragmentManager fm = getFragmentManager();
		FragmentTransaction tx = null;
		if (fm != null) {
			tx = fm.beginTransaction();
		}
		return tx;
	}

	private void hideKeyboard() {
		Activity activity =  getActivity();
		if (activity != null) {
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			// A null window token means the box is not attached to a window, so the call is
			// skipped.
			if (imm != null && searchBox != null && searchBox.getWindowToken() != null) {
				imm.hideSoftInputFromWindow(searchBox.getWindowToken(), 0);
			}
		}
	}

	private void showKeyboard() {
		Activity activity = getActivity();
		if (activity != null) {
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			if (imm != null && searchBox != null && searchBox.getWindowToken() != null) {
				imm.showSoftInput(searchBox, 0);
			}
		}
	}

	/**
	 * Any earlier results fragment is removed in the same back-stacked transaction, so popping
	 * this entry brings the earlier one back. The broadcast sent after the commit makes the
	 * history list reload. It carries no history flag, so this fragment's own receiver ignores it.
	 */
	private void doWebSearch(String searchTerms) {

		Activity activity = getActivity();
		if (activity != null) {


			if (!NetworkUtil.isNetworkAvailable(activity)) {
				showNetworkErrorDialogue(activity);
			} else {
				hideKeyboard();
				searchBox.clearFocus();
				FragmentTransaction tx = getTransitionFragmentTransaction();
				if (tx != null) {
					if (searchFragment != null){
						tx.remove(searchFragment);
						searchHistoryFragment = null;
					}
					searchFragment = new WebSearchResultsFragment();
					searchFragment.setArguments(getSearchTermsBundle(searchTerms));
					tx.add(R.id.search_content_container, searchFragment , SEARCH_FRAGMENT);
					tx.addToBackStack(BACKSTACK_STATE_SEARCH_FRAGMENT);
					tx.commitAllowingStateLoss();
					cancelButton.setVisibility(View.VISIBLE);

					Intent searchIntent = new Intent(WEB_SEARCH_ACTION);
					searchIntent.putExtra(WEB_SEARCH_TERMS_EXTRA, searchTerms);
					LocalBroadcastManager.getInstance(activity).sendBroadcast(searchIntent);
				}
			}

		}
	}

	/**
	 * Creates a bundle containing args to be passed to the fragment.  Called from doWebSearch() and
	 * doWebHistorySearch() where we create a search fragment.
	 * @param searchTerms the terms
	 * @return a bundle with search terms added.
	 */
	private Bundle getSearchTermsBundle(String searchTerms) {
		// Uses the same WEB_SEARCH_TERMS_EXTRA key as the broadcast.
		Bundle b = new Bundle();
		b.putString(WEB_SEARCH_TERMS_EXTRA, searchTerms);
		return b;
	}
}
