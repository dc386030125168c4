/*
 * Builds the week-by-week pregnancy calendar list and keeps it current as bumpies change.
 * constructData walks the stage content and adds, in order, a header item for each week and then
 * that week's days. In eligible weeks it adds a bumpie card after the day with sort order 2, and
 * in weeks from the upsell resources it adds an upsell card after the day with sort order 5. While
 * building, it records each bumpie card's list position by week in bumpieIndex. The receivers
 * registered in onAttach use that map to swap a card in place and refresh the adapter, without
 * rebuilding the list.
 */
package com.fenvetix.pregnancytracker.app;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvetix.app.LocaleUtils;
import com.fenvetix.app.TrackPageView;
import com.fenvetix.app.widget.CalendarNativeAdBroker;
import com.fenvetix.calendarapp.app.AutoTrackHelper;
import com.fenvetix.calendarapp.app.CalendarFragment;
import com.fenvetix.calendarapp.app.CalendarListItem;
import com.fenvetix.calendarapp.app.NetworkUtil;
import com.fenvetix.calendarapp.common.Artifact;
import com.fenvetix.pregbaby.ui.nav.tools.sleepguide.common.Day;
import com.fenvetix.calendarapp.common.PregnancyStageContent;
import com.fenvetix.calendarapp.common.Week;
import com.fenvetix.calendarapp.common.WeekAndDay;
import com.fenvetix.calendarapp.util.CalendarHelper;
import com.fenvetix.calendarapp.util.DueDateHelper;
import com.fenvetix.calendarapp.util.PregnancyStageContentHelper;
import com.fenvetix.pregnancytracker.PregnancyTrackerApplication;
import com.fenvetix.pregnancytracker.R;
import com.fenvetix.pregnancytracker.app.tools.bumpie.Bumpie;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;

import org.joda.time.DateTime;

@TrackPageView(value="Calendar")
public class PregnancyCalendarFragment extends CalendarFragment{

    /**
     * Backing list for the adapter, handed out through getItemList; constructData clears and
     * refills it.
     */
    ArrayList<CalendarListItem> itemList = new ArrayList<CalendarListItem>(200);
    private Activity mActivity;
    View mRootView;

    /**
     * Maps weeks in pregnancy to the index of that week's bumpie card in itemList. It is only
     * valid until itemList is rebuilt or reordered, so constructData clears both together.
     */
    private Map<Integer, Integer> bumpieIndex = new HashMap<Integer, Integer>(38);

    /**
     * Maps weeks in pregnancy to an upsell teaser. It is filled once in onCreate and read in
     * constructData.
     */
    private Map<Integer, String> babyUpsellItems = new HashMap<Integer, String>();

    /**
     * The codes double as ListView view types, so they must stay within 0 to getViewTypeCount()-1.
     */
    protected enum CalendarItemType {
        TYPE_DAY_ITEM(0), TYPE_CALENDAR_CONTAINER_ITEM(1), TYPE_BUMPIE_ITEM(2), TYPE_UPSELL_ITEM(3);
        private int code;
        CalendarItemType(int code) { this.code = code; }
        public int getCode() { return code; }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The two arrays are paired by index. upsell_messages needs at least as many entries as
        // upsell_weeks, or the lookup below throws; if a week is repeated, the later message wins.
        int[] upsellWeeks = getResources().getIntArray(R.array.upsell_weeks);
        String[] upsellMessages = getResources().getStringArray(R.array.upsell_messages);

        for(int len = 0; len < upsellWeeks.length; len++) {
            babyUpsellItems.put(upsellWeeks[len], upsellMessages[len]);
        }

        super.onCreate(savedInstanceState);
    }

    /**
     * Puts back an empty card for the deleted week, built from the week number alone, rather than
     * removing the slot. Removing it would shift every later index stored in bumpieIndex. Nothing
     * happens before the list is built or when that week has no card.
     */
    private void deleteBumpie(Bumpie delBumpie) {
        if (itemList.size() > 0 && bumpieIndex.size() > 0) {
            Integer idx = bumpieIndex.get(delBumpie.getWeek());
            if (idx == null) {
                return;
            }
            itemList.set(idx, new BumpieListItem(delBumpie.getWeek(), CalendarItemType.TYPE_BUMPIE_ITEM.getCode()));

            getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Replaces the card for the bumpie's week with one that shows the bumpie. Both the create and
     * edit broadcasts arrive here; a week with no card, such as a week after the current one, is
     * ignored.
     */
    private void updateBumpie(Bumpie updateBumpie) {
        if (itemList.size() > 0 && bumpieIndex.size() > 0) {
            Integer idx = bumpieIndex.get(updateBumpie.getWeek());
            if (idx == null) {
                return;
            }
            itemList.set(idx, new BumpieListItem(updateBumpie, CalendarItemType.TYPE_BUMPIE_ITEM.getCode()));

            getAdapter().notifyDataSetChanged();
        }
    }


    @Override
    protected int getLayoutId() { return R.layout.calendar_fragment; }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
        // Each action string must match what the bumpie screens broadcast; these registrations are
        // undone in onDetach through the same mActivity.
        LocalBroadcastManager.getInstance(mActivity).registerReceiver(mBumpieCreateReceiver, new IntentFilter("bumpie-create-broadcast"));
        LocalBroadcastManager.getInstance(mActivity).registerReceiver(mBumpieEditReceiver, new IntentFilter("bumpie-edit-broadcast"));
        LocalBroadcastManager.getInstance(mActivity).registerReceiver(mBumpieDeleteReceiver, new IntentFilter("bumpie-delete-broadcast"));
    }

    @Override
    public void onResume() {
        super.onResume();
        AutoTrackHelper.trackViews(this);
        ((PregnancyCalendarActivity)getActivity()).setShowTimeline(true);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(mBumpieCreateReceiver);
        LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(mBumpieEditReceiver);
        LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(mBumpieDeleteReceiver);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mRootView = super.onCreateView(inflater, container, savedInstanceState);

        return mRootView;
    }

    /**
     * Overriding in order to return an invalid view type for a calendar item that wants
     * to block view recycling. This will implicitly trigger the system to call getView() for these items
     * and not try to recycle any.
     * See PregnancyDayListItem.shouldHaveBirthClubNext() for more details.
     */
    @Override
    public int getItemViewType(int position) {
        int ret = -1;

        // Positions past the end of the list also get -1, the same as items that block recycling.
        if (position < getItemList().size()) {
            CalendarListItem lItem = itemList.get(position);
            if (!lItem.blockViewRecycling()) {
                ret = lItem.getViewType();
            }
        }
        return ret;
    }

    /**
     * Four types, one per CalendarItemType constant, so a new item type needs a new constant to
     * keep its code in range.
     */
    @Override
    public int getViewTypeCount() {

        // controls the ListView recycling of unique view types
        return CalendarItemType.values().length;
    }

    @Override
    protected void constructData() {
        // Both collections are cleared so indexes from an earlier build never point into the new
        // list.
        itemList.clear();
        bumpieIndex.clear();

        PregnancyTrackerApplication application = (PregnancyTrackerApplication)getActivity().getApplication();
        PregnancyStageContentHelper stageContentHelper = application.getStageContentHelper();
        PregnancyStageContent stageContent = application.getStageContent();

        PregDatastore dataStore = PregDatastore.getInstance(getActivity());

        Map<Integer, Bumpie> bumpieMap = dataStore.getBumpiesAsMap();

        // Without stage content the list stays empty.
        if(stageContent != null){
            WeekAndDay currWeekAndDay = application.loadCurrentWeekAndDay(false);
            // Falls back to empty week and day values, so no item is marked current.
            if(currWeekAndDay == null){
                currWeekAndDay = new WeekAndDay(new Week(), new Day());
            }
            DateTime dueDate = application.getDueDate();
            if(dueDate == null){
                dueDate = DueDateHelper.getEarliestDueDate();
            }
            // Tracks the index the next item will take in itemList, so it matches the current
            // day's position when setStartPos is called. Every add below must raise it by one.
            int currPos = 0;
            if(CalendarHelper.getTodayNoTime().isBefore(stageContentHelper.getDateOfFirstDayThatHasArtifact())){
                // When today is before the first day with content, a bookend goes at the top, and
                // currPos continues from the value constructBookend returns.
                currPos = constructBookend(currPos, 1);
            }
            Bumpie newBumpie;

            for(Week week : stageContent.getWeeks()){
                WeekListItem weekListItem = new WeekListItem(week, CalendarItemType.TYPE_CALENDAR_CONTAINER_ITEM.getCode());


                // A compareTo result of 0 means the current week and day fall in this week.
                if(currWeekAndDay.compareTo(week) == 0){
                    weekListItem.setIsCurrentWeek(true);
                }
                itemList.add(weekListItem);
                currPos++;

                int weekDaysSize = week.getDays().size();
                for(int i=0;i < weekDaysSize;i++){
                    Day day = week.getDays().get(i);
                    if(day.getSortOrder() == 2){
                        week.getWeeksInPregnancy();
                    }

                    Locale appLocale = ((PregnancyTrackerApplication)getActivity().getApplication()).getLocaleUtils().getAppLocale();

                    PregnancyDayListItem listItem = new PregnancyDayListItem(day, appLocale, CalendarItemType.TYPE_DAY_ITEM.getCode());
                    // The current day sets the start position. A start artifact found here or in a
                    // later day calls setStartPos again afterwards.
                    if(currWeekAndDay.compareTo(day) == 0){
                        listItem.setCurrentDay(true);
                        setStartPos(currPos);
                    } else if(currWeekAndDay.compareTo(week) == 0){
                        listItem.setInCurrentContainer(true);
                     }

                    if(getStartArtifactId() > 0){
                        for(Artifact artifact : day.getArtifacts()){
                            if(artifact.getId() == getStartArtifactId()){
                                setStartPos(currPos);
                            }
                        }
                    }

                    // Flag the first day in the container to be able to draw a top shadow on it.
                    listItem.setContainerFirst(i==0);

                    // Flag the last day in the container
                    listItem.setContainerLast((i+1)==weekDaysSize);

                    itemList.add(listItem);

                    // load ad if this is the current day
                    if(listItem.isCurrentDay()){
                        Context appCtxt = getActivity().getApplication().getApplicationContext();
                        // An ad is requested only for the current day.
                        CalendarNativeAdBroker.getInstance(day, appCtxt).getAd(null);
                    }

                    // Insert a bumpie card for this week and set the shadows of the days around it.
                    if(shouldInsertBumpie(week)){
                        // Example: with a bumpie week and 10 items already listed, the day takes
                        // index 10, the card index 11, and bumpieIndex stores 11 for that week.
                        // The day with sort order 3 gets only a lower shadow.
                        if(day.getSortOrder() == 2){
                            // the bumpie card follows this day
                            listItem.setShowUpperShadow(true);
                            listItem.setShowLowerShadow(false);
                            int weeksInPreg = week.getWeeksInPregnancy();
                            if(bumpieMap.containsKey(weeksInPreg)) {
                                newBumpie = bumpieMap.get(weeksInPreg);
                                itemList.add(new BumpieListItem(newBumpie, CalendarItemType.TYPE_BUMPIE_ITEM.getCode()));
                            }
                            else {
                                itemList.add(new BumpieListItem(week.getWeeksInPregnancy(), CalendarItemType.TYPE_BUMPIE_ITEM.getCode()));
                            }
                            // The card was just appended, so its index is size minus one.
                            bumpieIndex.put(weeksInPreg, itemList.size() - 1);
                            currPos++;
                        }
                        else if(day.getSortOrder() == 3){
                            listItem.setShowUpperShadow(false);
                            listItem.setShowLowerShadow(true);
                        }
                    }
                    if(babyUpsellItems.keySet().contains(week.getWeeksInPregnancy())) {
                        // The teaser goes after the day with sort order 5 in any week listed in
                        // the upsell resources.
                        if (day.getSortOrder() == 5) {
                            String teaser = babyUpsellItems.get(week.getWeeksInPregnancy());
                            itemList.add(new UpsellListItem(teaser, week.getWeeksInPregnancy()));
                            currPos++;
                        }
                    }
                    currPos++;
                }
            }
            Log.d("PregnancyTracker", "startPos: " + getStartPos());
            constructEndBookend();
            // When today is past the last day with content, the start position moves to the last
            // item, which constructEndBookend has just added.
            if(CalendarHelper.getTodayNoTime().isAfter(stageContentHelper.getDateOfLastDayThatHasArtifact())){
                setStartPos(itemList.size()-1);
            }
        }

    }

    /**
     * Cards are added only for US locales, for weeks 4 through 42, and never beyond the current
     * week. Example: with a current week of 20, week 4 and week 20 get cards, while week 21 and
     * week 2 do not.
     */
    private boolean shouldInsertBumpie(Week week) {
        boolean insertBumpie = false;
        LocaleUtils lu = ((PregnancyTrackerApplication)getActivity().getApplication()).getLocaleUtils();
            if(lu.isUS()){
            int currWeek = ((PregnancyTrackerApplication)mActivity.getApplication()).getCurrentWeekAndDay(true).getWeek().getWeeksInPregnancy();
            int wip = week.getWeeksInPregnancy();

            if (wip >= 4 && wip <= 42 && wip <= currWeek) {
               insertBumpie = true;
            }
        }
        return insertBumpie;
    }

    @Override
    protected String getPinnedHeaderText(int position) {
        // Assumes every section object is a WeekListItem; any other section type would fail this
        // cast.
        WeekListItem weekListItem = (WeekListItem) getSections()[getSectionForPosition(position)];
        return PregnancyTrackerApplication.getWeekHeaderText(getActivity(), weekListItem.getWeeksInPregnancy());
    }

    @Override
    protected ArrayList<CalendarListItem> getItemList(){
        return itemList;
    }

    @Override
    protected void addToItemList(CalendarListItem item){
        itemList.add(item);
    }

    /**
     * A newly created bumpie fills the empty card for its week.
     */
    private BroadcastReceiver mBumpieCreateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bumpie newBumpie = intent.getParcelableExtra("BumpieCreateActivity_result_extra");
            if (newBumpie != null) {
                updateBumpie(newBumpie);
            }
        }
    };

    private BroadcastReceiver mBumpieEditReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bumpie newBumpie = intent.getParcelableExtra("BumpieEditActivity_extras_Bumpie");
            if (newBumpie != null) {
                updateBumpie(newBumpie);
            }
        }
    };

    /**
     * The detail screen's extra names the bumpie to remove; a null extra is ignored.
     */
    private BroadcastReceiver mBumpieDeleteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bumpie newBumpie = intent.getParcelableExtra("BumpieDetailActivity_extras_Bumpie");
            if (newBumpie != null) {
                deleteBumpie(newBumpie);
            }
        }
    };

    /**
     * @return a hashtable with the omniture params of this page.
     */
    public Hashtable<String, Object> getOmnitureParams(){
        Hashtable<String, Object> omnitureParams = new Hashtable<String, Object>();

        // Availability is stored as the string "true" or "false", not as a Boolean.
        omnitureParams.put("isNetworkAvail", Boolean.toString(NetworkUtil.isNetworkAvailable(getActivity())));

        return omnitureParams;
    }
}
