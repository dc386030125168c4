package com.fenvetix.pregbaby.ui.nav.tools.guide.common;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvetix.pregnancytracker.R;

import unnamed.ExpandAnimation;
import unnamed.ExpandAnimationEndListener;
import unnamed.AutoScrollRunnable;

/**
 * Shows text clipped to three lines and animates its height open or closed when either the text or
 * the label is tapped.
 */
public class ExpandableTextView extends LinearLayout implements View.OnClickListener {

    public final int chevronDownRes = R.drawable.ic_baseline_chevron_down_24;
    public final int chevronUpRes = R.drawable.ic_baseline_chevron_up_24;

    /**
     * Put in a separate value so we can keep track of the collapsed height when the
     * text is laid out, which we will need in order to know how far to animate the view
     */
    public int collapsedHeight;
    public boolean collapsed = true;
    public boolean textChanged;

    /**
     * Full height of the text with all lines shown, including padding
     */
    public int expandedExtraHeight;

    public int spareHeight;

    public TextView readMoreLess;

    public TextView expandableText;

    public final AutoScrollRunnable collapseTask = new AutoScrollRunnable(this, 9);

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only do our fancy superman height math when the text changed
        if (textChanged && getVisibility() != View.GONE) {
            textChanged = false;

            // Open it up so we can see how much height we wanted
            expandableText.setMaxLines(Integer.MAX_VALUE);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

            // If there are more than 3 lines of text
            if (expandableText.getLineCount() > 3) {
                // calculate how much height we'll need to display all the text
                Layout lines = expandableText.getLayout();
                // The top of the line after the last one is the full text height; e.g. five 40px
                // lines give 200, and 16px of padding above and below makes 232.
                int textHeight = lines.getLineTop(expandableText.getLineCount());
                int padding = expandableText.getCompoundPaddingTop() + expandableText.getCompoundPaddingBottom();
                expandedExtraHeight = textHeight + padding;

                // If collapsed, close up the text area
                if (collapsed)
                    expandableText.setMaxLines(3);

                // Measure again with the current line limit
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);

                // If collapsed, post the collapse task and remember the collapsed height
                if (collapsed) {
                    expandableText.post(collapseTask);
                    // Read after the second measure so it holds the three-line height used as the
                    // collapse target.
                    collapsedHeight = getMeasuredHeight();
                }
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();

        expandableText = findViewById(R.id.expandable_text);
        readMoreLess = findViewById(R.id.read_more_less);
        readMoreLess.setText(getResources().getString(collapsed ? R.string.tools__guide__cta__expand : R.string.tools__guide__cta__collapse));
        readMoreLess.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, collapsed ? chevronDownRes : chevronUpRes, 0);

        expandableText.setOnClickListener(this);
        readMoreLess.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        // Nothing to expand or collapse when the text fits in three lines
        if (expandableText.getLineCount() <= 3)
            return;
        // Flip collapsed state
        collapsed = !collapsed;
        // Set the text and icon to match the new state
        readMoreLess.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                collapsed ? chevronDownRes : chevronUpRes,
                0
        );
        // The expanded target is the current height plus the full text height minus the text
        // view's current height; e.g. 300 + 232 - 120 = 412.
        readMoreLess.setText(getResources().getString(collapsed ? R.string.tools__guide__cta__expand : R.string.tools__guide__cta__collapse));

        // Time to animate
        final Animation expandAnimation = new ExpandAnimation(
                this,
                this,
                getHeight(),
                collapsed ? collapsedHeight : getHeight() + expandedExtraHeight - expandableText.getHeight()
        );
        // Keeps the final height applied once the animation ends, rather than snapping back.
        expandAnimation.setFillAfter(true);
        expandAnimation.setAnimationListener(new ExpandAnimationEndListener(this));
        // Drops any running animation so repeated taps start from the current state.
        clearAnimation();
        startAnimation(expandAnimation);
    }

    public void setText(CharSequence text) {
        // Set before the text changes so the layout pass that setText triggers recomputes the
        // heights.
        textChanged = true;
        expandableText.setText(text);
    }
}
