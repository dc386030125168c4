/*
 * Shows a swipeable pager of one week's hotspot detail pages, starting at the page the user
 * tapped. getLaunchIntent packs the week and hotspot index into the intent, and onCreate loads
 * that week's hotspots from FetalDevData. It then hands them to FetalDevImageAdapter and links a
 * SquarePageIndicator to the pager.
 */
package com.fenvetix.pregnancytracker.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;

import com.fenvetix.calendarapp.app.BaseActionBarActivity;
import com.fenvetix.pregnancytracker.R;
import com.fenvetix.pregnancytracker.app.model.FetalDevData;
import com.fenvetix.pregnancytracker.app.model.FetalDevHotspot;
import com.fenvetix.pregnancytracker.app.model.FetalDevWeek;
import com.fenvetix.pregnancytracker.app.widget.SquarePageIndicator;

import java.util.List;

public class FetalDevImageActivity extends BaseActionBarActivity {

    private static final String LOGTAG = FetalDevImageActivity.class.getName();

    public static final String EXTRA_WEEK = "EXTRA_WEEK_NUMBER";
    public static final String EXTRA_INDEX = "EXTRA_INDEX";

    private FetalDevImageAdapter mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fetaldevimage_pager);
        // The value is -1 when the extra is missing, and the week goes to getForWeek as is.
        int week = getIntent().getIntExtra(EXTRA_WEEK, -1);
        // Index defaults to the first page; the same value goes to the adapter, which marks that
        // page for animation, and to setCurrentItem.
        int index = getIntent().getIntExtra(EXTRA_INDEX, 0);

        FetalDevData data =  FetalDevData.getInstance(this);
        FetalDevWeek fetalDevWeek = data.getForWeek(week);
        List<FetalDevHotspot> hotspots = fetalDevWeek.getHotspots();

        // Returning straight after finish keeps the adapter from being built on a null list.
        if(hotspots == null){
            // bail, we have a problem. Return
            finish();
            return;
        }

        mAdapter = new FetalDevImageAdapter(getSupportFragmentManager(), hotspots, index);
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(mAdapter);
        SquarePageIndicator indicator = (SquarePageIndicator) findViewById(R.id.indicator);
        indicator.setViewPager(pager);

        // Set after both the adapter and the indicator are attached, so both start on the tapped
        // page.
        pager.setCurrentItem(index);


    }


    public static Intent getLaunchIntent(Context context, int week, int index){
        Intent i = new Intent(context, FetalDevImageActivity.class);
        i.putExtra(EXTRA_WEEK, week);
        i.putExtra(EXTRA_INDEX, index);
        return i;
    }


}
