package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.ContentViewCallback;

/**
 * The base of the app's snackbar: Material's BaseTransientBottomBar, which shows, times and
 * dismisses the bar; it adds nothing.
 */
public abstract class BottomBarBase extends BaseTransientBottomBar<BottomBarBase> {

    protected BottomBarBase(Context context, ViewGroup parent, View content, com.google.android.material.snackbar.ContentViewCallback contentViewCallback) {
        super(context, parent, content, contentViewCallback);
    }
}
