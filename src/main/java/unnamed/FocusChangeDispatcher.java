/*
 * One focus listener class whose type, fixed at construction, picks the behavior. Types 0 and 1
 * manage a leanback SearchBar: they hide the soft keyboard through the bar's InputMethodManager or
 * run its follow-up calls, then each passes the new focus state to bar.d. Any other type passes
 * the change on to a SearchView's own listener in field M.
 */
package unnamed;

import android.os.IBinder;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.SearchView;
import androidx.leanback.widget.SearchBar;

public final class FocusChangeDispatcher implements View.OnFocusChangeListener {
    public final int type;
    public final ViewGroup target;

    /**
     * Type 0 or 1 needs a SearchBar target and any other value a SearchView; a mismatch throws
     * ClassCastException on the first focus change.
     */
    public FocusChangeDispatcher(ViewGroup viewGroup, int type) {
        this.type = type;
        this.target = viewGroup;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        int i = type;

        ViewGroup viewGroup = target;

        switch (i) {
            case 0:
                SearchBar bar = (SearchBar) viewGroup;
                if (hasFocus) {
                    // On gaining focus a SearchBarTask is posted to bar.h and runs later, not
                    // inline.
                    SearchBarTask task = new SearchBarTask(bar, 1);
                    bar.h.post(task);
                } else {
                    IBinder iBinder2 = bar.a.getWindowToken();
                    InputMethodManager inputMethodManager = bar.i;
                    inputMethodManager.hideSoftInputFromWindow(iBinder2, 0);
                }
                bar.d(hasFocus);
                break;
            case 1:
                SearchBar searchBar = (SearchBar) viewGroup;
                if (hasFocus) {
                    IBinder iBinder = searchBar.a.getWindowToken();
                    InputMethodManager inputMethodManager2 = searchBar.i;
                    inputMethodManager2.hideSoftInputFromWindow(iBinder, 0);
                    // j works as a one-shot flag: a() runs on the first focus gain after j is set,
                    // and then j is cleared.
                    if (searchBar.j) {
                        searchBar.a();
                        searchBar.j = false;
                    }
                } else {
                    searchBar.b();
                }
                searchBar.d(hasFocus);
                break;
            default:
                SearchView searchView = (SearchView) viewGroup;
                View.OnFocusChangeListener listener = searchView.M;
                // With no listener set, the focus change is simply dropped.
                if (listener != null) {
                    listener.onFocusChange(searchView, hasFocus);
                    break;
                }
                break;
        }
    }
}
