/*
 * Shows one of five infant sleep methods, chosen by a pager position taken from the fragment
 * arguments, as an image plus a list of text and bullet items, and lets the user share the same
 * content through a share menu item. The same position-to-method mapping appears in share,
 * createSection and initTechniqueViews, so a change to it must be made in all three. The binding
 * exists only between onCreateView and onDestroyView, and the views are filled from onViewCreated
 * once it is set.
 */
package com.fenvetix.pregbaby.ui.nav.tools.sleepguide.method

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fenvetix.analytics.TrackPageView
import com.fenvetix.pregbaby.databinding.FragmentSleepMethodTabBinding
import com.fenvetix.pregbaby.ui.nav.tools.ToolFragment
import com.fenvetix.pregbaby.ui.nav.tools.ToolItemView
import com.fenvetix.pregbaby.ui.nav.tools.ToolSection
import com.fenvetix.pregbaby.util.setupMenu
import com.fenvetix.pregbaby.util.toHtml
import com.fenvetix.pregnancytracker.R

@TrackPageView
class SleepMethodTabFragment : ToolFragment() {
    /**
     * Read once on first access. Missing arguments or a missing key give 0, and 0 or any value
     * outside 1 to 4 selects the happiest-baby branch in every when below.
     */
    private val pagerPosition by lazy { arguments?.getInt("ARG.pager_position") ?: 0 }
    override val toolId: String
        get() = "sleep-guide"

    /**
     * Non-null only while the view exists, so the fragment does not keep the destroyed view
     * hierarchy.
     */
    private var binding: FragmentSleepMethodTabBinding? = null

    private fun share() {
        // Returns without sharing when the fragment is not attached to a context.
        val ctx = context ?: return

        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            val title = when (pagerPosition) {
                1 -> R.string.sleep_method_tab_title_no_tear
                2 -> R.string.sleep_method_tab_title_cry_it_out
                3 -> R.string.sleep_method_tab_title_night_weaning
                4 -> R.string.sleep_method_tab_title_co_sleeping
                else -> R.string.sleep_method_tab_title_happiest_baby
            }
            putExtra(Intent.EXTRA_SUBJECT, ctx.getString(title))
            // Rebuilds the body from the same resources the on-screen section uses, as one markup
            // string. Each bullet becomes "* item" followed by two br tags, so three bullets add
            // three such lines between the intro and closing paragraphs.
            val content = when (pagerPosition) {
                1 -> buildString {
                    append(ctx.getString(R.string.sleep_method_content_no_tears_1))
                    ctx.resources.getStringArray(R.array.no_tear_bullets).joinTo(this, separator = "") {
                        "* $it<br><br>"
                    }
                    append(ctx.getString(R.string.sleep_method_content_no_tears_2))
                }
                2 -> ctx.getString(R.string.sleep_method_content_cry_it_out)
                3 -> buildString {
                    append(ctx.getString(R.string.sleep_method_content_night_weaning_1))
                    ctx.resources.getStringArray(R.array.night_weaning_bullets).joinTo(this, separator = "") {
                        "* $it<br><br>"
                    }
                    append(ctx.getString(R.string.sleep_method_content_night_weaning_2))
                }
                4 -> buildString {
                    append(ctx.getString(R.string.sleep_method_content_co_sleeping_1))
                    ctx.resources.getStringArray(R.array.co_sleeping_bullets_1).joinTo(this, separator = "") {
                        "* $it<br><br>"
                    }
                    append(ctx.getString(R.string.sleep_method_content_co_sleeping_2))
                    ctx.resources.getStringArray(R.array.co_sleeping_bullets_2).joinTo(this, separator = "") {
                        "* $it<br><br>"
                    }
                    append(ctx.getString(R.string.sleep_method_content_co_sleeping_3))
                }
                else -> ctx.getString(R.string.sleep_method_content_happiest_baby)
            }
            // The markup is converted through toHtml, and its string form is sent as the
            // plain-text body.
            putExtra(Intent.EXTRA_TEXT, content.toHtml().toString())
        }
        // Wrapping the intent in a chooser shows the app picker, titled with the share string.
        startActivity(Intent.createChooser(shareIntent, ctx.getString(R.string.sleep_methods_share)))
    }

    /**
     * Uses the same position values as share and the image choice, so that text, image and shared
     * content match.
     */
    private fun createSection(ctx: Context) = when (pagerPosition) {
        1 -> noTearsSection(ctx)
        2 -> cryItOutSection(ctx)
        3 -> nightWeaningSection(ctx)
        4 -> coSleepingSection(ctx)
        else -> happiestBabySection(ctx)
    }

    private fun noTearsSection(ctx: Context) = ToolSection {
        addText(ctx.getString(R.string.sleep_method_content_no_tears_1), false)
        addBullets(ctx.resources.getStringArray(R.array.no_tear_bullets), true)
        addText(ctx.getString(R.string.sleep_method_content_no_tears_2), false)
    }

    private fun cryItOutSection(ctx: Context) = ToolSection {
        addText(ctx.getString(R.string.sleep_method_content_cry_it_out), false)
    }

    private fun happiestBabySection(ctx: Context) = ToolSection {
        addText(ctx.getString(R.string.sleep_method_content_happiest_baby), false)
    }

    private fun nightWeaningSection(ctx: Context) = ToolSection {
        addText(ctx.getString(R.string.sleep_method_content_night_weaning_1), false)
        addBullets(ctx.resources.getStringArray(R.array.night_weaning_bullets), true)
        addText(ctx.getString(R.string.sleep_method_content_night_weaning_2), false)
    }

    /**
     * Builds two text and bullet pairs and then a closing paragraph. The share branch for position
     * 4 follows the same order.
     */
    private fun coSleepingSection(ctx: Context) = ToolSection {
        addText(ctx.getString(R.string.sleep_method_content_co_sleeping_1), false)
        addBullets(ctx.resources.getStringArray(R.array.co_sleeping_bullets_1), true)
        addText(ctx.getString(R.string.sleep_method_content_co_sleeping_2), false)
        addBullets(ctx.resources.getStringArray(R.array.co_sleeping_bullets_2), true)
        addText(ctx.getString(R.string.sleep_method_content_co_sleeping_3), false)
    }

    private fun initTechniqueViews() {
        // Does nothing when called outside the view's lifetime, when binding is null.
        val b = binding ?: return

        b.techniqueImage.setImageResource(
            when (pagerPosition) {
                1 -> R.drawable.technique_notear
                2 -> R.drawable.technique_cry_it_out
                3 -> R.drawable.technique_weaning
                4 -> R.drawable.technique_familybed
                else -> R.drawable.technique_happiest_baby
            }
        )

        // Each section item becomes one child view appended to techniqueContent in item order, and
        // one ToolItemView creates all of them. This runs once for each newly inflated view, so
        // items are not added twice to the same container.
        val section = createSection(b.root.context)
        val toolItemView = ToolItemView(b.root.context)
        for (item in section.items) {
            b.techniqueContent.addView(toolItemView.createView(item))
        }
    }

    /**
     * Appends the artifact name argument. If that argument is absent, the string template inserts
     * the text "null".
     */
    fun getPageName(): String =
        "Sleep Tool | Method Detail: ${arguments?.getString("ARG.artifact_name")}"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentSleepMethodTabBinding.inflate(inflater, container, false).also {
            // Stores the binding before onViewCreated runs, so that initTechniqueViews finds the
            // views.
            binding = it
        }.root

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initTechniqueViews()
        // The callback returns true only for the share item and false for any other item.
        setupMenu(R.menu.sleep_methods) { item ->
            if (item.itemId == R.id.share) {
                share()
                true
            } else {
                false
            }
        }
    }

    companion object
}
