/*
 * A Runnable that runs one of two deferred SearchBar actions chosen by actionType. Kind 0 copies
 * the editor's current text into the search query. Any other kind focuses the text editor and
 * sends it a synthetic tap.
 */
package unnamed;

import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.leanback.widget.SearchBar;

public final class SearchBarTask implements Runnable {
    public final int actionType;
    public final SearchBar searchBar;

    public SearchBarTask(SearchBar searchBar, int i) {
        this.actionType = i;
        this.searchBar = searchBar;
    }

    @Override
    public final void run() {
        SearchBar searchBar = this.searchBar;
        switch (this.actionType) {
            case 0:
                searchBar.setSearchQueryInternal(searchBar.mSearchTextEditor.getText().toString());
                return;
            default:
                // Simulates a tap (down, then up) on the text editor.
                searchBar.mSearchTextEditor.requestFocusFromTouch();
                // Action 0 is ACTION_DOWN and action 1 below is ACTION_UP. Both are placed at the
                // editor's width and height, its bottom-right corner, with no meta state.
                searchBar.mSearchTextEditor.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(),
                        SystemClock.uptimeMillis(), 0, searchBar.mSearchTextEditor.getWidth(),
                        searchBar.mSearchTextEditor.getHeight(), 0));
                searchBar.mSearchTextEditor.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(),
                        SystemClock.uptimeMillis(), 1, searchBar.mSearchTextEditor.getWidth(),
                        searchBar.mSearchTextEditor.getHeight(), 0));
                return;
        }
    }
}
