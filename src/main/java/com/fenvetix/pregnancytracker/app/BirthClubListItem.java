/*
 * List row that shows the application's current birth club post: its title, screen name and
 * avatar. Tapping the row opens the post's URL in WebContentActivity. When there is no post, or
 * the post did not load successfully, an empty row that cannot be clicked is returned instead. The
 * post is read again from the application on each getView call.
 */
package com.fenvetix.pregnancytracker.app;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvetix.calendarapp.app.BirthClub;
import com.fenvetix.calendarapp.app.CalendarListItem;
import com.fenvetix.calendarapp.app.WebContentActivity;
import com.fenvetix.pregnancytracker.PregnancyTrackerApplication;
import com.fenvetix.pregnancytracker.R;

public class BirthClubListItem implements CalendarListItem {

    Activity activity = null;
    private PregnancyTrackerApplication application = null;
    BirthClub.BirthClubPost post = null;

    public BirthClubListItem(Activity activity) {
        this.activity = activity;
        application = (PregnancyTrackerApplication) activity.getApplication();
    }

    @Override
    public boolean blockViewRecycling() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.calendarlist_birth_club;
    }

    @Override
    public int getViewType() {
        return -1;
    }

    @Override
    public boolean isSectionHeader() {
        return false;
    }

    @Override
    public View getView(final Activity activity, View convertView, ViewGroup parent, Object page) {
        // Fetched on every bind, so the row shows the latest post. The click handler reads this
        // field when tapped, so it opens the post from the most recent getView.
        post = application.getBirthClubPost();

        View convertView2;
        // convertView is ignored and a new view is inflated every time.
        convertView2 = activity.getLayoutInflater().inflate(this.getLayoutId(), parent, false);
        convertView2.setBackgroundResource(R.drawable.statelist_bg_current_week_artifact);

        TextView title = (TextView) convertView2.findViewById(R.id.calendarlist_birth_club_title);
        TextView screenName = (TextView) convertView2.findViewById(R.id.calendarlist_birth_club_screen_name);
        ImageView avatar = (ImageView) convertView2.findViewById(R.id.calendarlist_birth_club_avatar);

        // Only a SUCCESS post fills the row; a null post or any other status falls through to the
        // empty row.
        if(post != null && post.status.equals(BirthClub.Status.SUCCESS)) {
            title.setText(post.title);
            screenName.setText(post.screenName);
            avatar.setImageDrawable(post.avatar);
            convertView2.setClickable(true);
            convertView2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the activity stored by the constructor, not the one passed to getView.
                    Intent intent = new Intent(BirthClubListItem.this.activity, WebContentActivity.class);
                    intent.putExtra("url", post.url);
                    BirthClubListItem.this.activity.startActivity(intent);
                }
            });
            convertView2.setFocusable(true);
        }
        else {
            // The row inflated above is discarded and replaced by the empty layout.
            convertView2 = activity.getLayoutInflater().inflate(R.layout.empty_row, parent, false);
            convertView2.setBackgroundResource(R.color.background_blue);
            convertView2.setClickable(false);
        }

        return convertView2;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
