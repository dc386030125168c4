/*
 * Feeds the main screen's pager with a calendar tab, a birth club or community tab, and, when
 * addTools is true, a tools tab. The titles list is built in the constructor after injection and
 * its size is the page count, so it decides whether the tools page exists. instantiateItem keeps
 * weak references to the live fragments so updateActiveChild and permission results can be passed
 * on without keeping destroyed pages alive. updateBirthClubTab rebuilds the titles and notifies
 * the pager, and getItemPosition marks only the birth club fragments as stale, so only that tab is
 * re-created through getItem.
 */
package com.fenvetix.pregbaby.ui.nav;

import android.content.Context;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.R;
import com.fenvetix.pregbaby.persistence.Datastore;
import com.fenvetix.pregbaby.ui.nav.birthclub.BirthClubFragment;
import com.fenvetix.pregbaby.ui.nav.birthclub.ReactBirthClubFragment;
import com.fenvetix.pregbaby.ui.nav.calendar.CalendarFragment;
import com.fenvetix.pregbaby.ui.nav.tools.toolfragment.ToolsFragment;
import com.fenvetix.pregbaby.util.FirebaseUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import javax.inject.Inject;

public class MainTabPagerAdapter extends FragmentStatePagerAdapter {
    private static final int POSITION_CALENDAR = 0;
    private static final int POSITION_BIRTH_CLUB = 1;
    private static final int POSITION_TOOLS = 2;

    /**
     * Filled in by the injection call in the constructor; setTitles and
     * getRegionSpecificSocialClub both read it.
     */
    @Inject
    Datastore datastore;
    private Context context;
    private boolean addTools;

    /**
     * Empty references make get() return null until the pager creates each page, so the forwarding
     * methods can run before any tab exists.
     */
    private WeakReference<CalendarFragment> calendarReference = new WeakReference<>(null);
    private WeakReference<Fragment> socialFragmentReference = new WeakReference<>(null);
    private WeakReference<ToolsFragment> toolsReference = new WeakReference<>(null);

    private ArrayList<String> titles;

    public MainTabPagerAdapter(Context c, FragmentManager fragmentManager, boolean addTools) {
        super(fragmentManager);
        this.context = c;
        this.addTools = addTools;
        // Injection has to run before setTitles, which reads datastore.getBirthClubDefault();
        // swapping the two lines would dereference a null datastore.
        PregBabyApplication.getDaggerComponent().inject(this);
        setTitles();
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;

        // Positions match the indexes in titles; with addTools false getCount is 2, so the pager
        // never asks for the tools position.
        switch(position) {
            case POSITION_CALENDAR:
                fragment = Fragment.instantiate(context, CalendarFragment.class.getName());
                break;
            case POSITION_BIRTH_CLUB:
                fragment = getCorrectSocialFragment();
                break;
            case POSITION_TOOLS:
                fragment = androidx.fragment.app.Fragment.instantiate(context, ToolsFragment.class.getName());
                break;
            default:
                throw new IllegalArgumentException("No fragment at position " + position);
        }

        return fragment;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE for either birth club class makes notifyDataSetChanged drop that page and
        // call getItem again, so a changed birth club default can swap ReactBirthClubFragment for
        // BirthClubFragment or back; calendar and tools stay as they are.
        if (object instanceof ReactBirthClubFragment || object instanceof BirthClubFragment) {
            return POSITION_NONE;
        }
        return POSITION_UNCHANGED;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass returns either a fragment restored from saved state or a new one from
        // getItem, so the references are taken here to cover both cases rather than in getItem.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        switch(position) {
            case POSITION_CALENDAR:
                calendarReference = new WeakReference<>((CalendarFragment) fragment);
                break;
            case POSITION_BIRTH_CLUB:
                socialFragmentReference = new WeakReference<>(fragment);
                break;
            case POSITION_TOOLS:
                toolsReference = new WeakReference<>((ToolsFragment) fragment);
                break;
        }
        return fragment;
    }

    public void updateActiveChild() {
        CalendarFragment calendarFragment = calendarReference.get();
        if (calendarFragment != null) {
            calendarFragment.updateActiveChild();
        }

        ToolsFragment toolsFragment = toolsReference.get();
        if (toolsFragment != null) {
            toolsFragment.updateActiveChild();
        }

        // Only the React variant is told about a child change here; a BirthClubFragment in this
        // slot gets no call.
        Fragment socialFragment = socialFragmentReference.get();
        if(socialFragment != null){
            if(socialFragment instanceof ReactBirthClubFragment){
                ReactBirthClubFragment birthClub = (ReactBirthClubFragment) socialFragment;
                birthClub.sendChildChanged();
            }
        }
    }

    public void updateBirthClubTab() {
        setTitles();
        notifyDataSetChanged();
    }

    private void setTitles() {
        // A fresh list on every call replaces the old titles, so a changed birth club default also
        // changes the second tab's label.
        titles = new ArrayList<>();
        // add(index, value) works here only because indexes 0, 1, 2 are inserted in order onto an
        // empty list.
        titles.add(POSITION_CALENDAR, context.getResources().getString(R.string.calendar));
        titles.add(POSITION_BIRTH_CLUB, context.getResources()
                .getString(datastore.getBirthClubDefault()
                        ? R.string.birth_club
                        : R.string.community));
        if(addTools) {
            titles.add(POSITION_TOOLS, context.getResources().getString(R.string.tools));
        }
    }

    /**
     * Permission results go only to the social tab, if it is still alive; calendar and tools never
     * receive them from here.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Fragment socialFragment = socialFragmentReference.get();
        if (socialFragment != null) {
            socialFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private Fragment getCorrectSocialFragment() {
        return getRegionSpecificSocialClub();

    }

    private Fragment getRegionSpecificSocialClub() {
        // The React screen is used only when the Firebase flag, the is_US resource and the
        // datastore birth club default are all true; for example a true flag with is_US false
        // yields BirthClubFragment.
        boolean useReact = FirebaseUtil.getIsReact() && context.getResources().getBoolean(R.bool.is_US);

            Fragment fragment;
        if(useReact && datastore.getBirthClubDefault()) {
            fragment = Fragment.instantiate(context, ReactBirthClubFragment.class.getName());
        }else {
            fragment = Fragment.instantiate(context, BirthClubFragment.class.getName());
        }
        return fragment;
    }
}
