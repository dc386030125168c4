/*
 * Implements a contraction timer screen: a single toggle button starts and stops the current
 * contraction, and finished contractions are kept newest-first in a list adapter. A self-reposting
 * TimerRunnable on the main-thread Handler refreshes two readouts roughly every 200 ms: the
 * elapsed time of the running contraction, and the time since the start of the most recent
 * contraction. Averages of length and spacing are recomputed over contractions that started in the
 * last hour and cached as strings for the email summary. The list is saved to PregDatastore in
 * onPause, with any running contraction put first. onResume reloads it, re-binds the runnable and
 * restores the running state.
 */
package com.fenvetix.pregnancytracker.app.tools.contractiontimer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvetix.app.TrackPageView;
import com.fenvetix.calendarapp.app.BaseFragment;
import com.fenvetix.calendarapp.app.TrackingHelper;
import com.fenvetix.pregnancytracker.R;
import com.fenvetix.pregnancytracker.app.PregDatastore;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Fragment holding the contraction timer UI; mContraction is tracked separately from the adapter
 * list, so list positions only ever refer to finished contractions while one is running.
 */
@TrackPageView("Contraction Timer")
public class ContractionTimerFragment extends BaseFragment {
    /**
     * Interval in milliseconds between TimerRunnable ticks; each run posts itself again with this
     * delay.
     */
    private static final long TIME_DELAY = 200;

    /**
     * 60 * 60 * 1000 = 3,600,000 ms, the width of the averaging window and of the time range
     * quoted in the email.
     */
    private static final long HOUR_IN_MILLISECONDS = 3600000;

    public static ContractionTimerFragment createInstance() {
        return new ContractionTimerFragment();
    }

    private PregDatastore mDatastore;

    private Handler mHandler;
    private TimerRunnable mTimerRunnable;

    private View.OnClickListener mStartTimerClickListener;

    private View.OnClickListener mStopTimerClickListener;

    private Button mToggleButton;
    private TextView mTimeSince;
    private TextView mTimerView;
    private TextView mAverageText;
    private View mAverageGroup;
    private ListView mListView;

    /**
     * Running contraction while timing. After a resume or delete with no running one, it is the
     * newest finished contraction, used only as the time-since anchor.
     */
    private Contraction mContraction;

    private ContractionAdapter mAdapter;

    /**
     * Cached display strings for the email body, written by setAveragesText and read by
     * getContractionSummary.
     */
    private String averageLength = "0";
    private String averageTimeApart = "0";

    /**
     * Creates the Handler, the runnable and an empty adapter once per fragment instance; the list
     * is filled from the datastore in onResume.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mHandler = new Handler();
        mTimerRunnable = new TimerRunnable(this, mHandler);
        mDatastore = PregDatastore.getInstance(getActivity());
        mAdapter = new ContractionAdapter(getActivity(), new ArrayList<Contraction>());
    }

    /**
     * Enables the options menu so onCreateOptionsMenu and onOptionsItemSelected are called for
     * this fragment.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.contraction_timer, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Handles the info, email and delete-all menu items; returns false for anything else so other
     * handlers can process it.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
            case R.id.menu_item_info:
                Intent i = new Intent(getActivity(), ContractionInfoActivity.class);
                startActivity(i);
                break;
            case R.id.menu_item_email:
                TrackingHelper.getInstance().trackEvent("Contraction Timer Email", null, this);
                // A mailto URI with an empty address limits the chooser to email apps and leaves
                // the recipient for the user to fill in.
                Intent emailIntent = new Intent(android.content.Intent.ACTION_SENDTO,
                        Uri.fromParts("mailto", "", null));
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.contraction_timer_email_subject));
                // The summary is built as HTML and converted to styled text, so markup in the
                // string resources is rendered rather than sent literally.
                emailIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(getContractionSummary()));

                startActivity(Intent.createChooser(emailIntent, "Send email..."));
                break;
            case R.id.delete:
                // Deleting all contractions only happens after the user confirms; Cancel just
                // dismisses the dialog.
                new AlertDialog.Builder(getActivity()).setTitle(R.string.confirm_delete_all_title)
                        .setMessage(R.string.confirm_delete_all_message)
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                reset();
                            }
                        }).setNegativeButton(android.R.string.cancel, null).show();
                break;
            default:
                handled = false;
                break;
        }
        return handled;
    }

    /**
     * Clears every contraction, saves the empty list and returns the screen to its idle state;
     * averages are recomputed last, which hides the average group because the length is zero.
     */
    private void reset() {
        mAdapter.clear();
        mDatastore.setContractions(mAdapter.getItems());
        mTimerRunnable.stopUpdatingContrationTimer();
        mTimerRunnable.stopUpdatingContrationSinceTimer();

        mContraction = null;
        mTimeSince.setText(R.string.contraction_timer_time_since_na);
        setTimerText(0, 0, 0);
        setupButtonStart();
        calculateAndSetAverage();
    }

    /**
     * Refreshes the cached averages first so the email matches the current list. It then formats
     * one entry per contraction, newest first, followed by the window bounds.
     */
    private String getContractionSummary() {
        calculateAndSetAverage();
        SimpleDateFormat sdf = new SimpleDateFormat("h:mma");
        SimpleDateFormat sdf2 = new SimpleDateFormat("d/M/yy");
        StringBuilder all = new StringBuilder();
        Contraction prevContraction = null;

        List<Contraction> contractions = mAdapter.getItems();
        if (contractions != null && !contractions.isEmpty()) {
            // Entries run newest to oldest, so the gap for each contraction is the newer
            // neighbour's start minus its own; the first entry has no newer neighbour and shows
            // the n/a string.
            for (Contraction c : contractions) {
                String timeApart = getString(R.string.na);

                if (prevContraction != null) {
                    timeApart = calcTimeApart(prevContraction.getStartTime() - c.getStartTime());
                }
                all.append(String.format(getString(R.string.contraction_timer_email_contraction_summary),
                        c.getMinutes(), c.getSeconds(), timeApart, sdf.format(new Date(c.getStartTime())),
                        sdf.format(new Date(c.getEndTime())), sdf2.format(new Date(c.getStartTime()))));
                prevContraction = c;
            }
        }

        // Both window bounds use the h:mma pattern and are lower-cased, for example 9:15PM becomes
        // 9:15pm.
        String lastHour1 = sdf.format(new Date(System.currentTimeMillis() - HOUR_IN_MILLISECONDS)).toLowerCase();
        String lastHour2 = sdf.format(new Date()).toLowerCase();

        return String.format(getString(R.string.contraction_timer_email_body), averageLength,
                averageTimeApart, lastHour1, lastHour2,
                all.toString());
    }

    /**
     * Turns a millisecond gap into text, truncating to whole seconds. For example, 95,400 ms
     * becomes 95 s, which gives 1 min 35 s. Under a minute, only the seconds format is used.
     */
    private String calcTimeApart(long time) {
        int seconds = (int) (time / 1000);
        int minutes = seconds / 60;
        String timeRemaining;

        if (minutes == 0) {
            timeRemaining = getString(R.string.contraction_timer_time_sec, seconds % 60);
        } else {
            timeRemaining = getString(R.string.contraction_timer_time_min_sec, minutes, seconds % 60);
        }

        return timeRemaining;
    }

    /**
     * Inflates the layout, wires the toggle button to start timing and sets up multi-select
     * deletion with a contextual action bar.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.contration_timer, container, false);

        mToggleButton = (Button) view.findViewById(R.id.contraction_timer_button);
        mTimeSince = (TextView) view.findViewById(R.id.contraction_timer_time_since);
        mTimerView = (TextView) view.findViewById(R.id.contraction_timer_timer);
        mStartTimerClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startTimer();
            }
        };
        // Two listeners are kept and swapped on the same button, so its click behaviour follows
        // the start/stop state set by setupButtonStart and setupButtonStop.
        mStopTimerClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stopTimer();
            }
        };
        mToggleButton.setOnClickListener(mStartTimerClickListener);
        mAverageText = (TextView) view.findViewById(R.id.contraction_timer_average_text);
        mAverageGroup = view.findViewById(R.id.contraction_timer_average_group);
        mListView = (ListView) view.findViewById(R.id.contraction_timer_list);
        mListView.setAdapter(mAdapter);

        // Modal multiple choice starts a contextual action mode when an item is long-pressed; the
        // checked positions are read back in deleteSelectedItems.
        mListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);
        mListView.setMultiChoiceModeListener(new AbsListView.MultiChoiceModeListener() {
            @Override
            public void onItemCheckedStateChanged(ActionMode mode, int i, long l, boolean b) {
            }

            @Override
            public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
                boolean handled = true;
                switch (menuItem.getItemId()) {
                    case R.id.delete:
                        deleteSelectedItems();
                        actionMode.finish();
                        break;
                    default:
                        handled = false;
                        break;
                }
                return handled;
            }

            @Override
            public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
                actionMode.getMenuInflater().inflate(R.menu.contraction_timer_contextual, menu);
                return true;
            }

            @Override
            public void onDestroyActionMode(ActionMode actionMode) {
            }

            // Returning false means the contextual menu needs no changes after it is created.
            @Override
            public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
                return false;
            }
        });

        return view;
    }

    /**
     * Removes the checked rows and then re-anchors the time-since readout if no contraction is
     * running.
     */
    private void deleteSelectedItems() {
        List<Contraction> contractions = mAdapter.getItems();
        SparseBooleanArray selected = mListView.getCheckedItemPositions();
        boolean changed = false;
        // Walking backwards keeps unvisited indices valid. With positions 1 and 3 checked, 3 is
        // removed first, so index 1 still names the same item.
        for (int i = contractions.size() - 1; i > -1; i--) {
            if (selected.get(i, false)) {
                contractions.remove(i);
                changed = true;
            }
        }
        if (changed) {
            mAdapter.notifyDataSetChanged();
        }

        // A running contraction keeps its own anchor. Otherwise the newest remaining contraction
        // becomes the anchor, or the readout shows n/a when none are left.
        if (mContraction == null || mContraction.isFinished()) {
            if (mAdapter.getCount() > 0) {
                mContraction = mAdapter.getItem(0);
                mTimerRunnable.setSinceStart(mContraction.getStartTime());
                mTimerRunnable.startUpdatingContrationSinceTimer();
            } else {
                mTimeSince.setText(R.string.contraction_timer_time_since_na);
                mTimerRunnable.stopUpdatingContrationSinceTimer();
            }
        }

        calculateAndSetAverage();
    }

    /**
     * Finishes the running contraction and puts it at the top of the list. The time-since readout
     * keeps counting from this contraction's start, set in startTimer.
     */
    private void stopTimer() {
        mContraction.setEndTime(System.currentTimeMillis());
        addContraction(mContraction);

        mContraction = null;
        mTimerRunnable.stopUpdatingContrationTimer();
        setupButtonStart();
        calculateAndSetAverage();

    }

    /**
     * Index 0 keeps the list newest-first, which the averaging, the email gaps and the persistence
     * order all rely on.
     */
    private void addContraction(Contraction contraction) {
        mAdapter.insert(contraction, 0);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Both readouts are anchored to the same start time, so time since measures from the start of
     * the newest contraction; the contraction joins the list only when stopped.
     */
    private void startTimer() {
        mContraction = new Contraction(System.currentTimeMillis());
        mTimerRunnable.setTimerStart(mContraction.getStartTime());
        mTimerRunnable.setSinceStart(mContraction.getStartTime());
        mTimerRunnable.startUpdatingContrationTimer();
        mTimerRunnable.startUpdatingContrationSinceTimer();
        setupButtonStop();
    }

    private void setupButtonStart() {
        mToggleButton.setOnClickListener(mStartTimerClickListener);
        mToggleButton.setText(getString(R.string.contraction_timer_button_start));
        mToggleButton.setBackgroundResource(R.drawable.contraction_timer_button_start);
    }

    private void setupButtonStop() {
        mToggleButton.setOnClickListener(mStopTimerClickListener);
        mToggleButton.setText(getString(R.string.contraction_timer_button_stop));
        mToggleButton.setBackgroundResource(R.drawable.contraction_timer_button_stop);
    }

    /**
     * Caps the display at 24:00:00 for elapsed times of a day or more.
     */
    private void setTimerText(int hours, int minutes, int seconds) {
        if (hours >= 24) {
            hours = 24;
            minutes = 0;
            seconds = 0;
        }
        mTimerView.setText(
                getString(R.string.contraction_timer_time, hours, minutes, seconds));
    }

    /**
     * Uses the same 24-hour cap as setTimerText for the time-since readout.
     */
    private void setLastContractionText(int hours, int minutes, int seconds) {
        if (hours >= 24) {
            hours = 24;
            minutes = 0;
            seconds = 0;
        }

        mTimeSince.setText(getString(R.string.contraction_timer_time_since, hours, minutes, seconds));
    }

    /**
     * Takes average length and gap in milliseconds. A zero length hides the average group; a zero
     * gap shows the length alone and caches a zero-seconds gap. For example, 83,000 ms gives 83 s,
     * shown as 1 min 23 s.
     */
    private void setAveragesText(int lengths, int timeApart) {
        if (lengths == 0) {
            mAverageGroup.setVisibility(View.GONE);
        } else {
            mAverageGroup.setVisibility(View.VISIBLE);
            String lengthsString;
            String timeApartString;
            int seconds = lengths / 1000;
            int minutes = seconds / 60;
            if (timeApart == 0) {
                if (minutes == 0) {
                    lengthsString = getString(R.string.contraction_timer_seconds, seconds % 60);
                } else {
                    lengthsString = getString(R.string.contraction_timer_minutes_seconds, minutes, seconds % 60);
                }
                mAverageText.setText(getString(R.string.contraction_timer_average_length_only, lengthsString));
                averageLength = lengthsString;
                averageTimeApart = getString(R.string.contraction_timer_seconds, 0);
            } else {
                int timeApartSeconds = timeApart / 1000;
                int timeApartMinutes = timeApartSeconds / 60;

                if (minutes == 0) {
                    lengthsString = getString(R.string.contraction_timer_seconds, seconds % 60);
                } else {
                    lengthsString = getString(R.string.contraction_timer_minutes_seconds, minutes, seconds % 60);
                }

                if (timeApartMinutes == 0) {
                    timeApartString = getString(R.string.contraction_timer_seconds, timeApartSeconds % 60);
                } else {
                    timeApartString = getString(R.string.contraction_timer_minutes_seconds, timeApartMinutes,
                            timeApartSeconds % 60);
                }
                mAverageText.setText(getString(R.string.contraction_timer_average_both, lengthsString,
                        timeApartString));
                averageLength = lengthsString;
                averageTimeApart = timeApartString;
            }
        }
    }

    /**
     * Removing the pending callbacks before cleanUp stops the loop, because run dereferences the
     * handler and fragment that cleanUp sets to null.
     */
    @Override
    public void onPause() {
        super.onPause();
        mHandler.removeCallbacks(mTimerRunnable);
        mTimerRunnable.cleanUp();
        // Saves a copy so the adapter is not changed, and puts an unfinished contraction first so
        // onResume can recognise it at index 0.
        List<Contraction> contractions = new ArrayList<Contraction>();
        contractions.addAll(mAdapter.getItems());
        if (mContraction != null && !mContraction.isFinished()) {
            contractions.add(0, mContraction);
        }
        mDatastore.setContractions(contractions);
    }

    /**
     * Re-binds and posts the runnable to restart the tick loop, then restores the list and the
     * running state from the datastore.
     */
    @Override
    public void onResume() {
        super.onResume();
        mTimerRunnable.setup(this, mHandler);
        mHandler.post(mTimerRunnable);
        List<Contraction> contractions = mDatastore.getContractions();
        if (contractions != null && contractions.size() > 0) {
            mAdapter.clear();
            mAdapter.addAll(mDatastore.getContractions());
            mContraction = mAdapter.getItem(0);
            // An unfinished first item is the contraction that was running at pause time. It
            // resumes timing and is taken out of the adapter so the list only shows finished
            // contractions.
            if (!mContraction.isFinished()) {
                mTimerRunnable.setTimerStart(mContraction.getStartTime());
                mTimerRunnable.startUpdatingContrationTimer();
                mTimerRunnable.setSinceStart(mContraction.getStartTime());
                mTimerRunnable.startUpdatingContrationSinceTimer();
                setupButtonStop();
                mAdapter.remove(mContraction);
            } else {
                // With nothing running, the newest finished contraction anchors time since and the
                // elapsed-time readout stays stopped.
                mTimerRunnable.setSinceStart(mContraction.getStartTime());
                mTimerRunnable.stopUpdatingContrationTimer();
                mTimerRunnable.startUpdatingContrationSinceTimer();
            }

            mAdapter.notifyDataSetChanged();
        }
        calculateAndSetAverage();
    }

    /**
     * Averages the durations of contractions that started within the hour, plus gaps to their
     * older neighbour when that neighbour also started within the hour. For example, at 10:30 with
     * starts at 10:20, 10:10 and 10:00, there are three lengths and two 10-minute gaps, so the
     * average gap is 10 minutes.
     */
    private void calculateAndSetAverage() {
        // Only contractions that started within the last hour count towards the averages.
        long earliestTimeInMilliseconds = System.currentTimeMillis() - HOUR_IN_MILLISECONDS;

        List<Contraction> contractions = mAdapter.getItems();

        if (contractions != null) {
            int length = 0;
            int timeApart = 0;

            int numLength = 0;
            int numApart = 0;

            Contraction tempContraction;
            for (int i = 0; i < contractions.size(); i++) {
                Contraction c = contractions.get(i);

                // The next index is the next older contraction; the oldest has no neighbour, so it
                // adds a length but no gap.
                if (i + 1 < contractions.size()) {
                    tempContraction = contractions.get(i + 1);

                    if (tempContraction.getStartTime() < earliestTimeInMilliseconds) {
                        tempContraction = null;
                    }
                } else {
                    tempContraction = null;
                }


                if (c.getStartTime() >= earliestTimeInMilliseconds) {
                    length += c.getDuration();
                    numLength++;

                    if (tempContraction != null) {
                        timeApart += c.getStartTime() - tempContraction.getStartTime();
                        numApart++;
                    }
                }
            }

            if (numLength != 0) {
                length = length / numLength;
            }

            if (numApart != 0) {
                timeApart = timeApart / numApart;
            }
            setAveragesText(length, timeApart);
        }
    }

    /**
     * Static nested runnable that holds the fragment explicitly; the reference is dropped in
     * cleanUp and restored in setup. Two flags choose which readouts are refreshed on each tick.
     */
    private static class TimerRunnable implements Runnable {

        private Handler mHandler;

        private ContractionTimerFragment mFragment;

        private boolean mUpdateContractionTime;
        private boolean mUpdateContractionSinceTime;

        private long mStart;
        private long mEnd;
        private long mSinceStart;

        private TimerRunnable(ContractionTimerFragment fragment, Handler handler) {
            mHandler = handler;
            mFragment = fragment;
            mUpdateContractionSinceTime = false;
            mUpdateContractionTime = false;
        }

        /**
         * Reads the clock once per tick into mEnd so both readouts share the same moment. For
         * example, 3725 s splits into 1 h 2 m 5 s.
         */
        @Override
        public void run() {
            mEnd = System.currentTimeMillis();
            if (mUpdateContractionTime) {
                mEnd = System.currentTimeMillis();
                int seconds = (int) ((mEnd - mStart) / 1000);
                int h = seconds / 3600;
                int m = (seconds % 3600) / 60;
                int s = (seconds % 3600) % 60;
                mFragment.setTimerText(h, m, s);
            }

            if (mUpdateContractionSinceTime) {
                int seconds = (int) ((mEnd - mSinceStart) / 1000);
                int h = seconds / 3600;
                int m = (seconds % 3600) / 60;
                int s = (seconds % 3600) % 60;
                mFragment.setLastContractionText(h, m, s);
            }

            // Reposting unconditionally keeps the loop alive even when both flags are off; it ends
            // only when the callbacks are removed.
            mHandler.postDelayed(this, TIME_DELAY);
        }

        /**
         * Drops the fragment and handler references and disables both readouts; setup must be
         * called before the runnable is posted again.
         */
        public void cleanUp() {
            mHandler = null;
            mFragment = null;
            mUpdateContractionSinceTime = false;
            mUpdateContractionTime = false;
        }

        public void setup(ContractionTimerFragment fragment, Handler handler) {
            mFragment = fragment;
            mHandler = handler;
        }

        /**
         * Setting a start also enables that readout, so a separate start call is not required.
         */
        public void setTimerStart(long milliseconds) {
            mStart = milliseconds;
            mUpdateContractionTime = true;
        }

        public void setSinceStart(long milliseconds) {
            mSinceStart = milliseconds;
            mUpdateContractionSinceTime = true;
        }

        public void startUpdatingContrationTimer() {
            mUpdateContractionTime = true;
        }

        public void startUpdatingContrationSinceTimer() {
            mUpdateContractionSinceTime = true;
        }

        /**
         * Clears the flag and the anchor but leaves the last shown text in place; callers such as
         * reset overwrite the text themselves.
         */
        public void stopUpdatingContrationTimer() {
            mUpdateContractionTime = false;
            mStart = 0;
        }

        public void stopUpdatingContrationSinceTimer() {
            mUpdateContractionSinceTime = false;
            mSinceStart = 0;
        }
    }
}
