/*
 * Builds the list entries for a baby stage-details page and the ad view model that goes with it.
 * buildItems takes a YourBaby value and uses one shared listBuilder. On it, buildItems adds the
 * article header, a baby interactive image, the top flexible message, the article content with its
 * bottom message and kick counter, a disclaimer layout and the footer. When
 * shouldShowStageNavigation allows, it also adds stage navigation on the YourBaby tab.
 * createViewModel pairs the same artifact with the remote config and stageTitle.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;
import android.content.Context;

import com.fenvetix.pregbaby.ui.nav.home.stagedetails.StageDetailsActivity;
import com.fenvetix.pregnancytracker.R;

import java.util.List;
import com.fenvetix.abtests.BcRemoteConfig;

public final class StageDetailsItemFactory extends BaseItemFactory {
    public final String stageTitle;

    /**
     * All arguments except the last go unchanged to BaseItemFactory; the last is kept as
     * stageTitle, which is used only when building the view model.
     */
    public StageDetailsItemFactory(
            BcRemoteConfig tracker,
            Context context,
            LifecycleOwner lifecycleOwner,
            kotlin.Function<?> screenInvoker,
            kotlin.Function<?> imageClickHandler,
            kotlin.Function<?> receiverFunctionRef,
            kotlin.Function<?> actionFunction,
            kotlin.Function<?> actionFunction2,
            kotlin.Function<?> tabSelectionHandler,
            kotlin.Function<?> imageClickHandler2,
            kotlin.Function<?> screenInvoker2,
            kotlin.Function<?> switchLambda,
            kotlin.Function<?> flexibleMessageBinder,
            kotlin.Function<?> kickCounterHandler,
            kotlin.Function<?> imageClickHandler3,
            kotlin.Function<?> actionFunction3,
            String str
    ) {
        super(tracker, context, lifecycleOwner, screenInvoker, imageClickHandler, receiverFunctionRef, actionFunction, actionFunction2, tabSelectionHandler, imageClickHandler2, screenInvoker2, switchLambda, flexibleMessageBinder, kickCounterHandler, imageClickHandler3, actionFunction3);
        this.stageTitle = str;
    }

    @Override
    public final void buildItems(List listBuilder, Object data) {
        YourBaby item = (YourBaby) data;
        // The artifact is used without a null check, so data must be a YourBaby whose artifact is
        // non-null.
        MediaResource artifact = item.getArtifact();
        addArticleHeader(listBuilder, artifact);
        addInteractiveImage(
                listBuilder,
                ImageType.Baby,
                artifact.getId(),
                item.getContentStageDay(),
                item.getSelectedImage(),
                item.getImages(),
                item.getHotspots(),
                item.getInteractiveImageTooltipType(),
                item.getVideoId());
        BaseItemFactory.addFlexibleMessage(listBuilder, item.getFlexibleMessageTop());
        // The null string and the 24 are passed through to addArticleContent unchanged.
        BaseItemFactory.addArticleContent(
                this,
                listBuilder,
                item.getArtifact(),
                item.getSourcesState(),
                item.getFlexibleMessageBottom(),
                (String) null,
                item.getKickCounterModule(),
                24);
        AppUtils5.addEntry(R.layout.view_holder_stage_details_disclaimer, listBuilder);
        addArticleFooter(listBuilder, artifact);
        if (shouldShowStageNavigation()) {
            BaseItemFactory.addStageNavigation(listBuilder, StageDetailsActivity.StageTab.YourBaby, artifact.getId());
        }
    }

    @Override
    public final void registerViewHolders(ViewFactoryMap viewFactoryMap) {
    }

    @Override
    public final NativeAdSpec createViewModel(Object model) {
        YourBaby item = (YourBaby) model;
        // Unlike buildItems, a null model or a model without an artifact gives null instead of
        // failing.
        if (item == null) {
            return null;
        }
        MediaResource artifact = item.getArtifact();
        if (artifact == null) {
            return null;
        }
        // The ad request uses a fixed id string. The artifact comes from the model, while the
        // remote config and stage title come from this factory.
        return new StageDetailsItem(new AdRequestBuilder("6d564b29910e4fa28e378e22120770c8"), artifact, remoteConfig, stageTitle);
    }
}
