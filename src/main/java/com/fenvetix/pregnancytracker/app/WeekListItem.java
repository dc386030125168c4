/*
 * Builds the section-header row for one pregnancy week in a calendar list. The row is reported as
 * a header and as not enabled. getView reuses the given convertView unless the item is flagged as
 * the current week, in which case it inflates the theme's container layout. It then tiles the
 * header background horizontally and labels it with text derived from the week's count of weeks in
 * pregnancy.
 */
package com.fenvetix.pregnancytracker.app;

import android.app.Activity;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvetix.calendarapp.app.CalendarContainerListItem;
import com.fenvetix.calendarapp.app.CalendarListItem;
import com.fenvetix.calendarapp.app.ThemeConfig;
import com.fenvetix.calendarapp.common.Week;
import com.fenvetix.pregnancytracker.PregnancyTrackerApplication;

/**
 * WeekListItem: header of week in interact list view
 */
public class WeekListItem implements CalendarListItem, CalendarContainerListItem {

	// for the current week a fresh header view is inflated instead of recycling the given one
	private boolean isCurrentWeek = false;
	
	private Week week;
	private int mViewType;
	private final ThemeConfig themeConfig = ThemeConfig.getInstance();
	
	public WeekListItem() {}
	
	/**
	 * The no-arg constructor leaves week null, so getView and getWeeksInPregnancy need an item
	 * built through this constructor.
	 */
	public WeekListItem(Week w, int viewType) {
		this();
		week = w;
		mViewType = viewType;
	}

	@Override
	public boolean blockViewRecycling() {
		return false;
	}

	@Override
	public boolean isSectionHeader() {
		return true;
	}
	
	@Override
	public boolean isEnabled() {
		return false;
	}

	@Override
	public View getView(Activity activity, View convertView, ViewGroup parent, Object smash) {
		View weekHeader;
		if(convertView != null && !isCurrentWeek()) {
			weekHeader = convertView;
		} else {
			weekHeader = activity.getLayoutInflater().inflate(getLayoutId(), parent, false);
		}
		// Only the horizontal tile mode is set, so the bitmap repeats across the header's width; a
		// view without a background skips this step.
		BitmapDrawable bg = (BitmapDrawable) weekHeader.getBackground();
		if(bg != null) {
			bg.setTileModeX(Shader.TileMode.REPEAT);
		}
		
		// The label is looked up on every call because no holder is kept on the view, and its
		// background is reset each time.
		TextView label = (TextView)weekHeader.findViewById(themeConfig.id_2.calendar_container_label);
		label.setBackgroundResource(ThemeConfig.getInstance().drawable.cal_container_header_background);
		label.setText(PregnancyTrackerApplication.getWeekHeaderText(activity, week.getWeeksInPregnancy()));
		return weekHeader;
	}

	public void setIsCurrentWeek(boolean isCurrentWeek) {
		this.isCurrentWeek = isCurrentWeek;
	}

	public boolean isCurrentWeek() {
		return isCurrentWeek;
	}

	@Override
	public int getLayoutId() {
		return (themeConfig.layout_2.calendar_container);
	}

	@Override
	public int getViewType() {
		return mViewType;
	}
	
	public int getWeeksInPregnancy() {
		return week.getWeeksInPregnancy();
	}
}
