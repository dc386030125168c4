/*
 * Builds an in-memory view of a signed-in member from a server-sent BCMember: profile and address
 * fields, active children, inactive children kept in a separate list, and cohorts. The injecting
 * constructors set the application and preferences store first, because loading reads the pre-con
 * feature toggle and may save the member after adding a placeholder pre-conception child. Primary
 * and secondary selection live as flags on each ChildViewModel. The select methods flag one child
 * and clear the rest, and restoreSelectedChildren reads the stored ids and writes them back. The
 * primary and secondary getters also re-apply the selection while they read it.
 */
package com.fenvetix.pregbaby.api.model;

import android.text.TextUtils;

import androidx.core.util.ObjectsCompat;

import com.fenvetix.authentication.model.BCMember;
import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.persistence.PreferencesStore;

import com.fenvetix.pregnancytracker.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import androidx.collection.ArrayMap;

import com.fenvetix.pregbaby.util.BCDateTimeFormatUtil;

public class MemberViewModel {

    /**
     * Set by loadFromMember from shouldCreatePreconChild, so it is true only when loading added
     * the placeholder pre-conception child; getChildCountText reports zero children while it is
     * set.
     */
    public boolean mIsPrecon;
    private boolean mIsDad;

    /**
     * Package-private so the injector in the same package can assign it; it stays null with the
     * no-argument constructor, which injects nothing.
     */
    PregBabyApplication mApplication;
    PreferencesStore mDatastore;

    private String mAuthToken;
    private String mGlobalId;
    private String mAuthAccessToken;
    private long mBcMemberId;
    private String mFirstName;
    private String mLastName;
    private String mScreenName;
    private String mEmailAddress;
    private String mPostalCode;
    private String mAddress1;
    private String mAddress2;
    private String mProfilePhoto;
    private String mCity;
    private String mState;
    private String mProvince;
    private String mCounty;
    private String mCountry;
    private String mCreateDate;
    private String mUpdateDate;
    private long mUpdateDateInUTC;
    private String sha256HashedEmail;
    /**
     * Children whose server record is active, plus the placeholder pre-con child when one is made;
     * only these entries carry the primary and secondary flags.
     */
    private ArrayList<ChildViewModel> mChildren = new ArrayList<>();
    /**
     * Children whose server record is inactive; the selection methods never touch them.
     */
    private final ArrayList<ChildViewModel> memoriamChildren = new ArrayList<>();
    private final ArrayList<CohortModel> cohorts = new ArrayList<>();

    /**
     * Leaves mApplication and mDatastore unset, so reassignChildren and shouldCreatePreconChild
     * can only work on instances built by the injecting constructors.
     */
    public MemberViewModel() {

    }

    /**
     * Injects before loadFromMember, which reads mApplication and mDatastore when the member has a
     * payload.
     */
    public MemberViewModel(BCMember member) {
        PregBabyApplication.getDaggerComponent().inject(this);
        loadFromMember(member);
    }

    /**
     * Builds the member and restores the primary and secondary child selections from the datastore.
     *
     * @param member      Server sent data in the form of the {@link BCMember} schema.
     * @param selectedChildId Child to select as primary when no primary child is stored.
     */
    public MemberViewModel(BCMember member, long selectedChildId) {
        PregBabyApplication.getDaggerComponent().inject(this);
        loadFromMember(member);
        // Runs after loading so the restored selection applies to the freshly built children list.
        restoreSelectedChildren(selectedChildId);
    }

    /**
     * A child saved under a new server id keeps its place in the list under that id.
     */
    public void replaceChildId(long oldId, long newId) {
        // Every child carrying oldId is renamed, and list order and selection flags are left as
        // they are.
        for (ChildViewModel child : mChildren) {
            if (child.getId() == oldId) {
                child.setId(newId);
            }
        }
    }

    /**
     * Compares the second time against the first, so later birth dates sort first: for birth times
     * 200 and 100, Long.compare(100, 200) is -1 and the 200 child comes first.
     */
    private static int compareByDateAscending(ChildViewModel vm1, ChildViewModel vm2) {
        long time1 = vm1.parseBirthDate().getTime();
        long time2 = vm2.parseBirthDate().getTime();
        return Long.compare(time2, time1);
    }

    /**
     * Also puts later birth dates first, comparing the parsed Date objects; each child must parse
     * to a non-null date for either comparator.
     */
    private static int compareByDateDescending(ChildViewModel vm1, ChildViewModel vm2) {
        return vm2.parseBirthDate().compareTo(vm1.parseBirthDate());
    }

    /**
     * Reads the stored ids, sorts, then resolves the primary child in one of three cases. A stored
     * primary id is re-applied, with the first child as fallback. With no children, every flag is
     * cleared. Otherwise selectedChildId is used, or the first child, and the choice is saved. The
     * secondary child follows the same pattern with the second list position. For example, with
     * children A (id 1) and B (id 2) and nothing stored, A becomes primary, B secondary, and both
     * ids are written back.
     */
    private void restoreSelectedChildren(long selectedChildId) {
        final long primaryChildId = mDatastore.getPrimaryChildId();
        final long secondaryChildId = mDatastore.getSecondaryChildId();

        // Sorting first makes the "first child" and "second child" fallbacks mean the children
        // with the latest birth dates.
        sortChildrenByDate();

        if (primaryChildId > 0) {
            // simply set and validate; reset if not found
            selectPrimaryChild(primaryChildId);
            if (getPrimaryChild() == null) {
                // fall back to the first child
                if (!mChildren.isEmpty()) {
                    selectPrimaryChild(mChildren.get(0).getId());
                }
            }
        } else if (mChildren.isEmpty()){
            clearChildSelections();
        } else {
            // Unlike the stored-id branch above, this path writes the chosen primary id back to
            // the datastore.
            if (selectedChildId > 0) {
                for (ChildViewModel vm : mChildren) {
                    if (vm.getId() == selectedChildId) {
                        vm.markActive();
                        mDatastore.setPrimaryChildId(vm.getId());
                        break;
                    }
                }
                if (getPrimaryChild() == null && !mChildren.isEmpty()) {
                    // fall back to the first child
                    mChildren.get(0).markActive();
                    mDatastore.setPrimaryChildId(mChildren.get(0).getId());
                }
            } else {
                // default to the first child
                selectPrimaryChild(mChildren.get(0).getId());
                mDatastore.setPrimaryChildId(mChildren.get(0).getId());
            }
        }

        // Secondary selection runs independently of the primary branch, so a stored secondary id
        // can land on the chosen primary; the block below handles that clash.
        if (secondaryChildId > 0) {
            // simply set and validate; reset if not found
            selectSecondaryChild(secondaryChildId);
            if (getSecondaryChild() == null) {
                // fall back to the second child
                if (mChildren.size() > 1) {
                    selectSecondaryChild(mChildren.get(1).getId());
                    mDatastore.setSecondaryChildId(mChildren.get(1).getId());
                }
            }

        } else if (mChildren.size() > 1) {
            // With no stored secondary id and at least two children, the second child in date
            // order becomes secondary and is persisted.
            selectSecondaryChild(mChildren.get(1).getId());
            mDatastore.setSecondaryChildId(mChildren.get(1).getId());
        } else {
            // Fewer than two children: every secondary flag is cleared, and the stored secondary
            // id is left unchanged.
            resetChildSelections();
        }

        // validate and reassign
        ChildViewModel vm1 = getPrimaryChild();
        ChildViewModel vm2 = getSecondaryChild();
        // When both roles point at one child, the first other child in list order is made
        // secondary and persisted.
        if ((vm1 != null) && (vm2 != null) && (vm1.getId() == vm2.getId())) {
            // primary and secondary must differ: pick another child as secondary
            for (ChildViewModel vm3 : mChildren) {
                if ((vm3.getId() != vm1.getId()) && (vm3.getId() != vm2.getId())) {
                    selectSecondaryChild(vm3.getId());
                    mDatastore.setSecondaryChildId(vm3.getId());
                    break;
                }
            }
            if (vm1.getId() == vm2.getId()) {
                resetChildSelections();
            }
        }
    }

    /**
     * Order-insensitive comparison. Children of the first list are indexed by id. Each child of
     * the second list must then find a match with equal name, gender, birth date, active flag,
     * image URL and create date. Two nulls are equal, and lists of different sizes never are.
     */
    private static boolean areChildListsEqual(List thisList, List thatList) {
        if (thisList == null && thatList == null) {
            return true;
        } else if (thisList == null || thatList == null) {
            return false;
        } else if (thisList.size() != thatList.size()) {
            return false;
        } else {
            final ArrayMap childViewModels = new ArrayMap();
            for (ChildViewModel vm : (List<ChildViewModel>)thisList) {
                childViewModels.put(vm.getId(), vm);
            }

            for (ChildViewModel thatChild: (List<ChildViewModel>)thatList) {
                final ChildViewModel thisChild = (ChildViewModel) childViewModels.get(thatChild.getId());
                if (thisChild == null) {
                    return false;
                } else if (!TextUtils.equals(thisChild.getName(), thatChild.getName())) {
                    return false;
                } else if (!TextUtils.equals(thisChild.getGender(), thatChild.getGender())) {
                    return false;
                } else if (!TextUtils.equals(thisChild.getBirthDate(), thatChild.getBirthDate())) {
                    return false;
                } else if (thisChild.isActive() != thatChild.isActive()) {
                    return false;
                } else if (!TextUtils.equals(thisChild.getImageUrl(), thatChild.getImageUrl())) {
                    return false;
                } else if (!TextUtils.equals(thisChild.mCreateDate, thatChild.mCreateDate)) {
                    return false;
                }
            }

            return true;
        }
    }

    /**
     * Two nulls are equal. Otherwise the lists compare element by element, in order, through
     * List.equals, which relies on each CohortModel's equals.
     */
    private static boolean areCohortListsEqual(List thisList, List thatList) {
        if (thisList == null && thatList == null) {
            return true;
        } else if (thisList == null || thatList == null) {
            return false;
        } else if (thisList.size() != thatList.size()) {
            return false;
        } else {
            return ObjectsCompat.equals(thisList, thatList);
        }
    }

    /**
     * Returns without touching any field when the member, payload or nested member is missing.
     * Children and cohorts are replaced only when the server list is non-empty, so a null or empty
     * list keeps what the lists already hold.
     */
    private void loadFromMember(BCMember member) {
        // quick null check on expected hierarchy paths
        if (member == null || member.payload == null || member.payload.member == null) {
            return;
        }
        mIsDad = member.payload.member.isDad;
        mBcMemberId = member.payload.member.bcMemberId;
        mUpdateDateInUTC = member.payload.member.updateDateInUTC;
        mFirstName = member.payload.member.firstName;
        mLastName = member.payload.member.lastName;
        mEmailAddress = member.payload.member.emailAddress;
        mScreenName = member.payload.member.screenName;
        mProfilePhoto = member.payload.member.profile_photo;
        // Prefer the additional profile address details, falling back to the root address section.
        if (member.payload.member.memberAddlProfileDetails == null) {
            mPostalCode = member.payload.member.postalCode;
            mAddress1 = member.payload.member.address1;
            mAddress2 = member.payload.member.address2;
            mCity = member.payload.member.city;
            mState = member.payload.member.state;
            mCountry = member.payload.member.country;
        } else {
            BCMember.MemberAdditionalProfileDetails memberAPD = member.payload.member.memberAddlProfileDetails;
            // Each field takes the additional-details value unless it is null or empty. Province
            // and county come only from the additional details and stay null in the other branch.
            mPostalCode = (TextUtils.isEmpty(memberAPD.addressPostalCode) ? member.payload.member.postalCode : memberAPD.addressPostalCode);
            mAddress1 = (TextUtils.isEmpty(memberAPD.addressStreet1) ? member.payload.member.address1 : memberAPD.addressStreet1);
            mAddress2 = (TextUtils.isEmpty(memberAPD.addressStreet2) ? member.payload.member.address2 : memberAPD.addressStreet2);
            mCity = (TextUtils.isEmpty(memberAPD.addressCity) ? member.payload.member.city : memberAPD.addressCity);
            mState = (TextUtils.isEmpty(memberAPD.addressState) ? member.payload.member.state : memberAPD.addressState);
            mProvince = memberAPD.addressProvince;
            mCounty = memberAPD.addressCounty;
            mCountry = (TextUtils.isEmpty(memberAPD.addressCountry) ? member.payload.member.country : memberAPD.addressCountry);
        }

        mCreateDate = member.payload.member.createDate;
        mUpdateDate = member.payload.member.updateDate;
        mAuthToken = member.payload.member.authToken;
        mGlobalId = member.payload.member.globalAuthId;
        mAuthAccessToken = member.payload.member.authAccessToken;
        sha256HashedEmail = member.payload.member.sha256HashedEmail;

        if (member.payload.member.children != null && !member.payload.member.children.isEmpty()) {
            mChildren.clear();
            memoriamChildren.clear();
            for (BCMember.Child child : member.payload.member.children) {
                // Split by the server's active flag: inactive children go to the memoriam list and
                // never take part in selection.
                if (child.active) {
                    mChildren.add(new ChildViewModel(child));
                } else {
                    memoriamChildren.add(new ChildViewModel(child));
                }
            }
        }
        // Checked after the children are loaded, since a pre-con child is made only when no active
        // child was added.
        mIsPrecon = shouldCreatePreconChild(member);
        if (mIsPrecon) {
            BCMember.Child preconChild = createPreconChild();
            mChildren.add(new ChildViewModel(preconChild));
            // persist the member on pre-con child creation
            mDatastore.saveMember(member);
        }

        // ensure child list is sorted
        Collections.sort(mChildren, (vm1, vm2) -> compareByDateAscending(vm1, vm2));

        if (member.payload.member.cohorts != null && !member.payload.member.cohorts.isEmpty()) {
            cohorts.clear();
            for (BCMember.CohortValue value : member.payload.member.cohorts) {
                cohorts.add(new CohortModel(value));
            }
        }
    }

    /**
     * The placeholder reuses the member id as its child id and gets a birth date 300 days from
     * today, so it reads as a future birth. Its name comes from a string resource through the
     * injected application, and the date is written in the storage date format.
     */
    private BCMember.Child createPreconChild() {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_YEAR, 300);
        BCMember.Child preconChild = new BCMember.Child();
        preconChild.id = mBcMemberId;
        preconChild.name = mApplication.getApplicationContext().getString(R.string.defaultChildName);
        preconChild.gender = "UNKNOWN";
        preconChild.birthDate = BCDateTimeFormatUtil.getStorageDateString(cal.getTime());
        return preconChild;
    }

    public String getScreenName() {
        return mScreenName;
    }

    /**
     * Returns the first child flagged secondary and calls selectSecondaryChild on it, clearing the
     * flag on every other child. Returns null when no child is flagged, without choosing one.
     */
    public ChildViewModel getSecondaryChild() {
            for (int i = 0; i < mChildren.size(); i++) {
                if (mChildren.get(i).isSecondary()) {
                    selectSecondaryChild(mChildren.get(i).getId());
                    return mChildren.get(i);
                }
            }

        return null;
    }

    public String getState() {
        return mState;
    }

    public String getUpdateDate() {
        return mUpdateDate;
    }

    /**
     * False when there is no primary child, so this and isPrimaryChildBorn can both be false for
     * an empty list.
     */
    public boolean isPrimaryChildNotBorn() {
        ChildViewModel currentChild = getPrimaryChild();
        if (currentChild == null) {
            return false;
        }

        return currentChild.isBirthDateInFuture();
    }

    /**
     * Reads mApplication and the payload's phase directly, so the instance must be injected and
     * the member must have a payload. True only when the feature is enabled, the phase is exactly
     * "precon", and no active children were loaded.
     */
    public boolean shouldCreatePreconChild(BCMember member) {
        // sanity check feature-toggle
        if (!mApplication.features.isPreconEnabled()) {
            return false;
        }
        // only members in the pre-con phase
        if (!"precon".equals(member.payload.member.phase)) {
            return false;
        }

        return mChildren == null || mChildren.isEmpty();
    }

    public boolean isPrecon() {
        return mIsPrecon;
    }

    /** The name most callers use for {@link #isPrecon()}. */
    public boolean isPreconceptionMode() {
        return isPrecon();
    }

    /** The active child is a pregnancy (and the member is not trying to conceive). */
    public boolean isPregnancyMode() {
        ChildViewModel child = getPrimaryChild();
        return !isPrecon() && child != null && child.isPregnancy();
    }

    /** The active child is born (and the member is not trying to conceive). */
    public boolean isBabyMode() {
        ChildViewModel child = getPrimaryChild();
        // Excludes pregnancy and pre-conception children. A pre-conception child that is not a
        // pregnancy, with mIsPrecon false, therefore matches none of the precon, pregnancy and
        // baby modes.
        return !isPrecon() && child != null && !child.isPregnancy() && !child.isPreconception();
    }

    public boolean isPrimaryChildBorn() {
        ChildViewModel currentChild = getPrimaryChild();
        if (currentChild == null) {
            return false;
        }

        return !currentChild.isBirthDateInFuture();
    }

    /**
     * Clears the primary (active) flag on every child and leaves the datastore unchanged.
     */
    public void clearChildSelections() {
        for (ChildViewModel vm : mChildren) {
            vm.deactivate();
        }
    }

    /**
     * Clears only the secondary flag on every child; primary flags stay.
     */
    public void resetChildSelections() {
        for (ChildViewModel vm : mChildren) {
            vm.clearSecondary();
        }
    }

    /**
     * Flags the matching child active and deactivates all others, so an id not in the list leaves
     * no child active.
     */
    public void selectPrimaryChild(long childID) {
        for (ChildViewModel vm : mChildren) {
            if (vm.getId() == childID) {
                vm.markActive();
            } else {
                vm.deactivate();
            }
        }
    }

    public void setAuthAccessToken(String authAccessToken) {
        mAuthAccessToken = authAccessToken;
    }

    /**
     * An id not in the list leaves no child flagged secondary.
     */
    public void selectSecondaryChild(long childID) {
        for (ChildViewModel vm : mChildren) {
            if (vm.getId() == childID) {
                vm.markSecondary();
            } else {
                vm.clearSecondary();
            }
        }
    }

    public void sortChildrenByDate() {
        Collections.sort(mChildren, (vm1, vm2) -> compareByDateDescending(vm1, vm2));
    }

    /**
     * Does nothing when both ids are equal. Otherwise it persists both ids, then applies them to
     * the member held by the application rather than to this instance.
     */
    public void reassignChildren(long newSecondaryId, long newPrimaryId) {
        if (newPrimaryId != newSecondaryId) {
            mDatastore.setPrimaryChildId(newPrimaryId);
            mDatastore.setSecondaryChildId(newSecondaryId);
            mApplication.getMember().selectPrimaryChild(newPrimaryId);
            mApplication.getMember().selectSecondaryChild(newSecondaryId);
        }
    }

    @Override
    public boolean equals(Object obj) {
       if (!(obj instanceof MemberViewModel)) {
            return false;
        }

        final MemberViewModel that = (MemberViewModel)obj;
        if (!TextUtils.equals(mGlobalId, that.mGlobalId)) {
            return false;
        } else if (!TextUtils.equals(mScreenName, that.getScreenName())) {
            return false;
        } else if (!TextUtils.equals(mEmailAddress, that.getEmailAddress())) {
            return false;
        } else if (!TextUtils.equals(mPostalCode, that.getPostalCode())) {
            return false;
        } else if (!TextUtils.equals(mAddress1, that.getAddress1())) {
            return false;
        } else if (!TextUtils.equals(mCity, that.getCity())) {
            return false;
        } else if (!TextUtils.equals(mState, that.getState())) {
            return false;
        } else if (!TextUtils.equals(mProvince, that.getProvince())) {
            return false;
        } else if (!TextUtils.equals(mCountry, that.getCountry())) {
            return false;
        } else if (isPrecon() != that.isPrecon()) {
            return false;
        } else if(!areChildListsEqual(mChildren, that.mChildren)) {
            return false;
        } else if(!areChildListsEqual(memoriamChildren, that.memoriamChildren)) {
            return false;
        } else if(!areCohortListsEqual(cohorts, that.cohorts)) {
            return false;
        } else {
            return true;
        }
    }

    /** The active child: the name most callers use for {@link #getPrimaryChild()}. */
    public ChildViewModel getActiveChild() {
        return getPrimaryChild();
    }

    /**
     * Returns the active child, selecting the first child in the list when none is active.
     */
    public ChildViewModel getPrimaryChild() {
        if (mChildren.isEmpty()) {
            return null;
        } else {
            for (int i = 0; i < mChildren.size(); i++) {
                if (mChildren.get(i).isActive()) {
                    selectPrimaryChild(mChildren.get(i).getId());   // idempotent: assures mutually exclusive selection
                    return mChildren.get(i);
                }
            }

            // fall back to the first child
            selectPrimaryChild(mChildren.get(0).getId());
            return mChildren.get(0);
        }
    }

    public String getAddress1() {
        return mAddress1;
    }

    public String getAddress2() {
        return mAddress2;
    }

    public String getAuthAccessToken() {
        return mAuthAccessToken;
    }

    public String getAuthToken() {
        return mAuthToken;
    }

    public long getBcMemberId() {
        return mBcMemberId;
    }

    /**
     * Returns the live list, so changes made by callers alter this model's children and selection.
     */
    public ArrayList<ChildViewModel> getChildren() {
        return mChildren;
    }

    public String getCity() {
        return mCity;
    }

    public ArrayList<CohortModel> getCohorts() {
        return cohorts;
    }

    public String getCountry() {
        return mCountry;
    }

    public String getCounty() {
        return mCounty;
    }

    public String getCreateDate() {
        return mCreateDate;
    }

    public String getEmailAddress() {
        return mEmailAddress;
    }

    public String getFirstName() {
        return mFirstName;
    }

    /**
     * Never null: a missing global id reads as an empty string.
     */
    public String getGlobalId() {
        return mGlobalId == null ? "" : mGlobalId;
    }

    public String getLastName() {
        return mLastName;
    }

    public ArrayList<ChildViewModel> getMemoriamChildren() {
        return memoriamChildren;
    }

    /**
     * Reports "0" in precon mode even though the placeholder child is in the list.
     */
    public String getChildCountText(){
        if (isPrecon() || (mChildren == null)) {
            return Integer.toString(0);
        } else {
            return Integer.toString(mChildren.size());
        }
    }

    public String getPostalCode() {
        return mPostalCode;
    }

    public String getProvince() {
        return mProvince;
    }

    public String getSha256HashedEmail() {
        return sha256HashedEmail;
    }
}
