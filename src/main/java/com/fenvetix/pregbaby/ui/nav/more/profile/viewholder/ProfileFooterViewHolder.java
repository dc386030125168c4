/*
 * Shows the profile list's footer, with a button for adding a pregnancy or a baby. create must be
 * used instead of the constructor, because it stores the activity reference in a static field that
 * the constructor then reads. So every footer shares the reference passed to the latest create
 * call. A click goes straight to the add-pregnancy screen when the preg_phase_only boolean
 * resource is set. Otherwise a list dialog offers pregnancy or baby; each choice starts its screen
 * with the "My profile" source and logs an add-child analytics event.
 */
package com.fenvetix.pregbaby.ui.nav.more.profile.viewholder;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.analytics.AnalyticsUtils;
import com.fenvetix.pregbaby.ui.common.BaseActivity;
import com.fenvetix.pregbaby.ui.nav.calendar.addbaby.AddBabyActivity;
import com.fenvetix.pregbaby.ui.nav.calendar.addpregnancy.AddPregnancyActivity;
import com.fenvetix.pregbaby.ui.nav.more.profile.ProfileActivity;
import com.fenvetix.pregbaby.util.DialogUtils;
import com.fenvetix.pregnancytracker.R;

import common.lib.tracking.AnalyticsEventTracker;

import java.lang.ref.WeakReference;

public class ProfileFooterViewHolder extends RecyclerView.ViewHolder {

  private static WeakReference<ProfileActivity> activityRef;

  private ProfileFooterViewHolder(@NonNull View itemView) {
    super(itemView);
    // Injection and view binding run before the visibility step below, since binding assigns
    // addpregBaby.
    PregBabyApplication.getAppComponent().inject(this);
    ButterKnife.bind(this, itemView);
    activity = activityRef.get();

    // The button is made visible only while the activity is still referenced; otherwise the layout
    // decides its state.
    if (activity != null) {
      addpregBaby.setVisibility(View.VISIBLE);
    }
  }

  public static ProfileFooterViewHolder create(WeakReference<ProfileActivity> activity, ViewGroup parent) {
    activityRef = activity;

    final View v = LayoutInflater.from(parent.getContext())
      .inflate(R.layout.profile_view_holder_footer, parent, false);
    return new ProfileFooterViewHolder(v);
  }
  
  public void addPregnancyOrBaby(View view) {
    if(activity.getResources().getBoolean(R.bool.preg_phase_only)) {
      Intent intent = new Intent(activity, AddPregnancyActivity.class);
      intent.putExtra("addChildFrom", "My profile");
      intent.putExtra("addPregnancyFlow", true);
      activity.startActivity(intent);
    } else {
      showAddChildOptions();
    }
  }
  
  TextView addpregBaby;
  /**
   * Captured once in the constructor from the static reference; the click handlers use it
   * directly.
   */
  private ProfileActivity activity;
  
  private void showAddChildOptions() {
   
    DialogUtils.createListDialog(activity, -1, activity.getResources().getStringArray(R.array.add_pregnancy_baby),
        (dialog, which) -> {
          // Index 0 starts the pregnancy flow and index 1 the baby flow, so the add_pregnancy_baby
          // array must list them in that order. Any other index does nothing.
          switch (which) {
            case 0:
              // Add pregnancy.
              Intent intent = new Intent(activity, AddPregnancyActivity.class);
              intent.putExtra("addPregnancyFlow", true);
              intent.putExtra("addChildFrom", "My profile");
              activity.startActivity(intent);

              // analytics event
              AnalyticsEventTracker.trackAddChild(
                  AnalyticsUtils.getUserProperties(((BaseActivity) activity).mApplication.getUserData()),
                  "My profile");
              break;

            case 1:
              // Add a baby.
              Intent addBabyIntent = new Intent(activity, AddBabyActivity.class);
              addBabyIntent.putExtra("addBabyFlow", true);
              addBabyIntent.putExtra("addChildFrom", "My profile");
              activity.startActivity(addBabyIntent);
              // analytics event
              AnalyticsEventTracker.trackAddChild(
                  AnalyticsUtils.getUserProperties(((BaseActivity) activity).mApplication.getUserData()),
                  "My profile");
              break;

            default:
              break;
          }
        }).show();
  }
}
