/*
 * Shows one hotspot: its image, loaded with Picasso and mirrored when the use_rtl resource is
 * true, with its caption text. createFragment packs the hotspot's fields into an arguments bundle,
 * and onCreate reads them back, so the framework can recreate the fragment without the hotspot
 * object. The caption container is hidden in onCreateView and shown again in onViewCreated.
 * animateIn instead slides it into place from above.
 */
package com.fenvetix.pregbaby.ui.fetaldev;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvetix.pregbaby.R;
import com.fenvetix.pregbaby.ui.common.BaseFragment;
import com.fenvetix.pregbaby.util.customview.AspectRatioImageView;
import com.fenvetix.pregbaby.util.MirrorImageTransformation;
import com.squareup.picasso.Picasso;

public class FetalDevImageFragment extends BaseFragment {

    private static final String ARG_FETAL_IMAGE = "ARG_FETAL_IMAGE";
    private static final String ARG_FETAL_CONTENT = "ARG_FETAL_CONTENT";
    private static final String ARG_ANIMATE = "ARG_ANIMATE";
    private static final String ARG_INDEX = "IMAGE_DETAIL_INDEX";

    private static final String ARG_WEEK = "PREGNANCY_WEEK";
    private static final String STATE_DID_RUN = "STATE_DID_RUN";

    private boolean mAnimate;

    /**
     * Stores only plain values: image URL, description, week, hotspot index and the animate flag.
     */
    public static Fragment createFragment(Context c, FetalDevHotspot hotspot, int week, boolean animate) {
        Bundle args = new Bundle();
        args.putString(ARG_FETAL_IMAGE, hotspot.getImageUrl());
        args.putString(ARG_FETAL_CONTENT, hotspot.getDescription());
        args.putInt(ARG_WEEK, week);
        args.putInt(ARG_INDEX,hotspot.getIndex());
        args.putBoolean(ARG_ANIMATE, animate);
        return Fragment.instantiate(c, FetalDevImageFragment.class.getName(), args);
    }

    private String mImageUrl, mContent;
    private View mTextContainer;
    private int mWeek;
    private int mIndex;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        mImageUrl = args.getString(ARG_FETAL_IMAGE);
        mContent = args.getString(ARG_FETAL_CONTENT);
        mAnimate = args.getBoolean(ARG_ANIMATE, false);
        // Missing week or index arguments read as -1.
        mWeek = args.getInt(ARG_WEEK, -1);
        mIndex = args.getInt(ARG_INDEX, -1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fetaldevimage_layout, parent, false);
        AspectRatioImageView image = (AspectRatioImageView) v.findViewById(R.id.fetaldevimage_image);
        image.setAspectRatio(1f);
        if (getResources().getBoolean(R.bool.use_rtl)) {
            Picasso.get().load(mImageUrl).transform(new MirrorImageTransformation()).into(image);
        } else {
            Picasso.get().load(mImageUrl).into(image);
        }
        TextView content = (TextView) v.findViewById(R.id.fetaldevimage_content);
        content.setText(mContent);
        // The caption's parent view is what gets hidden, shown and animated, so the layout must
        // give the TextView a parent container.
        mTextContainer = (View) content.getParent();
        mTextContainer.setVisibility(View.INVISIBLE);

        return v;
    }

    @SuppressLint("NewApi")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Makes the caption visible right after creation, so the INVISIBLE state set in
        // onCreateView lasts only until this call.
        mTextContainer.setVisibility(View.VISIBLE);
    }

    public void animateIn() {
        // Starts the container one full height above its place and moves it to 0. Before layout
        // getHeight is 0, and the slide then has no distance. The animation runs for 200 ms after
        // a 300 ms delay, and the listener makes the container visible as the motion starts.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mTextContainer, "translationY", -mTextContainer.getHeight(), 0);

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                mTextContainer.setVisibility(View.VISIBLE);
            }
        });
        animator.setStartDelay(300);
        animator.setDuration(200);
        animator.start();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Sets STATE_DID_RUN to true in the saved bundle each time state is saved.
        outState.putBoolean(STATE_DID_RUN, true);
    }
}
