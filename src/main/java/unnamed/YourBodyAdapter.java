/*
 * Turns YourBodyContent into the list entries and view holders of one stage details section. The
 * constructor passes its thirteen shared arguments to BaseItemFactory and keeps only the stage
 * key, which createViewModel hands to each StageDetailsItem together with the remote config and
 * the article. buildItems appends header, interactive body image, icon row, top message, article
 * content, disclaimer and footer in that order, with stage navigation last when
 * shouldShowStageNavigation allows.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;
import android.content.Context;

import com.fenvetix.pregbaby.ui.nav.home.stagedetails.StageDetailsActivity;
import com.fenvetix.pregnancytracker.R;

import java.util.List;
import com.fenvetix.abtests.BcRemoteConfig;

public final class YourBodyAdapter extends BaseItemFactory {

	public final String stageKey;

	public YourBodyAdapter(BcRemoteConfig tracker,
								   Context appContext,
								   LifecycleOwner lifecycleOwner,
								   kotlin.Function<?> adActivityLauncher,
								   kotlin.Function<?> unlockContentClickHandler,
								   kotlin.Function<?> adUnlockEventEmitter,
								   kotlin.Function<?> slideUnlockHelpEmitter,
								   kotlin.Function<?> stageDetailsSurveyEventEmitter,
								   kotlin.Function<?> stageDetailsExistingUserSignInEventEmitter,
								   kotlin.Function<?> stageDetailsCreateBellyEventEmitter,
								   kotlin.Function<?> stageDetailsOpenUrlEventEmitter,
								   kotlin.Function<?> stageQuizEventEmitter,
								   kotlin.Function<?> womenOnboardingFunction,
								   String stageKey) {

		super(tracker, appContext, lifecycleOwner, adActivityLauncher,
				unlockContentClickHandler, adUnlockEventEmitter,
				slideUnlockHelpEmitter, stageDetailsSurveyEventEmitter,
				stageDetailsExistingUserSignInEventEmitter, stageDetailsCreateBellyEventEmitter,
				stageDetailsOpenUrlEventEmitter, stageQuizEventEmitter,
				womenOnboardingFunction);
		this.stageKey = stageKey;
	}

	@Override
	public final NativeAdSpec createViewModel(Object model) {
		YourBodyContent yourBodyContent = (YourBodyContent) model;
		// A null model gives a null view model rather than an exception.
		if (yourBodyContent != null) {
			Article3 artifact = yourBodyContent.getArtifact();
			// Every item gets an ad request builder made from the same fixed id string.
			return new StageDetailsItem(new AdRequestBuilder("76c9521ad0fe45a0bb8977e160e32809"), artifact, remoteConfig, stageKey);
		}
		return null;
	}

	@Override
	public final void registerViewHolders(ViewFactoryMap viewTypeDelegateAdapter) {
		// Registers a SimpleHolderFactory for the icon row layout that buildItems appends.
		viewTypeDelegateAdapter.register(new int[]{R.layout.view_holder_stage_details_your_body_icon}, new SimpleHolderFactory(1));
	}


	@Override
	public final void buildItems(List listBuilder, Object data) {
		// Unlike createViewModel there is no null check here, so data must be a non-null
		// YourBodyContent.
		YourBodyContent yourBodyContent = (YourBodyContent) data;
		Article3 artifact = yourBodyContent.getArtifact();
		addArticleHeader(listBuilder, artifact);
		// The body image gets the content stage day, selected image, images, hotspots and tooltip
		// type; the last argument is passed as null.
		addInteractiveImage(listBuilder, ImageType.Body, artifact.getArticleId(), yourBodyContent.getContentStageDay(), yourBodyContent.getSelectedImage(),
				yourBodyContent.getImages(), yourBodyContent.getHotspots(), yourBodyContent.getInteractiveImageTooltipType(), null);
		AppUtils5.addEntry(R.layout.view_holder_stage_details_your_body_icon, listBuilder);
		BaseItemFactory.addFlexibleMessage(listBuilder, yourBodyContent.getFlexibleMessageTop());
		// Article content receives the sources state and bottom message, with both remaining
		// optional arguments passed as null.
		BaseItemFactory.addArticleContent(this, listBuilder, artifact, yourBodyContent.getSourcesState(), yourBodyContent.getFlexibleMessageBottom(),
				null, null, 56);
		AppUtils5.addEntry(R.layout.view_holder_stage_details_disclaimer, listBuilder);
		addArticleFooter(listBuilder, artifact);
		if (this.shouldShowStageNavigation()) {
			// Navigation is tagged with the YourBody tab and the article's id.
			BaseItemFactory.addStageNavigation(listBuilder, StageDetailsActivity.StageTab.YourBody, artifact.getArticleId());
		}
	}
}
