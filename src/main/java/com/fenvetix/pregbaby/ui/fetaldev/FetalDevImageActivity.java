/*
 * Shows one week's fetal development hotspots as a swipeable pager of images with captions.
 * getLaunchIntent puts the week and the starting index into the intent's extras. onCreate sets the
 * age header, wires the previous, next and close buttons, fetches the week from FetalDevData, and
 * then attaches a FetalDevImageAdapter and a page indicator. The activity finishes at once if the
 * week has no hotspots.
 */
package com.fenvetix.pregbaby.ui.fetaldev;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fenvetix.pregbaby.R;
import com.fenvetix.pregbaby.ui.common.BaseActivity;
import com.fenvetix.pregbaby.ui.widget.CirclePageIndicator;
import com.fenvetix.pregbaby.ui.widget.LoopingViewPager;
import com.fenvetix.pregbaby.util.StringUtils;

import java.util.List;

public class FetalDevImageActivity extends BaseActivity {

    public static final String EXTRA_WEEK = "EXTRA_WEEK_NUMBER";
    public static final String EXTRA_INDEX = "EXTRA_INDEX";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fetaldevimage_pager);

        final LoopingViewPager pager = (LoopingViewPager) findViewById(R.id.pager);
        // A missing week extra gives -1. getForWeek maps -1 to week 6's data, while the header
        // still shows -1.
        int week = getIntent().getIntExtra(EXTRA_WEEK, -1);
        int index = getIntent().getIntExtra(EXTRA_INDEX, 0);

        TextView age = (TextView) findViewById(R.id.age);
        age.setText(getString(R.string.pregnancy_weeks, week, StringUtils.getWeekString(week, getApplicationContext())));
        findViewById(R.id.left_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Moves one page back; the right button moves one page forward.
                if (pager != null) {
                    pager.setCurrentItem(pager.getCurrentItem() - 1);
                }
            }
        });
        findViewById(R.id.right_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (pager != null) {
                    pager.setCurrentItem(pager.getCurrentItem() + 1);
                }
            }
        });

        findViewById(R.id.fetaldevimage_close_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FetalDevImageActivity.this.finish();
            }
        });

        FetalDevWeek fetalDevForWeek = FetalDevData.getInstance(this).getForWeek(week);
        List<FetalDevHotspot> hotspots = fetalDevForWeek.getHotspots();
        // With no hotspots the adapter would have nothing to show, so the screen closes. The
        // return stops the rest of onCreate from running after finish.
        if (hotspots == null || hotspots.isEmpty()) {
            finish();
            return;
        }
        pager.setAdapter(new FetalDevImageAdapter(this, getSupportFragmentManager(), fetalDevForWeek));
        pager.setBoundaryCaching(true);

        CirclePageIndicator indicator = (CirclePageIndicator) findViewById(R.id.indicator);
        indicator.setViewPager(pager);
        // Called after the indicator is attached, so both start on the requested page. index is a
        // pager position counted after the adapter drops duplicates, not a hotspot id.
        pager.setCurrentItem(index);

    }

    public static Intent getLaunchIntent(Context context, int week, int index) {
        Intent i = new Intent(context, FetalDevImageActivity.class);
        i.putExtra(EXTRA_WEEK, week);
        i.putExtra(EXTRA_INDEX, index);
        return i;
    }
}
