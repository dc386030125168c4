/*
 * Vertical level meter built from small coloured bars (pips): setNumPips rebuilds the bars, and
 * setLevel then lights them from the bottom up. New bars start in the off colour and setColors
 * does not recolour existing bars, so setColors should come before setNumPips.
 */
package com.fenvetix.pregnancytracker.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

public class LevelMeter extends LinearLayout {

	int mNumPips = 0;
	int mOnColor = 0xffff0000;
	int mOffColor = 0xff000000;
	
	public LevelMeter(Context context) {
		super(context);
		init();
	}
	
	public LevelMeter(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setOrientation(LinearLayout.VERTICAL);
	}

	public void setColors( int onColor, int offColor ) {
		mOnColor = onColor;
		mOffColor = offColor;
	}
	
	public void setNumPips( int numPips ) {
		mNumPips = numPips;
		removeAllViews();
		for (int i = 0; i < numPips; i++) {
			// Every pip except the last gets a gap below it.
			addView( makePipView( i < numPips-1 ));
		}
	}
	
	public void setLevel( int level ) {
		for (int i = 0; i < getChildCount(); i++) {
			// The top mNumPips-level pips are off: with 5 pips and level 2, indices 0 to 2 stay
			// off and 3 and 4 light up.
			getChildAt( i ).setBackgroundColor( i < (mNumPips-level) ? mOffColor : mOnColor );
		}
	}
	
	private View makePipView( boolean addBottomPadding ) {
		View v = new View( getContext() );
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		// Each pip is 13 by 6 dp, converted to pixels for the screen density.
		int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 13, metrics);
		int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, metrics);
		LinearLayout.LayoutParams viewLayout = new LinearLayout.LayoutParams( width, height );
		if( addBottomPadding ) {
			viewLayout.bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, metrics);
		}
		v.setLayoutParams( viewLayout );
		v.setBackgroundColor( mOffColor );
		return v;
	}
}
