/*
 * Drives an end icon that clears an EditText and is shown only while the field or the icon has
 * focus and the field holds text. onEditTextAttached stores the field and sets the initial
 * visibility without animation. Later visibility changes go through shouldShowEndIcon and
 * animateIconVisibility, which switch between a combined show AnimatorSet and a single hide
 * ValueAnimator. initAnimators must run before any animated change, because both animators are
 * dereferenced there. One focus listener serves both the field and the icon, and postUpdateIcon
 * defers work to the field's message queue.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.EditText;

import com.fenvetix.pregnancytracker.R;

public final class ClearTextEndIconDelegate extends EndIconHandler {
    public EditText editText;
    public AnimatorSet showAnimator;
    public ValueAnimator hideAnimator;
    public final ClickListener3 clearTextClickListener = new ClickListener3(this, 22);
    /**
     * The same instance is returned for the field and for the icon, so a focus change on either
     * one reaches the same handler.
     */
    public final DetachedFocusChangeListener focusChangeListener = new DetachedFocusChangeListener(this, 1);
    public final int shortDuration;
    public final int longDuration;
    public final TimeInterpolator linearInterpolator;
    public final TimeInterpolator emphasizedInterpolator;

    public ClearTextEndIconDelegate(ChangeListenerHolder layout) {
        super(layout);
        // Both durations read motionDurationShort3 and pass different fallbacks, 100 and 150, to
        // resolveIntAttr. The shorter one times the linear animators and the longer one times the
        // emphasized 0.8 to 1.0 animator.
        this.shortDuration = MaterialMotionUtils.resolveIntAttr(layout.getContext(), R.attr.motionDurationShort3, 100);
        this.longDuration = MaterialMotionUtils.resolveIntAttr(layout.getContext(), R.attr.motionDurationShort3, 150);
        this.linearInterpolator = MaterialMotionUtils.resolveMotionEasing(layout.getContext(), R.attr.motionEasingLinearInterpolator, AnimUtils.linearInterpolator);
        this.emphasizedInterpolator = MaterialMotionUtils.resolveMotionEasing(layout.getContext(), R.attr.motionEasingEmphasizedInterpolator, AnimUtils.easeInOut);
    }

    /**
     * Showing while the show set is already running does nothing. Hiding always cancels the show
     * set and restarts the hide animator, even if it is already running.
     */
    public final void animateIconVisibility(boolean visible) {
        // When the icon is already in the requested state, the animation jumps to its end
        boolean unchanged = this.endLayout.isEndIconVisible() == visible;
        if (visible && !this.showAnimator.isRunning()) {
            this.hideAnimator.cancel();
            this.showAnimator.start();
            // Calling start() before end() means the listeners attached in initAnimators still get
            // their start and end callbacks when no visible motion is wanted.
            if (unchanged) {
                this.showAnimator.end();
            }
        } else if (!visible) {
            this.showAnimator.cancel();
            this.hideAnimator.start();
            if (unchanged)
                this.hideAnimator.end();
        }
    }

    @Override
    public final int getIconContentDescription() {
        return R.string.clear_text_end_icon_content_description;
    }

    @Override
    public final int getIconDrawable() {
        return R.drawable.mtrl_ic_cancel;
    }

    @Override
    public final View.OnFocusChangeListener getOnEditTextFocusChangeListener() {
        return this.focusChangeListener;
    }

    @Override
    public final View.OnClickListener getOnIconClickListener() {
        return this.clearTextClickListener;
    }

    @Override
    public final View.OnFocusChangeListener getOnIconFocusChangeListener() {
        return this.focusChangeListener;
    }

    @Override
    public final void initAnimators() {
        TimeInterpolator timeInterpolator;
        // The show set plays two animators together: 0.8 to 1.0 with emphasized easing over
        // longDuration, and 0 to 1 linearly over shortDuration. Each reports through
        // IconAnimatorUpdateListener with a different kind.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(new float[]{0.8f, 1.0f});
        valueAnimator.setInterpolator(this.emphasizedInterpolator);
        valueAnimator.setDuration((long)this.longDuration);
        valueAnimator.addUpdateListener(new IconAnimatorUpdateListener(this, 1));
        ValueAnimator valueAnimator2 = ValueAnimator.ofFloat(new float[]{0.0f, 1.0f});
        valueAnimator2.setInterpolator(this.linearInterpolator);
        valueAnimator2.setDuration((long)this.shortDuration);
        valueAnimator2.addUpdateListener(new IconAnimatorUpdateListener(this, 0));
        this.showAnimator = new AnimatorSet();
        AnimatorSet animatorSet = this.showAnimator;
        animatorSet.playTogether(valueAnimator, valueAnimator2);
        animatorSet.addListener(new IconAnimatorListener(this, 0));
        // Hiding animates only the 0-to-1 channel in reverse, 1 to 0 over shortDuration with
        // update kind 0, so the 0.8 to 1.0 value is not animated back.
        ValueAnimator valueAnimator3 = ValueAnimator.ofFloat(new float[]{1.0f, 0.0f});

        timeInterpolator = this.linearInterpolator;
        valueAnimator3.setInterpolator(timeInterpolator);
        valueAnimator3.setDuration((long)this.shortDuration);
        valueAnimator3.addUpdateListener(new IconAnimatorUpdateListener(this, 0));
        this.hideAnimator = valueAnimator3;
        valueAnimator3.addListener(new IconAnimatorListener(this, 1));

    }

    @Override
    public final void onEditTextAttached(EditText editText) {

        this.editText = editText;
        // Sets visibility directly rather than through the animators, so the state right after
        // attaching appears at once.
        this.textInputLayout.setEndIconVisible(this.shouldShowEndIcon());
    }

    @Override
    public final void onIconVisibilityChanged(boolean visible) {

        // This callback animates only when suffixText is non-null, the opposite of
        // updateEndIconVisibility, which animates only when it is null.
        if (this.endLayout.suffixText == null)
            return;

        this.animateIconVisibility(visible);
    }

    @Override
    public final void postUpdateIcon() {

        EditText editText = this.editText;
        // With no field attached, nothing is scheduled.
        if (editText != null)
            editText.post(new EndIconTaskRunnable(this, 11));

    }

    public final boolean shouldShowEndIcon() {

        EditText editText = this.editText;

        // Example: with focus on the icon and the field holding "ab", the result is true. An empty
        // field gives false whatever has focus, and so does a null field.
        if (editText != null && (editText.hasFocus() || this.endIconView.hasFocus()))
            if (this.editText.getText().length() > 0)
                return true;


        return false;
    }

    @Override
    public final void updateEndIconVisibility() {

        if (this.endLayout.suffixText != null) {
            return;
        }
        this.animateIconVisibility(this.shouldShowEndIcon());
    }
}
