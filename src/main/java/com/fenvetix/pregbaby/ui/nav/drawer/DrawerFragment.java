/*
 * Drives the drawer header, which shows the active child's photo, name and age plus a second
 * child's photo, and fills the container below it with either an options list or a child list
 * depending on a toggle checkbox. Picking another child, from the secondary photo or the list
 * callback, goes through swapChildren. That method persists the swap, applies it to the
 * application member, fades the header out and back in with the new content, and broadcasts the
 * change. activeChildTimestamp holds the active child's update time at the last broadcast, so
 * onResume and the age-update receiver rebroadcast only when that child has changed since. The
 * receiver is registered in onResume and unregistered in onPause, so age updates are handled only
 * while the fragment is resumed.
 */
package com.fenvetix.pregbaby.ui.nav.drawer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvetix.authentication.AuthController;
import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.R;
import com.fenvetix.pregbaby.analytics.Tracker;
import com.fenvetix.pregbaby.api.model.ChildViewModel;
import com.fenvetix.pregbaby.ui.common.BaseFragment;
import com.fenvetix.pregbaby.util.customview.CircleImageView;
import com.fenvetix.pregbaby.ui.widget.homescreen.HomeScreenWidgetUtil;
import com.fenvetix.pregbaby.util.service.AgeUpdateUtil;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * NavigationDrawer menu
 */
public class DrawerFragment extends BaseFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * ObjectAnimator looks up the view's alpha setter from this property name, so the string must
     * match the View property exactly.
     */
    private static final String ALPHA = "alpha";

    /**
     * Built in init and passed to ChildListFragment, so a tap in the list reaches swapChildren
     * through childSelected.
     */
    private ChildSelectedCallbacks mCallbacks;

    private TextView mActiveChildName;
    private TextView mActiveChildAge;

    private CircleImageView mActiveChildProfPic;
    private CircleImageView mSecondaryChildProfPic;
    /**
     * Lets the child list report the id of the tapped child back to this fragment.
     */
    public interface ChildSelectedCallbacks {
        void childSelected(long id);
    }
    /**
     * Its checked state picks what fills the container: checked shows the child list and unchecked
     * shows the options.
     */
    private CheckBox mToggleArrow;
    private ImageView mChildPickerBg;

    /**
     * Both fragments are created once in init, and each toggle swaps these same instances back
     * into the container.
     */
    private DrawerOptionsFragment mDrawerOptionsFragment;
    private ChildListFragment mChildListFragment;

    /**
     * The four fade-out animators take the header views from alpha 1 to 0 and run together as
     * mFadeOutSet.
     */
    private ObjectAnimator mFadeOutName;
    private ObjectAnimator mFadeOutAge;
    private ObjectAnimator mFadeOutSecondaryPic;
    private ObjectAnimator mFadeOutActivePic;
    private AnimatorSet mFadeOutSet;

    /**
     * Mirror of the fade-out group, taking the same four views from alpha 0 back to 1 as
     * mFadeInSet.
     */
    private ObjectAnimator mFadeInName;
    private ObjectAnimator mFadeInAge;
    private ObjectAnimator mFadeInSecondaryPic;
    private ObjectAnimator mFadeInActivePic;
    private AnimatorSet mFadeInSet;

    @Inject
    AuthController mAuthController;
    @Inject
    AgeUpdateUtil ageUpdateUtil;

    /**
     * A value of -1 means no broadcast has been recorded since creation or resetTimestamp. It is
     * set only in sendChildSelectedBroadcast.
     */
    private long activeChildTimestamp = -1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_drawer, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection runs before init so the injected fields are in place when the views and
        // callbacks are set up.
        PregBabyApplication.getDaggerComponent().inject(this);
        init(view);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the unregister in onPause, so the receiver never stays registered after the
        // fragment leaves the foreground.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mBroadcastReceiver,
                new IntentFilter("age_data_updated"));

        if (application.hasActiveChild()) {
            ChildViewModel activeChild = application.getMember().getActiveChild();
            // While the timestamp is -1 nothing happens here. Example: if 5000 was recorded and
            // the active child now reports 6000, the list adapter and header are refreshed without
            // animation and the change is rebroadcast, which stores 6000.
            if (activeChildTimestamp != -1 && activeChild.getUpdateDateInUTC() != activeChildTimestamp) {
                mChildListFragment.refreshAdapter(application.getMember().getChildren());
                refreshChildPicker(false);
                sendChildSelectedBroadcast();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mBroadcastReceiver);
    }

    /**
     * Binds the views, wires the listeners, builds both animator sets once, and shows the options
     * fragment first. The child list receives the member's children only at construction; later
     * changes reach it through refreshAdapter.
     */
    private void init(View view) {
        mActiveChildProfPic = (CircleImageView) view.findViewById(R.id.active_child_profile_pic);
        mSecondaryChildProfPic = (CircleImageView) view.findViewById(R.id.secondary_child_profile_pic);
        mActiveChildName = (TextView) view.findViewById(R.id.active_child_name);
        mActiveChildAge = (TextView) view.findViewById(R.id.active_child_age);
        mToggleArrow = (CheckBox) view.findViewById(R.id.toggle_arrow);
        mChildPickerBg = (ImageView) view.findViewById(R.id.child_picker_bg);

        mSecondaryChildProfPic.setOnClickListener(this);
        // The checkbox is unchecked before its listener is attached, so this call starts no
        // fragment transaction. The first container content comes from the transaction at the end
        // of init.
        mToggleArrow.setChecked(false);
        mToggleArrow.setOnCheckedChangeListener(this);

        // Taps are ignored when there is no active child. swapChildren itself ignores a tap on the
        // child that is already active.
        mCallbacks = new ChildSelectedCallbacks() {
            @Override
            public void childSelected(long id) {
                ChildViewModel activeChild = application.getMember().getActiveChild();
                if (activeChild != null) {
                    swapChildren(activeChild.getId(), id);
                }
            }
        };

        /* Build all the animations that will be used to fade out/in the views */
        mFadeOutName = ObjectAnimator.ofFloat(mActiveChildName, ALPHA, 1f, 0f);
        mFadeOutAge = ObjectAnimator.ofFloat(mActiveChildAge, ALPHA, 1f, 0f);
        mFadeOutActivePic = ObjectAnimator.ofFloat(mActiveChildProfPic, ALPHA, 1f, 0f);
        mFadeOutSecondaryPic = ObjectAnimator.ofFloat(mSecondaryChildProfPic, ALPHA, 1f, 0f);
        mFadeOutSet = new AnimatorSet();
        mFadeOutSet.playTogether(mFadeOutName, mFadeOutAge, mFadeOutActivePic, mFadeOutSecondaryPic);

        mFadeInName = ObjectAnimator.ofFloat(mActiveChildName, ALPHA, 0f, 1f);
        mFadeInAge = ObjectAnimator.ofFloat(mActiveChildAge, ALPHA, 0f, 1f);
        mFadeInActivePic = ObjectAnimator.ofFloat(mActiveChildProfPic, ALPHA, 0f, 1f);
        mFadeInSecondaryPic = ObjectAnimator.ofFloat(mSecondaryChildProfPic, ALPHA, 0f, 1f);
        mFadeInSet = new AnimatorSet();
        mFadeInSet.playTogether(mFadeInName, mFadeInAge, mFadeInActivePic, mFadeInSecondaryPic);

        // Content is swapped only once the fade-out has finished, then the views fade back in.
        mFadeOutSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                refreshActiveChildViews();
                refreshSecondaryChildViews();
                mFadeInSet.start();
            }
        });

        mDrawerOptionsFragment = new DrawerOptionsFragment();
        mChildListFragment = new ChildListFragment(getActivity(), application.getMember().getChildren(), mCallbacks);

        // The first fill of the header is immediate, with no fade.
        refreshChildPicker(false);
        // The options fragment goes in first to match the unchecked arrow.
        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, mDrawerOptionsFragment)
                .commit();
    }

    /**
     * Refreshes child picker data
     * @param animate - boolean specifying if child picker should be animated
     */
    private void refreshChildPicker(boolean animate) {
        // With animation, the content update is deferred to the fade-out end listener, so the old
        // child stays visible while the views fade.
        if(animate) {
            mFadeOutSet.start();
        } else {
            refreshActiveChildViews();
            refreshSecondaryChildViews();
        }
    }


    /**
     * Sets text and image for active child
     */
    private void refreshActiveChildViews() {
        if(application.getMember() != null) {
            ChildViewModel activeChild = application.getMember().getActiveChild();
            if(activeChild != null) {
                // A null or empty image URL falls back to the default avatar rather than leaving
                // the previous picture.
                if (!TextUtils.isEmpty(activeChild.getImageUrl())) {
                    Picasso.with(getActivity()).load(activeChild.getImageUrl()).into(mActiveChildProfPic);
                } else {
                    mActiveChildProfPic.setImageResource(R.drawable.avatar_default);
                }
                mActiveChildName.setText(!TextUtils.isEmpty(activeChild.getName()) ? activeChild.getName() : "");
                // The age text is filled only when a birth date string is present, and
                // getFormattedBirthDate formats it for display.
                mActiveChildAge.setText(!TextUtils.isEmpty(activeChild.getBirthDate()) ? activeChild.getFormattedBirthDate(application.getApplicationContext()) : "");
                // The picker background is loaded from the active child whether or not that child
                // has a photo.
                Picasso.with(getActivity()).load(activeChild.getChildPickerBackground()).into(mChildPickerBg);
                return;
            }
        }
        /*
         * Clear active pic, name and age when there is no member or active child
         */
        mActiveChildAge.setText("");
        mActiveChildName.setText("");
        // Resource id 0 clears the image instead of showing the default avatar.
        mActiveChildProfPic.setImageResource(0);
    }


    /**
     * Sets text and image for secondary child
     */
    private void refreshSecondaryChildViews() {
        if(application.getMember() != null) {
            ChildViewModel secondaryChild = application.getMember().getSecondaryChild();
            if(secondaryChild != null) {
                if (!TextUtils.isEmpty(secondaryChild.getImageUrl())) {
                    Picasso.with(getActivity()).load(secondaryChild.getImageUrl()).into(mSecondaryChildProfPic);
                } else {
                    mSecondaryChildProfPic.setImageResource(R.drawable.avatar_default);
                }
                // The secondary photo is made visible only when a secondary child exists;
                // otherwise it is set to GONE below.
                mSecondaryChildProfPic.setVisibility(View.VISIBLE);
                return;
            }
        }
        /*
         * Hide secondary pic when there is no member or secondary child
         */
        mSecondaryChildProfPic.setVisibility(View.GONE);
    }

    /**
     * Records the active child's update time before announcing, so later checks in onResume and
     * the receiver compare against what was last broadcast. It also refreshes the home-screen
     * widget.
     */
    private void sendChildSelectedBroadcast() {
        if (application.hasActiveChild()) {
            activeChildTimestamp = application.getMember().getActiveChild().getUpdateDateInUTC();
        }
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("active_child_changed"));
        HomeScreenWidgetUtil.updateHomeScreenWidget(application.getApplicationContext());
    }

    @Override
    public void onClick(View v) {
        // Only the secondary photo registers this listener; a tap on it swaps the two children
        // shown in the header.
        switch (v.getId()) {
            case R.id.secondary_child_profile_pic:
                ChildViewModel activeChild = application.getMember().getActiveChild();
                ChildViewModel secondaryChild = application.getMember().getSecondaryChild();
                if (activeChild != null && secondaryChild != null) {
                    swapChildren(activeChild.getId(), secondaryChild.getId());
                }
                return;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, isChecked ? mChildListFragment : mDrawerOptionsFragment)
                .commit();
    }

    /**
     * Swaps newlySelectedChild with active child
     * @param currentActiveChild id of the currently active child
     * @param newlySelectedChild id of the child to make active
     */
    private void swapChildren(long currentActiveChild, long newlySelectedChild) {
        // Selecting the child that is already active persists, tracks and broadcasts nothing.
        // Example: with active 7 and secondary 9, tapping 9 stores active 9 and secondary 7, then
        // updates the member the same way.
        if(currentActiveChild != newlySelectedChild) {
            /* Persist the new children order */
            datastore.persistActiveChild(newlySelectedChild);
            datastore.persistSecondaryChild(currentActiveChild);

            /* Update application model object to reflect the same changes */
            application.getMember().setActiveChild(newlySelectedChild);
            application.getMember().setSecondaryChild(currentActiveChild);

            // The member must be updated first, because this line and the header refresh both read
            // the new active child.
            Tracker.updateUserStage(application.getMember().getActiveChild().getUserStage());

            sendLocalyticsProfileEditedCustomEvent();

            // The broadcast goes out at once while the fade is still running, and the header
            // content changes only when the fade-out ends.
            refreshChildPicker(true);
            sendChildSelectedBroadcast();
        }
    }

    /**
     * Refreshes the child views when age data is updated.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "age_data_updated":
                    mChildListFragment.refreshAdapter(application.getMember().getChildren());
                    refreshChildPicker(false);
                    if (application.hasActiveChild()) {
                        ChildViewModel activeChild = application.getMember().getActiveChild();
                        if (activeChild.getUpdateDateInUTC() != activeChildTimestamp) {
                            sendChildSelectedBroadcast();
                        }
                    }
                    break;
            }
        }
    };

    /**
     * After this, onResume skips its comparison until the next broadcast records a time again.
     */
    public void resetTimestamp() {
        activeChildTimestamp = -1;
    }

    /**
     * Localytics profile edited event
     */
    private void sendLocalyticsProfileEditedCustomEvent() {
        Tracker.init(getActivity(), null, "Custom Event", "Localytics")
                .setCustomLocalyticsEventName("Profile edited")
                .setCustomLocalyticsAttributes(getLocalyticsCustomEventAttributes())
                .track();
    }

    /**
     * Builds a new map on each call. Only the switch flag is "Yes", since a swap changes no name,
     * gender, photo or birth date.
     */
    private Map<String, String> getLocalyticsCustomEventAttributes() {
        Map<String, String> localyticsAttributes = new HashMap<String, String>();

        localyticsAttributes.put("Name", "No change");
        localyticsAttributes.put("Gender", "No change");
        localyticsAttributes.put("Photo", "No change");
        localyticsAttributes.put("Birthdate", "No change");
        localyticsAttributes.put("Active child switch", "Yes");

        return localyticsAttributes;
    }
}
