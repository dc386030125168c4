/*
 * When a dialog is shown, moves focus to its text field and asks the input method manager to open
 * the soft keyboard for that field.
 */
package unnamed;

import androidx.core.content.ContextCompat;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public final class FocusOnShowListener implements DialogInterface.OnShowListener {
   public final EditText editText;
   public final Context context;

   public FocusOnShowListener(final EditText editText, final Context context) {
      super();
      this.editText = editText;
      this.context = context;
   }

   @Override
   public final void onShow(final DialogInterface dialog) {
      View view = this.editText;
      view.requestFocus();
      Context context = this.context;
      InputMethodManager inputMethodManager = ContextCompat.getSystemService(context, InputMethodManager.class);
      // If the service is unavailable, the field still gets focus but no keyboard is requested.
      if (inputMethodManager != null) {
         // Flag 1 is InputMethodManager.SHOW_IMPLICIT, so this is an implicit show request rather
         // than a forced one.
         inputMethodManager.showSoftInput(view, 1);
      }
   }
}
