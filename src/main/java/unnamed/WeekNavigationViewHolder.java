/*
 * List row holder for week navigation with a previous side and a next side. The constructor binds
 * six child views and fails naming the first missing one; clicks on each side's label and arrow go
 * to that side's dispatcher. bindItem shows or hides each side from the item's Navigation and
 * fills the label and image from its BottomNavigation. createImpression and getIdentifier give the
 * row's tracking identity.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;

import kotlin.jvm.functions.Function1;
import android.util.Size;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvetix.pregnancytracker.R;

import kotlin.jvm.functions.Function0;

public final class WeekNavigationViewHolder extends BaseViewHolder implements ContentRenderer {
    public final int fruitImageSizePx;
    public final ActivityWebViewBinding binding;
    public final Function0 trackingNameProvider;

    public WeekNavigationViewHolder(View view, Function1 prevWeekDispatcher, Function1 nextWeekDispatcher, StringProvider stringProvider) {
        super(view, null);
        // These getClass() calls are null checks on every argument, throwing NullPointerException
        // before any view lookup.
        view.getClass();
        prevWeekDispatcher.getClass();
        nextWeekDispatcher.getClass();
        stringProvider.getClass();
        this.trackingNameProvider = stringProvider;
        // i always holds the id being looked up, so a failure below reports the first missing
        // view; lookups run in a fixed order and stop at the first null.
        int i = R.id.nextFruitImage;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.nextFruitImage);
        if (imageView != null) {
            i = R.id.nextWeek;
            View view2 = (TextView) ViewBindings.findChildViewById(view, R.id.nextWeek);
            if (view2 != null) {
                i = R.id.nextWeekArrow;
                View view3 = ViewBindings.findChildViewById(view, R.id.nextWeekArrow);
                if (view3 != null) {
                    i = R.id.prevFruitImage;
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.prevFruitImage);
                    if (imageView2 != null) {
                        i = R.id.prevWeek;
                        View view4 = (TextView) ViewBindings.findChildViewById(view, R.id.prevWeek);
                        if (view4 != null) {
                            i = R.id.prevWeekArrow;
                            View view5 = ViewBindings.findChildViewById(view, R.id.prevWeekArrow);
                            if (view5 != null) {
                                // The root is cast to ConstraintLayout, so a row whose root is
                                // another type throws ClassCastException here.
                                this.binding = new ActivityWebViewBinding((ConstraintLayout) view, imageView, view2, view3, imageView2, view4, view5, 12);
                                // Image width for both sides: 50 dp in pixels for the holder's
                                // context, computed once.
                                this.fruitImageSizePx = CommonUtils2.dpToPx(50, CoroutineLauncher.contextOf(this));
                                // Label and arrow on each side both reach that side's dispatcher,
                                // each wrapped with its own code: 2 and 3 on the previous side, 4
                                // and 5 on the next.
                                view4.setOnClickListener(new ClickDispatcher4(2, prevWeekDispatcher));
                                view5.setOnClickListener(new ClickDispatcher4(3, prevWeekDispatcher));
                                view2.setOnClickListener(new ClickDispatcher4(4, nextWeekDispatcher));
                                view3.setOnClickListener(new ClickDispatcher4(5, nextWeekDispatcher));
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message carries the resource name of id i,
        // such as the next arrow's name when only that view is absent.
        PlayerListenerAdapter.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        throw null;
    }

    @Override // unnamed.ContentRenderer
    public final Impression createImpression() {
        // The tracking name is read from the provider on each call; the first argument equals the
        // value getIdentifier returns, and the other strings are fixed.
        return new Impression("week_navigation_bmt", (String) this.trackingNameProvider.invoke(), "week_navigation", "week_navigation_bottom", null);
    }

    @Override // unnamed.ContentRenderer
    public final String getIdentifier() {
        return "week_navigation_bmt";
    }

    @Override // unnamed.ContentRenderer
    public final void bindItem(ListItem5 listItem5, int i) {
        // Throws ClassCastException for any item that is not a BottomNavigationItem.
        BottomNavigationItem bottomNavigationItem = (BottomNavigationItem) listItem5;
        bottomNavigationItem.getClass();
        Navigation navigation = bottomNavigationItem.getStageItem();
        BottomNavigation bottomNavigation = bottomNavigationItem.getClickListener();
        // canGoBack gates the first slot and canGoForward the second, each read from the item's
        // Navigation at bind time.
        boolean firstEnabled = navigation.getCanGoBack();
        int imageSize = this.fruitImageSizePx;
        ActivityWebViewBinding activityWebViewBinding = this.binding;
        // The merged binding's fields in constructor order (named for the loyalty row): next fruit image, next
        // week, next arrow, previous fruit image, previous week, previous arrow.
        // First slot. When it is disabled, all three views are GONE. When it is enabled and
        // label and image URL are both non-empty, label and image show and secondView hides. When
        // either is null or empty, only secondView is VISIBLE.
        if (firstEnabled) {
            String str = bottomNavigation.firstLabel;
            String firstImageUrl;
            // Short-circuit evaluation means the URL is read only when the label is non-empty, and
            // an empty string counts the same as null.
            if (str == null || str.length() == 0 || (firstImageUrl = bottomNavigation.firstImageUrl) == null || firstImageUrl.length() == 0) {
                ((TextView) activityWebViewBinding.loyaltyProgramYourPoints).setVisibility(View.GONE);
                ((ImageView) activityWebViewBinding.loyaltyProgramRefresh).setVisibility(View.GONE);
                activityWebViewBinding.streakLabel.setVisibility(View.VISIBLE);
            } else {
                ((TextView) activityWebViewBinding.loyaltyProgramYourPoints).setVisibility(View.VISIBLE);
                ((ImageView) activityWebViewBinding.loyaltyProgramRefresh).setVisibility(View.VISIBLE);
                activityWebViewBinding.streakLabel.setVisibility(View.GONE);
                ((TextView) activityWebViewBinding.loyaltyProgramYourPoints).setText(bottomNavigation.firstLabel);
                // The image is requested at the precomputed width with height 0, using the same
                // placeholder drawable in all three drawable slots.
                ImageLoader.Companion.loadImage((ImageView) activityWebViewBinding.loyaltyProgramRefresh, bottomNavigation.firstImageUrl, com.fenvetix.pregnancytracker.R.drawable.placeholder_default, com.fenvetix.pregnancytracker.R.drawable.placeholder_default, com.fenvetix.pregnancytracker.R.drawable.placeholder_default, new Size(imageSize, 0), false, null);
            }
        } else {
            ((TextView) activityWebViewBinding.loyaltyProgramYourPoints).setVisibility(View.GONE);
            ((ImageView) activityWebViewBinding.loyaltyProgramRefresh).setVisibility(View.GONE);
            activityWebViewBinding.streakLabel.setVisibility(View.GONE);
        }
        // Second slot: when going forward is not possible, all three of its views are GONE and
        // binding ends.
        if (!navigation.getCanGoForward()) {
            ((TextView) activityWebViewBinding.loyaltyProgramLoadingLabel).setVisibility(View.GONE);
            ((ImageView) activityWebViewBinding.loyaltyProgramLoadingIndicator).setVisibility(View.GONE);
            activityWebViewBinding.loyaltyProgramPoints.setVisibility(View.GONE);
            return;
        }
        String str2 = bottomNavigation.secondLabel;
        String secondImageUrl;
        // Same rule as the first slot: a missing or empty label or URL hides the label and image
        // and shows loyaltyProgramPoints alone.
        if (str2 == null || str2.length() == 0 || (secondImageUrl = bottomNavigation.secondImageUrl) == null || secondImageUrl.length() == 0) {
            ((TextView) activityWebViewBinding.loyaltyProgramLoadingLabel).setVisibility(View.GONE);
            ((ImageView) activityWebViewBinding.loyaltyProgramLoadingIndicator).setVisibility(View.GONE);
            activityWebViewBinding.loyaltyProgramPoints.setVisibility(View.VISIBLE);
            return;
        }
        ((TextView) activityWebViewBinding.loyaltyProgramLoadingLabel).setVisibility(View.VISIBLE);
        ((ImageView) activityWebViewBinding.loyaltyProgramLoadingIndicator).setVisibility(View.VISIBLE);
        // Both are present: the label and image show, the fallback view hides, and then the text
        // and image are set.
        activityWebViewBinding.loyaltyProgramPoints.setVisibility(View.GONE);
        ((TextView) activityWebViewBinding.loyaltyProgramLoadingLabel).setText(bottomNavigation.secondLabel);
        ImageLoader.Companion.loadImage((ImageView) activityWebViewBinding.loyaltyProgramLoadingIndicator, bottomNavigation.secondImageUrl, com.fenvetix.pregnancytracker.R.drawable.placeholder_default, com.fenvetix.pregnancytracker.R.drawable.placeholder_default, com.fenvetix.pregnancytracker.R.drawable.placeholder_default, new Size(imageSize, 0), false, null);
    }
}
