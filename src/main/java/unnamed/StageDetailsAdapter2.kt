package unnamed

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.fenvetix.abtests.BcRemoteConfig
import com.fenvetix.pregbaby.ui.nav.home.stagedetails.StageDetailsActivity
import com.fenvetix.pregnancytracker.R

/**
 * Builds the rows of the stage-details "baby size" tab (BabySizeStageDetailsFragment) from its
 * [BabySizePageState]; [pageViewId] tags the tab's ad requests. [onChangeThemeClick] is the size
 * comparison row's theme link; [onMetricUnitsChecked] (a units switch) has no row here.
 */
class StageDetailsAdapter2(
    remoteConfig: BcRemoteConfig,
    context: Context,
    lifecycleOwner: LifecycleOwner,
    onLinkClick: Function<*>?,
    onImageCtaClick: Function<*>?,
    onVideoClick: Function<*>?,
    onSourcesToggle: Function<*>?,
    onTabSelected: Function<*>?,
    onLaunchIntentWithOptions: Function<*>?,
    onSymptomClick: Function<*>?,
    @JvmField val onChangeThemeClick: Function<*>?,
    @JvmField val onMetricUnitsChecked: Function<*>?,
    onFlexibleMessageClick: Function<*>?,
    onGetElementImpressionId: Function<*>?,
    @JvmField val pageViewId: String,
) : BaseItemFactory(
    remoteConfig, context, lifecycleOwner, onLinkClick, onImageCtaClick, onVideoClick, null, onSourcesToggle,
    onTabSelected, null, onLaunchIntentWithOptions, onSymptomClick, onFlexibleMessageClick, null, null,
    onGetElementImpressionId,
) {

    /**
     * On-screen order: header, the size comparison images (with the member's chosen theme), the page's content
     * and ad slot, disclaimer, footer, then the tablet tab bar.
     */
    override fun buildItems(listBuilder: MutableList<ListItem5>, data: Any) {
        val state = data as BabySizePageState
        val page = state.page
        addArticleHeader(listBuilder, page)
        val themeId = (App.appComponent.providerC.get() as AppPreferences).babySizeImagesThemeId.get()
        listBuilder.add(BabySizeImagesItem2(state.babySize.images, themeId))
        addArticleContent(this, listBuilder, page, false, null, null, null, 24)
        AppUtils5.addEntry(R.layout.view_holder_stage_details_disclaimer, listBuilder)
        addArticleFooter(listBuilder, page)
        if (shouldShowStageNavigation()) {
            addStageNavigation(listBuilder, StageDetailsActivity.StageTab.BabySize, page.articleId)
        }
    }

    /** The size comparison row; its theme link is read when the holder is made (after construction). */
    override fun registerViewHolders(viewFactoryMap: ViewFactoryMap) {
        viewFactoryMap.register(intArrayOf(R.layout.view_holder_stage_details_baby_size_images)) { view ->
            CardViewHolder(view, onChangeThemeClick as DispatchFunction6)
        }
    }

    /** The page's ad spec; null before a state is shown. The tab's ad request carries no id of its own. */
    override fun createViewModel(model: Any?): NativeAdSpec? {
        val state = model as BabySizePageState? ?: return null
        return StageDetailsItem(AdRequestBuilder(null), state.page, remoteConfig, pageViewId)
    }
}
