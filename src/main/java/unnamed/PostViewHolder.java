/*
 * Binds a community post item into a list row: an optional group name, the title and body with
 * links sent to a handler, the author avatar or a drawn placeholder, the comment count, and the
 * reaction count with overlapping reaction icons. A layout-change listener on the body view is
 * detached when the view is detached and attached again on bind and on recycle, each time by
 * removing before adding. A click anywhere on the post container goes to the given post click
 * callback.
 */
package unnamed;

import androidx.core.content.ContextCompat;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.text.SpannableString;
import android.util.Size;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

public final class PostViewHolder extends BaseViewHolder {
    /**
     * Receives clicks on links found in the title and body text.
     */
    public final Function2 linkHandler;
    /**
     * 16 dp converted to pixels once at construction; it sizes the placeholder avatar.
     */
    public final int iconSize;
    public final TextView groupReferenceView;
    public final TextView titleView;
    public final ImageView authorAvatarView;
    public final TextView subtitleView;
    public final TextView bodyView;
    public final TextView commentCountView;
    public final TextView reactionsCountView;
    /**
     * Attached to the body view only; the methods below manage its registration.
     */
    public final LayoutChangeListener layoutChangeListener;

    public PostViewHolder(View view,
                          Function2 onPostClick,
                          Function2 linkHandler) {
        super(view, null);
        view.getClass();
        onPostClick.getClass();
        linkHandler.getClass();
        this.linkHandler = linkHandler;
        this.iconSize = CommonUtils2.dpToPx(16, CoroutineLauncher.getContext(this));
        this.groupReferenceView = (TextView) view.findViewById(com.fenvetix.pregnancytracker.R.id.groupReference);
        this.titleView = (TextView) view.findViewById(com.fenvetix.pregnancytracker.R.id.title);
        this.authorAvatarView = (ImageView) view.findViewById(com.fenvetix.pregnancytracker.R.id.authorAvatar);
        this.subtitleView = (TextView) view.findViewById(com.fenvetix.pregnancytracker.R.id.subtitle);
        this.bodyView = (TextView) view.findViewById(com.fenvetix.pregnancytracker.R.id.text);
        this.commentCountView = (TextView) view.findViewById(com.fenvetix.pregnancytracker.R.id.commentCount);
        this.reactionsCountView = (TextView) view.findViewById(com.fenvetix.pregnancytracker.R.id.reactionsCount);
        this.layoutChangeListener = new LayoutChangeListener(this, 6);
        // The click listener is set once here, so rebinding a recycled holder does not add more.
        view.findViewById(com.fenvetix.pregnancytracker.R.id.postContainer).setOnClickListener(new SwitchingClickListener(7, this, onPostClick));
    }

    @Override
    public final void onViewRecycled() {
        // Removing first and adding again leaves exactly one registration, however often this
        // runs.
        View body = this.bodyView;
        LayoutChangeListener listener = this.layoutChangeListener;
        body.removeOnLayoutChangeListener(listener);
        body.addOnLayoutChangeListener(listener);
    }

    @Override
    public final void bindItem(ListItem5 item, int position) {
        CommunityModulePostItem postItem = (CommunityModulePostItem) item;
        postItem.getClass();
        // Same remove-then-add as in onViewRecycled, so a holder bound many times still has one
        // registration.
        this.bodyView.removeOnLayoutChangeListener(this.layoutChangeListener);
        this.bodyView.addOnLayoutChangeListener(this.layoutChangeListener);
        Post2 post = postItem.post;
        TextView groupView = this.groupReferenceView;
        // The group view can be null when the inflated layout has no view with that id.
        if (groupView != null) {
            GroupReference2 groupReference = post.getGroupReference();
            String groupName;
            // A null reference or a null title both become the empty string, which hides the view
            // below.
            if (groupReference == null || (groupName = groupReference.getTitle()) == null) {
                groupName = "";
            }
            if (groupName.length() == 0) {
                // An empty or missing group name hides the view.
                groupView.setVisibility(View.GONE);
            } else {
                groupView.setText(groupName);
                groupView.setVisibility(View.VISIBLE);
            }
        }

        String title = post.getTitle();
        Author2 author = post.getAuthor();
        Function2 handler = this.linkHandler;
        CharSequence titleText = LinkifyWithHandlerKt.linkifyTextWithHandler(title, handler);
        this.titleView.setText(titleText);
        // Drawn from the screen name and given square bounds of iconSize, so it can be shown
        // directly or passed to the image loader.
        Drawable placeholder = new com.fenvetix.pregbaby.ui.nav.more.profile.ProfileAvatarDrawable(author.getScreenName());
        int size = this.iconSize;
        placeholder.setBounds(0, 0, size, size);
        String avatarUrl = author.getAvatarUrl();
        ImageView avatarView = this.authorAvatarView;
        // A null or empty URL skips the network load and shows the placeholder right away.
        if (avatarUrl != null && avatarUrl.length() != 0) {
            avatarView.getClass();
            // The same placeholder resource fills all three image slots, and the load asks for a
            // 16 dp square image.
            ImageLoader.Companion.loadImage(avatarView, author.getAvatarUrl(), com.fenvetix.pregnancytracker.R.drawable.placeholder_default, com.fenvetix.pregnancytracker.R.drawable.placeholder_default, com.fenvetix.pregnancytracker.R.drawable.placeholder_default,
                    new Size(CommonUtils2.dpToPx(16, CoroutineLauncher.getContext(this)), CommonUtils2.dpToPx(16, CoroutineLauncher.getContext(this))),
                    false, (kotlin.jvm.functions.Function1) new ToStringLambda(placeholder, 6));
        } else {
            avatarView.setImageDrawable(placeholder);
        }

        this.subtitleView.setText(author.getScreenName());
        CharSequence bodyText = LinkifyWithHandlerKt.linkifyTextWithHandler(post.getBody(), handler);
        this.bodyView.setText(bodyText);
        this.commentCountView.setText(String.valueOf(post.getCommentsCount()));
        ReactionSummary reactions = post.getReactions();
        // A missing reaction summary shows "0" and the empty reaction icon, then binding stops.
        String reactionCount = String.valueOf(reactions != null ? reactions.count : 0);
        TextView reactionsView = this.reactionsCountView;
        reactionsView.setText(reactionCount);
        if (reactions == null) {
            reactionsView.setCompoundDrawablesRelativeWithIntrinsicBounds(com.fenvetix.pregnancytracker.R.drawable.ic_reaction_none, 0, 0, 0);
            return;
        }

        // The reaction types are copied into a list before iterating over them.
        Iterable reactionTypes = (Iterable) CollectionsKt.toList(reactions.types);
        ArrayList icons = new ArrayList<>();
        for (Reaction reactionType : (Iterable<Reaction>) reactionTypes) {
            int iconRes;
            // Only these four types have an icon; any other value reaches the no-match helper and
            // binding ends with no icon set.
            switch (reactionType) {
                case Haha:
                    iconRes = com.fenvetix.pregnancytracker.R.drawable.ic_reaction_haha;
                    break;
                case Hug:
                    iconRes = com.fenvetix.pregnancytracker.R.drawable.ic_reaction_hug;
                    break;
                case Sympathy:
                    iconRes = com.fenvetix.pregnancytracker.R.drawable.ic_reaction_sympathy;
                    break;
                case Wow:
                    iconRes = com.fenvetix.pregnancytracker.R.drawable.ic_reaction_wow;
                    break;
                default:
                    ErrorThrower.throwNoWhenBranchMatched();
                    return;
            }

            Drawable icon = ContextCompat.getDrawable(CoroutineLauncher.getContext(this), iconRes);
            // A type whose drawable cannot be loaded is skipped, so there can be fewer layers than
            // types.
            if (icon != null) {
                icons.add(icon);
            }
        }

        Drawable[] layers = (Drawable[]) icons.toArray(new Drawable[0]);
        LayerDrawable layeredIcon = new LayerDrawable(layers);
        int layerCount = layers.length;
        int offset = CommonUtils2.dpToPx(10, CoroutineLauncher.getContext(this));

        // overlap the reaction icons, each shifted by the offset
        for (int layer = 0; layer < layerCount; ++layer) {
            // With three layers and offset d, layer 0 gets start inset 2d, layer 1 gets d on each
            // side and layer 2 gets end inset 2d, so each later layer sits one offset further
            // toward the start and is drawn above the earlier ones.
            layeredIcon.setLayerInset(layer, (layerCount - 1 - layer) * offset, 0, layer * offset, 0);
        }

        // Uses the relative start slot, so the icons sit before the count in either layout
        // direction.
        reactionsView.setCompoundDrawablesRelativeWithIntrinsicBounds(layeredIcon, null, null, null);
    }

    @Override
    public final void onViewDetached() {
        // Detaching removes the listener; it is attached again on bind and in onViewRecycled.
        this.bodyView.removeOnLayoutChangeListener(this.layoutChangeListener);
    }
}
