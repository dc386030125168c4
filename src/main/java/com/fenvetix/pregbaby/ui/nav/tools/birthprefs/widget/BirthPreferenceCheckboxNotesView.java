/*
 * Shows one yes/no choice as a checkbox with an HTML label whose URL spans are converted for
 * display, plus a note field that is visible only while the box is checked, and writes both back
 * into the bound preference object. onFinishInflate looks up the child views and attaches
 * listeners, so it must have run before bind, which casts the item and fills the views. Row taps,
 * label taps and checkbox changes all end in syncPreference, which copies the check state into the
 * preference and shows or hides the notes. The two flags given to bind decide whether the category
 * header appears and whether the divider or the closing footer is shown.
 */
package com.fenvetix.pregbaby.ui.nav.tools.birthprefs.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.fenvetix.pregbaby.ui.nav.tools.birthprefs.async.LinkAwareOnClickListener;
import com.fenvetix.pregbaby.ui.nav.tools.birthprefs.async.BaseClickArbiter;
import com.fenvetix.pregbaby.ui.nav.tools.birthprefs.model.BirthBooleanTextPreference;
import com.fenvetix.pregbaby.ui.nav.tools.birthprefs.model.BirthPreference;
import com.fenvetix.pregbaby.util.SpanUtil;
import com.fenvetix.pregnancytracker.R;

public class BirthPreferenceCheckboxNotesView extends LinearLayout implements BirthPreferenceView {

    private TextView headerText;

    private TextView checkboxText, noteHintText;
    private LinearLayout headerLayout;
    private AppCompatCheckBox checkBox;
    private View notesContainer;
    private View sectionFooter;
    private View bottomDivider;
    private EditText noteEditText;

    /**
     * Set by bind and changed in place by the listeners; it is null until the first bind, and the
     * null checks in syncPreference and the text watcher rely on that.
     */
    private BirthBooleanTextPreference preference;

    private BaseClickArbiter helper;

    public BirthPreferenceCheckboxNotesView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Toggling fires the checked-change listener, which already calls syncPreference, so the
     * explicit call repeats an update that has already happened.
     */
    private void onRootClicked(View view) {
        checkBox.toggle();
        syncPreference();
    }

    private void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        syncPreference();
    }

    /**
     * Depends only on the checkbox and not on whether a note exists: an unchecked item hides its
     * note even when preference.text is non-empty.
     */
    private void updateNotesVisibility() {
        notesContainer.setVisibility(checkBox.isChecked() ? View.VISIBLE : GONE);
    }

    private void syncPreference() {
        if (preference != null) {
            preference.value = checkBox.isChecked();
        }
        updateNotesVisibility();
    }

    @Override
    public void bind(BirthPreference o, boolean showHeader, boolean lastSection) {
        // Assigned before the views are filled, because setChecked and setText below fire the
        // listeners, and those must write into this preference rather than the one bound before.
        // Any other preference type throws ClassCastException here.
        preference = (BirthBooleanTextPreference)o;

        // Lets label clicks through the LinkAwareOnClickListener set up in onFinishInflate.
        helper.setCanClick(true);

        int titleId = o.getTitleRes();
        // With no title resource, or one that resolves to an empty string, the label keeps
        // whatever text it held before.
        if (titleId > 0) {
            final String text = getResources().getString(titleId);
            if (!TextUtils.isEmpty(text)) {
                final CharSequence content = SpanUtil
                        .replaceAll(SpanUtil.fromHtml(text), URLSpan.class, new SpanUtil.LinkSpanConverter());
                checkboxText.setText(content);
            }
        }
        checkBox.setChecked(preference.value);
        // setText runs afterTextChanged, so preference.text is rewritten with the shown string; a
        // null text is shown as empty and is stored back as an empty string.
        noteEditText.setText(preference.text);
        noteHintText.setText(preference.getHintTextRes());
        // Still needed after setChecked, because the checked-change listener fires only when the
        // state actually changes; rebinding an already checked box to a checked item would
        // otherwise skip the visibility update.
        updateNotesVisibility();

        int headerId = o.getCategoryTitleRes();
        if (headerId > 0) {
            headerText.setText(headerId);
        }
        headerLayout.setVisibility(showHeader ? View.VISIBLE : GONE);
        {
            // The last section hides the divider and shows the footer; any other section shows the
            // divider and hides the footer.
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

        // The whole row acts as the checkbox, so a tap anywhere on it toggles the box.
        findViewById(R.id.root).setOnClickListener(this::onRootClicked);
        checkBox = findViewById(R.id.checkbox);
        checkboxText = (TextView) findViewById(R.id.checkboxText);
        // LinkMovementMethod makes the URL spans in the label tappable; the label's own click
        // listener below toggles the box through actualOnClick.
        checkboxText.setMovementMethod(new LinkMovementMethod());

        notesContainer = findViewById(R.id.birth_preference_edittext_container);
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
                // Covers typing or setText calls that happen before the first bind, when there is
                // no preference to write to.
                if (preference != null) {
                    preference.text = s.toString();
                }
            }
        });
        noteHintText = (TextView) findViewById(R.id.note_hint_text);

        checkBox.setOnCheckedChangeListener(this::onCheckedChanged);

        helper = new BaseClickArbiter();
        checkboxText.setOnClickListener(new LinkAwareOnClickListener(helper) {
            @Override
            public void actualOnClick(View v) {
                checkBox.toggle();
                syncPreference();
            }
        });

        headerLayout = (LinearLayout) findViewById(R.id.birth_header);
        headerText = (TextView) headerLayout.findViewById(R.id.text);
    }
}
