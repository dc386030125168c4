/*
 * Shows a calendar list with a pinned section header: subclasses build the item list and supply
 * view types and header text, and this base class wires the adapter, section index and scroll
 * position around that list. onCreate builds the data and a section indexer over it, and
 * onCreateView attaches the adapter and the pinned header view. onResume rebuilds the data if the
 * day has changed, registers a broadcast receiver and restores the saved scroll position; onPause
 * unregisters the receiver and saves the first visible row and its offset. A SET_ARTIFACT
 * broadcast, or the lack of a saved row, scrolls the list to startPos, which constructBookend
 * sets.
 */
package com.fenvetix.calendarapp.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import androidx.fragment.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.fenvetix.app.widget.PinnedHeaderListView;
import com.fenvetix.calendarapp.common.Artifact;
import com.fenvetix.pregbaby.ui.nav.tools.sleepguide.common.CalendarContainerSectionIndexer;
import com.fenvetix.calendarapp.util.CalendarHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.joda.time.DateTime;

public abstract class CalendarFragment extends ListFragment {
    public static final String SET_ARTIFACT_INTENT = "com.fenvetix.calendarapp.app.SET_ARTIFACT";
    /**
     * Built once in onCreate from a snapshot of the item list, and answers every section query the
     * adapter makes.
     */
    private CalendarSectionIndexer indexer;
    private CalendarViewAdapter mAdapter;
    /**
     * Pinned header view; its height becomes the top offset when scrolling to startPos.
     */
    private View mheader;
    protected final Object lock = new Object();
    protected MyListener artifactListener = null;
    /**
     * Guards registerReceiver and unregisterReceiver so each runs only when the registration state
     * actually changes across resume and pause.
     */
    private Boolean artifactListenerIsRegistered = false;
    //Pos of intersted calendar container
    protected long startArtifactId=0;
    protected int startCalendarContainerId=0;
    /**
     * List position that setSelectionCurrentArtifact scrolls to; a negative value turns that
     * scroll off.
     */
    protected int startPos=0;

    /**
     * First visible row saved in onPause and restored in onResume; -1 means no saved row, so
     * onResume falls back to startPos. It is reset to -1 whenever the data is rebuilt, because a
     * saved row may no longer point at the same item.
     */
    private int index=-1;
    /**
     * Pixel offset of the saved row's top edge from the top of the list, used together with index.
     */
    private int top=0;
    /**
     * Day the current data was built for; it stays null until setupData first rebuilds, so the
     * first resume with a reference date always rebuilds.
     */
    private DateTime mCurrentDayInData;

    protected ThemeConfig themeConfig;

    public abstract int getViewTypeCount();

    public abstract int getItemViewType(int position);

    protected abstract String getPinnedHeaderText(int position);

    /**
     * Backing list shared by the adapter and the indexer; the adapter casts it to
     * ArrayList<CalendarListItem>, so it must hold CalendarListItem objects and be the same list
     * that addToItemList fills.
     */
    protected abstract ArrayList<? extends CalendarListItem> getItemList();

    protected abstract void constructData();

    protected abstract int getLayoutId();

    protected abstract void addToItemList(CalendarListItem maaListItem);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.themeConfig = ThemeConfig.getInstance();

        // Data must exist before the indexer is built, because the indexer takes its sections from
        // getItemList().toArray().
        constructData();

        indexer = new CalendarSectionIndexer(getItemList().toArray());
        index = -1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(getLayoutId(), container, false);
        this.artifactListener = new MyListener();
        this.mAdapter = new CalendarViewAdapter();

        setListAdapter(mAdapter);

        // The layout must hold a PinnedHeaderListView with the id android.R.id.list, which both
        // ListFragment and this cast rely on.
        PinnedHeaderListView listView = (PinnedHeaderListView) rootView.findViewById(android.R.id.list);
        // The adapter also listens for scrolling, so each scroll recomputes the pinned header for
        // the first visible row.
        listView.setOnScrollListener(mAdapter);

        mheader = LayoutInflater.from(getActivity()).inflate(themeConfig.layout_2.calendar_container, listView, false);
        mheader.setBackgroundResource(themeConfig.drawable.cal_container_header_background);
        listView.setPinnedHeaderView(mheader);
        listView.setItemsCanFocus(true);

        return rootView;
    }

    /**
     * Acts only when the view exists and the new date is non-null: it rebuilds the data and
     * installs a fresh adapter, and resets index so the next selection goes to startPos instead of
     * a stale row.
     */
    public void refDateChanged(DateTime newRefDate) {
        if (getView() != null) {
            final BaseApplication application = (BaseApplication) getActivity().getApplication();
            if ((newRefDate)!=null) {
                index = -1;
                constructData();
                this.mAdapter = new CalendarViewAdapter();
                setListAdapter(mAdapter);
            }
        }
    }

    public class CalendarViewAdapter extends ArrayAdapter<CalendarListItem>
                implements PinnedHeaderListView.PinnedHeaderAdapter, AbsListView.OnScrollListener, SectionIndexer {

            private static final int TYPE_MAX_COUNT = 5;

        @SuppressWarnings("unchecked")
        public CalendarViewAdapter() {
            // The subclass list becomes the adapter's backing list, so items added through
            // addToItemList show up after notifyDataSetChanged.
            super(getActivity(), themeConfig.layout_2.calendar_container, (ArrayList<CalendarListItem>) getItemList());
        }

        @Override
        public boolean isEnabled(int position) {
            // Enabled state is decided per item, which is why areAllItemsEnabled returns false.
            return getItemList().get(position).isEnabled();
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public int getItemViewType(int position) {
            return CalendarFragment.this.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return CalendarFragment.this.getViewTypeCount();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CalendarListItem calendarListItem = getItemList().get(position);
            // Each item inflates or reuses its own row view and receives the fragment as its
            // listener.
            return calendarListItem.getView(getActivity(), convertView, parent, CalendarFragment.this);
        }

        @Override
        public void configurePinnedHeader(View header, int position, int alpha) {
            // The header's tag caches its label TextView, so the lookup and the background tiling
            // run only the first time a given header is configured.
            SimpleCacheObject cache = (SimpleCacheObject) header.getTag();
            if (cache == null) {
                // Tiling the background horizontally lets it span the whole header width; the cast
                // expects the background set in onCreateView to be a bitmap.
                BitmapDrawable bg = (BitmapDrawable) header.getBackground();
                if (bg != null) bg.setTileModeX(Shader.TileMode.REPEAT);

                cache = new SimpleCacheObject();
                cache.textView = (TextView) header.findViewById(themeConfig.id_2.calendar_container_label);
                header.setTag(cache);
            }

            cache.textView.setText(getPinnedHeaderText(position));
        }

        public String getPinnedHeaderText(int position) {
            return CalendarFragment.this.getPinnedHeaderText(position);
        }


        /**
         * Example: if one section starts at position 10 and the next at 15, positions 10 to 13
         * give 1 and position 14 gives 2. In the last section the next section position is -1, so
         * every row there gives 1.
         */
        @Override
        public int getPinnedHeaderState(int position) {
            // 0: header hidden
            if (getSectionForPosition(position) == -1)
                return 0;

            int section = getSectionForPosition(position);
            int nextSectionPosition = getPositionForSection(section + 1);
            if (nextSectionPosition != -1
                    && position == nextSectionPosition - 1) {
                // 2: header pushed up by the next section
                return 2;
            }

            // 1: header fixed at the top
            return 1;
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,
                             int visibleItemCount, int totalItemCount) {
            // Only a PinnedHeaderListView can reposition its header; other list types are ignored.
            if (view instanceof PinnedHeaderListView) {
                ((PinnedHeaderListView) view).configureHeaderView(firstVisibleItem);
            }
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        @Override
        public int getPositionForSection(int section) {
            return CalendarFragment.this.getPositionForSection(section);
        }

        @Override
        public int getSectionForPosition(int position) {
            return CalendarFragment.this.getSectionForPosition(position);
        }

        @Override
        public Object[] getSections() {
            return CalendarFragment.this.getSections();
        }
    }

    public CalendarViewAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * Holder kept in the header view's tag to avoid repeated findViewById calls.
     */
    protected class SimpleCacheObject {
        public TextView textView;
    }

    /**
     * Tells the inherited indexer which positions are section headers by asking the item at each
     * position.
     */
    private class CalendarSectionIndexer extends CalendarContainerSectionIndexer {
        public CalendarSectionIndexer(Object[] sections) {
            super(sections);
        }

        @Override
        protected boolean isSectionHeader(int position) {
            return getItemList().get(position).isSectionHeader();
        }
    }

    protected class MyListener extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if( action.equals(SET_ARTIFACT_INTENT)) {

                setSelectionCurrentArtifact();
            }
        }
    }

    protected void setStartArtifactId(long id) {
        startArtifactId = id;
    }

    protected long getStartArtifactId() {
        return startArtifactId;
    }

    protected void setStartCalendarContainerId(int id) {
        startCalendarContainerId = id;
    }

    protected int getStartCalendarContainerId() {
        return startCalendarContainerId;
    }


    protected void setStartPos(int pos) {
        startPos = pos;
    }

    protected int getStartPos() {
        return startPos;
    }
    /**
         * Executes a runnable to set the position
         */
    public void setSelectionCurrentArtifact() {
        // this prevents any selection from overriding SetSelectionRunnable
        index = -1;

        // Returns early when startPos is negative or the fragment is not resumed, so getListView
        // is reached only while the fragment is resumed.
        if (startPos < 0 || !isResumed())
            return;
        else{
            ListView list = getListView();
            // Posting defers the scroll to a later turn of the UI thread instead of running it
            // inside this call.
            list.post(new SetSelectionRunnable(list, startPos, mheader));
        }
    }

    /**
     * Appends a closing bookend item; it takes the Amazon URL only when the device maker matches
     * "AMAZON" in any letter case and themeConfig.string.app is 1.
     */
    protected void constructEndBookend() {

        Resources rs = getResources();

        Artifact anArtifact = new Artifact();
        anArtifact.artifactType = 6;
        anArtifact.setCategory(rs.getString(themeConfig.string.calendar_toolate_category));
        anArtifact.setTeaser(rs.getString(themeConfig.string.calendar_toolate_teaser));
        String manufacturer = Build.MANUFACTURER;

        if (manufacturer.toUpperCase().equals("AMAZON") && themeConfig.string.app==1) {
            anArtifact.setUrl(rs.getString(themeConfig.string.website_toolate_url_amazon));
        } else {
            anArtifact.setUrl(rs.getString(themeConfig.string.website_toolate_url));
        }

        BookendListItem bookendListItem = new BookendListItem(anArtifact);
        addToItemList(bookendListItem);
    }

    /**
     * Appends a bookend for endType 1 or 2; any other value gives a bookend with no category,
     * teaser or URL. It records currPos as startPos so the list scrolls to this bookend, then
     * returns the next position: currPos 7 adds the item, sets startPos to 7 and returns 8.
     */
    protected int constructBookend(int currPos, int endType) {

        Resources rs = getResources();

        Artifact anArtifact = new Artifact();
        anArtifact.artifactType = 6;

        if (1 == endType) {
            anArtifact.setCategory(rs.getString(themeConfig.string.calendar_toosoon_category));
            anArtifact.setTeaser(rs.getString(themeConfig.string.calendar_toosoon_teaser));
            anArtifact.setUrl(rs.getString(themeConfig.string.website_toosoon_url));
        } else if (2 == endType) {
            anArtifact.setCategory(rs.getString(themeConfig.string.calendar_toolate_category));
            anArtifact.setTeaser(rs.getString(themeConfig.string.calendar_toolate_teaser));
            String manufacturer = Build.MANUFACTURER;
            if (manufacturer.toUpperCase().equals("AMAZON") && themeConfig.string.app==1) {
                anArtifact.setUrl(rs.getString(themeConfig.string.website_toolate_url_amazon));
            } else {
                anArtifact.setUrl(rs.getString(themeConfig.string.website_toolate_url));
            }
        }

        BookendListItem bookendListItem = new BookendListItem(anArtifact);
        addToItemList(bookendListItem);
        setStartPos(currPos);
        return ++currPos;
    }

    public void onResume () {
        super.onResume();
        // Data is refreshed before setSelection so that a restored position refers to the rebuilt
        // list.
        setupData();
        registerArtifactListener();
        setSelection();
    }

    private void setupData() {
        CalendarApp calendarApp = (CalendarApp)getActivity().getApplication();
        // Without a reference date nothing is rebuilt and the adapter is not notified.
        if (calendarApp.getRefDate() != null) {
            if (checkIsNewDay()) {
                // do this just in case a new day rolls on us while we are in the background
                constructData();
                updateCurrentDay();
                index = -1;
            }
            // The adapter is notified even when nothing was rebuilt.
            mAdapter.notifyDataSetChanged();
        }
    }

    private boolean checkIsNewDay() {
        DateTime today = CalendarHelper.getTodayNoTime();
        // True when no day has been recorded yet or the recorded day differs from today, for
        // example when the data was built yesterday.
        boolean isToday = mCurrentDayInData == null
                || !mCurrentDayInData.isEqual(today);
        return isToday;
    }

    private void updateCurrentDay() {
        mCurrentDayInData = CalendarHelper.getTodayNoTime();
    }

    private void registerArtifactListener() {
        if (!artifactListenerIsRegistered) {
            getActivity().registerReceiver(artifactListener, new IntentFilter(SET_ARTIFACT_INTENT));
            artifactListenerIsRegistered = true;
        }
    }

    private void setSelection() {
        // A row saved by onPause takes priority over scrolling to startPos.
        if ( index!=-1 ) {
            getListView().setSelectionFromTop(index, top);
        }
        else {
            setSelectionCurrentArtifact();
        }
    }

    public void onPause() {
        super.onPause();
        if (artifactListenerIsRegistered) {
            getActivity().unregisterReceiver(artifactListener);
            artifactListenerIsRegistered = false;
        }

        // The offset can be negative when the first row is partly scrolled off; a top of -30
        // restores that row 30 pixels above the list edge.
        index = getListView().getFirstVisiblePosition();
        View v = getListView().getChildAt(0);
        top = (v == null) ? 0 : v.getTop();
    }

    /**
     * These delegate to the indexer built in onCreate, so they are valid only after onCreate has
     * run.
     */
    public int getPositionForSection(int section) {
        return indexer.getPositionForSection(section);
    }

    public int getSectionForPosition(int position) {
        return indexer.getSectionForPosition(position);
    }

    public Object[] getSections() {
        return indexer.getSections();
    }
    /**
     * Holds weak references so a queued runnable does not keep the list or header alive; if either
     * has been collected, run does nothing.
     */
    private static class SetSelectionRunnable implements Runnable {
        private WeakReference<ListView> mListView;
        private final int mPosition;
        private WeakReference<View> mHeader;

        private SetSelectionRunnable(ListView listView, int position, View header) {
            mListView = new WeakReference<ListView>(listView);
            mPosition = position;
            mHeader = new WeakReference<View>(header);
        }

        @Override
        public void run() {
            ListView list = mListView.get();
            View header = mHeader.get();

            if ((header != null) && (list != null)) {
                int headerheight = header.getHeight();
                // Using the header height as the offset places the target row just below the
                // pinned header.
                list.setSelectionFromTop(mPosition, headerheight);
            }
        }
    }
}
