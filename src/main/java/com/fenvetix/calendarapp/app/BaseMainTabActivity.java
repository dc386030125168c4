package com.fenvetix.calendarapp.app;

import android.app.TabActivity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.fenvetix.app.BaseDatastore;
import com.fenvetix.calendarapp.R;

public class BaseMainTabActivity extends TabActivity {

	private BaseDatastore mBaseDatastore;
	
	private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if ("com.fenvetix.calendarapp.app.REF_DATE_CHANGED".equals(action)) {
				BaseMainTabActivity.this.onRefDateChanged();
			}
		}
	};
	
	/**
	 * To be overridden by subclasses interested in this event.
	 */
	protected void onRefDateChanged() {}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
    	
    	final TabHost tabHost = getTabHost();
    	
		// remove the dividers
    	tabHost.getTabWidget().setDividerDrawable(null);
		
    	// Must be set before restoreSavedTab or saveCurrentTab runs.
    	mBaseDatastore = BaseDatastore.getInstance(this);
    	
    	IntentFilter filter = new IntentFilter();
		filter.addAction("com.fenvetix.calendarapp.app.REF_DATE_CHANGED");
		// Paired with unregisterReceiver in onDestroy.
		registerReceiver(mReceiver, filter);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	/**
	 * Protected method to set the tab to the saved tab. First reads the tab id
	 * that is saved in the datastore, then sets this tab as the active tab.
	 * 
	 */
	protected void restoreSavedTab() {
		final TabHost tabHost = getTabHost();
		final TabWidget tabWidget = getTabWidget();

		// Caps the saved tab index at the index of the last tab.
		final int id = Math.min(tabWidget.getChildCount() - 1, mBaseDatastore.getCurrentTab());
		tabHost.setCurrentTab(id);
	}
	
	/**
	 * Method to setup tab listeners
	 * 
	 * @param tabHost the tab host to register listeners against
	 * @param index index of the tab view
	 * @param omnitureSectionName section name appended to the omniture channel
	 * @param timeoutEventId the flurry event id
	 * @return the listener registered on the current tab view
	 */
	protected MainTabListener setupTabListeners(final TabHost tabHost, 
			final int index, 
			final String omnitureSectionName, 
			final String timeoutEventId) {

		// Selecting the tab is what makes getCurrentTabView return this tab's view. It leaves this
		// tab selected, so callers restore the wanted tab afterwards.
		tabHost.setCurrentTab(index);
        final View tabItem = tabHost.getCurrentTabView();

        MainTabListener listener = new MainTabListener(getResources().getString(R.string.omniture_channel) + " | " +
        		omnitureSectionName, timeoutEventId, index);

        tabItem.setOnTouchListener(listener);
        tabItem.setOnKeyListener(listener);

        return listener;
	}
	
	/**
	 * Create a Tab Spec.
	 * 
	 * @param tag the tag of the tab
	 * @param icon drawable to be displayed on the tab
	 * @param intent the intent that is fired when this tab is tapped
	 * @param tabHost the host element for which the tab needs to be added
	 * @return newly created tab specification
	 */
	protected TabHost.TabSpec createTabSpec(final String tag, 
			final Drawable icon, 
			final Intent intent, 
			final TabHost tabHost) {

		TabHost.TabSpec content = tabHost.newTabSpec(tag);
		content.setContent(intent);
		View tabView = createTabView(tag, icon);
		content.setIndicator(tabView);
		return content;
	}
	
	private View createTabView(final String text, final Drawable icon) {
		TextView tv = (TextView) LayoutInflater.from(this).inflate(R.layout.single_tab, null);
		tv.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
		tv.setText(text);
		return tv;
	}

	void saveCurrentTab(int index) {
		mBaseDatastore.persistCurrentTab(index);
	}

	@Override
	protected void onDestroy() {
		// Saved before super.onDestroy while the tab host is still in place, so the next launch
		// reopens this tab.
		saveCurrentTab(getTabHost().getCurrentTab());
		super.onDestroy();
		
		unregisterReceiver(mReceiver);
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		Window window = getWindow();
		window.setFormat(PixelFormat.RGBA_8888);
	}

	@Override
	protected void onStart() {
		super.onStart();
		TrackingHelper.getInstance().trackStartSession(this);
	}

	@Override
	protected void onStop() {
		TrackingHelper.getInstance().trackStopSession(this);
		super.onStop();
	}

	/**
     * Listens for key and touch events to trigger tab change events when the user taps
     * a tab with touch or switches tabs with a hardware keyboard's direction keys. 
     *
     */
    public class MainTabListener implements View.OnTouchListener, View.OnKeyListener {

        String omnitureEventName;
        String flurryEventId;
        int currentTab;

        public MainTabListener(String omnitureEventName, String flurryEventId, int currentTab) {
            this.omnitureEventName = omnitureEventName;
            this.flurryEventId = flurryEventId;
            this.currentTab = currentTab;
        }

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
        	// Saves once, when the key is released.
        	if (KeyEvent.ACTION_UP == event.getAction()){
            	saveTab();
            }
            // Returning false lets the tab still handle the event and switch.
            return false;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
        	if (MotionEvent.ACTION_UP == event.getAction()){
            	saveTab();
            }
            return false;
        }

        public void saveTab(){
        	saveCurrentTab(currentTab);
        }
    }
}
