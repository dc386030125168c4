/*
 * Builds a SectionIndexer over a flat item array, where the subclass's isSectionHeader decides
 * which positions start sections, and each header item becomes a section object. The constructor
 * walks the items once, recording each header's position and, for every item, the index of the
 * latest header at or before it. Lookups then read those arrays and return NO_SECTION for indices
 * out of range.
 */
package com.fenvetix.pregbaby.ui.nav.tools.sleepguide.common;

import android.widget.SectionIndexer;

import java.util.ArrayList;

public abstract class CalendarContainerSectionIndexer implements SectionIndexer {

    public static final int NO_SECTION = -1;
    private final Object[] sections;
    private final Integer[] sectionForPosition;
    private final Integer[] positionForSection;

    public CalendarContainerSectionIndexer(Object[] items) {

        ArrayList<Object> sections = new ArrayList<Object>();
        ArrayList<Integer> positionForSection = new ArrayList<Integer>();
        sectionForPosition = new Integer[items.length];

        // Items before the first header keep -1, which equals NO_SECTION. For example, headers at
        // positions 0 and 3 of five items give sectionForPosition 0,0,0,1,1 and positionForSection
        // 0,3.
        int lastSectionIndex = -1;
        for (int itemPosition = 0; itemPosition < items.length; itemPosition++) {

            final Object item = items[itemPosition];
            // This runs inside the superclass constructor, before subclass fields are set, so
            // isSectionHeader may rely only on the position or on static state.
            final boolean sectionHeader = isSectionHeader(itemPosition);

            if (sectionHeader) {
                lastSectionIndex = sections.size();
                sections.add(item);
                positionForSection.add(itemPosition);
            }
            sectionForPosition[itemPosition] = lastSectionIndex;
        }

        this.sections = sections.toArray();
        this.positionForSection = positionForSection.toArray(new Integer[this.sections.length]);
    }

    @Override
    public int getPositionForSection(int section) {

        return section >= 0 && section < positionForSection.length ? positionForSection[section] : NO_SECTION;
    }

    @Override
    public int getSectionForPosition(int position) {

        return position >= 0 && position < sectionForPosition.length ? sectionForPosition[position] : NO_SECTION;
    }

    @Override
    public Object[] getSections() {

        return sections;
    }

    /**
     * Unlike the SectionIndexer lookups, this has no range check and throws for an index out of
     * bounds.
     */
    public Object getSection(int section) {
        return sections[section];
    }

    protected abstract boolean isSectionHeader(int position);
}
