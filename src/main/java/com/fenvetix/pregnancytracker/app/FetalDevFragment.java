/*
 * Shows one week's base fetal image with its description, then overlays tappable dot views at
 * hotspot positions. Tapping a dot animates it and opens FetalDevImageActivity at that hotspot's
 * index. Control runs from onResume to loadContentForWeek, then to a Picasso image load, whose
 * success starts an AsyncTask that fetches the FetalDevWeek model and hands its hotspots to
 * loadHotspots. mWasLoaded makes this run once per fragment instance, and later resumes only
 * restore the dots' scale and alpha.
 */
package com.fenvetix.pregnancytracker.app;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvetix.app.utils.DeviceUtils;
import com.fenvetix.app.utils.ResUtils;
import com.fenvetix.calendarapp.app.BaseFragment;
import com.fenvetix.pregnancytracker.R;
import com.fenvetix.pregnancytracker.app.model.FetalDevData;
import com.fenvetix.pregnancytracker.app.model.FetalDevHotspot;
import com.fenvetix.pregnancytracker.app.model.FetalDevWeek;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.List;

public class FetalDevFragment extends BaseFragment {

    public static final String WEEK_ARG = "com.fenvetix.pregnancytracker.app.FetalDevFragment.curr_week_arg";
    private static final String LOGTAG = FetalDevFragment.class.getName();

    private Activity mActivity;
    private AsyncTask<Integer, Void, FetalDevWeek> mContentTask;
    private ViewGroup mFetalDevLayout;
    private FrameLayout mFetalDevImageContainer;
    private ImageView mFetalDevImageView;
    private TextView mFetalDevDesc;
    private int mCurrWeek;
    private ResUtils mResUtils;
    /**
     * Value is in dp and is converted to pixels with DeviceUtils.dp2Px, both for the dot's square
     * size and for the centring offset in getHotspotPos.
     */
    final private int HOTSPOT_SIZE = 30; //half diam is 15
    /**
     * Guards launchHotSpot: it is true while paused and after one launch, so an animation that
     * ends later cannot start a second activity.
     */
    private boolean mPreventLaunch = false;
    /**
     * Set after the first load so that, while this instance lives, coming back from the image
     * activity does not add a second set of dots.
     */
    private boolean mWasLoaded = false;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
        // Built from the application context and package name so that loadContentForWeek can turn
        // a week key into drawable and string ids by name.
        mResUtils = ResUtils.getInstance(mActivity.getApplicationContext(), mActivity.getPackageName());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to week 2 when WEEK_ARG is absent; the bundle itself must exist, which
        // showLandingImageForWeek ensures.
        mCurrWeek = getArguments().getInt(WEEK_ARG, 2);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parentView, Bundle bundle) {
        // With a null parent the root's XML layout parameters are not applied; the container
        // supplies parameters when it attaches the view.
        mFetalDevLayout = (ViewGroup) inflater.inflate(R.layout.fetaldev_layout, null);
        mFetalDevImageContainer = (FrameLayout) mFetalDevLayout.findViewById(R.id.fetaldev_image_container);
        mFetalDevImageView = (ImageView) mFetalDevLayout.findViewById(R.id.fetaldev_image);
        mFetalDevDesc = (TextView) mFetalDevLayout.findViewById(R.id.fetaldev_desc);
        return mFetalDevLayout;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();

        String titleFmt = getResources().getString(R.string.fetaldev_landing_title_format);
        // The title format takes the week as its only argument and is set again on every resume.
        mActivity.getActionBar().setTitle(String.format(titleFmt, mCurrWeek));

        if(!mWasLoaded){
            mWasLoaded = true;
            loadContentForWeek(mCurrWeek);
        }
        else{
            // After returning, reset the image button sizes to default
            int count = mFetalDevImageContainer.getChildCount();
            for(int i=0; i < count; i++){
                View v = mFetalDevImageContainer.getChildAt(i);
                if(v != null){
                    v.setScaleX(1.0f);
                    v.setScaleY(1.0f);
                    // 0.65 matches the resting alpha from getCircleForHotspot, undoing the tap
                    // animation, which left the dot at scale 5 and alpha 0.
                    v.setAlpha(0.65f);
                }
            }
        }
        // Cleared here so taps can launch again once the fragment is visible; onPause and
        // launchHotSpot set it back.
        mPreventLaunch = false;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only a task in the RUNNING state is cancelled here; the Picasso request for the image
        // view is cancelled separately below.
        if(mContentTask != null && mContentTask.getStatus().equals(AsyncTask.Status.RUNNING)){
            mContentTask.cancel(true);
            mContentTask = null;
        }
        Picasso.get().cancelRequest(mFetalDevImageView);
        mResUtils = null;
    }

    private void loadContentForWeek(final int week) {

        // First load the base image.
        final String weekLabel = FetalDevWeek.getWeekKey(week);
        // A single week key names both the base drawable and the description string.
        int drawableId = mResUtils.drawableIdFromString(weekLabel);
        final int descId = mResUtils.stringIdFromString(weekLabel);
        mFetalDevDesc.setText(descId);

        // Load the dot model
        mContentTask = new AsyncTask<Integer, Void, FetalDevWeek>(){
            @Override
            protected FetalDevWeek doInBackground(Integer... params) {
                int week = params[0];
                return FetalDevData.getInstance(mActivity.getApplicationContext()).getForWeek(week);
            }

            @Override
            protected void onPostExecute(FetalDevWeek fetalDevWeek){
                // Skips adding dots when onDestroy has cancelled the task.
                if(!isCancelled()){
                    loadHotspots(fetalDevWeek.getHotspots());
                }
            }
        };

        // Loads async
        Picasso.get()
                .load(drawableId)
                .into(mFetalDevImageView, new Callback() {
                    @Override
                    public void onSuccess() {
                        // Now that we have the image, render the hot spots
                        mContentTask.execute(week);
                    }

                    @Override
                    public void onError(Exception e) {
                        Log.e(LOGTAG, "Failed to load image: " + weekLabel);
                    }
        });

    }

    @Override
    public void onPause() {
        super.onPause();
        // Set on pause so that an animation ending after the screen is left does not open the
        // image activity.
        mPreventLaunch = true;
    }


    private void loadHotspots(List<FetalDevHotspot> hotspots) {


        for(FetalDevHotspot hotspot : hotspots){
            // Each view gets its position from the container's measured size at the moment it is
            // built.
            final View v = getCircleForHotspot(hotspot, mFetalDevImageContainer);
            mFetalDevImageContainer.addView(v);
        }


    }

    private View getCircleForHotspot(FetalDevHotspot hotspot, ViewGroup fetalDevImageContainer) {

        int hsTouchSize = DeviceUtils.dp2Px(HOTSPOT_SIZE, mActivity);
        ImageView hsCircle = new ImageView(mActivity);

        Point p = getHotspotPos(hotspot, fetalDevImageContainer);

        // The touch target is a square of HOTSPOT_SIZE dp, and its top-left margins put its centre
        // on the hotspot coordinate.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(hsTouchSize, hsTouchSize);
        lp.setMargins(p.x, p.y, 0, 0);

        // CENTER draws the dot drawable at its own size in the middle of the touch square instead
        // of stretching it.
        hsCircle.setScaleType(ImageView.ScaleType.CENTER);

        Drawable hsCircleDrawable = getResources().getDrawable(R.drawable.fetaldev_dot);
        hsCircle.setImageDrawable(hsCircleDrawable);
        hsCircle.setLayoutParams(lp);

        hsCircle.setAlpha(0.65f);

        // The index is what FetalDevImageActivity uses to pick its starting page.
        final int index = hotspot.getIndex();

        hsCircle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(final View view, MotionEvent motionEvent) {

                // Only ACTION_DOWN starts the animation; every other action does nothing.
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // The dot grows from 1x to 5x while fading from alpha 1 to 0 over 300 ms,
                        // and the launch waits for onAnimationEnd so the effect plays before the
                        // new screen opens.
                        int scale = 5;

                        ObjectAnimator animatorScaleX = ObjectAnimator.ofFloat(view, "ScaleX", 1f, scale);
                        ObjectAnimator animatorScaleY = ObjectAnimator.ofFloat(view, "ScaleY", 1f, scale);
                        ObjectAnimator animatorAlpha = ObjectAnimator.ofFloat(view, "Alpha", 1f, 0f);
                        AnimatorSet set = new AnimatorSet();

                        set.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                Activity activity = getActivity();
                                if(activity != null){
                                    // Invalidating the content root asks the whole window to
                                    // redraw once the animation is over.
                                    activity.findViewById(android.R.id.content).invalidate();
                                }
                                launchHotSpot(index);
                            }
                        });

                        set.playTogether(animatorScaleX, animatorScaleY, animatorAlpha);
                        set.setDuration(300);
                        set.start();
                        break;
                }
                // Returning false leaves the event unconsumed; with no click listener, the view
                // then gets no further move or up events for this gesture.
                return false;
            }
        });

        return hsCircle;

    }



    private void launchHotSpot(int index) {

        // For example, when two dots are tapped quickly, the first animation to end launches and
        // sets the flag, and the second is ignored until onResume clears it.
        if(!mPreventLaunch){
            Intent i = FetalDevImageActivity.getLaunchIntent(getActivity(), mCurrWeek, index);
            startActivity(i);
            mPreventLaunch = true;
        }
    }

    /**
     * Hotspot coordinates are fractions of the container's width and height. The result is the
     * dot's top-left margin after subtracting half the dot's size in pixels. Example: w=600, x=0.5
     * and a 30 px dot give 300-15 = 285.
     * Before layout, w and h are 0.
     */
    private Point getHotspotPos(FetalDevHotspot hotspot, View fetalDevImageContainer) {
        int w = fetalDevImageContainer.getMeasuredWidth();
        int h = fetalDevImageContainer.getMeasuredHeight();
        int hitDiamH = DeviceUtils.dp2Px(HOTSPOT_SIZE, mActivity) / 2;
        // Casting truncates toward zero, and x=0.01 on a width of 600 gives 6-15 = -9, a negative
        // margin that puts part of the dot past the left edge.
        return new Point((int)(w * hotspot.getCoord().x - hitDiamH), (int)(h * hotspot.getCoord().y - hitDiamH));
    }

}
