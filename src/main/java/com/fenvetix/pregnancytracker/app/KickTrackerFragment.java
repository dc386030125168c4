/*
 * Runs a kick-counting session: the start button records a start time, each kick press raises a
 * count shown on a level meter, and the session ends at ten kicks or once two whole hours have
 * passed. A Handler reposts a one-second ticker that redraws the elapsed time and checks the
 * limit. Finished sessions are put at the front of the list held by the datastore and shown
 * through the inner adapter. The tracking flag, start time and kick count are written to the
 * datastore in onStop and read back in onStart, so a session survives the fragment being stopped.
 * A banner ad is loaded into the layout and paused, resumed and destroyed along with the fragment.
 */
package com.fenvetix.pregnancytracker.app;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvetix.pregbaby.util.OkDialog;
import com.fenvetix.app.TrackPageView;
import com.fenvetix.app.utils.AdLoaderUtil;
import com.fenvetix.calendarapp.app.BaseFragment;
import com.fenvetix.calendarapp.app.FragmentChangeable;
import com.fenvetix.pregnancytracker.R;
import com.fenvetix.pregnancytracker.app.model.KickTrackerSession;
import com.fenvetix.pregnancytracker.app.widget.LevelMeter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.Hours;
import org.joda.time.Minutes;
import org.joda.time.Seconds;

@TrackPageView("Kick Tracker")
public class KickTrackerFragment extends BaseFragment {

    private final String LOGTAG = getClass().getName();
    private static final int KICKS_PER_SESSION = 10;
    private static final int MAX_SESSION_LENGTH_HOURS = 2;
    /**
     * 2 * 3600 * 1000 = 7,200,000 ms, which fits in an int.
     */
    private static final int MAX_SESSION_LENGTH_MS = MAX_SESSION_LENGTH_HOURS * 3600 * 1000;
    private static final int TICK_TASK_INTERVAL = 1000;
    private static final String TIMER_FORMAT = "%02d:%02d:%02d";

    // UI elements
    View mKickButton;
    View mStartButton;
    View mInfoButton;
    ListView mSessionList;
    LevelMeter mLevelMeter;
    TextView mTimerText;
    TextView mKicksText;

    PregDatastore mDatastore;
    KickTrackerSessionAdapter mSessionAdapter;

    List<KickTrackerSession> mSessions;

    /**
     * Epoch milliseconds, set from System.currentTimeMillis in onNewSession or restored from the
     * datastore in onStart.
     */
    long mStartTimestamp;
    int mNumKicks;

    /**
     * Created in onCreate with no Looper argument, so ticks are posted to the thread that ran
     * onCreate.
     */
    Handler mTickHandler;

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        mDatastore = PregDatastore.getInstance(getActivity());
        mTickHandler = new Handler();
    }

    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.kick_tracker, null);
    }

    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mKickButton = view.findViewById(R.id.kick_tracker_kick);
        mStartButton = view.findViewById(R.id.kick_tracker_start_timer);
        mInfoButton = view.findViewById(R.id.kick_tracker_info);
        mSessionList = (ListView) view.findViewById(R.id.kick_tracker_session_list);
        mLevelMeter = (LevelMeter) view.findViewById(R.id.kick_tracker_level_meter);
        mTimerText = (TextView) view.findViewById(R.id.kick_tracker_timer);
        mKicksText = (TextView) view.findViewById(R.id.kick_tracker_kicks_text);
        mLevelMeter.setColors(getResources().getColor(R.color.kick_tracker_pip_on),
                              getResources().getColor(R.color.kick_tracker_pip_off));
        mLevelMeter.setNumPips(KICKS_PER_SESSION);
        // The adapter starts empty; its list is supplied in onStart.
        mSessionList.setAdapter(mSessionAdapter = new KickTrackerSessionAdapter(getActivity()));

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
        mInfoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onInfoButtonPressed();
            }
        });
        setupAds(view);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sessions are reloaded on every start, so the list reflects whatever the datastore holds
        // at that moment.
        mSessions = mDatastore.getKickSessions();
        mSessionAdapter.setData(mSessions);
        if (mDatastore.isTrackingKicks()) {
            mStartTimestamp = mDatastore.getKickSessionStartTimestamp();
            mNumKicks = mDatastore.getKickSessionKicks();
            // If the two-hour limit passed while the fragment was stopped, the session is closed
            // at once instead of resumed, and onSessionDone clamps its end time.
            if (isTimeLimitReached(new DateTime(mStartTimestamp), DateTime.now())) {
                onSessionDone();
            } else {
                onStartTracking();
            }
        } else {
            // With no active session, the controls are put into the idle state: kick disabled,
            // start shown, counters at zero.
            onDoneTracking();
        }
    }

    @Override
    public void onPause() {
        if (headerAd != null) {
            headerAd.pause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (headerAd != null) {
            headerAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (headerAd != null) {
            headerAd.resume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only an active session is saved here; onSessionDone has already zeroed the stored values
        // when a session ends.
        if (mDatastore.isTrackingKicks()) {
            mDatastore.setKickSessionStartTimestamp(mStartTimestamp);
            mDatastore.setKickSessionKicks(mNumKicks);
        }
        // Drops any pending tick so the timer stops while stopped; onStart restarts it through
        // onStartTracking.
        mTickHandler.removeCallbacks(mTicker);
    }

    /**
     * Shows saved sessions with one row per item, reusing row views through a tag-stored
     * ViewHolder so findViewById runs only when a row is first inflated.
     */
    private static class KickTrackerSessionAdapter extends BaseAdapter {
        private Context c;
        private List<KickTrackerSession> items;

        public KickTrackerSessionAdapter(Context c) {
            this.c = c;
        }

        public void setData(List<KickTrackerSession> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // Before setData is called the list is null, which counts as zero rows.
            return items==null ? 0 : items.size();
        }

        @Override
        public KickTrackerSession getItem(int i) {
            return items.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        private static class ViewHolder {
            public TextView date;
            public TextView time;
            public TextView duration;
            public TextView kicks;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            View v = convertView;
            ViewHolder h;
            if (v == null) {
                v = View.inflate(c, R.layout.kick_tracker_session_item, null);
                h = new ViewHolder();
                h.date = (TextView) v.findViewById(R.id.kick_tracker_session_item_date);
                h.time = (TextView) v.findViewById(R.id.kick_tracker_session_item_time);
                h.duration = (TextView) v.findViewById(R.id.kick_tracker_session_item_duration);
                h.kicks = (TextView) v.findViewById(R.id.kick_tracker_session_item_kicks);
                v.setTag(h);
            }
            else {
                h = (ViewHolder) v.getTag();
            }
            KickTrackerSession item = getItem(i);
            h.date.setText(item.getDate(c));
            h.time.setText(item.getTime());
            h.duration.setText(item.getDuration(c));
            h.kicks.setText(item.getKicks(c));

            return v;
        }
    }

    // Ads
    private PublisherAdView headerAd;

    /**
     * The unit id is the shared base id plus "/" plus this screen's unit, and the ad is requested
     * at a fixed 300x50 size.
     */
    private PublisherAdView getAdView(){
        PublisherAdView adView = new PublisherAdView(getActivity());
        adView.setAdUnitId(AdLoaderUtil.getAdUnitId(getActivity()) + "/" + getString(R.string.dfp_kicktracker_ad_unit));
        adView.setAdSizes(new AdSize(300,50));
        return adView;
    }

    /**
     * The container is shown only after an ad loads and hidden if loading fails, so no empty space
     * remains when there is no ad.
     */
    private void addListenerToAd(PublisherAdView adView, final ViewGroup adContainer){
        adView.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded(){
                super.onAdLoaded();
                adContainer.setVisibility(View.VISIBLE);
            }
            @Override
            public void onAdFailedToLoad(int i){
                super.onAdFailedToLoad(i);
                adContainer.setVisibility(View.GONE);
            }
        });
    }

    private void setupAds(View view) {
        ViewGroup adOuterContainer = (ViewGroup)view.findViewById(R.id.kick_tracker_ad_outer_container);
        ViewGroup adContainer = (ViewGroup)view.findViewById(R.id.kick_tracker_ad_container);
        // Clears the container first so a second call does not stack ad views.
        adContainer.removeAllViews();

        headerAd = getAdView();
        // The listener toggles the outer container, while the ad view itself goes into the inner
        // one.
        addListenerToAd(headerAd, adOuterContainer);
        adContainer.addView(headerAd);
        PublisherAdRequest headerAdRequest = AdLoaderUtil.getAdRequest(AdLoaderUtil.getDefaultAdTags(getActivity()));
        headerAd.loadAd(headerAdRequest);
    }

    // Session controls

    Runnable mTicker = new Runnable() {
        // Each run does one tick and reposts itself every TICK_TASK_INTERVAL ms until onClockTick
        // reports the limit; onDoneTracking and onStop remove pending posts.
        @Override
        public void run() {
            boolean timeUp = onClockTick();
            if (!timeUp) {
                mTickHandler.postDelayed(mTicker, TICK_TASK_INTERVAL);
            }
        }
    };

    /**
     * Elapsed time is split by subtracting larger units: for 1 h 2 min 5 s, hoursBetween is 1,
     * minutesBetween 62 gives 62 - 60 = 2, and secondsBetween 3725 gives 3725 - 3600 - 120 = 5,
     * shown as "01:02:05". Returns true after ending the session when the limit is reached.
     */
    private boolean onClockTick() {
        DateTime now = DateTime.now();
        DateTime start = new DateTime(mStartTimestamp);
        int hours = Hours.hoursBetween(start, now).getHours();
        int minutes = Minutes.minutesBetween(start, now).getMinutes()
                - hours*60;
        int seconds = Seconds.secondsBetween(start, now).getSeconds()
                - hours*3600
                - minutes*60;
        mTimerText.setText(String.format(TIMER_FORMAT, hours, minutes, seconds));
        boolean timeUp = isTimeLimitReached(start, now);
        if (timeUp) {
            onSessionDone();
        }
        return timeUp;
    }

    private void onNewSession() {
        // Start
        mStartTimestamp = System.currentTimeMillis();
        // The flag is stored at once, but the start time is written only in onStop.
        mDatastore.setIsTrackingKicks(true);
        onStartTracking();
    }

    private void onSessionDone() {
        //Stop
        onDoneTracking();
        long now = System.currentTimeMillis();
        // A session restored long after the limit is capped: started 3 hours ago, now - start =
        // 10,800,000 > 7,200,000, so its end becomes start + 7,200,000 and the overtime message is
        // shown.
        boolean overtime = (now-mStartTimestamp) > MAX_SESSION_LENGTH_MS;
        if (overtime) {
            now = mStartTimestamp + MAX_SESSION_LENGTH_MS;
        }
        // Index 0 keeps the newest session first; the shared list is changed in place and then
        // saved as a whole.
        mSessions.add(0,
                new KickTrackerSession(mStartTimestamp, now, mNumKicks));
        mSessionAdapter.setData(mSessions);
        mDatastore.setKickSessions(mSessions);
        // Clears both the in-memory count and the stored session state, so the next onStart finds
        // no active session.
        mNumKicks = 0;
        mDatastore.setIsTrackingKicks(false);
        mDatastore.setKickSessionStartTimestamp(0);
        mDatastore.setKickSessionKicks(0);
        showSessionCompletionDialog(overtime);
    }

    private void onStartTracking() {
        // Running the ticker directly draws the timer at once and schedules the next tick.
        mTicker.run();
        mKickButton.setEnabled(true);
        mStartButton.setVisibility(View.INVISIBLE);
        mTimerText.setVisibility(View.VISIBLE);
        // Restores the meter and text from mNumKicks, which matters when a session is resumed with
        // kicks already counted.
        mLevelMeter.setLevel(mNumKicks);
        mKicksText.setText(Integer.toString(mNumKicks));
    }

    private void onDoneTracking() {
        mTickHandler.removeCallbacks(mTicker);
        mKickButton.setEnabled(false);
        mStartButton.setVisibility(View.VISIBLE);
        mTimerText.setVisibility(View.INVISIBLE);
        mLevelMeter.setLevel(0);
        mKicksText.setText("0");
    }

    private void onKickButtonPressed() {
        // add a kick to the kick meter.
        mNumKicks +=1;
        // The meter has KICKS_PER_SESSION pips, so the level never goes past the last pip before
        // the session ends.
        mLevelMeter.setLevel(mNumKicks);
        mKicksText.setText(Integer.toString(mNumKicks));

        // is it time to be done? We know we're tracking if the kick
        // button is enabled.
        if (mNumKicks >= KICKS_PER_SESSION) {
            onSessionDone();
        }
    }


    /**
     * Picks the overtime message when the session hit the time cap, otherwise the normal result
     * message.
     */
    private void showSessionCompletionDialog(boolean overtime) {
        OkDialog.newDialog(getActivity(),
                getString(overtime ? R.string.kick_tracker_result_overtime :
                            R.string.kick_tracker_result),
                null).show();
    }

    /**
     * hoursBetween counts only whole hours, so 1:59:59 gives 1 and returns false, while 2:00:00
     * gives 2 and returns true.
     */
    private boolean isTimeLimitReached(DateTime start, DateTime now) {
        return (Hours.hoursBetween(start, now).getHours()
                >= MAX_SESSION_LENGTH_HOURS);
    }

    /**
     * Shows the kick tracker info screen.
     */
    private void onInfoButtonPressed() {

        // getActivity is null when the fragment is detached, and in that case the press does
        // nothing.
        FragmentChangeable c = (FragmentChangeable)getActivity();
        if(c!=null){
            c.changeFragment(new KickTrackerInfoFragment()).commit();
        }
    }


}
