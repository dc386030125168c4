/*
 * Lists the member's children in the child-switcher dialog and lets a tap make one of them the
 * active child. Each row is bound from the live children list held by the application's member,
 * and shows a name, an age and an avatar, with fallbacks for pregnancy and preconception. A tap on
 * the row or on its radio button goes through switchActiveChild. That method swaps the primary and
 * secondary child in both the datastore and the member, then refreshes notifications, analytics,
 * local broadcast listeners and the home-screen widget before the dialog closes.
 */
package com.fenvetix.pregbaby.ui.nav.more.profile;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvetix.analytics.LocalyticsManager;
import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.R;
import com.fenvetix.pregbaby.analytics.CustomDimensionUtil;
import com.fenvetix.pregbaby.api.model.ChildViewModel;
import com.fenvetix.pregbaby.ui.notifications.CalendarNotificationHelper;
import com.fenvetix.pregbaby.ui.widget.homescreen.HomeScreenWidgetDataWorker;
import com.fenvetix.pregbaby.util.BCDateTimeFormatUtil;
import com.fenvetix.pregbaby.util.PregBabyPicassoCache;
import com.fenvetix.pregbaby.util.customview.CircleImageView;
import com.fenvetix.pregbaby.util.service.AgeUpdateUtil;

import java.text.ParseException;

import javax.inject.Inject;

public class ChildSwitcherAdapter extends RecyclerView.Adapter<ChildSwitcherAdapter.ChildViewHolder> {

    @Inject
    PregBabyApplication mApplication;
    @Inject
    AgeUpdateUtil ageUpdateUtil;

    /**
     * The hosting dialog supplies the context for broadcasts and strings, and it is dismissed once
     * a selection is made.
     */
    private ChildSwitcherDialog dialog;

    public ChildSwitcherAdapter(ChildSwitcherDialog dialog) {
        this.dialog = dialog;
        // This must run before the RecyclerView calls getItemCount or onBindViewHolder, since both
        // of those read mApplication and ageUpdateUtil.
        PregBabyApplication.getDaggerComponent().inject(this);
    }

    private void notifyActiveChildChanged() {
        // Only receivers registered through LocalBroadcastManager for the "active_child_changed"
        // action get this, and only within the app process.
        Intent intent = new Intent("active_child_changed");
        LocalBroadcastManager.getInstance(dialog.requireContext()).sendBroadcast(intent);
        HomeScreenWidgetDataWorker.Companion.refresh(mApplication.getApplicationContext());
    }

    private void trackUnchangedProfileEdit() {
        // Reports a profile edit with "No change" in the first four values and "Yes" in the last,
        // whichever child was picked.
        LocalyticsManager.trackProfileEdited(
                "No change",
                "No change",
                "No change",
                "No change",
                "Yes");
    }

    private void switchActiveChild(long currentChildId, long newChildId) {
        // Tapping the child that is already active does nothing, so no analytics or broadcasts
        // fire. For example, with active child 7, tapping 9 stores 9 as primary and 7 as
        // secondary, while tapping 7 changes nothing.
        if (currentChildId != newChildId) {
            mApplication.getDatastore().setPrimaryChildId(newChildId);
            mApplication.getDatastore().setSecondaryChildId(currentChildId);
            mApplication.getMember().selectPrimaryChild(newChildId);
            mApplication.getMember().selectSecondaryChild(currentChildId);

            // Called only after both the datastore and the member hold the new ids.
            CalendarNotificationHelper.startCalendarNotifications(mApplication);

            LocalyticsManager.setCustomDimensions(CustomDimensionUtil.getCustomDimensions(dialog.requireContext(), mApplication.getMember(), mApplication.getDatastore().getFirstUserStage()));

            trackUnchangedProfileEdit();
            notifyActiveChildChanged();
        }
    }

    @Override
    public int getItemCount() {
        // Reads the member's list on each call, so after notifyDataSetChanged the count follows
        // the current children.
        return mApplication.getMember().getChildren().size();
    }

    @Override
    public void onBindViewHolder(@NonNull ChildViewHolder holder, int position) {
        final Context mContext = holder.itemView.getContext();
        ChildViewModel childViewModel = mApplication.getMember().getChildren().get(position);
        // The stage day is recomputed on every bind, with the preg_phase_only resource flag passed
        // along.
        childViewModel.setStageDay(ageUpdateUtil.getTodayStageDay(dialog.getContext(), childViewModel), mContext.getResources().getBoolean(R.bool.preg_phase_only));

        holder.radioButton.setChecked(childViewModel.getId() == mApplication.getMember().getActiveChild().getId());

        // Stays false if the birth date cannot be parsed. In that case the child gets the baby or
        // preconception name and avatar rather than the pregnancy ones.
        boolean isPregnant = false;
        try {
            isPregnant = BCDateTimeFormatUtil.isFutureDate(BCDateTimeFormatUtil.parseStorageDate(childViewModel.getBirthDate()));
        } catch (ParseException pe) {
            pe.printStackTrace();
        }

        // Name priority is the child's own name first, then "my pregnancy" for a future birth
        // date, then "getting pregnant" in preconception mode or "my baby" otherwise.
        if (!TextUtils.isEmpty(childViewModel.getName())) {
            holder.childName.setText(childViewModel.getName());
        } else {
            if (isPregnant) {
                holder.childName.setText(dialog.getContext().getString(R.string.my_pregnancy));
            } else {
                String nameString = mApplication.getMember().isPreconceptionMode() ?
                        mContext.getString(R.string.getting_pregnant) :
                        mContext.getString(R.string.my_baby);
                holder.childName.setText(nameString);
            }
        }

        if (!mApplication.getMember().isPreconceptionMode()) {
            // An empty birth date gives an empty label instead of calling getAgeLabel.
            holder.weeksMonthsOld.setText(!TextUtils.isEmpty(childViewModel.getBirthDate()) ? childViewModel.getAgeLabel(mContext) : "");
        }

        // Avatar priority is the remote image loaded through the Picasso cache, then the
        // preconception, pregnancy and baby defaults in that order.
        if (!TextUtils.isEmpty(childViewModel.getImageUrl())) {
            PregBabyPicassoCache.get(dialog.getContext())
                    .load(mApplication.getMember().getChildren().get(position).getImageUrl())
                    .into(holder.childImage);
        } else if (mApplication.getMember().isPreconceptionMode()) {
            holder.childImage.setImageResource(R.drawable.img_default_precon_avatar);
        } else if (isPregnant) {
            holder.childImage.setImageResource(R.drawable.img_default_preg_avatar);
        } else {
            holder.childImage.setImageResource(R.drawable.img_default_baby_avatar);
        }
    }

    @NonNull
    @Override
    public ChildViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.child_switcher_row, parent, false);
        return new ChildViewHolder(v);
    }

    class ChildViewHolder extends RecyclerView.ViewHolder {
        TextView childName;
        TextView weeksMonthsOld;
        CircleImageView childImage;
        private AppCompatRadioButton radioButton;

        ChildViewHolder(View itemView) {
            super(itemView);
            childName = itemView.findViewById(R.id.child_name);
            weeksMonthsOld = itemView.findViewById(R.id.week_months_old);
            childImage = itemView.findViewById(R.id.child_image);
            radioButton = itemView.findViewById(R.id.radio_button);

            // One listener serves both the row and its radio button, so either tap leads to the
            // same switch.
            View.OnClickListener onClickListener = view -> {
                int position = getAdapterPosition();
                // NO_POSITION means the holder has no adapter position at this moment, for example
                // while the data is changing. The tap is ignored rather than indexing the children
                // list with -1.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                // The active id is read before the switch, so the previously active child becomes
                // currentChildId and ends up as the secondary child.
                switchActiveChild(mApplication.getMember().getActiveChild().getId(), mApplication.getMember().getChildren().get(position).getId());
                // Rebinds every row so that the radio buttons follow the new active child.
                notifyDataSetChanged();
                if (dialog != null) {
                    dialog.dismiss();
                }
            };

            itemView.setOnClickListener(onClickListener);
            radioButton.setOnClickListener(onClickListener);

        }
    }
}
