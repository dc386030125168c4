/*
 * Routes a click on a logged-symptom row to one of three callbacks held by the view holder, chosen
 * by the kind fixed at construction. Kind 0 passes the item and the severity badge view to the
 * options callback, kind 1 passes the symptom id to the remove callback, and any other kind passes
 * the id and the note text to the save callback.
 */
package unnamed;

import android.text.Editable;
import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

public final class ActionClickListener7 implements View.OnClickListener {
    public final int kind;
    public final SymptomNoteViewHolder state;
    public final LoggedSymptomItem item;

    public ActionClickListener7(SymptomNoteViewHolder state, LoggedSymptomItem item, int kind) {
        this.kind = kind;
        this.state = state;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        LoggedSymptomItem item = this.item;
        SymptomNoteViewHolder state = this.state;
        // Only 0 and 1 are matched exactly, so every other kind value, not just 2, takes the save
        // path.
        switch (kind) {
            case 0:
                state.onOptionsClick.invoke(item, state.binding.severityBadge);
                return;
            case 1:
                state.onRemoveClick.invoke(item.getSymptomItem().getId());
                return;
            default:
                Function2 function = state.onSaveClick;
                Long id = item.getSymptomItem().getId();
                Editable text = state.binding.note.getText();
                String s;
                String trimmed;
                // A null Editable or null string gives null rather than an empty string; otherwise
                // surrounding whitespace is trimmed, so "  sore back " is saved as "sore back".
                if (text != null && (s = text.toString()) != null) {
                    trimmed = StringsKt.trim((CharSequence) s).toString();
                } else {
                    trimmed = null;
                }
                function.invoke(id, trimmed);
                return;
        }
    }
}
