/*
 * Runs a timed fetal kick-counting session and keeps a history of finished sessions. Pressing
 * start records the start time and begins a once-per-second ticker that redraws the elapsed clock.
 * Each kick press raises a counter. Reaching ten kicks or two whole hours ends the session, which
 * is put at the front of the session list, saved through PregDatastore and reported in a dialog.
 * An in-progress session survives the fragment being stopped: onStop writes its start time and
 * kick count to the datastore, and onStart reads them back and ends the session at once if the
 * limit passed meanwhile. The options menu and a multi-select contextual mode delete sessions or
 * email a summary, and a header ad follows the fragment's pause, resume and destroy.
 */
package com.fenvetix.pregnancytracker.app.tools.kicktracker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvetix.pregbaby.util.OkDialog;
import com.fenvetix.app.TrackPageView;
import com.fenvetix.app.utils.AdLoaderUtil;
import com.fenvetix.calendarapp.app.BaseFragment;
import com.fenvetix.calendarapp.app.FragmentChangeable;
import com.fenvetix.calendarapp.app.TrackingHelper;
import com.fenvetix.pregnancytracker.R;
import com.fenvetix.pregnancytracker.app.PregDatastore;
import com.fenvetix.pregnancytracker.app.model.KickTrackerSession;
import com.fenvetix.pregnancytracker.app.widget.LevelMeter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.Hours;
import org.joda.time.Minutes;
import org.joda.time.Seconds;

@TrackPageView("Kick Tracker")
public class KickTrackerFragment extends BaseFragment {

    /**
     * Delay in milliseconds between clock ticks, so the timer text refreshes once per second.
     */
    private static final int TICK_TASK_INTERVAL = 1000;

    /**
     * Kick count that completes a session; onKickButtonPressed ends the session as soon as the
     * count reaches it.
     */
    private static final int KICKS_PER_SESSION = 10;

    /**
     * Whole-hour limit checked by isTimeLimitReached; a session ends once at least this many full
     * hours have passed since its start.
     */
    private static final int MAX_SESSION_LENGTH_HOURS = 2;

    /**
     * The same two-hour limit in milliseconds (7,200,000), used by onSessionDone to cap a
     * session's recorded end time.
     */
    private static final int MAX_SESSION_LENGTH_MS = 2 * 3600 * 1000;

    /**
     * Zero-padded hours, minutes and seconds; 1 h 5 min 9 s renders as 01:05:09.
     */
    private static final String TIMER_FORMAT = "%02d:%02d:%02d";

    private final String LOGTAG = getClass().getName();

    View mKickButton;
    View mStartButton;
    ListView mSessionList;
    LevelMeter mLevelMeter;
    TextView mTimerText;
    TextView mKicksText;
    PregDatastore mDatastore;
    KickTrackerSessionAdapter mSessionAdapter;
    /**
     * Session history, newest first; the same list object is handed to the adapter and to the
     * datastore, so clearing or adding here changes what both hold.
     */
    List<KickTrackerSession> mSessions;
    /**
     * Epoch milliseconds when the current session started; it is written to the datastore in
     * onStop and read back in onStart.
     */
    long mStartTimestamp;
    /**
     * Kicks counted in the current session; reset to zero when a session is recorded.
     */
    int mNumKicks;
    /**
     * Posts mTicker on the main thread; pending ticks are removed in onStop and onDoneTracking.
     */
    Handler mTickHandler;
    private PublisherAdView headerAd;

    /**
     * Self-rescheduling tick that updates the clock and posts itself again a second later, so the
     * chain stops by itself once onClockTick reports the time limit.
     */
    Runnable mTicker = new Runnable() {
        @Override
        public void run() {
            boolean timeUp = onClockTick();
            if (!timeUp) {
                mTickHandler.postDelayed(mTicker, TICK_TASK_INTERVAL);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The datastore is fetched once here and used by onStart and onStop to load and save
        // sessions and the in-progress state.
        mDatastore = PregDatastore.getInstance(getActivity());
        // A Handler built without arguments binds to the current thread's looper, which is the
        // main thread during onCreate, so tick callbacks may touch views.
        mTickHandler = new Handler();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.kick_tracker, null);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Enables onCreateOptionsMenu so the info, email and delete-all items appear.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.kick_tracker_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Items handled here return true; any other item falls through to the superclass.
        boolean result = true;
        switch (item.getItemId()) {
            case R.id.menu_item_info:
                // User chose the "Info" button, show the info screen.
                startActivity(new Intent(getActivity(), KickTrackerInfoActivity.class));
                break;
            case R.id.menu_item_email:
                TrackingHelper.getInstance().trackEvent("Kick Tracker Email", null, this);
                // User chose the "Email" button, send an email.
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                        "mailto", "", null));
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.kick_tracker_email_subject));
                emailIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(getEmailBody()));
                startActivity(Intent.createChooser(emailIntent, "Send email..."));
                break;
            case R.id.delete:
                new AlertDialog.Builder(getActivity())
                        .setTitle(R.string.confirm_delete_all_title)
                        .setMessage(R.string.confirm_delete_all_message)
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface,
                                                int i) {
                                // Clearing mSessions in place also empties the adapter's list,
                                // since both hold the same object; the empty list is then saved
                                // and the adapter refreshed.
                                mSessions.clear();
                                PregDatastore.getInstance(getActivity()).setKickSessions(mSessions);
                                mSessionAdapter.setData(mSessions);
                            }
                        })
                        .setNegativeButton(android.R.string.cancel, null)
                        .show();
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mKickButton = view.findViewById(R.id.kick_tracker_kick);
        mStartButton = view.findViewById(R.id.kick_tracker_start_timer);
        mSessionList = (ListView) view.findViewById(R.id.kick_tracker_session_list);
        mLevelMeter = (LevelMeter) view.findViewById(R.id.kick_tracker_level_meter);
        mTimerText = (TextView) view.findViewById(R.id.kick_tracker_timer);
        mKicksText = (TextView) view.findViewById(R.id.kick_tracker_kicks_text);
        mLevelMeter.setColors(
                getResources().getColor(R.color.kick_tracker_pip_on),
                getResources().getColor(R.color.kick_tracker_pip_off));
        mLevelMeter.setNumPips(10);

        // The adapter is created here and kept in mSessionAdapter; its data arrives later in
        // onStart.
        mSessionList.setAdapter(mSessionAdapter = new KickTrackerSessionAdapter(getActivity()));
        // Long-pressing rows enters a contextual action mode in which several sessions can be
        // checked and deleted together.
        mSessionList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);
        mSessionList.setMultiChoiceModeListener(new AbsListView.MultiChoiceModeListener() {

            @Override
            public void onItemCheckedStateChanged(ActionMode actionMode, int i, long l, boolean b) {
                KickTrackerSessionAdapter adapter = (KickTrackerSessionAdapter)mSessionList.getAdapter();
                // Each check-state change flips the row's membership in the adapter's selection
                // list, which deleteSelected later reads.
                adapter.toggleSelected(i);
            }

            @Override
            public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
                boolean result = true;
                switch(menuItem.getItemId()) {
                    case R.id.delete:
                        KickTrackerSessionAdapter adapter = (KickTrackerSessionAdapter)mSessionList.getAdapter();
                        // Removes the checked sessions, saves the rest and clears the selection;
                        // finishing the mode then runs onDestroyActionMode.
                        adapter.deleteSelected();
                        actionMode.finish();
                        break;
                    default:
                        result = false;
                        break;
                }

                return result;
            }

            @Override
            public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
                MenuInflater inflater = actionMode.getMenuInflater();
                inflater.inflate(R.menu.kick_tracker_menu_contextual, menu);
                return true;
            }

            @Override
            public void onDestroyActionMode(ActionMode actionMode) {
                KickTrackerSessionAdapter adapter = (KickTrackerSessionAdapter)mSessionList.getAdapter();
                // Clears the selection whenever the mode ends, including when the user backs out
                // without deleting, so the next mode starts with nothing selected.
                adapter.selectedIndexes.clear();
            }

            @Override
            public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
                // No changes need to be made to the menu when switching Action modes.
                return false;
            }
        });

        mStartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onNewSession();
            }
        });

        mKickButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onKickButtonPressed();
            }
        });

        setupAds(view);
    }

    @Override
    public void onStart() {
        super.onStart();
        // History is reloaded each time the fragment starts; then the saved tracking flag decides
        // whether a session resumes, ends, or the idle controls are shown.
        mSessions = mDatastore.getKickSessions();
        mSessionAdapter.setData(mSessions);
        if (mDatastore.isTrackingKicks()) {
            mStartTimestamp = mDatastore.getKickSessionStartTimestamp();
            mNumKicks = mDatastore.getKickSessionKicks();
            DateTime startTime = new DateTime(mStartTimestamp);
            // If two whole hours passed while away, the session is recorded now with its end
            // capped at the limit; otherwise the clock resumes from the saved start time.
            if (isTimeLimitReached(startTime, DateTime.now())) {
                onSessionDone();
            } else {
                onStartTracking();
            }
        } else {
            onDoneTracking();
        }
    }

    @Override
    public void onPause() {
        // Pause all Ads we have initialized.
        if (headerAd != null) {
            headerAd.pause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Cleanup all Ad we have initialized.
        if (headerAd != null) {
            headerAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume all Ads.
        if (headerAd != null) {
            headerAd.resume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mDatastore.isTrackingKicks()) {
            // Store the state of our kick session in progress (if there is one)
            // so we can resume it should we lose focus and the activity gets
            // destroyed.
            mDatastore.setKickSessionStartTimestamp(mStartTimestamp);
            mDatastore.setKickSessionKicks(mNumKicks);
        }
        // Cancel the tick handler so the clock stops updating when we are
        // outside the application.
        mTickHandler.removeCallbacks(mTicker);
    }

    /**
     * Builds one formatted summary per stored session, newest first, and inserts them into the
     * body template; with no sessions the template receives an empty string.
     */
    private String getEmailBody() {
        StringBuilder body = new StringBuilder();
        if (mSessions != null && !mSessions.isEmpty()) {
            for (KickTrackerSession session : mSessions) {
                // A session is labelled complete only when its kick text parses to 10; otherwise
                // it is labelled incomplete.
                body.append(String.format(getString(R.string.kick_tracker_email_body_session_summary),
                        session.getEmailDate(),
                        session.getTime(),
                        session.getKicks(),
                        session.getDuration(getActivity()),
                        Integer.parseInt(session.getKicks()) == 10
                                ? getString(R.string.kick_tracker_complete_title)
                                : getString(R.string.kick_tracker_session_incomplete)));
            }
        }
        return String.format(getString(R.string.kick_tracker_email_body), body.toString());
    }

    /**
     * Header ad with a fixed 300x50 size and the unit id supplied by AdLoaderUtil.
     */
    private PublisherAdView getAdView() {
        PublisherAdView adView = new PublisherAdView(getActivity());
        adView.setAdUnitId(AdLoaderUtil.getAdUnitId(getActivity()));
        adView.setAdSizes(new AdSize(300, 50));
        return adView;
    }

    private void addListenerToAd(PublisherAdView adView, final ViewGroup adContainer) {
        // The outer container is shown when an ad loads and hidden when loading fails, so no blank
        // space is left where an ad did not arrive.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                adContainer.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Rebuilds the header ad each time the view is created: old child views are removed and any
     * earlier ad destroyed, then a new ad is added and loaded with the default tags plus this
     * screen's unit under the tid key.
     */
    private void setupAds(View parentView) {
        ViewGroup adOuterContainer = (ViewGroup) parentView.findViewById(R.id.kick_tracker_ad_outer_container);
        ViewGroup adContainer = (ViewGroup) parentView.findViewById(R.id.kick_tracker_ad_container);
        adContainer.removeAllViews();

        if (headerAd != null) {
            headerAd.destroy();
        }
        headerAd = getAdView();
        addListenerToAd(headerAd, adOuterContainer);
        adContainer.addView(headerAd);

        Map<String, String> tags = AdLoaderUtil.getDefaultAdTags(getActivity());
        tags.put("tid", getString(R.string.dfp_kicktracker_ad_unit));
        PublisherAdRequest headerAdRequest = AdLoaderUtil.getAdRequest(tags);
        headerAd.loadAd(headerAdRequest);
    }

    /**
     * Returns true once the limit is reached, after the session has been recorded, which tells
     * mTicker to stop rescheduling.
     */
    private boolean onClockTick() {
        DateTime now = DateTime.now();
        // Update the timer.
        DateTime start = new DateTime(mStartTimestamp);
        Hours hours = Hours.hoursBetween(start, now);
        Minutes min = Minutes.minutesBetween(start, now);
        Seconds sec = Seconds.secondsBetween(start, now);
        // Each unit comes from total counts: for a start at 10:00:00 and now 11:05:09, h = 1, 65
        // total minutes give m = 5, and 3909 seconds give s = 3909 - 3600 - 300 = 9.
        int h = hours.getHours();
        int m = min.getMinutes() - (h * 60);
        int s = sec.getSeconds() - (h * 3600) - (m * 60);
        mTimerText.setText(String.format(TIMER_FORMAT, h, m, s));
        boolean timeUp = isTimeLimitReached(start, now);
        if (timeUp) {
            onSessionDone();
        }
        return timeUp;
    }

    private void onNewSession() {
        // Only the tracking flag is saved now; the start time reaches the datastore in onStop.
        mStartTimestamp = System.currentTimeMillis();
        mDatastore.setIsTrackingKicks(true);
        onStartTracking();
    }

    /**
     * The tracking screen will call this when we have signified that we are
     * done with our session, either by reaching the kick goal or by letting
     * the max length of time elapse.
     */
    private void onSessionDone() {
        // Stops the ticker and resets the controls first; when called from onClockTick, the true
        // result also keeps mTicker from posting again.
        onDoneTracking();
        long now = System.currentTimeMillis();
        // Example: started at T and ended at T + 2 h 0 min 3 s, the recorded end becomes T +
        // 7,200,000 ms and the overtime message is shown instead of the normal result.
        boolean overtime = (now - mStartTimestamp > MAX_SESSION_LENGTH_MS)
                ? true
                : false;
        now = overtime ? mStartTimestamp + MAX_SESSION_LENGTH_MS : now;
        // The newest session goes to the front, so the list and the email read newest first.
        mSessions.add(0, new KickTrackerSession(mStartTimestamp, now, mNumKicks));
        mSessionAdapter.setData(mSessions);
        mDatastore.setKickSessions(mSessions);
        mNumKicks = 0;

        // Clear the state of our kick session in progress
        mDatastore.setIsTrackingKicks(false);
        mDatastore.setKickSessionStartTimestamp(0L);
        mDatastore.setKickSessionKicks(0);

        showSessionCompletionDialog(overtime);
    }

    private void onStartTracking() {
        // Running the ticker directly shows the elapsed time at once and starts the one-second
        // chain.
        mTicker.run();
        mKickButton.setEnabled(true);
        // Hiding Start while a session runs keeps it from being pressed to begin another.
        mStartButton.setVisibility(View.INVISIBLE);
        mTimerText.setVisibility(View.VISIBLE);
        mLevelMeter.setLevel(mNumKicks);
        mKicksText.setText(Integer.toString(mNumKicks));
    }

    private void onDoneTracking() {
        // Removing pending ticks stops the clock; the meter and counter show zero until the next
        // session starts.
        mTickHandler.removeCallbacks(mTicker);
        mKickButton.setEnabled(false);
        mStartButton.setVisibility(View.VISIBLE);
        mTimerText.setVisibility(View.INVISIBLE);
        mLevelMeter.setLevel(0);
        mKicksText.setText("0");
    }

    private void onKickButtonPressed() {
        mNumKicks += 1;
        mLevelMeter.setLevel(mNumKicks);
        mKicksText.setText(Integer.toString(mNumKicks));
        // The tenth press ends the session, and onDoneTracking then disables the kick button.
        if (mNumKicks >= KICKS_PER_SESSION) {
            onSessionDone();
        }
    }

    private void showSessionCompletionDialog(boolean overtime) {
        OkDialog.newDialog(getActivity(),
                getString(R.string.kick_tracker_complete_title),
                getString(overtime
                        ? R.string.kick_tracker_result_overtime
                        : R.string.kick_tracker_result),
                null).show();
    }

    /**
     * Only whole hours count, so 1 h 59 min 59 s gives 1 and the session keeps running, while
     * exactly 2 h ends it.
     */
    private boolean isTimeLimitReached(DateTime start, DateTime now) {
        Hours hours = Hours.hoursBetween(start, now);
        return hours.getHours() >= MAX_SESSION_LENGTH_HOURS;
    }

    private void onInfoButtonPressed() {
        FragmentChangeable activity = (FragmentChangeable)getActivity();
        if (activity != null) {
            activity.changeFragment(new KickTrackerInfoFragment()).commit();
        }
    }

    /**
     * Backs the session list and records which rows are checked in contextual mode, by position;
     * items is the fragment's own list, so deleting here also changes mSessions.
     */
    private static class KickTrackerSessionAdapter extends BaseAdapter {
        private Context context;
        private List<KickTrackerSession> items;
        private List<Integer> selectedIndexes;

        public KickTrackerSessionAdapter(Context context) {
            this.context = context;
            selectedIndexes = new ArrayList<Integer>();
        }

        /**
         * Adds the position if absent and removes it if present; the cast to Integer makes remove
         * drop that value rather than the element at that index.
         */
        public void toggleSelected(int index) {
            if (selectedIndexes.contains(index)) {
                selectedIndexes.remove((Integer)index);
            } else {
                selectedIndexes.add(index);
            }
            notifyDataSetChanged();
        }

        public void deleteSelected() {
            // Iterate backwards so removals don't shift the indexes still to be checked.
            for (int i = items.size() - 1; i >= 0; i--) {
                if (selectedIndexes.contains(i)) {
                    items.remove(items.get(i));
                }
            }
            // The remaining sessions are saved at once so that deletions persist.
            PregDatastore.getInstance(context).setKickSessions(items);
            selectedIndexes.clear();
            notifyDataSetChanged();
        }

        public void setData(List<KickTrackerSession> newItems) {
            items = newItems;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // Before setData is first called the list is null, which shows as an empty list.
            return items == null ? 0 : items.size();
        }

        @Override
        public KickTrackerSession getItem(int i) {
            return items.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row position doubles as the id.
            return i;
        }

        @Override
        public View getView(int pos, View convertView, ViewGroup viewGroup) {
            ViewHolder holder;
            // New rows are inflated and their child views cached in a ViewHolder tag; recycled
            // rows reuse the cached lookups.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.kick_tracker_session_item, null);
                holder = new ViewHolder();
                holder.date = (TextView) convertView.findViewById(R.id.kick_tracker_session_item_date);
                holder.time = (TextView) convertView.findViewById(R.id.kick_tracker_session_item_time);
                holder.duration = (TextView) convertView.findViewById(R.id.kick_tracker_session_item_duration);
                holder.kicks = (TextView) convertView.findViewById(R.id.kick_tracker_session_item_kicks);
                holder.root = (LinearLayout)convertView.findViewById(R.id.kick_tracker_session_item_root);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            KickTrackerSession item = getItem(pos);

            // Backgrounds alternate by position: even rows white, odd rows tan.
            holder.root.setBackgroundResource(pos % 2 == 0
                    ? R.drawable.tool_list_item_white
                    : R.drawable.tool_list_item_tan);

            holder.date.setText(item.getListItemDate());
            holder.time.setText(item.getTime());
            holder.duration.setText(item.getDuration(context));
            holder.kicks.setText(item.getKicks());
            return convertView;
        }

        private static class ViewHolder {
            public TextView date;
            public TextView time;
            public TextView duration;
            public TextView kicks;
            public LinearLayout root;
        }
    }
}
