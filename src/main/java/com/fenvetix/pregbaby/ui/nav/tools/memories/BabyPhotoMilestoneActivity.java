/*
 * Shows a vertical list of month milestones in a RecyclerView backed by BabyPhotoMilestoneAdapter,
 * with an up arrow that simply closes the screen.
 */
package com.fenvetix.pregbaby.ui.nav.tools.memories;

import android.app.ActionBar;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvetix.analytics.TrackPageView;
import com.fenvetix.pregbaby.ui.common.BaseActivity;
import com.fenvetix.pregnancytracker.R;

@TrackPageView("Memories | Choose Month")
public class BabyPhotoMilestoneActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_milestone_list);

        // getActionBar returns the framework action bar, which is null when the theme provides
        // none. The up arrow is therefore enabled only when a bar exists.
        ActionBar bar = getActionBar();
        if (bar != null) {
            bar.setDisplayHomeAsUpEnabled(true);
        }

        RecyclerView milestoneRecycler = findViewById(R.id.milestone_recycler);
        milestoneRecycler.setLayoutManager(new LinearLayoutManager(this));
        milestoneRecycler.setAdapter(new BabyPhotoMilestoneAdapter());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home (up) item finishes this activity rather than navigating to a parent; all other
        // items go to the base class.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}
