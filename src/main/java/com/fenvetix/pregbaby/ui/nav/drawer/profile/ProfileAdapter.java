/*
 * Feeds a RecyclerView with the profile screen: one member row, then optional pregnancy and baby
 * sections each under a single header, then a footer. sortData flattens the member's children into
 * two position-keyed maps. One gives each row's view type, and the other gives the child shown at
 * pregnancy and baby rows. getItemCount, getItemViewType and onBindViewHolder all read those maps,
 * so one of the refresh methods must run before the list shows anything. Injection happens in the
 * constructor, so mApplication is ready before any refresh.
 */
package com.fenvetix.pregbaby.ui.nav.drawer.profile;

import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.api.model.ChildViewModel;
import com.fenvetix.pregbaby.api.model.MemberViewModel;
import com.fenvetix.pregbaby.ui.nav.drawer.profile.viewholder.ProfileBabyHeaderViewHolder;
import com.fenvetix.pregbaby.ui.nav.drawer.profile.viewholder.ProfileBabyViewHolder;
import com.fenvetix.pregbaby.ui.nav.drawer.profile.viewholder.ProfileFooterViewHolder;
import com.fenvetix.pregbaby.ui.nav.drawer.profile.viewholder.ProfileMemberViewHolder;
import com.fenvetix.pregbaby.ui.nav.drawer.profile.viewholder.ProfilePregHeaderViewHolder;
import com.fenvetix.pregbaby.ui.nav.drawer.profile.viewholder.ProfilePregnancyViewHolder;
import com.fenvetix.pregbaby.util.PregBabyDateTimeFormatUtil;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class ProfileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row kinds returned by getItemViewType and switched on in onCreateViewHolder; any value
     * outside these falls to the footer holder.
     */
    private static final int VIEW_TYPE_MEMBER = 0;
    private static final int VIEW_TYPE_PREG_HEADER = 1;
    private static final int VIEW_TYPE_BABY_HEADER = 2;
    private static final int VIEW_TYPE_PREGNANCY = 3;
    private static final int VIEW_TYPE_BABY = 4;
    private static final int VIEW_TYPE_FOOTER = 5;

    /**
     * Id handed to every baby and pregnancy holder on bind; it stays 0 until setLoadingChildId is
     * called.
     */
    private long mLoadingChildId;

    @Inject PregBabyApplication mApplication;

    // Weak reference to the parent ProfileActivity, handed to the view holders.
    private WeakReference<ProfileActivity> mParentActivity;

    // Map keeps track of position->child
    private Map<Integer, ChildViewModel> mChildMap;

    // Map tracks the ViewType that correlates with each position
    private Map<Integer, Integer> mViewTypeMap;

    /**
     * Injection comes first so mApplication is set before refresh() reads the member; the maps
     * start empty, so the list shows zero rows until a refresh.
     */
    public ProfileAdapter (ProfileActivity parent) {
        PregBabyApplication.getDaggerComponent().inject(this);
        mChildMap = new HashMap<>();
        mViewTypeMap = new HashMap<>();
        mParentActivity = new WeakReference<>(parent);
    }

    /**
     * Copies name, birth date and gender from the edited child onto any child in the map with the
     * same id; an id with no match changes nothing. The list is built before the loop, but it
     * holds the same objects, so it sees the updates. With resort the layout is rebuilt from it,
     * which also moves a child whose new date crosses into or out of the future; without resort no
     * notify is sent, so visible rows keep their old text until rebound.
     */
    public void refresh(ChildViewModel child, boolean resort) {
        if (mChildMap != null) {

            // Probably shouldnt do this but need to update the baby model at the expected position
            // to ensure the UI updates smoothly on save
            List<ChildViewModel> children = new ArrayList<>(mChildMap.values());
            for(ChildViewModel c : mChildMap.values()) {
                if (child.getId() == c.getId()) {
                    c.setName(child.getName());
                    c.setBirthDate(child.getBirthDate());
                    c.setGender(child.getGender());
                }
            }
            if (resort) {
                sortData(children);
            }

        }
    }

    /**
     * Rebuilds the layout from the application's current member; with no member the maps and the
     * list stay as they were.
     */
    public void refresh() {
        MemberViewModel member = mApplication.getMember();
        if (member != null) {
            sortData(member.getChildren());
        }
    }

    /**
     * Rebuilds both maps from scratch, numbering rows from 0 without gaps, so getItemCount equals
     * the row count. Example: one future and one past child give 0 member, 1 pregnancy header, 2
     * pregnancy, 3 baby header, 4 baby, 5 footer, six rows, with the child map holding positions 2
     * and 4. With no children only the member and footer rows remain.
     */
    private void sortData(List<ChildViewModel> children) {

        int position = 0;
        mChildMap.clear();
        mViewTypeMap.clear();

        // Sort so that the births are latest --> earliest
        Collections.sort(children, new Comparator<ChildViewModel>() {
            @Override
            public int compare(ChildViewModel lhs, ChildViewModel rhs) {
                long lhsMillis = lhs.getBirthdayAsDate().getTime();
                long rhsMillis = rhs.getBirthdayAsDate().getTime();
                return lhsMillis > rhsMillis ? -1 : (lhsMillis < rhsMillis ? 1 : 0);
            }
        });

        // make sure that we add a member to the top before adding anyone else
        mViewTypeMap.put(position, VIEW_TYPE_MEMBER);

        for (ChildViewModel c : children) {
            // The section is chosen by birthdayInFuture on the raw birth date string, not by the
            // sort key.
            if (birthdayInFuture(c.getBirthDate())) {

                // add a pregnancy header when we enter the children list, unless we already have the header
                if (!mViewTypeMap.values().contains(VIEW_TYPE_PREG_HEADER)) {
                    mViewTypeMap.put(++position, VIEW_TYPE_PREG_HEADER);
                }

                // add the pregnancy descriptor
                mViewTypeMap.put(++position, VIEW_TYPE_PREGNANCY);

                // add the pregnant child to our hashmap
                mChildMap.put(position, c);
            } else {

                // add a baby header when we enter the children list, unless we already have the header
                if (!mViewTypeMap.values().contains(VIEW_TYPE_BABY_HEADER)) {
                    mViewTypeMap.put(++position, VIEW_TYPE_BABY_HEADER);
                }

                // add the baby descriptor
                mViewTypeMap.put(++position, VIEW_TYPE_BABY);

                // add the real child to our hashmap
                mChildMap.put(position, c);
            }
        }

        // Always add footer
        mViewTypeMap.put(++position, VIEW_TYPE_FOOTER);

        // Full redraw, since the position of every row may shift.
        notifyDataSetChanged();
    }

    /**
     * Returns true only for a non-empty string that parses to a time strictly after now; empty,
     * null or unparseable dates count as past, so such a child goes to the baby section.
     */
    private boolean birthdayInFuture(String birthday) {
        boolean inFuture = false;

        if (!TextUtils.isEmpty(birthday)) {
            try {
                long check = PregBabyDateTimeFormatUtil.parseStorageDate(birthday).getTime();
                inFuture = check > System.currentTimeMillis();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        return inFuture;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder;

        switch (viewType) {
            case VIEW_TYPE_MEMBER:
                viewHolder = ProfileMemberViewHolder.build(parent);
                break;
            case VIEW_TYPE_PREG_HEADER:
                viewHolder = ProfilePregHeaderViewHolder.build(parent);
                break;
            case VIEW_TYPE_PREGNANCY:
                viewHolder = ProfilePregnancyViewHolder.build(parent);
                break;
            case VIEW_TYPE_BABY_HEADER:
                viewHolder = ProfileBabyHeaderViewHolder.build(parent, parent.getContext());
                break;
            case VIEW_TYPE_BABY:
                viewHolder = ProfileBabyViewHolder.build(parent);
                break;
            default:
                // The default also catches VIEW_TYPE_FOOTER; the footer is the only holder given
                // the activity reference when it is created.
                viewHolder = ProfileFooterViewHolder.build(mParentActivity, parent);
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Only baby, pregnancy and member rows are bound; header and footer holders are left as
        // built. For the two child row types, the adapter position matches a key in mChildMap.
        if (holder instanceof ProfileBabyViewHolder) {
            ((ProfileBabyViewHolder) holder).populate(mParentActivity, mChildMap.get(position), mLoadingChildId);
        } else if (holder instanceof ProfilePregnancyViewHolder) {
            ((ProfilePregnancyViewHolder) holder).populate(mParentActivity, mChildMap.get(position), mLoadingChildId);
        } else if (holder instanceof ProfileMemberViewHolder) {
            ((ProfileMemberViewHolder) holder).refresh(mParentActivity, mApplication.getMember());
        }
    }

    @Override
    public int getItemCount() {
        return mViewTypeMap.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Unboxes the map value; every position from 0 to getItemCount()-1 is present after
        // sortData.
        return mViewTypeMap.get(position);
    }

    public void forceSave() {
    }

    /**
     * Stores the id and redraws every row so each holder can compare it on its next bind.
     */
    public void setLoadingChildId(long id) {
        mLoadingChildId = id;
        this.notifyDataSetChanged();
    }

}
