/*
 * One focus listener serves several cases, chosen by kind. For kind 2 the target is an array of
 * EditText fields, and the soft keyboard is hidden once focus has left all of them. Every other
 * kind treats the target as a SymptomNoteViewHolder and passes the view to its note-focus callback
 * when focus is gained.
 */
package unnamed;

import androidx.core.content.ContextCompat;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import kotlin.jvm.functions.Function1;

public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final int kind;
    public final Object target;

    public FocusChangeListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.kind) {
            case 2: {
                EditText[] editTextArr = (EditText[]) this.target;
                int length = editTextArr.length;
                int i3 = 0;
                // Returns as soon as any field still has focus, so moving focus within the group
                // keeps the keyboard open. The hasFocus argument of this event is not consulted in
                // this case.
                while (i3 < length) {
                    if (!editTextArr[i3].hasFocus()) {
                        i3++;
                    } else {
                        return;
                    }
                }
                InputMethodManager inputMethodManager = ContextCompat.getSystemService(view.getContext(), InputMethodManager.class);
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    return;
                }
                return;
            }
            // Any kind other than 0..3 (4: a logged symptom's note field) treats target as a
            // SymptomNoteViewHolder.
            default:
                SymptomNoteViewHolder noteHolder = (SymptomNoteViewHolder) this.target;
                if (hasFocus) {
                    Function1 function1 = noteHolder.getOnNoteFocus();
                    function1.invoke(view);
                    break;
                }
                break;
        }
    }

}
