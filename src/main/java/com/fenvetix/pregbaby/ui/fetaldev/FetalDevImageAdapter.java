/*
 * Feeds the fetal development pager one fragment per hotspot of a week. It works on a copy of the
 * week's hotspot list, so removing duplicates leaves the source list untouched.
 */
package com.fenvetix.pregbaby.ui.fetaldev;

import android.content.Context;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.fenvetix.pregbaby.ui.widget.LoopingViewPager;

import java.util.ArrayList;
import java.util.List;

public class FetalDevImageAdapter extends FragmentStatePagerAdapter {

    private List<FetalDevHotspot> mPages;
    private int week;
    private Context context;

    public FetalDevImageAdapter(Context context, FragmentManager fm, FetalDevWeek fetalDevWeek) {
        super(fm);
        this.context = context;
        List<FetalDevHotspot> hotspotList = fetalDevWeek.getHotspots();
        mPages = new ArrayList<>(hotspotList.size());
        mPages.addAll(hotspotList);
        week = fetalDevWeek.getmWeek();

        //de-dupe
        int id = -1;
        // Walks from the end and removes a hotspot whose index equals that of the one kept just
        // after it, so only neighbouring duplicates go. For indexes 1,2,2,3 the result is 1,2,3,
        // with the later 2 kept. A run like 1,2,1 stays whole.
        for (int i = mPages.size()-1; i >=0; i--)
        {
            int tId = mPages.get(i).getIndex();
            if (tId == id)
            {
                mPages.remove(i);
            }
            else
            {
                id = tId;
            }
        }
    }

    @Override
    public Fragment getItem(int pos) {
        // Maps the pager's position back into 0 to count minus 1 before the list lookup.
        int toRealPosition = LoopingViewPager.toRealPosition(pos, getCount());
        return FetalDevImageFragment.createFragment(context, mPages.get(toRealPosition), week, false);
    }

    @Override
    public int getCount() {
        return mPages.size();
    }


}
