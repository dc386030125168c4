/*
 * A dialog click listener whose behaviour is set by the action code given to its constructor. Code
 * 0 does nothing, and any other code dismisses the dialog that was clicked.
 */
package unnamed;

import android.content.DialogInterface;

import com.fenvetix.pregbaby.ui.nav.bookmarks.BookmarksActivity;

public final class BookmarksDialogClickListener implements DialogInterface.OnClickListener {
    public final int action;

    private final void handleDialogClick(DialogInterface dialogInterface, int n) {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        switch (this.action) {
            case 0:
                break;
            // Every non-zero action ends here, and the clicked button index is ignored.
            default: {
                int n2 = BookmarksActivity.DEFAULT_VALUE;
                dialogInterface.dismiss();
                break;
            }
        }
    }

    public BookmarksDialogClickListener(int n) {
        this.action = n;
    }
}
