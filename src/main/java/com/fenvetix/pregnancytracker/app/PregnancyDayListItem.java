package com.fenvetix.pregnancytracker.app;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvetix.calendarapp.R;
import com.fenvetix.calendarapp.app.DayListItem;
import com.fenvetix.calendarapp.common.Artifact;
import com.fenvetix.pregbaby.ui.nav.tools.sleepguide.common.Day;

import java.util.Locale;

/**
 * Day row for the pregnancy calendar. It shows at most three artifacts, then adjusts the divider,
 * shadows and today header on the view the base class built.
 */
public class PregnancyDayListItem extends DayListItem {
    private static final int MAX_ARTIFACTS_PER_DAY = 3;

    private boolean shouldHaveBirthClubIfCurrentWeek = false;

    public PregnancyDayListItem(Day day, Locale appLocale, int viewType){
        super(day, appLocale, viewType);
    }

    @Override
    public int getMaxArtifacts() {
        return MAX_ARTIFACTS_PER_DAY;
    }

    @Override
    public View getView(Activity activity, View convertView, ViewGroup parent, Object page) {

        // grab the default view from DayListItem.getView
        View dayContainer = super.getView(activity, convertView, parent, page);

        // The last day of a week shows its lower shadow instead of the divider, unless a birth
        // club card follows it. Both branches set both views, because convertView may be a
        // recycled row that still has older visibility.
        if (isContainerLast() && !shouldHaveBirthClubNext()) {
            dayContainer.findViewById(themeConfig.id_2.calendarlist_day_divider).setVisibility(View.GONE);
            dayContainer.findViewById(themeConfig.id_2.calendarlist_day_shadow_lower).setVisibility(View.VISIBLE);
        } else {
            // flip the last day divider/shadow
            dayContainer.findViewById(themeConfig.id_2.calendarlist_day_divider).setVisibility(View.VISIBLE);
            dayContainer.findViewById(themeConfig.id_2.calendarlist_day_shadow_lower).setVisibility(View.GONE);
        }

        // always hide the days to go label
        dayContainer.findViewById(themeConfig.id_2.days_togo_label).setVisibility(View.GONE);

        // try to move the day shadows just above and below the current day
        applyShadows(activity, dayContainer);

        return dayContainer;
    }

    /**
     * Shows or hides the upper and lower shadows and the divider of the day card,
     * and the today header on the current day.
     */
    protected void applyShadows(Context context, View dayContainer){
        // Only some layouts contain today_header. Without it, the upper shadow follows the
        // containerFirst flag.
        TextView todayHeader = (TextView) dayContainer.findViewById(R.id.today_header);
        // Today card shadows
        if(todayHeader != null){

            if(isCurrentDay()){
                todayHeader.setVisibility(View.VISIBLE);
                // The days-to-go string is expected to take one format argument, the day's days to
                // go.
                todayHeader.setText(context.getString(R.string.timeline_today).toUpperCase() + " - " +
                        String.format(context.getString(R.string.calendarview_daystogo_n), day.getDaysToGo()));

                // the today header replaces the upper shadow of the current day
                dayContainer.findViewById(themeConfig.id_2.calendarlist_day_shadow_upper).setVisibility(View.GONE);
            }
            else {
                todayHeader.setVisibility(View.GONE);
            }
        }
        else if(isContainerFirst()){
            View dayShadow = dayContainer.findViewById(themeConfig.id_2.calendarlist_day_shadow_upper);
            dayShadow.setVisibility(View.VISIBLE);
        }
        else {

            dayContainer.findViewById(themeConfig.id_2.calendarlist_day_shadow_upper).setVisibility(View.GONE);


        }

        // The shadow flags come from the fragment, which sets them around bumpie cards.
        if(!showLowerShadow()){
            // no lower shadow or divider
            dayContainer.findViewById(themeConfig.id_2.calendarlist_day_shadow_lower).setVisibility(View.GONE);
            dayContainer.findViewById(themeConfig.id_2.calendarlist_day_divider).setVisibility(View.GONE);
        }
        else {
            boolean setGone = isContainerLast() && !shouldHaveBirthClubNext();
            dayContainer.findViewById(themeConfig.id_2.calendarlist_day_divider).setVisibility((setGone) ? View.GONE : View.VISIBLE);
            dayContainer.findViewById(themeConfig.id_2.calendarlist_day_shadow_lower).setVisibility((!setGone) ? View.GONE : View.VISIBLE);
        }
        // A false upper flag hides the upper shadow whatever was decided above.
        if(!showUpperShadow()){
            dayContainer.findViewById(themeConfig.id_2.calendarlist_day_shadow_upper).setVisibility(View.GONE);
        }
    }

    @Override
    protected void configureCurrentDayCategory(Activity activity, TextView artifactCategoryLabel, Artifact a) {
        // Upper-cases the category with the device default locale, not the app locale.
        artifactCategoryLabel.setText(activity.getString(themeConfig.string.timeline_today).toUpperCase() + ": " + a.getCategory().toUpperCase(Locale.getDefault()));
    }

    /**
     * True for the last day of the current week when a birth club card should follow it.
     */
    public boolean shouldHaveBirthClubNext() {
        // All three conditions must hold, so this is never true for a day outside the current
        // week.
        return isContainerLast() && shouldHaveBirthClubIfCurrentWeek && isInCurrentContainer();
    }

    public void setShouldHaveBirthClubIfCurrentWeek(boolean shouldHaveBirthClubIfCurrentWeek) {
        this.shouldHaveBirthClubIfCurrentWeek = shouldHaveBirthClubIfCurrentWeek;
    }
}
