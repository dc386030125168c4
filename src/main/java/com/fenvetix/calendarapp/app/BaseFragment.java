/*
 * Base fragment that passes itself to the automatic view tracker on every resume; attachment just
 * defers to the superclass.
 */
package com.fenvetix.calendarapp.app;

import android.app.Activity;
import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {

	public BaseFragment() {
	}

	@Override
	public void onResume() {
		super.onResume();
		AutoTrackHelper.trackViews(this);
	}


	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}
	
}
