/*
 * Search text field whose cancelSearch empties it and drops focus, while keeping that one focus
 * change from reaching the default handling.
 */
package com.fenvetix.pregnancytracker.app.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.EditText;

public class SearchBox extends EditText {

	private boolean mCancellingSearch = false;

	public SearchBox(Context context) {
		super(context);
	}
	
	public SearchBox(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public SearchBox( Context context, AttributeSet attrs, int flag ) {
		super( context, attrs, flag );
	}
	
	public void cancelSearch() {
		// Set before clearFocus so the onFocusChanged call it triggers sees the flag.
		mCancellingSearch = true;
		this.setText("");
		this.clearFocus();
	}
	
	// focus changes are only passed on when a listener is set and no search is being cancelled
	@Override
	public void onFocusChanged( boolean focused, int direction, Rect previouslyFocusedRect ) {
		if( this.getOnFocusChangeListener() != null && !mCancellingSearch ) {
			super.onFocusChanged( focused, direction, previouslyFocusedRect );
		}
		// Reset after every focus change, so a cancel skips only the change it caused.
		mCancellingSearch = false;
	}
	
}
