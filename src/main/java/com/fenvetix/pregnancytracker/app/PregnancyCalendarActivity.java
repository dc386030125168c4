/*
 * Shows the pregnancy calendar fragment in a container, with a timeline above it whose marker
 * animates from the start week up to the user's current week. A global layout listener measures
 * the timeline width and derives the marker's starting offset and its per-week step. The animation
 * is driven by messages on timelineHandler, which waits for that measurement before moving
 * anything. setTimelineDisplay resets the marker and queues the first message, and it runs again
 * whenever the reference date changes. Other fragments replace the calendar through
 * changeFragment, which animates the swap and adds it to the back stack; opening web search also
 * hides the timeline.
 */
package com.fenvetix.pregnancytracker.app;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvetix.calendarapp.app.BaseActivity;
import com.fenvetix.calendarapp.app.FragmentChangeable;
import com.fenvetix.calendarapp.app.ShareHelper;
import com.fenvetix.calendarapp.app.TrackingHelper;
import com.fenvetix.calendarapp.common.Week;
import com.fenvetix.calendarapp.common.WeekAndDay;
import com.fenvetix.pregnancytracker.PregnancyTrackerApplication;
import com.fenvetix.pregnancytracker.R;
import com.fenvetix.pregnancytracker.app.widget.TimelineBackgroundView;

import org.joda.time.DateTime;

/**
 * The base content of the Pregnancy Calendar screen is a PregnancyCalendarFragment,
 * with an animated timeline of the pregnancy weeks.
 */
public class PregnancyCalendarActivity extends BaseActivity 
                                     implements FragmentChangeable {

  // Constants --------------------------------------------------------------

  @SuppressWarnings("unused")
  final static String LOGTAG = PregnancyCalendarActivity.class.getName();

  /**
   * Custom message codes
   */
  private static final int STARTTIMELINE=0;
  /**
   * The message codes flow in order: STARTTIMELINE, then INCREMENTTIMELINE repeated once per week,
   * then TIMELINEDONE and finally TIMELINEDONE2.
   */
  private static final int INCREMENTTIMELINE=1;
  private static final int TIMELINEDONE=2;
  private static final int TIMELINEDONE2=3;

  /**
   * Retry interval in milliseconds while the timeline width is still unmeasured.
   */
  private static final long TIMELINEDELAYTIME = 500;
  /**
   * Defined in milliseconds
   * A delay for showing the timeline to the user
   */
  private static final long TIMELINEWAITTIME = 3000;
  /**
   * Length of time (ms) to incrementally move timeline marker
   */
  private static final long TIMELINEINCTIME = 25;
  /**
   * Once the timeline goes beyond 40 weeks the markers won't move along the line.
   */
  private static final int LAST_WEEK = 40;

  // Fields -----------------------------------------------------------------

  private int mFirstWeek = 2;

  private PregnancyCalendarFragment mPregnancyCalendarFragment;
  private ShareHelper mShareHelper;
  private PregDatastore mDataStore;

  /**
   * My Timeline
   */
  private int myTimelineProgress = 2; //start weeks
  /**
   * The marker's x centre in pixels, relative to the timeline background; each week advances it by
   * timelineIncrementPx.
   */
  private float timelineXPos = 0;
  /**
   * Pixels per week. It stays zero until the layout listener has run, and STARTTIMELINE treats
   * zero as the not-yet-measured signal.
   */
  private float timelineIncrementPx = 0;
  private TextView timelineMarker;
  private View timelineView;
  /**
   * Target week for the animation: the current pregnancy week raised to at least 2, or 44 when no
   * week is known.
   */
  private int myTimelineWeeks;
  private boolean hasDoneTimelineAnim = false;
  private TimelineBackgroundView timelineBackgroundView;

  // onCreate ---------------------------------------------------------------

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.preg_calendar_container);

    mDataStore = PregDatastore.getInstance(this);

    // Initialize Pregnancy Calendar with FragmentManager.
    mPregnancyCalendarFragment = new PregnancyCalendarFragment();
    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
    fragmentTransaction.replace(R.id.preg_calendar_frag_container, mPregnancyCalendarFragment);
    fragmentTransaction.commit();

    getIntent();

    timelineView = findViewById(R.id.RLtimeline);
    timelineMarker =(TextView) findViewById(R.id.timeline_marker);
    timelineBackgroundView = (TimelineBackgroundView) findViewById(R.id.IVtimeline);

    // When the stage mapper's first days value is 28, the scale starts at week 4 instead of 2.
    // This also changes the slot count the layout listener uses.
    if(getResources().getInteger(R.integer.stagemapper_first_days_in) == 28) {
      mFirstWeek = 4;

      TextView scaleStart = (TextView) findViewById(R.id.timeline_start_view);
      scaleStart.setText(Integer.toString(4));

      timelineBackgroundView.setStartWeek(4);
    }

    // The timeline width is unknown until layout, so measuring waits for the first global layout
    // pass.
    timelineBackgroundView.getViewTreeObserver().addOnGlobalLayoutListener(
        mTimelineLayoutListener);

    findViewById(R.id.BTNtoday).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        TrackingHelper.getInstance().trackSimpleEvent("Today Button",
            PregnancyCalendarActivity.this);
        Intent i = new Intent();
        // The Today button only broadcasts this action; whatever receives it performs the jump.
        i.setAction("com.fenvetix.calendarapp.app.SET_ARTIFACT");
        PregnancyCalendarActivity.this.sendBroadcast(i);
      }
    });

    View searchButton = findViewById(R.id.timeline_search);
    // The search button may be absent from the layout, hence the null check.
    if(searchButton != null) {
      searchButton.setOnClickListener(new View.OnClickListener() {
        public void onClick(View v) {
          WebSearchFragment wsf = new WebSearchFragment();
          changeFragment(wsf).commit();

          // The timeline is hidden while web search is shown.
          setShowTimeline(false);
        }
      });
    }

    // hasDoneTimelineAnim is still false on first creation, so the animation always starts here.
    if (!hasDoneTimelineAnim) {
      setTimelineDisplay();
    }
  }

  // onRefDateChanged -------------------------------------------------------

  /**
   * Updates the calendar and replays the timeline when the ref date changes.
   */
  @Override
  protected void onRefDateChanged(DateTime newRefDate) {
    mPregnancyCalendarFragment.refDateChanged(newRefDate);
    // Replaying resets the marker to week 2 and animates it to the week for the new date.
    setTimelineDisplay();
  }

  // onActivityResult -------------------------------------------------------
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    // The share helper is created on the first result and reused for later authorization
    // callbacks.
    if (mShareHelper == null) {
      mShareHelper = new ShareHelper(mDataStore, this);
    }
    mShareHelper.authorizeCallback(requestCode, resultCode, data);
  }

  // ViewTreeObserver.OnGlobalLayoutListener impl ---------------------------

    private final ViewTreeObserver.OnGlobalLayoutListener mTimelineLayoutListener =
        new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {

        getWindowManager().getDefaultDisplay().getWidth();
        float timelineViewWidth = timelineBackgroundView.getWidth();
        // The width is split into (LAST_WEEK - mFirstWeek) * 2 + 1 half-week slots. With a start
        // week of 2 and a 761 px view, that is 77 slots of about 9.88 px. This gives a first x of
        // about 4.94 px and a weekly step of about 19.77 px.
        float increment = (float) timelineViewWidth / ((LAST_WEEK - mFirstWeek) * 2.0f + 1);
        timelineXPos = (float)(increment / 2.0f);
        timelineIncrementPx = increment * 2;
        // The listener is removed after one measurement so later layouts do not shift the origin.
        // STARTTIMELINE re-adds it if the step is still zero.
        timelineBackgroundView.getViewTreeObserver()
            .removeGlobalOnLayoutListener(this);
      }
    };

  // PregnancyCalendarActivity impl -----------------------------------------

  private void setTimelineDisplay() {
    // Drops any pending messages from an earlier run so that two animations never interleave.
    timelineHandler.removeCallbacksAndMessages(null);
    hasDoneTimelineAnim = true;
    //ensure position is zero and text is initial value
    timelineMarker.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    timelineMarker.setText(Integer.toString(2));
    timelineMarker.setTextColor(Color.BLACK);
    // The marker restarts half a slot in and at the week 2 label on every replay.
    timelineXPos = timelineIncrementPx / 4.0f;
    timelineMarker.setBackgroundResource(R.drawable.bg_tl_marker);

    PregnancyTrackerApplication app = (PregnancyTrackerApplication)getApplication();
    // Weeks below 2 are raised to 2, so the marker never targets a point left of its start.
    WeekAndDay currentWeekAndDay = app.getCurrentWeekAndDay(true);
    if(currentWeekAndDay != null && timelineMarker != null) {
      Week week = currentWeekAndDay.getWeek();
      int weeks = week.getWeeksInPregnancy();
      if(weeks < 2) {
        weeks = 2;
      }
      myTimelineProgress = 2;
      myTimelineWeeks = weeks;
      final Message msg = new Message();
      msg.what = STARTTIMELINE;
      // The animation waits TIMELINEWAITTIME, 3 seconds, before starting.
      timelineHandler.sendMessageDelayed(msg, TIMELINEWAITTIME);
    } else {
      myTimelineProgress = 2;
      // With no known week, the target of 44 runs the counter past LAST_WEEK. The marker stops
      // moving at week 40 while its label keeps counting up to 44.
      myTimelineWeeks = 44;
      final Message msg = new Message();
      msg.what = STARTTIMELINE;
      timelineHandler.sendMessageDelayed(msg, TIMELINEWAITTIME);
    }
  }

  public void setShowTimeline(boolean show) {
    if(timelineView != null) {
      int viewVis = timelineView.getVisibility();
      int newVis = (show) ? View.VISIBLE : View.GONE;
      // The animation runs only on a real change, so repeated calls with the same value do
      // nothing.
      if(viewVis != newVis) {
        int animID = (show) ? R.anim.itemmoveup : R.anim.itemmovedown2;

        Animation anim = AnimationUtils.loadAnimation(this, animID);
        timelineView.startAnimation(anim);
        timelineView.setVisibility(newVis);
      }
    }
  }

  /**
   * TimelineHandler
   * Allows animating the My Timeline
   */
  private Handler timelineHandler = new Handler()
  {
    public void handleMessage(Message msg)
    {
      switch(msg.what) {
      case STARTTIMELINE:
        // A zero step means the width has not been measured yet.
        if(timelineIncrementPx != 0) {
          // If the target is not beyond the start week, for example week 2, the marker goes
          // straight to the done state.
          if(myTimelineWeeks > myTimelineProgress) {
            Message sendMsg = new Message();
            sendMsg.what = INCREMENTTIMELINE;
            sendMessageDelayed(sendMsg, TIMELINEINCTIME);
          } else {
            Message sendMsg = new Message();
            sendMsg.what = TIMELINEDONE;
            sendMessage(sendMsg);
          }

        } else {
          // Layout not measured yet: wait for it and retry.
          timelineBackgroundView.getViewTreeObserver().addOnGlobalLayoutListener(
              mTimelineLayoutListener);
          Message sendMsg = new Message();
          sendMsg.what = STARTTIMELINE;
          sendMessageDelayed(sendMsg, TIMELINEDELAYTIME);
        }
        break;

      case INCREMENTTIMELINE:
        // Each message adds one week. For example, target 12 from start 2 takes ten steps, about
        // 250 ms at 25 ms each.
        myTimelineProgress++;
        if(myTimelineProgress <= LAST_WEEK) {
          timelineXPos += timelineIncrementPx;
          RelativeLayout.LayoutParams layParam = (RelativeLayout.LayoutParams) timelineMarker.getLayoutParams();
          // The left margin centres the marker on timelineXPos by subtracting half its measured
          // width.
          layParam.setMargins(Math.round(timelineXPos) - timelineMarker.getMeasuredWidth() / 2, 0, 0, 0);
          timelineMarker.setLayoutParams(layParam);
        }

        timelineMarker.setText(Integer.toString(myTimelineProgress));

        if(myTimelineWeeks > myTimelineProgress) {
          Message sendMsg = new Message();
          sendMsg.what = INCREMENTTIMELINE;
          sendMessageDelayed(sendMsg, TIMELINEINCTIME);
        } else {
          Message sendMsg = new Message();
          sendMsg.what = TIMELINEDONE;
          sendMessage(sendMsg);
        }
        break;
        
      case TIMELINEDONE:
        // The done state switches the marker to the current-week background with white text.
        timelineMarker.setBackgroundResource(R.drawable.bg_tl_marker_curr);
        timelineMarker.setTextColor(Color.WHITE);
        //expand for "week 1" format
        Message sendMsg = new Message();
        sendMsg.what = TIMELINEDONE2;
        sendMessageDelayed(sendMsg, TIMELINEINCTIME);
        break;

      case TIMELINEDONE2:
        // The label becomes the week header text for the target week and is then recentred using
        // its measured width plus about 4 dp of padding. At density 2, that padding is (int)(8 +
        // 0.5) = 8 px.
        String newTimelineText = PregnancyTrackerApplication.getWeekHeaderText(
            PregnancyCalendarActivity.this,
            myTimelineWeeks);
        timelineMarker.setText(newTimelineText);
        int extraWidth = (int) (4 * getResources().getDisplayMetrics().density + 0.5f);
        int textWidth = Math.round(timelineMarker.getPaint().measureText(newTimelineText)) + extraWidth;
        RelativeLayout.LayoutParams layParam1 = (RelativeLayout.LayoutParams) timelineMarker.getLayoutParams();
        // Aligning left with the timeline background makes the margin measured from the same
        // origin as timelineXPos.
        layParam1.addRule(RelativeLayout.ALIGN_LEFT, R.id.IVtimeline);
        layParam1.addRule(RelativeLayout.CENTER_VERTICAL);
        layParam1.setMargins(Math.round(timelineXPos) - textWidth / 2, 0, 0, 0);
        timelineMarker.setLayoutParams(layParam1);
        break;
      default:
        break;

      }

      super.handleMessage(msg);

    }
  };

  @Override
  public FragmentTransaction changeFragment(Fragment fragment) {
    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
    fragmentTransaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_left,
        R.anim.slide_in_right, R.anim.slide_out_right);
    fragmentTransaction.replace(R.id.preg_calendar_frag_container, fragment);
    // addToBackStack lets Back return to the previous fragment. The caller must commit the
    // returned transaction.
    fragmentTransaction.addToBackStack(null);

    return fragmentTransaction;
  }

}
