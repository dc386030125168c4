/*
 * Hosts the product search box above a shared container and swaps the category, recent-search and
 * results fragments in and out of that container. Focusing the box pushes the history fragment.
 * Submitting text saves it to PregDatastore, pushes a results fragment and broadcasts the search
 * locally so the history list reloads. Picking a recent term arrives as a local broadcast flagged
 * as history and runs doProductHistorySearch. The cancel button, a cancel broadcast, or Back down
 * to a single entry each reset the box and hide the cancel button; the receivers and the
 * back-stack listener registered in onCreate are removed in onDestroy.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvetix.pregbaby.util.OkDialog;
import com.fenvetix.app.TrackPageView;
import com.fenvetix.calendarapp.app.BaseFragment;
import com.fenvetix.calendarapp.app.NetworkUtil;
import com.fenvetix.pregnancytracker.R;
import com.fenvetix.pregnancytracker.app.widget.SearchBox;

/**
 * Includes search and a category list.
 */
@TrackPageView("Product Search")
public class ProductSearchFragment extends BaseFragment {
    /**
     * Entry names passed to addToBackStack; BACKSTACK_STATE_SEARCH_HIST_FRAGMENT is also the name
     * given to popBackStackImmediate when the history fragment is popped.
     */
    public static final String BACKSTACK_STATE_CATEGORY_FRAGMENT = "bs_state_category_fragment";
    public static final String BACKSTACK_STATE_CATEGORY_WEBVIEW = "bs_state_category_webview";
    public static final String BACKSTACK_STATE_SEARCH_FRAGMENT = "bs_state_search_fragment";
    public static final String BACKSTACK_STATE_SEARCH_HIST_FRAGMENT = "bs_state_search_hist_fragment";
    /**
     * The local broadcast action and extras are shared with ProductSearchHistoryFragment; the
     * boolean extra tells this fragment's receiver whether a search came from tapping a recent
     * term.
     */
    public static final String PRODUCT_SEARCH_ACTION = "product-search";
    public static final String PRODUCT_SEARCH_TERMS_EXTRA = "search-terms";
    public static final String PRODUCT_IS_HISTORY_SEARCH_EXTRA = "product-history-search";
    public static final String PRODUCT_SEARCH_CANCELLED_ACTION = "intent-product-search-cancelled";
    /**
     * Fragment tags for findFragmentByTag, used to check whether a fragment is already in the
     * container before adding or popping it.
     */
    private final String SEARCH_HISTORY_FRAGMENT = "search_history_fragment";
    private final String SEARCH_FRAGMENT = "search_fragment";
    private final String CATEGORY_FRAGMENT = "category_fragment";
    private ProductSearchHistoryFragment searchHistoryFragment;
    private ProductSearchResultsFragment searchFragment;
    private ProductCategoryFragment categoryFragment;
    View clearSearchButton;

    TextView cancelButton;
    SearchBox searchBox;

    /**
     * Runs from searchCancelledBroadcastReceiver. The null checks cover a broadcast that arrives
     * before onCreateView has set searchBox and cancelButton. The inclusive pop removes the
     * history entry and anything pushed after it, such as a results fragment.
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

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);

        // The receivers are registered in onCreate and unregistered in onDestroy, so they stay
        // active while the view is destroyed and recreated.
        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(getActivity());
        lbm.registerReceiver(searchBroadcastReceiver,
                new IntentFilter(PRODUCT_SEARCH_ACTION));
        lbm.registerReceiver(searchCancelledBroadcastReceiver,
                new IntentFilter(PRODUCT_SEARCH_CANCELLED_ACTION));

        // Seeds the count, so the first back-stack change is compared against the depth that
        // existed before this listener was added.
        backStackCount = getFragmentManager().getBackStackEntryCount();
        getFragmentManager().addOnBackStackChangedListener(backStackChangedListener);

        // The tag check keeps a second category fragment from being added when one is still in the
        // manager. The category fragment is not put on the back stack, so Back never removes it.
        // commitAllowingStateLoss lets the commit go ahead even after state has been saved.
        if (getFragmentManager().findFragmentByTag(CATEGORY_FRAGMENT) == null) {
            FragmentTransaction tx = getFragmentManager().beginTransaction();
            categoryFragment = new ProductCategoryFragment();
            tx.add(R.id.product_container, categoryFragment, CATEGORY_FRAGMENT);
            tx.commitAllowingStateLoss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.product_layout, null);

        searchBox = (SearchBox) layout.findViewById(R.id.product_search_text);

        cancelButton = (TextView) layout.findViewById(R.id.product_search_cancel_button);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the search, hides the keyboard, and uses showCategoryFragment to pop the
                // history entry and everything above it, re-adding the category list only if it is
                // missing.
                searchBox.cancelSearch();
                hideKeyboard();
                showCategoryFragment();
                cancelButton.setVisibility(View.GONE);
            }
        });
        cancelButton.setVisibility(View.GONE);

        clearSearchButton = layout.findViewById(R.id.x_clear_button_container);
        // The button starts visible, but afterTextChanged hides it whenever the text becomes
        // empty.
        clearSearchButton.setVisibility(View.VISIBLE);
        clearSearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Emptying the text fires afterTextChanged, which hides this button, focuses the
                // box and shows the keyboard. If the box was not already focused, gaining focus
                // then brings up the search history.
                searchBox.setText("");
            }
        });

        setupSearchBox(searchBox);

        return layout;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(getActivity());
        lbm.unregisterReceiver(searchBroadcastReceiver);
        lbm.unregisterReceiver(searchCancelledBroadcastReceiver);

        getFragmentManager().removeOnBackStackChangedListener(backStackChangedListener);
    }

    private void setupSearchBox(EditText searchBox) {
        searchBox.setClickable(true);
        searchBox.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Both GO and Enter count as a submit. For Enter, the key-down event is also
                // reported as handled, but only the key-up event submits, so one key press
                // searches once.
                boolean handled = true;
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    finishEditingSearchTerms();
                } else if (keyEvent != null && KeyEvent.KEYCODE_ENTER == keyEvent.getKeyCode()) {
                    if (KeyEvent.ACTION_UP == keyEvent.getAction()) {
                        finishEditingSearchTerms();
                    }
                } else {
                    handled = false;
                }
                return handled;
            }
        });

        searchBox.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean isFocused) {
                // Only gaining focus acts; losing focus, as in finishEditingSearchTerms, leaves
                // the fragments unchanged.
                if (isFocused) {
                    showSearchHistoryFragment();
                }
            }
        });

        searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int
                    count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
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
     * Focus is cleared and the keyboard hidden even for empty text, but only non-empty text is
     * saved and searched. The save runs before doProductSearch sends its broadcast, so the history
     * fragment, which reloads from PregDatastore on that broadcast, reads after the add.
     */
    private void finishEditingSearchTerms() {
        String searchText = searchBox.getText().toString();
        searchBox.clearFocus();
        hideKeyboard();
        if (searchText != null && searchText.length() > 0) {
            addSearchTermsToHistory(searchBox.getText().toString());
            doProductSearch(searchBox.getText().toString());
        }
    }

    /**
     * If the history fragment exists, popping to its entry without the inclusive flag removes the
     * entries above it and leaves it on top. For example, with history and results on the stack,
     * focusing the box pops results, the count drops from 2 to 1 and the back-stack listener
     * resets the search. Otherwise the fragment is added and pushed, and only this branch shows
     * the cancel button.
     */
    private void showSearchHistoryFragment() {

        FragmentManager fm = getFragmentManager();
        if (fm != null) {
            if (fm.findFragmentByTag(SEARCH_HISTORY_FRAGMENT) != null) {
                fm.popBackStackImmediate(BACKSTACK_STATE_SEARCH_HIST_FRAGMENT, 0);
            } else {
                searchHistoryFragment = new ProductSearchHistoryFragment();
                FragmentTransaction tx = getFragmentManager().beginTransaction();
                tx.add(R.id.product_container, searchHistoryFragment, SEARCH_HISTORY_FRAGMENT);
                tx.addToBackStack(BACKSTACK_STATE_SEARCH_HIST_FRAGMENT);
                tx.commitAllowingStateLoss();

                cancelButton.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * The inclusive pop removes the history entry and every entry above it, which brings back the
     * category list at the base of the stack. The category fragment is re-added only when no
     * fragment holds its tag.
     */
    public void showCategoryFragment() {
        FragmentManager fm = getFragmentManager();
        if (fm != null) {
            if (fm.findFragmentByTag(SEARCH_HISTORY_FRAGMENT) != null) {
                getFragmentManager().popBackStackImmediate(BACKSTACK_STATE_SEARCH_HIST_FRAGMENT,
                        FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
            if (fm.findFragmentByTag(CATEGORY_FRAGMENT) == null) {
                FragmentTransaction tx = fm.beginTransaction();
                categoryFragment = new ProductCategoryFragment();
                tx.add(R.id.product_container, categoryFragment, CATEGORY_FRAGMENT);
                tx.commitAllowingStateLoss();
            }
        }
    }

    /**
     * The reset runs only when the count drops to exactly one entry. For example, with history (1) and
     * results (2), Back drops to one entry and the search resets. Dropping to zero does not
     * trigger it.
     */
    private int backStackCount;

    /**
     * Called after every push and pop. The count < backStackCount check separates pops from
     * pushes, so pushing the history fragment onto an empty stack, which takes the count from 0 to
     * 1, does not reset the search.
     */
    FragmentManager.OnBackStackChangedListener backStackChangedListener = new FragmentManager.OnBackStackChangedListener() {
        @Override
        public void onBackStackChanged() {
            FragmentManager fm = getFragmentManager();
            int count = fm.getBackStackEntryCount();
            if (count == 1 && count < backStackCount) {
                searchBox.cancelSearch();
                cancelButton.setVisibility(View.GONE);
            }
            backStackCount = count;
        }
    };

    /**
     * Runs from the history broadcast. Unlike doProductSearch, it does not save the terms again,
     * does not remove an earlier results fragment and does not broadcast the search. Setting the
     * box text fires afterTextChanged, which shows the clear button when the terms are non-empty.
     */
    public void doProductHistorySearch(String terms) {
        Activity activity = getActivity();
        if (activity != null) {
            hideKeyboard();
            searchBox.clearFocus();
            if (!NetworkUtil.isNetworkAvailable(activity)) {
                showNetworkErrorDialogue(activity);
            } else {
                searchFragment = new ProductSearchResultsFragment();
                searchFragment.setArguments(getSearchTermsBundle(terms));
                searchBox.setText(terms);
                // A null transaction means there is no fragment manager, and the search is skipped
                // without any message.
                FragmentTransaction tx = getTransitionFragmentTransaction();
                if (tx != null) {
                    tx.add(R.id.product_container, searchFragment, SEARCH_FRAGMENT);
                    tx.addToBackStack(BACKSTACK_STATE_SEARCH_FRAGMENT);
                    tx.commitAllowingStateLoss();
                    cancelButton.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private void showNetworkErrorDialogue(Context ctxt) {
        OkDialog.newDialog(ctxt,
                getString(R.string.no_network_connectivity_dialog_message),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                }).show();
    }

    /**
     * Searches typed into the box and taps on recent terms both use PRODUCT_SEARCH_ACTION. Only
     * intents carrying the history flag act here, so this receiver ignores the broadcast sent by
     * doProductSearch.
     */
    BroadcastReceiver searchBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            boolean isFromHistory = intent.getBooleanExtra(ProductSearchFragment.PRODUCT_IS_HISTORY_SEARCH_EXTRA, false);
            if (isFromHistory) {
                String search = intent.getStringExtra(ProductSearchFragment.PRODUCT_SEARCH_TERMS_EXTRA);
                doProductHistorySearch(search);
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
     * Skipped when detached, since PregDatastore is obtained through the activity.
     */
    private void addSearchTermsToHistory(String terms) {
        if (getActivity() != null) {
            PregDatastore.getInstance(getActivity()).addRecentProductSearchTerm(terms);
        }
    }

    /**
     * Returns null when getFragmentManager returns null, so every caller checks the result before
     * adding fragments.
     */
    public FragmentTransaction getTransitionFragmentTransaction() {
        FragmentTransaction tx = null;
        FragmentManager fm = getFragmentManager();
        if (fm != null) {
            tx = fm.beginTransaction();
        }
        return tx;
    }

    /**
     * The keyboard is hidden only while the search box is attached to a window; without a window
     * token nothing happens.
     */
    private void hideKeyboard() {
        Activity activity = getActivity();

        if (activity != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                if (searchBox != null && searchBox.getWindowToken() != null) {
                    imm.hideSoftInputFromWindow(searchBox.getWindowToken(), 0);
                }
            }
        }
    }

    /**
     * Uses the same guards as hideKeyboard, so the keyboard is requested only for an attached
     * search box.
     */
    private void showKeyboard() {
        Activity activity = getActivity();

        if (activity != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm !=
                    null) {
                if (searchBox != null && searchBox.getWindowToken() != null) {
                    imm.showSoftInput(searchBox, 0);
                }

            }
        }
    }

    /**
     * When offline, only the error dialog is shown. When online, a fresh results fragment is
     * pushed under the search-results entry name, and any previous results fragment is removed in
     * the same transaction so only one fragment holds the results tag. The local broadcast after
     * the commit lets ProductSearchHistoryFragment reload its terms.
     */
    private void doProductSearch(String terms) {
        Activity activity = getActivity();
        if (activity != null) {

            if (!NetworkUtil.isNetworkAvailable(activity)) {
                showNetworkErrorDialogue(activity);
            } else {
                hideKeyboard();
                searchBox.clearFocus();

                FragmentTransaction tx = getTransitionFragmentTransaction();
                if (tx != null) {

                    if (searchFragment != null) {
                        tx.remove(searchFragment);
                        searchHistoryFragment = null;
                    }
                    searchFragment = new ProductSearchResultsFragment();
                    searchFragment.setArguments(getSearchTermsBundle(terms));
                    tx.add(R.id.product_container, searchFragment, SEARCH_FRAGMENT);
                    tx.addToBackStack(BACKSTACK_STATE_SEARCH_FRAGMENT);
                    tx.commitAllowingStateLoss();
                    cancelButton.setVisibility(View.VISIBLE);
                    Intent searchIntent = new Intent(PRODUCT_SEARCH_ACTION);
                    searchIntent.putExtra(PRODUCT_SEARCH_TERMS_EXTRA, terms);
                    LocalBroadcastManager.getInstance(activity).sendBroadcast(searchIntent);
                }
            }
        }

    }

    /**
     * Puts the terms under PRODUCT_SEARCH_TERMS_EXTRA as the arguments for the results fragment.
     */
    private Bundle getSearchTermsBundle(String terms) {
        Bundle bundle = new Bundle();
        bundle.putString(PRODUCT_SEARCH_TERMS_EXTRA, terms);
        return bundle;
    }
}
