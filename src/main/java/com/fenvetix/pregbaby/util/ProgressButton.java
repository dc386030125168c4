/*
 * Button that can swap its text and compound drawables for a loading indicator centred in onDraw.
 * setLoadingState(true) saves the current text and drawables and clears them; false puts them
 * back. An indicator that implements Animatable is started on the first draw after loading begins.
 * Any other indicator has its level driven by an endless alpha animation, and a new frame is
 * requested on each draw. Clicks go to the view itself, which forwards them to whatever listener
 * setOnClickListener stored.
 */
package com.fenvetix.pregbaby.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.fenvetix.pregnancytracker.R;

import java.util.Arrays;

/**
 * This is a simple extension of AppCompatButton that captures onclick events.
 */
public class ProgressButton extends AppCompatButton implements View.OnClickListener {

	private Drawable indicator;

	private Transformation transformation;
	private String buttonText;
	private View.OnClickListener clickListener;

	private Animation loadingAnimation;
	/**
	 * Left, top, right and bottom drawables captured on entering loading. It is null until then,
	 * so restoring before any load leaves the drawables unchanged.
	 */
	private Drawable[] savedDrawables;

	/**
	 * Set on entering loading so that onDraw starts an Animatable indicator on the next frame.
	 */
	private boolean pendingStart;
	private boolean loading;
	private boolean useFallbackAnimation;

	public ProgressButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void restoreButton() {
		if (savedDrawables != null) {
			setCompoundDrawablesWithIntrinsicBounds(savedDrawables[0], savedDrawables[1],
					savedDrawables[2], savedDrawables[3]);
		}
		setText(buttonText);
	}

	private void enterLoadingState() {
		// Four slots in left, top, right, bottom order, matching the arguments restoreButton
		// passes back.
		savedDrawables = Arrays.copyOf(getCompoundDrawables(), 4);
		setCompoundDrawables(null, null, null, null);
		buttonText = this.getText().toString();
		this.setText("");
	}

	private void init(Context context) {
		indicator = ContextCompat.getDrawable(context, R.drawable.button_loading_indicator);
		buttonText = this.getText().toString();
		if (indicator != null) {
			indicator.setBounds(0, 0, indicator.getIntrinsicWidth(),
					indicator.getIntrinsicHeight());
			if (!(indicator instanceof Animatable)) {
				// Drawables that cannot animate themselves are driven by an alpha animation
				loadingAnimation = new AlphaAnimation(0.0F, 1.0F);
				loadingAnimation.setRepeatMode(Animation.RESTART);
				loadingAnimation.setRepeatCount(Animation.INFINITE);
				loadingAnimation.setDuration(1200L);
				loadingAnimation.setInterpolator(new AccelerateInterpolator(0.8F));
				// A start time of -1 makes the animation begin at the first getTransformation call
				// from onDraw.
				loadingAnimation.setStartTime(-1L);
				useFallbackAnimation = true;
				transformation = new Transformation();
			}
		}
		// The view registers itself as the real listener, so the overridden setOnClickListener
		// only replaces the delegate.
		super.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		if (clickListener != null) {
			clickListener.onClick(view);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (indicator != null && loading) {
			canvas.save();
			// Centres the indicator using its minimum size, while init sets its bounds to the
			// intrinsic size.
			canvas.translate(getWidth() / 2 - indicator.getMinimumWidth() / 2,
					getHeight() / 2 - indicator.getMinimumHeight() / 2);
			indicator.draw(canvas);
			canvas.restore();

			long nextFrameTime = getDrawingTime();
			if (useFallbackAnimation) {
				loadingAnimation.getTransformation(nextFrameTime, transformation);
				float scale = transformation.getAlpha();
				// Maps alpha in 0..1 to level 0..10000; for example, alpha 0.5 gives level 5000.
				indicator.setLevel((int) (scale * 10000));
				// Requests another frame so the level keeps changing for as long as loading is
				// true.
				ViewCompat.postInvalidateOnAnimation(this);
			}
			if (pendingStart && indicator instanceof Animatable) {
				((Animatable) indicator).start();
				pendingStart = false;
			}
		}
	}

	/**
	 * Sets the text shown once the button leaves the loading state.
	 */
	public void setButtonText(CharSequence resource) {
		buttonText = resource.toString();
	}

	/**
	 * Will either exit the loading state or enter it.
	 * @param enabled The button's new loading state.
	 */
	public void setLoadingState(boolean enabled) {
		if (enabled) {
			enterLoadingState();
			pendingStart = true;
		} else {
			restoreButton();
		}
		// onDraw reads this flag, so the indicator is drawn only while it is true.
		loading = enabled;
	}

	/**
	 * This will override the built in click listener with {@code listener}.
	 * @param listener The listener to set
	 **/
	@Override
	public void setOnClickListener(View.OnClickListener listener) {
		clickListener = listener;
	}
}
