/*
 * Extends the shared membership screen so its skip_option view can bypass signup in the pregnancy
 * app. onCreateView wires the skip click only when the application is country reg-gated and has a
 * reference date. onActivityCreated runs afterward, shows or hides the option by due date and
 * rewires the same handler. Clicks are forwarded to the inherited menu listener.
 */
package com.fenvetix.pregnancytracker.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvetix.calendarapp.R;
import com.fenvetix.calendarapp.app.IsMemberFragment;
import com.fenvetix.pregnancytracker.PregnancyTrackerApplication;

public class PregIsMemberFragment extends IsMemberFragment {

	/**
	 * Kept from onCreateView so onActivityCreated can look up skip_option again.
	 */
	View view;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = super.onCreateView(inflater, container, savedInstanceState);
		
		PregnancyTrackerApplication application = (PregnancyTrackerApplication)getActivity().getApplication();
	
		if (application.isCountryRegGated() && application.getRefDate() != null) {
			View skipOption = (View) view.findViewById(R.id.skip_option);
			
			skipOption.setOnClickListener(new View.OnClickListener(){
	
				@Override
				public void onClick(View v) {
					onSkipOptionClicked(v);					
				}
				
			});
		}
		
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		View skipOption = (View) view.findViewById(R.id.skip_option);
	
		// Layouts without skip_option are left untouched.
		if (skipOption != null) {
			PregnancyTrackerApplication application = (PregnancyTrackerApplication)getActivity().getApplication();
			
			if (application.getDueDate() != null) {
				skipOption.setVisibility(View.VISIBLE);
			    
				skipOption.setOnClickListener(new View.OnClickListener(){

					@Override
					public void onClick(View v) {
						onSkipOptionClicked(v);					
					}
				});
			}
			else {	
				skipOption.setVisibility(View.GONE);
			}
		}
	}
	
	@Override
    public void onSkipOptionClicked(View v) {
    	// The listener may be unset, and a click then does nothing.
    	if (mSignupLoginMenuListener != null) {
    		mSignupLoginMenuListener.onSkipOptionClicked();
    	}
    }
}
