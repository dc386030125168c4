/*
 * Builds the profile screen's row list from a FilterMerge that holds the user and the pending
 * actions, and registers a view-holder factory for each row layout. buildItems adds rows in
 * display order: user info and add-child rows when a user exists, a compliance text row, a TTC
 * status row, and then sections for pregnancies, children and children in memoriam. addSection
 * writes a header and one ProfileChildItem per child, each flagged by scanning the pending
 * actions. The callbacks and the image loader stored here go to the holder factories, which
 * receive this delegate.
 */
package unnamed;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvetix.pregbaby.ui.profile.ProfileActivity;
import com.fenvetix.pregnancytracker.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.collections.builders.ListBuilder;

public final class ProfileItemsDelegate extends BaseDiffAdapter {
    public final Function0 profileState;
    public final CallbackDispatcher scope;
    public final ReceiverDispatchFunction2 onHeaderClick;
    public final ReceiverDispatchFunction2 onChildClick;
    public final ReceiverDispatchFunction2 onAddChildClick;
    public final ReceiverDispatchFunction2 onEditClick;
    public final ReceiverDispatchFunction2 onDeleteClick;
    public final ActionDispatcher imageLoader;
    public final boolean isTtcMode;
    public final ReceiverDispatchFunction2 onUserInfoClick;

    /**
     * Row order here is the display order, and every layout used for these rows must also have a
     * factory in registerFactories.
     */
    @Override
    public final void buildItems(List listBuilder, Object data) {
        FilterMerge filterMerge = (FilterMerge) data;
        User2 user = filterMerge.user;
        List pendingActions = filterMerge.pendingActions;
        if (user != null) {
            listBuilder.add(new ProfileUserInfoItem(user));
        }
        if (user != null) {
            listBuilder.add(new AddChildItem(user));
        }
        Context context = this.context;
        AppUtils5.addNonEmptySequence(listBuilder, R.layout.view_holder_compliance_copy, ComplianceHelper.buildComplianceText(context, null), null);
        // The TTC row gets text only when the user's mode is a PreconceptionWrapper. With no user
        // or any other mode, null is passed.
        AppUtils5.addNonEmptySequence(listBuilder, R.layout.view_holder_profile_mode_ttc_info, (user != null ? user.getMode() : null) instanceof PreconceptionWrapper ? context.getString(R.string.my_profile__status__ttc) : null, null);
        String string = context.getString(R.string.my_profile__section__pregnancy);
        // Children are filtered twice by stage day, once for pregnancies and once for babies. A
        // child that matches neither test appears in neither section.
        List users = user != null ? user.getChildren() : EmptyList.INSTANCE;
        ArrayList pregnancyChildren = new ArrayList();
        for (Object child : users) {
            if (BabyProfileUtils.isPregnancy(((UserChild) child).getStageDay())) {
                pregnancyChildren.add(child);
            }
        }
        addSection(listBuilder, string, pregnancyChildren, pendingActions);
        String string2 = context.getString(R.string.my_profile__section__children);
        List childchildren = user != null ? user.getChildren() : EmptyList.INSTANCE;
        ArrayList childChildren = new ArrayList();
        for (Object child : childchildren) {
            if (BabyProfileUtils.isBaby(((UserChild) child).getStageDay())) {
                childChildren.add(child);
            }
        }
        addSection(listBuilder, string2, childChildren, pendingActions);
        // The user's children in memoriam get a null title, unlike the two sections above.
        List externalChildren = user != null ? user.getMemoriamChildren() : EmptyList.INSTANCE;
        addSection(listBuilder, null, externalChildren, pendingActions);
    }

    @Override
    public final void registerFactories(ViewFactoryMap viewFactoryMap) {
        // i is 0, so the user info layout uses ProfileViewHolderFactory kind 0. Kinds 1 and 2
        // serve the child and add-child layouts.
        int i = 0;
        viewFactoryMap.register(new int[]{R.layout.view_holder_profile_user_info}, new ProfileViewHolderFactory(this, i));
        // Header, TTC info and compliance rows share one factory, ViewHolderFactory2 kind 24.
        // These are the three layouts passed to addNonEmptySequence in buildItems and addSection.
        viewFactoryMap.register(new int[]{R.layout.view_holder_profile_header, R.layout.view_holder_profile_mode_ttc_info, R.layout.view_holder_compliance_copy}, new ViewHolderFactory2(24));
        viewFactoryMap.register(new int[]{R.layout.view_holder_profile_child}, new ProfileViewHolderFactory(this, 1));
        viewFactoryMap.register(new int[]{R.layout.view_holder_add_child}, new ProfileViewHolderFactory(this, 2));
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Replaces the RecyclerView's item animator each time this adapter is attached.
        recyclerView.setItemAnimator(new CalendarItemAnimator(19));
    }

    public ProfileItemsDelegate(ProfileActivity activity, boolean isTtcMode, Function0 profileStateFlow, ReceiverDispatchFunction2 onHeaderClick, ReceiverDispatchFunction2 onChildClick, CallbackDispatcher scope, ReceiverDispatchFunction2 onAddChildClick, ReceiverDispatchFunction2 onEditClick, ReceiverDispatchFunction2 onDeleteClick, ActionDispatcher imageLoader, ReceiverDispatchFunction2 onUserInfoClick) {
        super(activity);
        this.isTtcMode = isTtcMode;
        this.profileState = profileStateFlow;
        this.onHeaderClick = onHeaderClick;
        this.onChildClick = onChildClick;
        this.scope = scope;
        this.onAddChildClick = onAddChildClick;
        this.onEditClick = onEditClick;
        this.onDeleteClick = onDeleteClick;
        this.imageLoader = imageLoader;
        this.onUserInfoClick = onUserInfoClick;
    }

    /**
     * An empty child list adds nothing, not even its header. Example: a user with one baby and no
     * pregnancies gets only the children header and one child row.
     */
    public static void addSection(List listBuilder, String title, List children, List pendingActions) {
        if (!children.isEmpty()) {
            AppUtils5.addNonEmptySequence(listBuilder, R.layout.view_holder_profile_header, title, null);
            Iterator it = children.iterator();
            while (it.hasNext()) {
                UserChild userChild = (UserChild) it.next();
                // Taken from the whole pending-action list, so every child row gets it when any
                // action is pending, even an action for another child.
                boolean hasPendingActions = !pendingActions.isEmpty();
                Iterable<FilterItem> iterable = pendingActions;
                boolean isCollection = iterable instanceof Collection;
                // Whether an avatar action is pending for this child
                boolean hasAvatarAction = false;
                // The Collection check lets an empty list skip the scan; an iterable that is not a
                // collection is always scanned.
                if (!isCollection || !((Collection) iterable).isEmpty()) {
                    for (FilterItem action : iterable) {
                        // Matches on child id: an Avatar action with this child's id marks its
                        // avatar as pending, and the first match ends the scan.
                        if ((action instanceof Avatar) && ((Avatar) action).getChildId() == userChild.getChildId()) {
                            hasAvatarAction = true;
                            break;
                        }
                    }
                }
                // Whether a rename action is pending for this child
                boolean hasRenameAction = false;
                if (!isCollection || !((Collection) iterable).isEmpty()) {
                    for (FilterItem action : iterable) {
                        // The same scan, this time for ChildRename actions, so one action list can
                        // flag both the avatar and the rename of the same child.
                        if (((Object) action instanceof ChildRename) && ((ChildRename) (Object) action).getChildId() == userChild.getChildId()) {
                            hasRenameAction = true;
                            break;
                        }
                    }
                }
                listBuilder.add(new ProfileChildItem(userChild, hasPendingActions, hasAvatarAction, hasRenameAction));
            }
        }
    }
}
