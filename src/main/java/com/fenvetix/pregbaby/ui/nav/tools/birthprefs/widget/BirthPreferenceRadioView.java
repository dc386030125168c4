/*
 * Shows a single-choice question with up to three options, each a radio button with an HTML label
 * inside a clickable container, and records the chosen option in the bound preference.
 * onFinishInflate finds the views and routes every container, label and button click to select
 * with that option's index, so it must run before bind. select is the one place that changes the
 * selection: it sets the activated and checked states of all three rows and writes each option's
 * value flag and preference.selected. bind fills the title, header and option labels, hides unused
 * rows, then replays the stored choice through select. Once setCollapsed is called, later binds
 * hide both the divider and the footer.
 */
package com.fenvetix.pregbaby.ui.nav.tools.birthprefs.widget;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.fenvetix.pregbaby.ui.nav.tools.birthprefs.async.BaseClickArbiter;
import com.fenvetix.pregbaby.ui.nav.tools.birthprefs.async.ClickArbiter;
import com.fenvetix.pregbaby.ui.nav.tools.birthprefs.async.LinkAwareOnClickListener;
import com.fenvetix.pregbaby.ui.nav.tools.birthprefs.model.BirthPreference;
import com.fenvetix.pregbaby.ui.nav.tools.birthprefs.model.BirthRadioPreference;
import com.fenvetix.pregbaby.util.SpanUtil;
import com.fenvetix.pregnancytracker.R;

public class BirthPreferenceRadioView extends LinearLayout implements BirthPreferenceView {

	private TextView headerText;

	private TextView titleText;
	private TextView option0Text, option1Text, option2Text;
	private AppCompatRadioButton radioButton0, radioButton1, radioButton2;
    private LinearLayout option0Container, option1Container, option2Container;
	private LinearLayout headerLayout;
	private View bottomDivider;
	private View sectionFooter;
	/**
	 * Set only by setCollapsed and never cleared here, so once set it holds for every later bind
	 * of this view.
	 */
	private boolean collapsed = false;

	private BirthRadioPreference preference;

	private ClickArbiter listenerHelper;

	public BirthPreferenceRadioView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private void onOption0Clicked(View view) {
		select(0);
	}

	private void onOption1Clicked(View view) {
		select(1);
	}

	private void onOption2Clicked(View view) {
		select(2);
	}

	private void onRadio0Clicked(View view) {
		select(0);
	}

	private void onRadio1Clicked(View view) {
		select(1);
	}

	private void onRadio2Clicked(View view) {
		select(2);
	}

	/**
	 * Sets every row, not just the chosen one, so exactly one of the three is checked for
	 * positions 0 to 2 and none for any other position. For example, select(1) with three options
	 * activates and checks row 1, clears rows 0 and 2, stores the values false, true, false and
	 * sets selected to 1. Options past the third never have their value written.
	 */
	private void select(int position) {
		option0Container.setActivated(position == 0);
		option1Container.setActivated(position == 1);
        option2Container.setActivated(position == 2);
		radioButton0.setChecked(position == 0);
		radioButton1.setChecked(position == 1);
		radioButton2.setChecked(position == 2);
		// The size checks keep a list with fewer than three options from throwing
		// IndexOutOfBoundsException.
		if (preference.options.size() >= 1) {
			preference.options.get(0).value = position == 0;
		}
		if (preference.options.size() >= 2) {
			preference.options.get(1).value = position == 1;
		}
		if (preference.options.size() >= 3) {
			preference.options.get(2).value = position == 2;
		}
		preference.selected = position;
	}

	@Override
	public void bind(final BirthPreference o, boolean showHeader, boolean lastSection) {
		// A null item leaves the view exactly as it was.
		if (o != null) {
			preference = (BirthRadioPreference)o;

			int titleId = o.getTitleRes();
			if (titleId > 0) {
				final String text = getResources().getString(titleId);
				// An empty title string hides the title view; with no title resource, the title's
				// visibility and text stay as they were.
				if (TextUtils.isEmpty(text)) {
					titleText.setVisibility(GONE);
				} else {
					titleText.setVisibility(View.VISIBLE);
					final CharSequence content = SpanUtil
							.replaceAll(SpanUtil.fromHtml(text), URLSpan.class, new SpanUtil.LinkSpanConverter());
					titleText.setText(content);
				}
			}

			int headerId = o.getCategoryTitleRes();
			if (headerId > 0) {
				headerText.setText(headerId);
			}

			headerLayout.setVisibility(showHeader ? View.VISIBLE : GONE);

			// collapsed overrides lastSection and hides both the divider and the footer.
			if (collapsed) {
				bottomDivider.setVisibility(GONE);
				sectionFooter.setVisibility(GONE);
			} else {
				bottomDivider.setVisibility(lastSection ? GONE : View.VISIBLE);
				sectionFooter.setVisibility(lastSection ? VISIBLE : GONE);
			}

			// A null or empty option list skips this whole block, so the rows keep their previous
			// visibility; otherwise each of the three rows is shown only if its index exists. For
			// example, two options show rows 0 and 1 and hide row 2.
			if (preference.options != null && !preference.options.isEmpty()) {
				if (preference.options.size() >= 1) {
					option0Container.setVisibility(View.VISIBLE);
					int optionId = preference.options.get(0).getTitleRes();
					if (optionId > 0) {
						final String text = getResources().getString(optionId);
						if (!TextUtils.isEmpty(text)) {
							final CharSequence content = SpanUtil.replaceAll(SpanUtil.fromHtml(text),
									URLSpan.class, new SpanUtil.LinkSpanConverter());
							option0Text.setText(content);
						}
					}
				} else {
					option0Container.setVisibility(GONE);
				}
				if (preference.options.size() >= 2) {
					option1Container.setVisibility(View.VISIBLE);
					int optionId = preference.options.get(1).getTitleRes();
					if (optionId > 0) {
						final String text = getResources().getString(optionId);
						if (!TextUtils.isEmpty(text)) {
							final CharSequence content = SpanUtil.replaceAll(SpanUtil.fromHtml(text),
									URLSpan.class, new SpanUtil.LinkSpanConverter());
							option1Text.setText(content);
						}
					}
				} else {
					option1Container.setVisibility(GONE);
				}
                if (preference.options.size() >= 3) {
                    option2Container.setVisibility(View.VISIBLE);
                    int optionId = preference.options.get(2).getTitleRes();
                    if (optionId > 0) {
                        final String text = getResources().getString(optionId);
                        if (!TextUtils.isEmpty(text)) {
                            final CharSequence content = SpanUtil.replaceAll(SpanUtil.fromHtml(text),
                                    URLSpan.class, new SpanUtil.LinkSpanConverter());
                            option2Text.setText(content);
                        }
                    }
                } else {
                    option2Container.setVisibility(GONE);
                }
            }

			// Replays the stored flags in list order, and the first true option among the first
			// three wins, because select clears the later flags before the loop reaches them: the
			// values true, false, true end as true, false, false with selected set to 0. With no
			// true option, nothing is selected here and preference.selected stays unchanged.
			for (int i = 0; preference.options != null && i < preference.options.size(); i++) {
				if (preference.options.get(i).value) {
					select(i);
				}
			}
		}
	}

	/**
	 * Affects only the binds that follow; it does not change the divider or footer that are
	 * already showing.
	 */
	public void setCollapsed() {
		collapsed = true;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		// One arbiter, enabled once here, is shared by all three label listeners; bind never
		// enables it again.
		BaseClickArbiter helper = new BaseClickArbiter();
		helper.setCanClick(true);
		listenerHelper = helper;

		titleText = (TextView)findViewById(R.id.title);

        radioButton0 = (AppCompatRadioButton) findViewById(com.fenvetix.pregnancytracker.R.id.radio_button0);
        radioButton1 = (AppCompatRadioButton) findViewById(com.fenvetix.pregnancytracker.R.id.radio_button1);
        radioButton2 = (AppCompatRadioButton) findViewById(com.fenvetix.pregnancytracker.R.id.radio_button2);

		option0Text = (TextView) findViewById(com.fenvetix.pregnancytracker.R.id.radio_text_0);
		option1Text = (TextView) findViewById(com.fenvetix.pregnancytracker.R.id.radio_text_1);
		option2Text = (TextView) findViewById(com.fenvetix.pregnancytracker.R.id.radio_text_2);

        option0Container = (LinearLayout) findViewById(com.fenvetix.pregnancytracker.R.id.radio_container_0);
        option1Container = (LinearLayout) findViewById(com.fenvetix.pregnancytracker.R.id.radio_container_1);
        option2Container = (LinearLayout) findViewById(com.fenvetix.pregnancytracker.R.id.radio_container_2);

		headerLayout = (LinearLayout) findViewById(com.fenvetix.pregnancytracker.R.id.birth_header);
		headerText = (TextView) headerLayout.findViewById(R.id.text);

		LinearLayout footerLayout = (LinearLayout) findViewById(com.fenvetix.pregnancytracker.R.id.birth_footer);
		bottomDivider = footerLayout.findViewById(com.fenvetix.pregnancytracker.R.id.bottom_divider);
		sectionFooter = footerLayout
				.findViewById(com.fenvetix.pregnancytracker.R.id.section_footer);

		// LinkMovementMethod lets the URL spans in the labels and title be tapped; the label click
		// listeners below also select their row.
		option0Text.setMovementMethod(new LinkMovementMethod());
		option1Text.setMovementMethod(new LinkMovementMethod());
		option2Text.setMovementMethod(new LinkMovementMethod());
		titleText.setMovementMethod(new LinkMovementMethod());

        // The container, label and radio button of a row all lead to select with the same index;
        // the buttons use click listeners rather than checked-change ones, and select sets their
        // checked state itself.
        option0Container.setOnClickListener(this::onOption0Clicked);
        option1Container.setOnClickListener(this::onOption1Clicked);
        option2Container.setOnClickListener(this::onOption2Clicked);
        option0Text.setOnClickListener(new LinkAwareOnClickListener(listenerHelper) {
            @Override
            protected void actualOnClick(View v) {
                select(0);
            }
        });
		option1Text.setOnClickListener(new LinkAwareOnClickListener(listenerHelper) {
			@Override
			protected void actualOnClick(View v) {
				select(1);
			}
		});
        option2Text.setOnClickListener(new LinkAwareOnClickListener(listenerHelper) {
            @Override
            protected void actualOnClick(View v) {
                select(2);
            }
        });
        radioButton0.setOnClickListener(this::onRadio0Clicked);
        radioButton1.setOnClickListener(this::onRadio1Clicked);
        radioButton2.setOnClickListener(this::onRadio2Clicked);
	}
}
