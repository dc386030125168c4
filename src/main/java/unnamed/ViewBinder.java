/*
 * Binds list rows for several layouts through one holder. Each constructor, chosen by its
 * parameter types, looks up its layout's child views, stores views or callbacks in four untyped
 * slots and records viewType. bindItem then switches on viewType to cast the slots back and fill
 * them from the model. Types 1, 3 and 6 check their views with ViewBindings.findChildViewById and
 * fail at construction, naming the missing ID. Types 0, 2, 4 and 8 use unchecked findViewById. The
 * promo-group rows route the join state through bindJoinState and dispatchClick, which read it the
 * same way.
 */
package unnamed;

import androidx.core.content.ContextCompat;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.text.format.DateUtils;
import android.text.method.LinkMovementMethod;
import android.util.Size;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.fenvetix.pregnancytracker.R;
import com.fenvetix.theme.view.TextInputLayoutWithErrorBackground;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.microsoft.clarity.Clarity;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.text.StringsKt;

/**
 * One holder class for several row layouts. Each constructor fixes viewType (0 to 8) and fills the
 * four slots, and bindItem casts them back by viewType. Pairing a holder with the wrong item class
 * throws ClassCastException at bind time. View type 5, which no file constructs, stands in
 * DetachedViewBinder.
 */
public final class ViewBinder extends BaseViewHolder {

    /**
     * Set once by the constructor to 0, 1, 2, 3, 4, 6 or 8. bindItem sends any value outside 0 to
     * 4 and 6, including 8, to its default branch.
     */
    public final int viewType;
    // What these slots hold depends on viewType.
    public final Object primary;
    /**
     * This slot is not final because bindItem for type 6 overwrites it on every bind. The
     * constructors put a lazy square size here (types 0 and 1), the switch listener (2), the
     * reward layout binding (3), the drop-shadow image (4) or the create-username view (8). Type 6
     * leaves it null until its first bind.
     */
    public Object extra;
    public final Object secondary;
    public final Object tertiary;

    /**
     * Type 1 holds two promo-group cards side by side. The two callbacks go into primary and
     * secondary, and dispatchClick later picks one of them by the join state.
     */
    public ViewBinder(View view, Function1 function1, Function1 function12) {
        super(view, null);
        this.viewType = 1;
        this.primary = function1;
        this.secondary = function12;
        // missingId starts at the first lookup so the error names whichever card was not found. It
        // moves to group2 only after group1 has been found.
        int missingId = R.id.group1;
        View groupView = ViewBindings.findChildViewById(view, R.id.group1);
        if (groupView != null) {
            LayoutBinding answersView = bindGroupItem(groupView);
            int group2Id = R.id.group2;
            View groupView2 = ViewBindings.findChildViewById(view, R.id.group2);
            if (groupView2 != null) {
                LayoutBinding answerButton = bindGroupItem(groupView2);
                // bindItem reads .first of this pair for the left group and .second for the right
                // group.
                this.tertiary = new LayoutBinding3((LinearLayout) view, answersView, answerButton, 12);
                // Both cards' image loads read this one lazy size.
                this.extra = new SafeLazy(new SquareImageSize(view), null);
                ((MaterialButton) answersView.thirdChild).setOnClickListener(new ActionClickListener4(this, 0));
                ((MaterialButton) answerButton.thirdChild).setOnClickListener(new ActionClickListener4(this, 1));
                return;
            }
            missingId = group2Id;
        }
        // The exception message carries the resource name of the missing ID. The throw after it
        // ends this path, so the final fields need no value here. If the helper ever returned,
        // throwing null would still raise a NullPointerException.
        PlayerListenerAdapter.throwNullPointer("Missing required view with ID: " + view.getResources().getResourceName(missingId));
        throw null;
    }

    /**
     * ColorStateList.valueOf(0) is fully transparent, so the outlined look comes only from the
     * border and text color lists. bindJoinState's joined state overrides all three of these.
     */
    public static void applySecondaryStyle(MaterialButton materialButton) {
        materialButton.setBackgroundTintList(ColorStateList.valueOf(0));
        materialButton.setStrokeColor(ContextCompat.getColorStateList(materialButton.getContext(), R.color.button2_secondary_border));
        materialButton.setTextColor(ContextCompat.getColorStateList(materialButton.getContext(), R.color.button2_secondary_foreground));
    }

    @Override
    public final void bindItem(ListItem5 listModel, int i) {
        switch (this.viewType) {
            case 0:
                StableIdItem jsonObject = (StableIdItem) listModel;
                com.fenvetix.pregbaby.api.model.community.Group info = jsonObject.getModel();
                ImageView imageView = (ImageView) this.primary;
                SafeLazy sizeLazy = (SafeLazy) this.extra;
                // The lazy value supplies both width and height, so the requested image is square.
                // It uses the same default drawable as placeholder and as fallback.
                ViewImageLoadingKt.loadImage(imageView, info.getImageUrl(), R.drawable.ic_group_default, R.drawable.ic_group_default, new Size(((Number) sizeLazy.getValue()).intValue(), ((Number) sizeLazy.getValue()).intValue()));
                ((TextView) this.secondary).setText(info.getTitle());
                String string;
                // A relative time appears only for a positive timestamp, with one-second minimum
                // resolution. A zero or negative timestamp passes an empty string into the members
                // pattern instead.
                if (info.getLastUpdatedDate() > 0L) {
                    Resources resources = this.itemView.getResources();
                    string = resources.getString(R.string.native_community__pattern__updated_date, DateUtils.getRelativeTimeSpanString(info.getLastUpdatedDate(), System.currentTimeMillis(), 1000L));
                } else {
                    string = "";
                }
                TextView textView = (TextView) this.tertiary;
                Object objArr2[] = {Integer.valueOf(info.getMembersCount()), string};
                // The members count chooses the plural form and is also the first format argument.
                // For example, 1 member in English picks the singular form, filled with 1 and the
                // date text.
                textView.setText(this.itemView.getResources().getQuantityString(R.plurals.native_community__pattern__members, info.getMembersCount(), objArr2));
                return;
            case 1:
                CommunityPromoCategoryItem jsonObject1 = (CommunityPromoCategoryItem) listModel;
                LayoutBinding3 layoutBinding = (LayoutBinding3) this.tertiary;
                LayoutBinding answersViews = (LayoutBinding) layoutBinding.first;
                GroupModel leftGroupInfo = jsonObject1.leftId;
                JoinState membershipServiceStateFlags = jsonObject1.leftFlag;
                // Each side is bound on its own. A null group on one side hides only that card and
                // leaves the other card shown.
                bindJoinState(answersViews, leftGroupInfo, membershipServiceStateFlags);
                LayoutBinding answersViews2 = (LayoutBinding) layoutBinding.second;
                GroupModel rightGroupInfo = jsonObject1.rightId;
                JoinState membershipServiceStateFlags2 = jsonObject1.rightFlag;
                bindJoinState(answersViews2, rightGroupInfo, membershipServiceStateFlags2);
                return;
            case 2:
                FilterableItem jsonObject2 = (FilterableItem) listModel;
                CompoundButton compoundButton = (CompoundButton) this.tertiary;
                // setChecked fires the checked-change listener. Detaching the listener first keeps
                // a bind from reporting a change the user did not make. A null flag shows as
                // unchecked.
                compoundButton.setOnCheckedChangeListener(null);
                Boolean flag = jsonObject2.flag;
                compoundButton.setChecked(flag != null ? flag.booleanValue() : false);
                SwitchListener switchListener = (SwitchListener) this.extra;
                // The same SwitchListener built in the constructor is reattached after the state
                // is set.
                compoundButton.setOnCheckedChangeListener(switchListener);
                TextView textView2 = (TextView) this.secondary;
                String key = jsonObject2.key;
                Function2 function2 = (Function2) this.primary;
                // The key text is turned into spans by LinkSpans.linkify, with the primary
                // Function2 as the span callback. The constructor's LinkMovementMethod makes those
                // spans clickable.
                textView2.setText(LinkSpans.linkify(key, function2));
                return;
            case 3:
                ExpandableRewardItem jsonObject3 = (ExpandableRewardItem) listModel;
                String title = jsonObject3.title;
                List<RewardContent> rewardsInfo = jsonObject3.contents;
                String linkUrl = jsonObject3.linkUrl;
                boolean expanded = jsonObject3.expanded;
                LayoutBinding rewardBinding = (LayoutBinding) this.extra;
                // The title and arrow show only when both the title and the link URL are present.
                // The chevron points up when the item is expanded. The root's click listener below
                // gets the link URL even when it is null.
                if (title != null && linkUrl != null) {
                    MaterialTextView textTextView = (MaterialTextView) rewardBinding.fourthChild;
                    MaterialTextView materialTextView = textTextView;
                    materialTextView.setVisibility(View.VISIBLE);
                    ImageView imageView2 = (ImageView) rewardBinding.firstChild;
                    ImageView imageView3 = imageView2;
                    imageView3.setVisibility(View.VISIBLE);
                    MaterialTextView textTextView2 = (MaterialTextView) rewardBinding.fourthChild;
                    textTextView2.setText(title);
                    imageView3.setImageResource(expanded ? R.drawable.ic_baseline_chevron_up_24 : R.drawable.ic_baseline_chevron_down_24);
                } else {
                    MaterialTextView textTextView3 = (MaterialTextView) rewardBinding.fourthChild;
                    textTextView3.setVisibility(View.GONE);
                    ImageView imageView4 = (ImageView) rewardBinding.firstChild;
                    imageView4.setVisibility(View.GONE);
                }
                MaterialTextView materialTextView2 = (MaterialTextView) rewardBinding.thirdChild;
                MaterialTextView materialTextView3 = materialTextView2;
                // This finds the first RewardText in contents. An element of another type leaves
                // the result null, so the loop goes on. Running out of elements also leaves it
                // null.
                Iterator<RewardContent> iterator = rewardsInfo.iterator();
                RewardText imageHeaderItem = null;
                while (true) {
                    if (!iterator.hasNext()) {
                        imageHeaderItem = null;
                        break;
                    }
                    RewardContent imageHeader = iterator.next();
                    if (imageHeader instanceof RewardText) {
                        imageHeaderItem = (RewardText) imageHeader;
                    }
                    if (imageHeaderItem != null) {
                        break;
                    }
                }
                // The body text is hidden without a RewardText. With one, it shows only when
                // expanded, and its text is linkified through a DispatchLambda bound to this
                // holder.
                if (imageHeaderItem == null) {
                    materialTextView3.setVisibility(View.GONE);
                } else {
                    materialTextView3.setVisibility(expanded ? View.VISIBLE : View.GONE);
                    TextView textView3 = (TextView) rewardBinding.thirdChild;
                    String text = imageHeaderItem.text;
                    DispatchLambda dispatchLambda = new DispatchLambda(this, 3);
                    textView3.setText(LinkSpans.linkifyWithFormatter(text, dispatchLambda));
                }
                // This is the same search as above, for the first RewardButton.
                Iterator<RewardContent> iterator2 = rewardsInfo.iterator();
                RewardButton reward = null;
                while (true) {
                    if (!iterator2.hasNext()) {
                        break;
                    }
                    RewardContent imageHeader2 = iterator2.next();
                    if (imageHeader2 instanceof RewardButton) {
                        reward = (RewardButton) imageHeader2;
                    }
                    if (reward != null) {
                        break;
                    }
                }
                if (reward == null) {
                    MaterialButton btnTextView4 = (MaterialButton) rewardBinding.secondChild;
                    btnTextView4.setVisibility(View.GONE);
                } else {
                    boolean claimState = jsonObject3.claimAvailable;
                    boolean claimedState = jsonObject3.claimed;
                    boolean claimingState = jsonObject3.claiming;
                    MaterialButton btnTextView5 = (MaterialButton) rewardBinding.secondChild;
                    MaterialButton materialButton = btnTextView5;
                    // The button shows only when expanded. It is enabled only when a claim is
                    // available and the reward is neither claimed nor being claimed. For example,
                    // available, not claimed, not claiming gives enabled, but claiming = true
                    // disables it even when available.
                    materialButton.setVisibility(expanded ? View.VISIBLE : View.GONE);
                    ((MaterialButton) rewardBinding.secondChild).setText(reward.label);
                    ((MaterialButton) rewardBinding.secondChild).setEnabled((!(claimState) || claimedState) || claimingState ? false : true);
                    // The button's icon is shown only once the reward is claimed.
                    boolean isVisible = claimedState;
                    AppHelpers3.setButtonIconVisible(materialButton, isVisible);
                    ((MaterialButton) rewardBinding.secondChild).setOnClickListener(new ActionClickListener9(8, this, reward));
                }
                ((LinearLayout) rewardBinding.rootView).setOnClickListener(new ActionClickListener9(7, linkUrl, this));
                return;
            case 4:
                NativeTourFruitPageItem jsonObject4 = (NativeTourFruitPageItem) listModel;
                // The row background and the drop-shadow image each take a color from the page
                // item.
                this.itemView.setBackgroundColor(jsonObject4.getItem().getBgColor());
                ImageView imageView5 = (ImageView) this.extra;
                int shadowColor = jsonObject4.getItem().getShadowColor();
                imageView5.setBackgroundColor(shadowColor);
                ImageView imageView6 = (ImageView) this.primary;
                String imageUrl = jsonObject4.getItem().getImageUrl();
                // No target size is passed here, unlike the group images.
                ViewImageLoadingKt.loadImage(imageView6, imageUrl, R.drawable.placeholder_default, R.drawable.placeholder_default, null);
                ((TextView) this.secondary).setText(jsonObject4.getItem().getStageText());
                ((TextView) this.tertiary).setText(jsonObject4.getItem().getSizeText());
                return;
            case 6:
                EventDateTimePickerItem jsonObject6 = (EventDateTimePickerItem) listModel;
                LayoutBinding answersViews3 = (LayoutBinding) this.tertiary;
                String title2 = jsonObject6.title;
                String date = jsonObject6.date;
                String zoneText = jsonObject6.zoneText;
                // The date-picker binding holds the eventDate field first and the eventTime field
                // second. So the item's title text is written into the eventDate field and its
                // date text into the eventTime field.
                TextInputLayout titleLayout = (TextInputLayoutWithErrorBackground) answersViews3.firstChild;
                TextInputLayout dateLayout = (TextInputLayoutWithErrorBackground) answersViews3.secondChild;
                TextView editText = titleLayout.getEditText();
                // TextInputLayout.getEditText is null when the layout holds no EditText, so each
                // write is guarded.
                if (editText != null) {
                    editText.setText(title2);
                }
                TextView editText2 = dateLayout.getEditText();
                if (editText2 != null) {
                    editText2.setText(date);
                }
                MaterialTextView zoneTextView = (MaterialTextView) answersViews3.thirdChild;
                // A null zone text, or one that is only whitespace, hides the time-zone line.
                if (zoneText != null && !StringsKt.isBlank(zoneText)) {
                    zoneTextView.setVisibility(View.VISIBLE);
                    zoneTextView.setText(zoneText);
                } else {
                    zoneTextView.setVisibility(View.GONE);
                }
                // The row's current timestamp is stored on the holder, which the clear-icon
                // actions below receive. Rewriting it on each bind keeps it matched to the item
                // after the row is recycled.
                this.extra = jsonObject6.timestamp;
                // Both fields get a clear-icon action bound to this holder, told apart by 0 for
                // the date field and 1 for the time field.
                AppHelpers3.bindClearIconAction((TextInputLayoutWithErrorBackground) answersViews3.firstChild, new TimestampInvoker(this, 0));
                AppHelpers3.bindClearIconAction(dateLayout, new TimestampInvoker(this, 1));
                return;
            default:
                // View type 8 lands here.
                ProfileUserInfoItem jsonObject8 = (ProfileUserInfoItem) listModel;
                TextView usernameView = (TextView) this.secondary;
                ImageView imageView8 = (ImageView) this.primary;
                User2 user = jsonObject8.userInfo;
                String name = user.getCommunityScreenName();
                // A non-empty screen name draws an avatar built from that name. A null or empty
                // name uses a stage-based stock image.
                if (name != null && name.length() != 0) {
                    com.fenvetix.pregbaby.ui.nav.more.profile.ProfileAvatarDrawable avatarDrawable = new com.fenvetix.pregbaby.ui.nav.more.profile.ProfileAvatarDrawable(name);
                    imageView8.setImageDrawable(avatarDrawable);
                } else {
                    imageView8.setImageResource(stockAvatar(user));
                }
                View view = (View) this.extra;
                // The create-username view and the username text are inverses: exactly one of them
                // is visible.
                view.setVisibility(name != null && name.length() != 0 ? View.GONE : View.VISIBLE);
                usernameView.setVisibility(name != null && name.length() != 0 ? View.VISIBLE : View.GONE);
                usernameView.setText(name);
                ((TextView) this.tertiary).setText(user.getEmail());
                return;
        }
    }

    /**
     * Binds one promo card. A null contraction hides the card as INVISIBLE, so it still takes
     * up its space in the row.
     */
    public void bindJoinState(LayoutBinding groupBinding, GroupModel contraction, JoinState joinButtonState) {
        // Only type 1 stores a SafeLazy in extra, so this method works only on that view type.
        SafeLazy lazy = (SafeLazy) this.extra;
        MaterialButton materialButton = (MaterialButton) groupBinding.thirdChild;
        ConstraintLayout constraintLayout = (ConstraintLayout) groupBinding.rootView;
        int visibility = View.VISIBLE;
        if (contraction == null) {
            visibility = View.INVISIBLE;
        }
        constraintLayout.setVisibility(visibility);
        if (contraction != null) {
            ((TextView) groupBinding.secondChild).setText(contraction.title);
            ShapeableImageView shapeableImageView = (ShapeableImageView) groupBinding.firstChild;
            ViewImageLoadingKt.loadImage(shapeableImageView, contraction.imageUrl, R.drawable.ic_group_default, R.drawable.ic_group_default, new Size(((Number) lazy.getValue()).intValue(), ((Number) lazy.getValue()).intValue()));
            // A null state maps to -1, and ordinals 0, 1 and 2 map to 1, 2 and 3. Each branch sets
            // tint, stroke, text color, enabled, label and icon, so a recycled button keeps no
            // look from a previous state.
            switch (joinButtonState != null ? joinButtonState.ordinal() + 1 : -1) {
                case -1:
                    // With no state yet, the button is an enabled join button with no icon.
                    applySecondaryStyle(materialButton);
                    materialButton.setEnabled(true);
                    materialButton.setText(R.string.community_promo__label__join_group);
                    materialButton.setIcon(null);
                    return;
                case 1:
                    // Ordinals 0 and 1 are in-progress states. The button is disabled, and
                    // loadButtonIcon is applied in place of a plain icon.
                    applySecondaryStyle(materialButton);
                    materialButton.setEnabled(false);
                    materialButton.setText(R.string.community_promo__label__joining_group);
                    AppHelpers3.loadButtonIcon(materialButton);
                    return;
                case 2:
                    applySecondaryStyle(materialButton);
                    materialButton.setEnabled(false);
                    materialButton.setText(R.string.community_promo__label__leaving_group);
                    AppHelpers3.loadButtonIcon(materialButton);
                    return;
                case 3:
                    // Ordinal 2 gives the filled chip-checked colors with a transparent border.
                    // The button stays enabled so dispatchClick can route its click.
                    materialButton.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(materialButton.getContext(), R.color.buttonChipBackgroundChecked)));
                    materialButton.setStrokeColor(ColorStateList.valueOf(0));
                    materialButton.setTextColor(ColorStateList.valueOf(ContextCompat.getColor(materialButton.getContext(), R.color.buttonChipTextChecked)));
                    materialButton.setEnabled(true);
                    materialButton.setText(R.string.community_promo__label__joined_group);
                    materialButton.setIcon(null);
                    return;
                default:
                    // Any ordinal past 2 reaches the no-match error.
                    KotlinErrors.noWhenBranchMatched();
                    return;
            }
        }
    }

    /**
     * A promoted group card (view_holder_community_promo_group): the card as root, then its image,
     * title and join button.
     */
    static LayoutBinding bindGroupItem(View view) {
        // id always holds the lookup in progress, so the error names the first child that is
        // missing.
        int id = R.id.image;
        ShapeableImageView image = (ShapeableImageView) ViewBindings.findChildViewById(view, id);
        if (image != null) {
            id = R.id.title;
            MaterialTextView title = (MaterialTextView) ViewBindings.findChildViewById(view, id);
            if (title != null) {
                id = R.id.button;
                MaterialButton button = (MaterialButton) ViewBindings.findChildViewById(view, id);
                if (button != null) {
                    // The card becomes the root, then image, title and button as firstChild,
                    // secondChild and thirdChild, the order bindJoinState reads.
                    return new LayoutBinding((ConstraintLayout) view, image, title, button, null, 23);
                }
            }
        }
        PlayerListenerAdapter.throwNullPointer("Missing required view with ID: " + view.getResources().getResourceName(id));
        throw null;
    }

    /**
     * The event date and time row (view_event_date_time_picker): the date field, the time field and
     * the time zone line, in that order.
     */
    static LayoutBinding bindDateTimePicker(View view) {
        int id = R.id.eventDate;
        TextInputLayoutWithErrorBackground date = (TextInputLayoutWithErrorBackground) ViewBindings.findChildViewById(view, id);
        if (date != null) {
            id = R.id.eventTime;
            TextInputLayoutWithErrorBackground time = (TextInputLayoutWithErrorBackground) ViewBindings.findChildViewById(view, id);
            if (time != null) {
                id = R.id.timeZone;
                MaterialTextView zone = (MaterialTextView) ViewBindings.findChildViewById(view, id);
                if (zone != null) {
                    return new LayoutBinding((LinearLayout) view, date, time, zone, null, 22);
                }
            }
        }
        PlayerListenerAdapter.throwNullPointer("Missing required view with ID: " + view.getResources().getResourceName(id));
        throw null;
    }

    /** The stock avatar for a user without a username, by stage: preconception, pregnancy or parenting. */
    private static int stockAvatar(User2 user) {
        // Any other mode, including null, falls through to the baby avatar.
        Object mode = user.getMode();
        if (mode instanceof PreconceptionWrapper) {
            return R.drawable.img_default_precon_avatar;
        }
        if (mode instanceof PregnancyChildHolder) {
            return R.drawable.img_default_preg_avatar;
        }
        return R.drawable.img_default_baby_avatar;
    }

    /**
     * A null state invokes the primary callback and ordinal 2 invokes the secondary one, both with
     * the group. Ordinals 0 and 1 do nothing, so clicks are ignored while a change is in progress.
     */
    public void dispatchClick(GroupModel groupInfo, JoinState joinButtonState) {
        switch (joinButtonState != null ? joinButtonState.ordinal() + 1 : -1) {
            case -1:
                ((Function1) this.primary).invoke(groupInfo);
                return;
            case 1:
            case 2:
                break;
            case 3:
                ((Function1) this.secondary).invoke(groupInfo);
                return;
            default:
                KotlinErrors.noWhenBranchMatched();
                return;
        }
    }


    /**
     * Type 4 uses unchecked findViewById. A missing view surfaces later as a NullPointerException
     * when bindItem uses it.
     */
    public ViewBinder(View view) {
        super(view, null);
        this.viewType = 4;
        this.primary = (ImageView) view.findViewById(R.id.fruitImage);
        this.extra = (ImageView) view.findViewById(R.id.fruitImageDropShadow);
        this.secondary = (TextView) view.findViewById(R.id.stage);
        this.tertiary = (TextView) view.findViewById(R.id.size);
    }

    /**
     * Type 0 sends both the row click and the join-button click through one dispatcher that wraps
     * the listener. The forwarders tell them apart by 0 and 1.
     */
    public ViewBinder(View v, Function3 listener) {
        super(v, null);
        this.viewType = 0;
        View findViewById1 = v.findViewById(R.id.image);
        this.primary = (ImageView) findViewById1;
        View findViewById2 = v.findViewById(R.id.title);
        this.secondary = (TextView) findViewById2;
        View findViewById3 = v.findViewById(R.id.stats);
        this.tertiary = (TextView) findViewById3;
        DispatchFunction3 dispatchFunction3 = new DispatchFunction3(9, this, listener);
        ClickForwarder clickForwarder = new ClickForwarder(dispatchFunction3, 0);
        v.setOnClickListener(clickForwarder);
        View findViewById4 = v.findViewById(R.id.join);
        ClickForwarder clickForwarder2 = new ClickForwarder(dispatchFunction3, 1);
        findViewById4.setOnClickListener(clickForwarder2);
        // The lazy square size is built after the listeners and is read in every bind.
        this.extra = new SafeLazy(new SquareImageSize(v), null);
    }

    /**
     * Type 3 keeps its three callbacks in primary, secondary and tertiary. The click listeners and
     * formatter made in bindItem receive this holder.
     */
    public ViewBinder(View view, ActionDispatcher actionDispatcher, kotlin.Function dispatchingFunctionRef, kotlin.Function messageInfo) {
        super(view, null);
        this.viewType = 3;
        this.primary = actionDispatcher;
        this.secondary = dispatchingFunctionRef;
        this.tertiary = messageInfo;
        // id follows each lookup in turn so the error names the first child that is missing.
        int id = R.id.arrow;
        ImageView cornersView = (ImageView) ViewBindings.findChildViewById(view, R.id.arrow);
        if (cornersView != null) {
            id = R.id.button;
            MaterialButton answerButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.button);
            if (answerButton != null) {
                id = R.id.text;
                MaterialTextView textTextView = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.text);
                if (textTextView != null) {
                    id = R.id.title;
                    MaterialTextView titleMaterialTextView = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.title);
                    if (titleMaterialTextView != null) {
                        // The binding is ordered arrow, button, text, title as firstChild through
                        // fourthChild, which is how bindItem reads it for type 3.
                        this.extra = (new LayoutBinding((LinearLayout) view, cornersView, answerButton, textTextView, titleMaterialTextView, 20));
                        // The body text gets LinkMovementMethod so the spans set in bindItem
                        // respond to taps.
                        textTextView.setMovementMethod(LinkMovementMethod.getInstance());
                        return;
                    }
                }
            }
        }
        PlayerListenerAdapter.throwNullPointer("Missing required view with ID: " + view.getResources().getResourceName(id));
        throw null;
    }

    /**
     * Type 6 fails here if any date-picker child is missing. extra stays null until the first bind
     * stores the timestamp.
     */
    public ViewBinder(View dateTimePickerView, kotlin.jvm.internal.FunctionReferenceImpl onBindDataToView, kotlin.jvm.internal.FunctionReferenceImpl listener) {
        super(dateTimePickerView, null);
        this.viewType = 6;
        this.primary = onBindDataToView;
        this.secondary = listener;
        this.tertiary = bindDateTimePicker(dateTimePickerView);
    }

    /**
     * Type 8 binds a profile header: avatar, create-username link, username and email.
     */
    public ViewBinder(View invalidObjectsView, kotlin.jvm.functions.Function0 listener) {
        super(invalidObjectsView, null);
        this.viewType = 8;
        ImageView creatorProfileImage = (ImageView) invalidObjectsView.findViewById(R.id.avatar);
        this.primary = creatorProfileImage;
        View usernameCreate = invalidObjectsView.findViewById(R.id.usernameCreate);
        this.extra = usernameCreate;
        TextView username = (TextView) invalidObjectsView.findViewById(R.id.username);
        this.secondary = username;
        TextView email2 = (TextView) invalidObjectsView.findViewById(R.id.email);
        this.tertiary = email2;
        // Tapping the create-username view forwards to the listener through a ViewClickListener
        // built with 20.
        usernameCreate.setOnClickListener(new ViewClickListener(20, listener));
        ImageView avatarImageViews = (ImageView) this.primary;
        // The avatar, username and email are each passed to Clarity.maskView, with a debug message
        // logged under the ClarityManager tag before each call.
        Logger2.debug("ClarityManager", null, new MaskViewTask(avatarImageViews, 2));
        Clarity.maskView(avatarImageViews);
        TextView usernameTextView = (TextView) this.secondary;
        Logger2.debug("ClarityManager", null, new MaskViewTask(usernameTextView, 2));
        Clarity.maskView(usernameTextView);
        TextView emailTextView = (TextView) this.tertiary;
        Logger2.debug("ClarityManager", null, new MaskViewTask(emailTextView, 2));
        Clarity.maskView(emailTextView);
    }

    /**
     * Type 2 stores the link callback in primary, the text in secondary and the switch in
     * tertiary.
     */
    public ViewBinder(View view, Function1 listener, Function2 function2) {
        super(view, null);
        this.viewType = 2;
        this.primary = function2;
        View compoundButton = view.findViewById(R.id.compoundButton);
        this.tertiary = (CompoundButton) compoundButton;
        View textView = view.findViewById(R.id.text);
        this.secondary = (TextView) textView;
        // One SwitchListener is built here around the listener and kept in extra, so bindItem can
        // detach and reattach it on every bind.
        SwitchListener switchListener = new SwitchListener(0, this, listener);
        this.extra = (switchListener);
        TextView text = (TextView) this.secondary;
        // LinkMovementMethod makes the spans from LinkSpans.linkify clickable. A separate click
        // listener also handles taps on the text view as a whole.
        text.setMovementMethod(LinkMovementMethod.getInstance());
        TextView clickableText = (TextView) this.secondary;
        ClickListener3 clickableSpanClickListener2 = new ClickListener3(this, 24);
        clickableText.setOnClickListener(clickableSpanClickListener2);
    }
}
