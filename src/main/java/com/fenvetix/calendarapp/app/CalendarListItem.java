package com.fenvetix.calendarapp.app;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * One row of the calendar list. The adapter delegates view creation, enabled state and
 * section-header checks to each item.
 */
public interface CalendarListItem {
    /**
     * To be implemented by all CalendarListItems.
     * Will be called from the ListAdapter's {@link android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)}
     */
    View getView(Activity activity, View view, ViewGroup viewGroup, Object parentListener);

    int getLayoutId();
    int getViewType();
    boolean blockViewRecycling();
    boolean isEnabled();
    boolean isSectionHeader();
}
