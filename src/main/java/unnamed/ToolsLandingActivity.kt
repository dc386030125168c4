/*
 * Base screen for a tools guide landing page; a subclass chooses the guide type, which picks the
 * header image. On creation it enables edge-to-edge, inflates the layout and picks an insets
 * controller by platform API level. The open methods send the user either to a list screen or
 * straight to the single item, depending on how much content there is. Feature results are passed
 * to the presenter when one is set.
 */
package unnamed

import android.content.Intent
import android.os.Build
import android.os.Bundle
import com.fenvetix.pregbaby.ui.nav.tools.guide.common.ForumGroupActivity
import com.fenvetix.pregbaby.ui.nav.tools.guide.common.ToolsLandingArticlesListActivity
import com.fenvetix.pregbaby.ui.nav.tools.guide.common.ToolsLandingArticlesTabActivity
import com.fenvetix.pregbaby.ui.nav.tools.guide.common.ToolsLandingGroupsListActivity
import com.fenvetix.pregnancytracker.R

/**
 * Subclasses must supply `guideType`, which `onCreate` reads to choose the header.
 */
abstract class ToolsLandingActivity : BaseActivity(), AppCalendarTabCallbacks<Any?> {

    /**
     * Assigned in `onCreate`; reading it earlier throws.
     */
    lateinit var binding: ToolsLandingBinding

    /**
     * While null, results passed to `onFeatureResult` are ignored.
     */
    var presenter: BaseDiffAdapter? = null

    @JvmField
    var screenTag: String? = null

    /**
     * Final, so subclasses cannot change this forwarding; `minimize` is not used.
     */
    final override fun onFeatureResult(data: Any?, minimize: Boolean) {
        presenter?.submitSource(data, null)
    }

    abstract val guideType: GuideType

    /**
     * The list screen opens when forced by `showListLanding` or when there is more than one
     * content entry. Otherwise the single entry opens as tabs.
     */
    fun openArticles(articles: ToolsGuideDataArticles) {
        val i: Intent
        if (articles.showListLanding || articles.content.size > 1) {
            i = Intent(this, ToolsLandingArticlesListActivity::class.java).apply {
                putExtra("EXTRA.articles", articles)
            }
        } else {
            // With no content entries nothing is launched.
            val content = articles.content.firstOrNull() ?: return
            // -1 means no usable child, either none or in an unsupported stage. Negative age
            // indexes are clamped to 0.
            val currentIndex = UserSession.child()
                ?.takeIf { StageUtils.isSupportedStage(it.stageDay) }
                ?.let { AgeUtils.ageIndex(it).coerceAtLeast(0) }
                ?: -1
            // open the page whose age range covers the current child
            val startPos = currentIndex.takeIf { it >= 0 }?.let { index ->
                content.articles.indexOfFirst { item ->
                    item.minAge >= 0 && index in item.minAge..item.maxAge
                }.takeIf { it >= 0 }
            } ?: 0
            i = Intent(this, ToolsLandingArticlesTabActivity::class.java).apply {
                putExtra("EXTRA.content", content)
                // For example, index 3 with pages covering 0..2 and 3..5 starts on page 1. With no
                // match, or an index of -1, it starts on page 0.
                putExtra("EXTRA.start_page", startPos)
            }
        }
        EdgeToEdgeHelper.launch(this, i, null)
    }

    fun openGroups(section: CommunitySection) {
        val groups = section.groups
        // An empty section opens nothing.
        if (groups.isEmpty()) return

        if (groups.size > 1) {
            val i = Intent(this, ToolsLandingGroupsListActivity::class.java).apply {
                putExtra("EXTRA.groups", section)
            }
            EdgeToEdgeHelper.launch(this, i, null)
        } else {
            // Exactly one group exists here: its community page opens as the groups list opens a
            // tapped group.
            ForumGroupActivity.start(this, groups.single().id)
        }
    }

    override fun onCreate(bundle: Bundle?) {
        EdgeToEdgeHelper.enable(this)
        super.onCreate(bundle)
        binding = ToolsLandingBinding.inflate(layoutInflater)
        setContentView(binding.coordinator)

        // The `when` covers Feeding and Sleep; another `GuideType` value would need its own header
        // branch here.
        binding.headerImage.setImageResource(
            when (guideType) {
                GuideType.Feeding -> R.drawable.bg_header_feeding_guide

                GuideType.Sleep -> R.drawable.bg_header_sleep_guide
            },
        )

        val window = window
        val coordinatorLayoutHelper = SoftKeyboardController(binding.coordinator)
        // Branches are tried newest first, so an API 35 device gets the API 35 controller, not the
        // API 30 one.
        val insetsController = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM -> {
                Api35InsetsController(window, coordinatorLayoutHelper)
            }

            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                Api30InsetsController(window, coordinatorLayoutHelper)
            }

            else -> {
                LegacyInsetsController(window, coordinatorLayoutHelper)
            }
        }
        // The light-mode flag comes from a boolean resource, so it follows whatever resource
        // qualifiers define it.
        insetsController.setLightMode(getResources().getBoolean(R.bool.is_light_mode))
    }
}
