/*
 * Supplies one FetalDevImageFragment per hotspot to the pager and flags only the page at mIndex
 * for the title slide-in. As a state pager adapter, it may destroy off-screen fragments and later
 * rebuild them through getItem.
 */
package com.fenvetix.pregnancytracker.app;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.fenvetix.pregnancytracker.app.model.FetalDevHotspot;

import java.util.List;

public class FetalDevImageAdapter extends FragmentStatePagerAdapter {


    private List<FetalDevHotspot> mPages;
    private final int mIndex;

    public FetalDevImageAdapter(FragmentManager fm, List<FetalDevHotspot> pages, int index) {
        super(fm);
        mPages = pages;
        mIndex = index;
    }

    @Override
    public Fragment getItem(int i) {
        // With mIndex 2, only getItem(2) builds a fragment with animate true, and pages 0, 1 and 3
        // show their title at once.
        return FetalDevImageFragment.createFragment(mPages.get(i), i == mIndex);
    }

    @Override
    public int getCount() {
        return mPages.size();
    }



}
