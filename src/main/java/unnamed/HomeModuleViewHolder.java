/*
 * View holder shared by three home-feed modules, chosen by kind. The six-argument constructor
 * builds a bumpie promo card, for kind 1 or, through its default branch, for kind 0. The
 * five-argument constructor builds the featured-tools list as kind 2. Both fill the same generic
 * Object fields, and bindItem casts them back by kind, so each field means something different per
 * module. getIdentifier and createImpression name the module "bumpie_promo" or "featured_tools",
 * and for tools bindItem keeps the rows in a container matched to the card list.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvetix.pregbaby.ui.loyalty.LoyaltyCharmView;
import com.fenvetix.pregbaby.ui.nav.calendar.model.Card;
import com.fenvetix.pregnancytracker.R;
import com.microsoft.clarity.Clarity;

import java.io.File;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class HomeModuleViewHolder extends BaseViewHolder implements ContentRenderer {
    /**
     * Every switch in this class branches on kind: 0 and 1 select the bumpie layouts, and any
     * other value selects the tools list.
     */
    public final int kind;
    public final Function0 labelProvider;
    /**
     * For kinds 0 and 1 these hold the image, streak-count text, shared-count text, loyalty charm
     * and delight views. For kind 2, primary holds the label Function0, streakCountView the row
     * Function1, sharedCountView the charm Function2, loyaltyCharmView a LayoutInflater and
     * delightView the rows container.
     */
    public final Object primary;
    public final Object streakCountView;
    public final Object sharedCountView;
    public final Object loyaltyCharmView;
    public final android.view.View delightView;

    public HomeModuleViewHolder(View view,
                                Function1 imageClickHandler,
                                Function1 shareHandler,
                                Function2 charmHandler,
                                Function0 labelProvider,
                                Function0 moduleNameProvider,
                                int kind) {
        super(view, null);
        this.kind = kind;
        // Only kind 1 takes the share-button layout; kind 0 and any other value passed here take
        // the default branch, which wires a placeholder and a take-bumpie view instead.
        switch (kind) {
            case 1: {
                this.labelProvider = labelProvider;
                View view2 = view;
                android.view.View imageView = (ImageView) view2.findViewById(R.id.image);
                android.view.View streakCount = (TextView) view2.findViewById(R.id.streak_count);
                android.view.View shareCount = (TextView) view2.findViewById(R.id.shared_count);
                // The delight view may be absent, and bindItem null-checks it; the image, share
                // and charm views are dereferenced here, so a layout lacking one throws
                // NullPointerException during construction.
                android.view.View delight = view2.findViewById(R.id.elementOfDelight);
                android.view.View charm = (LoyaltyCharmView) view2.findViewById(R.id.loyaltyProgramIndicator);
                android.view.View imgField = imageView;
                android.view.View streakField = streakCount;
                android.view.View shareField = shareCount;
                android.view.View delightField = delight;
                android.view.View charmField = charm;
                // The image and share listeners are the same class, told apart by the last
                // argument, 0 and 1, each paired with its own handler and given
                // moduleNameProvider.
                imgField.setOnClickListener(new BumpieClickListener2(this, moduleNameProvider, imageClickHandler, 0));
                android.view.View shareButton = (Button) view2.findViewById(R.id.share);
                shareButton.setOnClickListener(new BumpieClickListener2(this, moduleNameProvider, shareHandler, 1));
                android.view.View charmView = charmField;
                charmView.setOnClickListener(new ClickDispatcher(14, this, charmHandler));
                Logger2.log("ClarityManager", null, new MaskViewTask(imgField, 2));
                // Clarity.maskView hides the bumpie photo's content from Clarity session
                // recordings; both bumpie branches do this.
                Clarity.maskView(imgField);
                this.primary = imgField;
                this.streakCountView = streakField;
                this.sharedCountView = shareField;
                this.delightView = delightField;
                this.loyaltyCharmView = charmView;
                break;
            }
            default: {
                this.labelProvider = labelProvider;
                View view3 = view;
                android.view.View imageView = (ImageView) view3.findViewById(R.id.image);
                android.view.View streakCount = (TextView) view3.findViewById(R.id.streak_count);
                android.view.View shareCount = (TextView) view3.findViewById(R.id.shared_count);
                android.view.View delight = view3.findViewById(R.id.elementOfDelight);
                android.view.View charm = (LoyaltyCharmView) view3.findViewById(R.id.loyaltyProgramIndicator);
                android.view.View imgField = imageView;
                android.view.View streakField = streakCount;
                android.view.View shareField = shareCount;
                android.view.View delightField = delight;
                android.view.View charmField = charm;
                imgField.setOnClickListener(new BumpieClickListener(this, moduleNameProvider, imageClickHandler, 0));
                android.view.View placeholderView = view3.findViewById(R.id.placeholder);
                // Placeholder and take-bumpie taps both go to shareHandler, told apart by tags 1
                // and 2, while the image tap uses tag 0 with imageClickHandler.
                placeholderView.setOnClickListener(new BumpieClickListener(this, moduleNameProvider, shareHandler, 1));
                android.view.View takeBumpie = view3.findViewById(R.id.takeBumpie);
                takeBumpie.setOnClickListener(new BumpieClickListener(this, moduleNameProvider, shareHandler, 2));
                android.view.View charmView = charmField;
                charmView.setOnClickListener(new ClickDispatcher(11, this, charmHandler));
                Logger2.log("ClarityManager", null, new MaskViewTask(imgField, 2));
                Clarity.maskView(imgField);
                this.primary = imgField;
                this.streakCountView = streakField;
                this.sharedCountView = shareField;
                this.delightView = delightField;
                this.loyaltyCharmView = charmView;
                break;
            }
        }
    }

    @Override
    public final String getIdentifier() {
        // Kinds 0 and 1 share the identifier "bumpie_promo"; every other kind reports
        // "featured_tools".
        switch (this.kind) {
            case 0:
                return "bumpie_promo";
            case 1:
                return "bumpie_promo";
            default:
                return "featured_tools";
        }
    }

    @Override
    public final Impression createImpression() {
        // The module key comes from labelProvider for the bumpie kinds; for tools it comes from
        // primary, which the five-argument constructor sets to its label Function0.
        switch (this.kind) {
            case 0: {
                String moduleKey = (String) this.labelProvider.invoke();
                return new Impression("bumpie_promo", moduleKey, "bumpie_promo", "bumpie_promo", null);
            }
            case 1: {
                String moduleKey = (String) this.labelProvider.invoke();
                return new Impression("bumpie_promo", moduleKey, "bumpie_promo", "bumpie_promo", null);
            }
            default: {
                return new Impression("featured_tools", (String) ((Function0) this.primary).invoke(), "featured_tools", "featured_tools", null);
            }
        }
    }

    @Override
    public final void bindItem(ListItem5 item, int position) {
        switch (this.kind) {
            case 0: {
                // For kind 0 the item must be a BumpieCreateWithPreviousItem; any other item type throws
                // ClassCastException.
                BumpieCreateWithPreviousItem bumpieItem = (BumpieCreateWithPreviousItem) item;
                // primary, streakCountView and sharedCountView are the views found by the
                // six-argument constructor, cast back to their real types.
                ImageView bumpieImage = (ImageView) this.primary;
                Context ctx = CoroutineLauncher.getContext(this);
                WithPreviousBumpie bumpieData = bumpieItem.data;
                // getFileStreamPath resolves the bumpie's local image name to a file in the app's
                // private files directory.
                File bumpieFile = ctx.getFileStreamPath(bumpieData.getBumpie().getLocalImageName());
                // Glide loads the file into the image view asynchronously; kind 1 below does the
                // same through Picasso.
                com.bumptech.glide.Glide.with(ctx).load(bumpieFile).into(bumpieImage);
                TextView bumpieStreakCount = (TextView) this.streakCountView;
                Object[] formatArgs = new Object[1];
                formatArgs[0] = bumpieData.getStreakCount();
                // The streak count is the single format argument of the streak title string.
                String streakLabel = CoroutineLauncher.getString(this, R.string.bumpie_module__title__streak_count, formatArgs);
                bumpieStreakCount.setText(streakLabel);
                TextView bumpieShareCount = (TextView) this.sharedCountView;
                // The shared count is shown as its plain decimal number, e.g. 3 becomes "3".
                String shareLabel = String.valueOf(bumpieData.getSharedCount());
                bumpieShareCount.setText(shareLabel);
                LoyaltyCharmView charmView = (LoyaltyCharmView) this.loyaltyCharmView;
                boolean charmsEnabled = bumpieItem.loyaltyVisible;
                // The charm and the delight element are never shown together.
                charmView.setVisibility(charmsEnabled ? View.VISIBLE : View.GONE);
                android.view.View delightHeader = this.delightView;
                // Without a delight view only the charm's visibility changes.
                if (delightHeader != null) {
                    delightHeader.setVisibility(!charmsEnabled ? View.VISIBLE : View.GONE);
                    return;
                }
                return;
            }
            case 1: {
                // Kind 1 reads its bumpie data from the KeyedValue's key and the charm switch from
                // its first flag; otherwise it binds the same way as kind 0.
                KeyedValue bumpieItem = (KeyedValue) item;
                ImageView bumpieImage = (ImageView) this.primary;
                Context ctx = CoroutineLauncher.getContext(this);
                WithoutPreviousBumpie2 bumpieData = bumpieItem.getKey();
                File bumpieFile = ctx.getFileStreamPath(bumpieData.getBumpie().getLocalImageName());
                com.squareup.picasso.RequestCreator imageRequest = com.squareup.picasso.Picasso.get().load(bumpieFile);
                com.squareup.picasso.Callback target = null;
                // With a null callback Picasso reports neither success nor error back here.
                imageRequest.into(bumpieImage, target);
                TextView bumpieStreakCount = (TextView) this.streakCountView;
                Object[] formatArgs = new Object[1];
                formatArgs[0] = bumpieData.getStreakCount();
                String streakLabel = CoroutineLauncher.getString(this, R.string.bumpie_module__title__streak_count, formatArgs);
                bumpieStreakCount.setText(streakLabel);
                TextView bumpieShareCount = (TextView) this.sharedCountView;
                String shareLabel = String.valueOf(bumpieData.getSharedCount());
                bumpieShareCount.setText(shareLabel);
                LoyaltyCharmView charmView = (LoyaltyCharmView) this.loyaltyCharmView;
                boolean charmsEnabled = bumpieItem.getFirstFlag();
                charmView.setVisibility(charmsEnabled ? View.VISIBLE : View.GONE);
                android.view.View delightHeader = this.delightView;
                if (delightHeader != null) {
                    delightHeader.setVisibility(!charmsEnabled ? View.VISIBLE : View.GONE);
                    return;
                }
                return;
            }
            default: {
                // The tools module keeps one row per card in delightView: first it adds or removes
                // rows until the counts match, then it rebinds each row by position.
                CardsState cardsState = (CardsState) item;
                ViewGroup contentGroup = (ViewGroup) this.delightView;
                int currentViews = contentGroup.getChildCount();
                int newItems = cardsState.cards.size();
                // Example: 5 rows and 3 cards give diff -2, so the first two rows are removed; 2
                // rows and 5 cards give diff 3, so three rows are inflated.
                int diff = newItems - currentViews;
                if (diff < 0) {
                    int reps = -diff;
                    for (int i = 0; i < reps; i++) {
                        // Removing at index 0 drops rows from the front; the rebind pass below
                        // then matches the remaining rows to cards by their new positions.
                        contentGroup.removeViewAt(0);
                    }
                } else if (diff > 0) {
                    LayoutInflater inflater = (LayoutInflater) this.loyaltyCharmView;
                    int reps = diff;
                    for (int j = 0; j < reps; j++) {
                        // attachToRoot false gives the row layout params from contentGroup without
                        // adding it; addView below adds it only once all its children are found.
                        View inflated = inflater.inflate(R.layout.view_holder_home_feed_tools_item, contentGroup, false);
                        // id of the first child view that could not be found
                        int missingId = R.id.description;
                        // Children are checked in the order description, icon, charm, title, and
                        // missingId is moved to each id before its lookup, so after the first null
                        // it names the view that was missing.
                        TextView descriptionView = (TextView) ViewBindings.findChildViewById(inflated, R.id.description);
                        if (descriptionView != null) {
                            missingId = R.id.icon;
                            ImageView iconView = (ImageView) ViewBindings.findChildViewById(inflated, R.id.icon);
                            if (iconView != null) {
                                missingId = R.id.loyaltyProgramIndicator;
                                LoyaltyCharmView charmView = (LoyaltyCharmView) ViewBindings.findChildViewById(inflated, R.id.loyaltyProgramIndicator);
                                if (charmView != null) {
                                    missingId = R.id.title;
                                    TextView titleView = (TextView) ViewBindings.findChildViewById(inflated, R.id.title);
                                    if (titleView != null) {
                                        ConstraintLayout itemView = (ConstraintLayout) inflated;
                                        CharmHolder holder = new CharmHolder(itemView, descriptionView, iconView, charmView, titleView);
                                        // The holder is stored on the row so the rebind pass can
                                        // reach its child views without searching again.
                                        itemView.setTag(R.id.view_tag_binding, holder);
                                        // A row tap hands the card bound to that row to the tools handler.
                                        itemView.setOnClickListener(v -> {
                                            Object card = v.getTag(R.id.view_tag_item_bound);
                                            // The bound-card tag is set only in the rebind pass,
                                            // so tapping a row that has not yet been bound does
                                            // nothing.
                                            if (card != null) {
                                                ((kotlin.jvm.functions.Function1) this.streakCountView).invoke(card);
                                            }
                                        });
                                        charmView.setOnClickListener(new ClickDispatcher5(7, this, holder));
                                        contentGroup.addView(itemView);
                                        continue;
                                    }
                                }
                            }
                        }
                        // At the first missing child the failure is reported with that view's
                        // resource name and bindItem returns, so later rows are not inflated and
                        // no row is rebound.
                        String resName = inflated.getResources().getResourceName(missingId);
                        ErrorHelper.fail("Missing required view with ID: ".concat(resName));
                        return;
                    }
                }
                int viewIndex = 0;
                for (Object next : cardsState.cards) {
                    int checkedIndex = viewIndex;
                    viewIndex++;
                    Card card = (Card) next;
                    View targetView = contentGroup.getChildAt(checkedIndex);
                    if (targetView == null) {
                        continue;
                    }
                    Object tag = targetView.getTag(R.id.view_tag_item_bound);
                    Card boundCard = tag instanceof Card ? (Card) tag : null;
                    // A row whose bound card CommonUtils.areCardsEqual judges equal to the new
                    // card is left alone, so unchanged rows don't reload their icons; a fresh row
                    // has no bound card yet.
                    if (CommonUtils.areCardsEqual(boundCard, card)) {
                        continue;
                    }
                    Object tag2 = targetView.getTag(R.id.view_tag_binding);
                    CharmHolder holder = tag2 instanceof CharmHolder ? (CharmHolder) tag2 : null;
                    if (holder == null) {
                        continue;
                    }
                    // The card recorded here feeds both the equality check on the next bind and
                    // the row tap handler.
                    targetView.setTag(R.id.view_tag_item_bound, card);
                    String cardImage = card.imageUrl;
                    int defaultIcon = R.drawable.ic_default_tool;
                    // ic_default_tool is passed as the default drawable for the card image.
                    ImageLoader.loadImage(holder.icon, cardImage, defaultIcon, null, null, null, 252);
                    String cardTitle = card.title;
                    holder.title.setText(cardTitle);
                    String teaser = card.teaser;
                    holder.description.setText(teaser);
                    // 8 is View.GONE and 0 View.VISIBLE: the charm shows only when the loyalty
                    // program is enabled and the card's target URL is a supported deep link; with
                    // the program off it stays gone whatever the URL.
                    int loyaltyGone = 8;
                    android.view.View charmView = holder.charmView;
                    if (cardsState.isLoyaltyProgramEnabled) {
                        Uri uri = DeepLinkUtils.appUri;
                        loyaltyGone = DeepLinkUtils.isSupportedDeepLink(card.targetUrl) ? 0 : 8;
                    }
                    charmView.setVisibility(loyaltyGone);
                }
                return;
            }
        }
    }

    public HomeModuleViewHolder(View view,
                                Function0 actionProvider,
                                Function0 labelSupplier,
                                kotlin.jvm.functions.Function1 itemHandler,
                                kotlin.jvm.functions.Function2 charmHandler) {
        super(view, null);
        // This constructor always builds the featured-tools module, kind 2.
        this.kind = 2;
        this.labelProvider = actionProvider;
        this.primary = labelSupplier;
        this.streakCountView = itemHandler;
        this.sharedCountView = charmHandler;
        // The rows container is kept in delightView and the inflater in loyaltyCharmView, which
        // the tools branch of bindItem casts back.
        this.delightView = (ViewGroup) view.findViewById(R.id.content);
        this.loyaltyCharmView = LayoutInflater.from(CoroutineLauncher.getContext(this));
        // The module's button runs the module action.
        view.findViewById(R.id.button).setOnClickListener(v -> actionProvider.invoke());
    }
}
