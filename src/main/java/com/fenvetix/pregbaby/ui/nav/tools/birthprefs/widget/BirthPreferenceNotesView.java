/*
 * Shows a free-text note field with a hint and keeps the bound preference's text equal to what is
 * typed. onFinishInflate finds the child views and attaches a text watcher, so it must run before
 * bind. bind casts the item, fills the field and the hint, and uses its flags to show the header
 * and to choose between the divider and the closing footer.
 */
package com.fenvetix.pregbaby.ui.nav.tools.birthprefs.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvetix.pregbaby.ui.nav.tools.birthprefs.model.BirthPreference;
import com.fenvetix.pregbaby.ui.nav.tools.birthprefs.model.BirthTextPreference;
import com.fenvetix.pregnancytracker.R;

public class BirthPreferenceNotesView extends LinearLayout implements BirthPreferenceView {

    private TextView headerText;

    private TextView noteHintText;
    private LinearLayout headerLayout;
    private View sectionFooter;
    private View bottomDivider;
    private EditText noteEditText;

    private BirthTextPreference preference;

    public BirthPreferenceNotesView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bind(BirthPreference o, boolean showHeader, boolean lastSection) {
        // Assigned first so that the afterTextChanged call set off by setText below stores into
        // this item and not into the one bound before; any other preference type throws
        // ClassCastException.
        preference = (BirthTextPreference)o;

        // The watcher writes the shown text straight back, so a null text ends up stored as an
        // empty string.
        noteEditText.setText(preference.text);
        noteHintText.setText(preference.getHintTextRes());

        int headerId = o.getCategoryTitleRes();
        // A zero or negative id keeps the previous header text; visibility is set from showHeader
        // either way.
        if (headerId > 0) {
            headerText.setText(headerId);
        }
        headerLayout.setVisibility(showHeader ? View.VISIBLE : GONE);
        {
            bottomDivider.setVisibility(lastSection ? GONE : View.VISIBLE);
            sectionFooter.setVisibility(lastSection ? VISIBLE : GONE);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        LinearLayout footerLayout = (LinearLayout) findViewById(R.id.birth_footer);

        bottomDivider = footerLayout.findViewById(R.id.bottom_divider);
        sectionFooter = footerLayout.findViewById(R.id.section_footer);

        noteEditText = (EditText) findViewById(R.id.note_edit_text);
        noteEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // preference is null until bind, so edits made before then are not stored
                // anywhere.
                if (preference != null) {
                    preference.text = s.toString();
                }
            }
        });
        noteHintText = (TextView) findViewById(R.id.note_hint_text);

        headerLayout = (LinearLayout) findViewById(R.id.birth_header);
        headerText = (TextView) headerLayout.findViewById(R.id.text);
    }
}
