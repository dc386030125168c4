/*
 * Shows a community posts card made of group tabs, a carousel of posts with a page indicator, and
 * a button. The constructor binds the views, throws naming the first missing one, and wires the
 * carousel adapter with references back to onPostClickInternal and onSeeAllPostsClick. bindItem
 * stores the posts card in boundPost, rebuilds the tabs from its groups, sizes the carousel and
 * button by error or empty state, and submits the card to the adapter. The click handlers read
 * boundPost and the selected tab, so they act on whatever was bound last.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.fenvetix.pregbaby.ui.view.PageIndicatorView;
import com.fenvetix.pregnancytracker.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class CommunityPostsViewHolder extends BaseViewHolder {

    /**
     * Invoked by onPostClickInternal with the post, the converted source and the page index.
     */
    public final Function3 postAction;
    /**
     * Passed unchanged to the carousel adapter.
     */
    public final Function2 postClickHandler;
    /**
     * Invoked by onSeeAllPostsClick with the group's link from tabLabel and the group.
     */
    public final Function2 seeAllHandler;
    /**
     * The rest of the class reads the button as firstView, the pager as thirdView and the tabs as
     * fifthView.
     */
    public final LayoutBinding2 binding;
    public final CommunityPostsAdapter postsAdapter;
    /** The posts card bound last (bindItem); its selected group is what "see all" opens. */
    public CommunityPost boundPost;

    public CommunityPostsViewHolder(View view,
            kotlin.jvm.functions.Function1 viewModelAction,
            Function3 postAction,
            Function2 postClickHandler,
            Function2 seeAllHandler,
            kotlin.Function screenAction) {
        super(view, null);
        this.postAction = postAction;
        this.postClickHandler = postClickHandler;
        this.seeAllHandler = seeAllHandler;
        // Bind the layout's views; a missing one is reported by its resource name.
        int missingId = R.id.button;
        MaterialButton button = (MaterialButton) ViewFinder.findChildViewById(view, R.id.button);
        if (button != null) {
            // The root view itself must be a ConstraintLayout.
            ConstraintLayout root = (ConstraintLayout) view;
            missingId = R.id.divider;
            View divider = ViewFinder.findChildViewById(view, R.id.divider);
            if (divider != null) {
                missingId = R.id.posts;
                ViewPager2 viewPager2 = (ViewPager2) ViewFinder.findChildViewById(view, R.id.posts);
                if (viewPager2 != null) {
                    missingId = R.id.postsIndicator;
                    PageIndicatorView indicator = (PageIndicatorView) ViewFinder.findChildViewById(view, R.id.postsIndicator);
                    if (indicator != null) {
                        missingId = R.id.tabs;
                        TabLayout tabLayout = (TabLayout) ViewFinder.findChildViewById(view, R.id.tabs);
                        if (tabLayout != null) {
                            this.binding = new LayoutBinding2(root, button, divider, viewPager2, indicator, tabLayout, 10);
                            // The pager is kept out of nested scrolling.
                            viewPager2.setNestedScrollingEnabled(false);
                            // The adapter calls back into this holder for post taps and the "see
                            // all" card, and also gets postClickHandler and screenAction
                            // unchanged.
                            this.postsAdapter = new CommunityPostsAdapter(ViewHolders.getContext(this), new CallbackDispatcher(2, this, CommunityPostsViewHolder.class, "onPostClickInternal", "onPostClickInternal(Lcom/fenvetix/service/graphql/community/model/Post;I)V", 0, 11), postClickHandler, screenAction, new ActionDispatcher(1, this, CommunityPostsViewHolder.class, "onSeeAllPostsClick", "onSeeAllPostsClick(Lcom/fenvetix/pregbaby/ui/nav/community/vm/CommunityPostsData$PostsData$Source;)V", 0, 28));
                            viewPager2.setAdapter(this.postsAdapter);
                            // One page on each side of the current page stays created.
                            viewPager2.setOffscreenPageLimit(1);
                            viewPager2.setPageTransformer(new CarouselPageTransformer(ViewHolders.getContext(this), 4));
                            viewPager2.addItemDecoration(new CarouselItemDecoration(ViewHolders.getContext(this), new ViewHolderFactory2(18), new ViewHolderFactory2(19), 126));
                            viewPager2.addItemDecoration(new SpacingItemDecoration(0, 0, 0, 0, 0, CommonUtils2.dpToPx(32, ViewHolders.getContext(this)), 0, 0, 0, 0, 0, new ViewHolderFactory2(20), null, 49119));
                            // The indicator follows the pager's pages.
                            indicator.setViewPager(viewPager2);
                            // Tab selection is handled by ConvertingListener, which holds this
                            // holder and viewModelAction.
                            tabLayout.addOnTabSelectedListener(new ConvertingListener(this, viewModelAction));
                            return;
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void bindItem(ListItem5 listItem, int i) {
        Resources resources;
        int heightRes;
        CommunityPostsNativeItem item = (CommunityPostsNativeItem) listItem;
        CommunityPost post = item.getPost();
        // Stored first, so later clicks and tabLabel use this card.
        this.boundPost = post;
        PostContent content = post.content;
        List posts = content.posts;
        boolean error = post.error;
        TabLayout tabLayout = (TabLayout) this.binding.fifthView;
        ViewPager2 viewPager2 = (ViewPager2) this.binding.thirdView;
        // Tabs are rebuilt on every bind because the holder is reused for other cards.
        tabLayout.removeAllTabs();
        List<GroupCarouselType> groups = content.groups;
        if (groups != null) {
            // Each group becomes one tab titled with its SourceType's string. An unknown group
            // goes to throwNoWhenBranch and the bind stops before the button and the adapter are
            // updated.
            for (GroupCarouselType groupCarouselType : groups) {
                TabLayout.Tab tabItem = tabLayout.newTab();
                Context context = ViewHolders.getContext(this);
                int title;
                switch (groupCarouselType) {
                    case TtcGroup:
                        title = SourceType.TtcGroup.getTitle();
                        break;
                    case BirthClub:
                        title = SourceType.BirthClub.getTitle();
                        break;
                    case Trending:
                        title = SourceType.Trending.getTitle();
                        break;
                    case MyGroups:
                        title = SourceType.MyGroups.getTitle();
                        break;
                    default:
                        KotlinErrors.throwNoWhenBranch();
                        return;
                }
                tabItem.setText(context.getString(title));
                // Only the tab whose group equals selectedGroup is added as selected.
                tabLayout.addTab(tabItem, groupCarouselType == content.selectedGroup);
            }
        }
        MaterialButton materialButton = (MaterialButton) this.binding.firstView;
        // The button is GONE on error or when there are no posts, and VISIBLE otherwise.
        materialButton.setVisibility((error || posts.isEmpty()) ? View.GONE : View.VISIBLE);
        // The button is disabled while the card is loading.
        materialButton.setEnabled(!post.loading);
        materialButton.setOnClickListener(new SwitchingClickListener(8, this, post));
        ViewGroup.LayoutParams layoutParams = viewPager2.getLayoutParams();
        // The error and empty states share one carousel height dimension; loaded posts use the
        // regular carousel height.
        if (error || posts.isEmpty()) {
            resources = ViewHolders.getContext(this).getResources();
            heightRes = R.dimen.community__posts__carousel__error_empty__height;
        } else {
            resources = ViewHolders.getContext(this).getResources();
            heightRes = R.dimen.community__posts__carousel__height;
        }
        layoutParams.height = resources.getDimensionPixelSize(heightRes);
        viewPager2.setLayoutParams(layoutParams);
        CaseFunction callback = new CaseFunction(21, this, post);
        // The adapter gets the whole card plus a callback holding this holder and the card.
        this.postsAdapter.submit(post, callback);
    }

    /**
     * Gives the link for a group. Three groups use string resources. BirthClub uses the group URL
     * of the first bound post, and "" when nothing is bound, there are no posts, or that post has
     * no group reference.
     */
    public final String tabLabel(GroupCarouselType groupCarouselType) {
        String link;
        switch (groupCarouselType) {
            case TtcGroup:
                link = ViewHolders.getContext(this).getString(R.string.community__link__ttc_group);
                break;
            case BirthClub:
                {
                    // The club's page, the group its bound posts came from ("" while it shows none).
                    List<Post2> shown = this.boundPost == null ? java.util.Collections.<Post2>emptyList() : this.boundPost.content.posts;
                    GroupReference2 birthClub = shown.isEmpty() ? null : shown.get(0).getGroupReference();
                    if (birthClub != null) {
                        link = birthClub.getUrl();
                        break;
                    }
                    link = "";
                    break;
                }
            case Trending:
                link = ViewHolders.getContext(this).getString(R.string.community__link__trending_posts);
                break;
            case MyGroups:
                link = ViewHolders.getContext(this).getString(R.string.community__link__my_groups);
                break;
            default:
                KotlinErrors.throwNoWhenBranch();
                return null;
        }
        return link;
    }

    /**
     * A post card of the carousel was tapped ([index] its page, -1 when unknown): a card beside
     * the current page only brings it to the middle; the current one (or an unknown page) opens the
     * post, with the source of the selected tab (the tab text as SourceType names it; a tab that
     * names no source drops the tap).
     */
    public final void onPostClickInternal(Post2 post, int index) {
        ViewPager2 pager = (ViewPager2) this.binding.thirdView;
        // Example: with page 2 showing, a tap on page 3 only scrolls to page 3, while a tap on
        // page 2 or with index -1 falls through and opens the post.
        if (index != -1 && index != pager.getCurrentItem()) {
            pager.setCurrentItem(index);
            return;
        }
        TabLayout tabs = (TabLayout) this.binding.fifthView;
        TabLayout.Tab selected = tabs.getTabAt(tabs.getSelectedTabPosition());
        String title = (selected == null || selected.getText() == null) ? "" : selected.getText().toString();
        SourceType source = SourceType.Companion.fromValue(tabs.getContext(), title);
        if (source != null) {
            // The index is passed on as received, so it may be -1.
            this.postAction.invoke(post, source.convertToSource(), index);
        }
    }

    /**
     * The carousel's last "see all" card: opens the full list of the bound card's selected group,
     * as the card's button does.
     */
    public final void onSeeAllPostsClick(Object source) {
        CommunityPost post = this.boundPost;
        // Before the first bind there is no group to open, so the tap does nothing.
        if (post == null) {
            return;
        }
        GroupCarouselType group = post.content.selectedGroup;
        // The source argument is ignored; the group comes from the bound card, not from the tab
        // that is selected.
        this.seeAllHandler.invoke(tabLabel(group), group);
    }
}
