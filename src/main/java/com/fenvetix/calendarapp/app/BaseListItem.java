/*
 * Holds the shared state and view logic for calendar list rows. Each row knows whether it is first
 * or last in its container, and applyShadows combines that with the subclass's shadow flags to
 * show or hide the upper shadow, divider and lower shadow of a recycled row view. It also hides
 * any today header and highlights a visible row while it has focus.
 */
package com.fenvetix.calendarapp.app;

import android.view.View;
import android.widget.TextView;

import com.fenvetix.calendarapp.R;

public abstract class BaseListItem implements CalendarListItem , View.OnFocusChangeListener{      

	protected boolean isContainerFirst = false;
	protected boolean isContainerLast = false;
	protected abstract boolean showUpperShadow();
    protected abstract boolean showLowerShadow();
    protected final ThemeConfig themeConfig;
    
	protected BaseListItem(){
		this.themeConfig = ThemeConfig.getInstance();
	}
	
	public boolean isContainerFirst() {
		return isContainerFirst;
	}

	public void setContainerFirst(boolean isWeekFirst) {
		this.isContainerFirst = isWeekFirst;
	}

	public boolean isContainerLast() {
		return isContainerLast;
	}

	public void setContainerLast(boolean isWeekLast) {
		this.isContainerLast = isWeekLast;
	}

	public boolean isSectionHeader() {
		return false;
	}
	
	protected void applyShadows(View convertView) {
		
		//TODO: not the best place for this code, but its here for now
		TextView todayHeader = (TextView)convertView.findViewById(R.id.today_header);
        if (todayHeader != null)
        	todayHeader.setVisibility(View.GONE);
        
		if (isContainerFirst()) {
			convertView.findViewById(this.themeConfig.id_2.calendarlist_day_shadow_upper).setVisibility(View.VISIBLE);
		} else {
			convertView.findViewById(this.themeConfig.id_2.calendarlist_day_shadow_upper).setVisibility(View.GONE);
		}

		// The divider shows only when the row is not last and both shadow flags are true;
		// otherwise the lower shadow shows instead, so exactly one of the two is visible.
		boolean invisibleDivider = isContainerLast() || showLowerShadow() == false || showUpperShadow() == false ? true : false;
		convertView.findViewById(this.themeConfig.id_2.calendarlist_day_divider).setVisibility(invisibleDivider ? View.GONE : View.VISIBLE);
        convertView.findViewById(this.themeConfig.id_2.calendarlist_day_shadow_lower).setVisibility(invisibleDivider ? View.VISIBLE : View.GONE);
		

	}

    /** The behavior for the on focused change for this item */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if(hasFocus && v.getVisibility() == View.VISIBLE) {
            v.setBackgroundResource(this.themeConfig.color.selector_blue);
        } else {
            // Color 0 is fully transparent, which clears the focus highlight.
            v.setBackgroundColor(0);
        }
    }
}
