/*
 * Shows one hotspot's detail page with an image, a title, a description and a close button that
 * finishes the host activity. createFragment packs the resource ids and an animate flag into
 * arguments, which onCreate unpacks. onCreateView binds them and hides the title container, and
 * onViewCreated either shows it at once or waits for the first layout pass to slide it in. A
 * saved-state flag keeps the slide from playing again after recreation.
 */
package com.fenvetix.pregnancytracker.app;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvetix.calendarapp.app.BaseFragment;
import com.fenvetix.pregnancytracker.R;
import com.fenvetix.pregnancytracker.app.model.FetalDevHotspot;

public class FetalDevImageFragment extends BaseFragment{


    private static final String ARG_FETAL_IMAGE = "ARG_FETAL_IMAGE";
    private static final String ARG_FETAL_TITLE = "ARG_FETAL_TITLE";
    private static final String ARG_FETAL_CONTENT = "ARG_FETAL_CONTENT";
    private static final String ARG_ANIMATE = "ARG_ANIMATE";

    /**
     * onViewCreated checks whether this key is present in the saved bundle, not what value it
     * holds.
     */
    private static final String STATE_DID_RUN = "STATE_DID_RUN";

    private static final String LOGTAG = FetalDevImageFragment.class.getName();

    private int mResDrawable;
    private int mResTitle;
    private int mResContent;

    private View mTitleContainer;

    private boolean mAnimate;

    /**
     * Only int ids and a boolean go into the arguments, so the fragment can be recreated from its
     * bundle without the hotspot object.
     */
    public static FetalDevImageFragment createFragment(FetalDevHotspot hotspot, boolean animate){

        Bundle args = new Bundle();
        args.putInt(ARG_FETAL_IMAGE, hotspot.getDrawableResId());
        args.putInt(ARG_FETAL_TITLE, hotspot.getmTitleResId());
        args.putInt(ARG_FETAL_CONTENT, hotspot.getmDescResId());
        args.putBoolean(ARG_ANIMATE, animate);
        FetalDevImageFragment fragment = new FetalDevImageFragment ();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        mResDrawable = args.getInt(ARG_FETAL_IMAGE);
        mResTitle = args.getInt(ARG_FETAL_TITLE);
        mResContent = args.getInt(ARG_FETAL_CONTENT);
        // A missing animate flag means the title shows without animation.
        mAnimate = args.getBoolean(ARG_ANIMATE, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parentView, Bundle bundle){

        View v = inflater.inflate(R.layout.fetaldevimage_layout, parentView, false);
        ImageView image = (ImageView) v.findViewById(R.id.fetaldevimage_image);
        image.setImageResource(mResDrawable);

        // View is hidden until animation starts
        TextView title = (TextView) v.findViewById(R.id.fetaldevimage_title);
        title.setText(getString(mResTitle));
        // The title's parent is what slides in, so everything inside that container moves with the
        // title.
        mTitleContainer = (View) title.getParent();
        // INVISIBLE rather than GONE keeps the container's height in layout, which animateIn uses
        // as its starting offset.
        mTitleContainer.setVisibility(View.INVISIBLE);

        TextView content = (TextView) v.findViewById(R.id.fetaldevimage_content);
        content.setText(getString(mResContent));

        View closer = v.findViewById(R.id.fetaldevimage_close_btn);
        closer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Activity a = getActivity();
                if(a != null){
                    a.finish();
                }
            }
        });

        return v;
    }

    @Override
    @SuppressLint("NewApi")
    public void onViewCreated(final View view, Bundle savedInstanceState){
        super.onViewCreated(view, savedInstanceState);


        // Either condition shows the title without animation: a restored page, or any page other
        // than the one the user tapped.
        if((savedInstanceState != null && savedInstanceState.containsKey(STATE_DID_RUN))
                || !mAnimate){
            // Already ran
            mTitleContainer.setVisibility(View.VISIBLE);
        }
        else{

            ViewTreeObserver vto = mTitleContainer.getViewTreeObserver();
            // Waiting for a global layout gives mTitleContainer a real height; before layout
            // getHeight returns 0 and the slide would start from its final place.
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener is removed at once so the slide runs on the first layout pass
                    // only, not on every later relayout.
                    ViewTreeObserver obs = view.getViewTreeObserver();
                    // Below the checked SDK level the older removeGlobalOnLayoutListener name is
                    // used; NewApi is suppressed for the other branch.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        obs.removeGlobalOnLayoutListener(this);
                    } else {
                        obs.removeOnGlobalLayoutListener(this);
                    }
                    animateIn();
                }
            });

        }



    }

    public void animateIn(){

        // A container 120 px high starts at translationY -120, one full height above its place,
        // and moves to 0.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mTitleContainer, "translationY", -mTitleContainer.getHeight(), 0f);
        animator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                mTitleContainer.setVisibility(View.VISIBLE);
            }
        });
        animator.setStartDelay(300);
        animator.setDuration(200);
        animator.start();

    }


    @Override
    public void onSaveInstanceState(Bundle outState){
        super.onSaveInstanceState(outState);
        // Always stored, so any recreation, whether animated or not, skips the slide.
        outState.putBoolean(STATE_DID_RUN, true);
    }

}
