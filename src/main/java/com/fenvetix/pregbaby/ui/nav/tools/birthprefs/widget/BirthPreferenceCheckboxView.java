/*
 * Shows one yes/no choice as a checkbox with an HTML label whose URL spans are converted for
 * display, and keeps the bound preference's value equal to the box. onFinishInflate looks up the
 * child views and wires the row, label and checkbox listeners, so it has to run before bind. bind
 * casts the item, fills the label and the box, and uses its two flags to show the header and to
 * choose between the divider and the closing footer. Every user action reaches syncPreference,
 * which copies isChecked into preference.value.
 */
package com.fenvetix.pregbaby.ui.nav.tools.birthprefs.widget;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.fenvetix.pregbaby.ui.nav.tools.birthprefs.async.LinkAwareOnClickListener;
import com.fenvetix.pregbaby.ui.nav.tools.birthprefs.async.BaseClickArbiter;
import com.fenvetix.pregbaby.ui.nav.tools.birthprefs.model.BirthBooleanPreference;
import com.fenvetix.pregbaby.ui.nav.tools.birthprefs.model.BirthPreference;
import com.fenvetix.pregbaby.util.SpanUtil;
import com.fenvetix.pregnancytracker.R;

public class BirthPreferenceCheckboxView extends LinearLayout implements BirthPreferenceView {

    private TextView headerText;

    private LinearLayout headerLayout;
    private AppCompatCheckBox checkBox;
    private TextView checkboxText;
    private View bottomDivider;
    private View sectionFooter;

    /**
     * Null until the first bind, then replaced on each bind and changed in place by the listeners.
     */
    private BirthBooleanPreference preference;

    private BaseClickArbiter helper;

    public BirthPreferenceCheckboxView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The whole row acts as the checkbox; toggle also fires onCheckedChanged, so syncPreference
     * runs twice and writes the same value both times.
     */
    private void onRootClicked(View view) {
        checkBox.toggle();
        syncPreference();
    }

    private void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        syncPreference();
    }

    /**
     * Does nothing before the first bind, since preference starts out null.
     */
    private void syncPreference() {
        if (preference != null) {
            preference.value = checkBox.isChecked();
        }
    }

    @Override
    public void bind(BirthPreference o, boolean showHeader, boolean lastSection) {
        // Throws ClassCastException unless the item is a BirthBooleanPreference; it is assigned
        // before setChecked so that the listener setChecked may fire writes into this item.
        preference = (BirthBooleanPreference)o;

        // Enabled again on every bind; the arbiter made once in onFinishInflate stays with the
        // view across bindings.
        helper.setCanClick(true);

        int titleId = o.getTitleRes();
        // With no title resource, or an empty string, the label keeps its previous text.
        if (titleId > 0) {
            final String text = getResources().getString(titleId);
            if (!TextUtils.isEmpty(text)) {
                final CharSequence content = SpanUtil
                        .replaceAll(SpanUtil.fromHtml(text), URLSpan.class, new SpanUtil.LinkSpanConverter());
                checkboxText.setText(content);
            }
        }
        checkBox.setChecked(preference.value);

        int headerId = o.getCategoryTitleRes();
        // A zero or negative id leaves the header text from the previous binding in place; the
        // header's visibility is still set below from showHeader.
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

        findViewById(R.id.root).setOnClickListener(this::onRootClicked);
        checkBox = (AppCompatCheckBox) findViewById(R.id.checkbox);
        checkBox.setOnCheckedChangeListener(this::onCheckedChanged);
        checkboxText = (TextView) findViewById(R.id.checkboxText);
        checkboxText.setMovementMethod(new LinkMovementMethod());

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
