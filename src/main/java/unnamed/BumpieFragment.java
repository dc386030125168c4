package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvetix.pregbaby.ui.loyalty.LoyaltyCharmView;
import com.fenvetix.pregnancytracker.R;
import com.microsoft.clarity.Clarity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The bumpie promo's image row when a bumpie was taken before (a BumpieState2 over
 * WithPreviousBumpie2): this week's photo beside the previous week's, the streak and share counts
 * and the loyalty charm. Its callers: BumpieFragmentClickListener (mode 0 opens the previous
 * week's bumpie, 1 this week's, any other hands this week's bumpie to the share handler) and
 * ClickDispatcher kind 13 (the charm). HomeModuleViewHolder holds the other bumpie rows.
 */
public final class BumpieFragment extends BaseViewHolder implements ContentRenderer {
    public final Function0 screenNameProvider;
    public final ImageView previousImage;
    public final ImageView currentImage;
    public final TextView streakCountView;
    public final TextView sharedCountView;
    public final LoyaltyCharmView charmView;
    /** The optional delight element, which may be absent from the layout. */
    public final View delightView;

    public BumpieFragment(View view,
                          Function1 imageClickHandler,
                          Function1 shareHandler,
                          Function2 charmHandler,
                          Function0 screenNameProvider,
                          Function0 moduleNameProvider) {
        super(view, null);
        this.screenNameProvider = screenNameProvider;
        this.previousImage = view.findViewById(R.id.previousImage);
        this.currentImage = view.findViewById(R.id.image);
        this.streakCountView = view.findViewById(R.id.streak_count);
        this.sharedCountView = view.findViewById(R.id.shared_count);
        this.delightView = view.findViewById(R.id.elementOfDelight);
        this.charmView = view.findViewById(R.id.loyaltyProgramIndicator);
        previousImage.setOnClickListener(new BumpieFragmentClickListener(this, moduleNameProvider, imageClickHandler, 0));
        currentImage.setOnClickListener(new BumpieFragmentClickListener(this, moduleNameProvider, imageClickHandler, 1));
        view.findViewById(R.id.share).setOnClickListener(new BumpieFragmentClickListener(this, moduleNameProvider, shareHandler, 2));
        charmView.setOnClickListener(new ClickDispatcher(13, this, charmHandler));
        // Both photos are masked from Clarity recordings at construction, as the other bumpie rows' are.
        Logger2.log("ClarityManager", null, new MaskViewTask(previousImage, 2));
        Clarity.maskView(previousImage);
        Logger2.log("ClarityManager", null, new MaskViewTask(currentImage, 2));
        Clarity.maskView(currentImage);
    }

    @Override
    public final String getIdentifier() {
        return "bumpie_promo";
    }

    @Override
    public final Impression createImpression() {
        String moduleKey = (String) this.screenNameProvider.invoke();
        return new Impression("bumpie_promo", moduleKey, "bumpie_promo", "bumpie_promo", null);
    }

    @Override
    public final void bindItem(ListItem5 item, int position) {
        BumpieState2 state = (BumpieState2) item;
        WithPreviousBumpie2 bumpies = state.currentItem;
        Context ctx = CoroutineLauncher.getContext(this);
        // Each image is the stored file of its bumpie, in the app's private files directory.
        com.squareup.picasso.Picasso.get().load(ctx.getFileStreamPath(bumpies.getBumpieForCurrentWeek().getBumpie().getLocalImageName())).into(currentImage, null);
        com.squareup.picasso.Picasso.get().load(ctx.getFileStreamPath(bumpies.getBumpieForPreviousWeek().getBumpie().getLocalImageName())).into(previousImage, null);
        streakCountView.setText(CoroutineLauncher.getString(this, R.string.bumpie_module__title__streak_count, new Object[]{bumpies.getStreakCount()}));
        sharedCountView.setText(String.valueOf(bumpies.getSharedCount()));
        // The charm and the delight element are never shown together.
        boolean charmsEnabled = state.isLoyaltyProgramEnabled;
        charmView.setVisibility(charmsEnabled ? View.VISIBLE : View.GONE);
        if (delightView != null) {
            delightView.setVisibility(!charmsEnabled ? View.VISIBLE : View.GONE);
        }
    }
}
