/*
 * Renders the home dashboard hero for the bound stage day as one of three views: an aged-out hero,
 * a daily-read card hero, or a week-highlights grid. The parent HomeFragment drives it through
 * bindStageDay, which stores the stage day and hero key that showCardHero and showWeekHighlights
 * read later. The activity-scoped CalendarViewModel separately feeds the card and stage. Every tap
 * opens a detail, web or stage experience screen, and returning from the stage experience makes
 * the parent refresh home. parentFragment is cast to HomeFragment throughout, so the fragment must
 * be hosted inside one.
 */
package com.fenvetix.pregbaby.ui.nav.home

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregbaby.api.model.parseStageHeroModel
import com.fenvetix.pregbaby.api.model.StageShareModel
import com.fenvetix.pregbaby.databinding.FragmentDashboardBinding
import com.fenvetix.pregbaby.ui.common.BaseFragment
import com.fenvetix.pregbaby.ui.fetaldev.FetalDevJsonReader
import com.fenvetix.pregbaby.ui.nav.calendar.CalendarDetailActivity
import com.fenvetix.pregbaby.ui.nav.calendar.CalendarViewModel
import com.fenvetix.pregbaby.ui.nav.calendar.SlideShowDetailActivity
import com.fenvetix.pregbaby.ui.nav.calendar.model.Card
import com.fenvetix.pregbaby.ui.nav.calendar.model.Stage
import com.fenvetix.pregbaby.ui.webview.WebViewActivity
import com.fenvetix.pregbaby.util.NetworkUtil
import com.fenvetix.pregbaby.util.PregBabyPicasso
import android.webkit.URLUtil
import com.fenvetix.pregnancytracker.R
import com.fenvetix.stagemapper.stageutil.dto.StageDay
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.squareup.picasso.Callback
import java.io.UnsupportedEncodingException
import java.net.URLDecoder

class DashboardFragment : BaseFragment() {

    /**
     * Set in onCreateView; bindStageDay and the show methods use it, so they must not run before
     * the view exists.
     */
    lateinit var binding: FragmentDashboardBinding
    private lateinit var calendarViewModel: CalendarViewModel
    /**
     * Null until bindStageDay runs; while null, showCardHero uses the placeholder image and
     * showWeekHighlights draws nothing.
     */
    private var stageDay: StageDay? = null
    /**
     * Latest stage from the view model, passed unchanged to StageExperienceActivity.
     */
    var stage: Stage? = null
    /**
     * First entry of the latest dailyReads list; supplies the card hero's image, teaser, click
     * target and tap analytics.
     */
    var card: Card? = null
    private var heroImageKey: String = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Injection has to come first because observeViewModels uses the injected
        // calendarViewModelFactory.
        PregBabyApplication.getDaggerComponent().inject(this)
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_dashboard, container, false)
        observeViewModels()
        return binding.root
    }

    private fun observeViewModels() {
        // Scoped to the activity rather than this fragment, so the observed data is shared with
        // other users of that activity's provider.
        calendarViewModel =
            ViewModelProvider(requireActivity(), calendarViewModelFactory)
                .get(CalendarViewModel::class.java)
        calendarViewModel.dailyReads.observe(viewLifecycleOwner, Observer { list ->
            card = list[0]
            showCardHero()
        })
        calendarViewModel.stage.observe(viewLifecycleOwner, Observer { stage ->
            this.stage = stage
        })
    }

    /**
     * Bars for finished trimesters are full, the current one shows integer percent through its
     * span, and later ones are 0. If the boundaries were 10, 30 and 40, week 20 would give 100,
     * (100*10)/20 = 50 and 0. A week below 0 or past the third boundary matches no branch and
     * leaves the bars unchanged.
     */
    private fun updateTrimesterProgress(week: Int) {
        val firstTrimesterEnd = resources.getInteger(R.integer.first_trimester_end)
        val secondTrimesterEnd = resources.getInteger(R.integer.second_trimester_end)
        val thirdTrimesterEnd = resources.getInteger(R.integer.third_trimester_end)

        if (week in 0..firstTrimesterEnd) {
            binding.pregProgressGrid.firstTrimesterProgressBar.progress = (100 * week) / firstTrimesterEnd
            binding.pregProgressGrid.secondTimesterProgressBar.progress = 0
            binding.pregProgressGrid.thirdTrimesterProgressBar.progress = 0
        } else if (week in firstTrimesterEnd + 1..secondTrimesterEnd) {
            binding.pregProgressGrid.firstTrimesterProgressBar.progress = 100
            binding.pregProgressGrid.secondTimesterProgressBar.progress =
                (100 * (week - firstTrimesterEnd)) / (secondTrimesterEnd - firstTrimesterEnd)
            binding.pregProgressGrid.thirdTrimesterProgressBar.progress = 0
        } else if (week in secondTrimesterEnd + 1..thirdTrimesterEnd) {
            binding.pregProgressGrid.firstTrimesterProgressBar.progress = 100
            binding.pregProgressGrid.secondTimesterProgressBar.progress = 100
            binding.pregProgressGrid.thirdTrimesterProgressBar.progress =
                (100 * (week - secondTrimesterEnd)) / (thirdTrimesterEnd - secondTrimesterEnd)
        }
    }

    /**
     * The parent's current stage day is unwrapped with !!, so it must be non-null. The metric flag
     * is the inverse of the imperial preference, and a missing card id becomes an empty string.
     */
    private fun openStageExperience(section: StageExperienceActivity.StageExperienceSection, title: String) {
        val intent = StageExperienceActivity.createIntent(
            application,
            requireContext(),
            stage,
            stageDay,
            (parentFragment as HomeFragment).getCurrentStageDay()!!,
            !application.prefs.isMeasurementsImperial.current(),
            section,
            card?.id ?: ""
        )
        if (intent != null) {
            // Request code 42 is matched in onActivityResultCompat to refresh home on return.
            startActivityForResultCompat(intent, 42)
        }
        // The tap event is sent whether or not an intent was built, carrying the share URL found
        // for the stage name.
        var shareModel = StageShareModel.findByStage(context, stageDay?.stageName)
        (parentFragment as HomeFragment).sendHomeScreenTapEvent("Stage hero", title, title,
            "Stage hero", "Stage hero", shareModel.shareUrl)

    }

    /**
     * The layout elements are revealed on both load success and failure, so a failed download
     * still shows the teaser and button. The button opens the content base URL in the web view
     * with doNotTrack false.
     */
    private fun showAgedOutHero() {
        PregBabyPicasso.get(requireContext())
            .load(getString(R.string.aged_out_hero_image_url))
            .placeholder(R.drawable.default_thumb_daily_reads)
            .into(binding.babyTtcGrid.cardImage, object : Callback {
                override fun onSuccess() {
                    binding.babyTtcGrid.babyTtcLayoutElements.visibility = View.VISIBLE
                }

                override fun onError(e: Exception) {
                    binding.babyTtcGrid.babyTtcLayoutElements.visibility = View.VISIBLE
                }
            })
        binding.babyTtcGrid.agedOutCardTitle.visibility = View.VISIBLE
        binding.babyTtcGrid.cardTeaser.text = getString(R.string.aged_out_card_teaser)

        binding.babyTtcGrid.moreAboutThisWeek.text = getString(R.string.aged_out_button_text)
        binding.babyTtcGrid.moreAboutThisWeek.setOnClickListener {
            startActivity(
                WebViewActivity.getLaunchIntent(
                    requireContext(),
                    NetworkUtil.getBaseUrl(
                        context,
                        NetworkUtil.UrlType.CONTENT,
                        datastore
                    ), "homescreen", false
                )
            )
        }

    }

    /**
     * The card image is loaded only when the card has a non-blank image URL and a stage day is
     * bound; otherwise the daily-reads placeholder is used.
     */
    private fun showCardHero() {
        if (!card?.imageUrl.isNullOrBlank() && stageDay != null) {
            // On a highlights week no card is shown, so the placeholder graphic is used.
            if(!stageDay!!.isHighlightsWeek()) {
                PregBabyPicasso.get(activity).load(card!!.imageUrl)
                    .placeholder(R.drawable.default_thumb_daily_reads)
                    .into(binding.babyTtcGrid.cardImage, object : Callback {
                        override fun onSuccess() {
                            binding.babyTtcGrid.babyTtcLayoutElements.visibility = View.VISIBLE
                        }

                        override fun onError(e: Exception) {
                            binding.babyTtcGrid.babyTtcLayoutElements.visibility = View.VISIBLE
                        }
                    })
            } else {
                binding.babyTtcGrid.cardImage.setImageResource(R.drawable.default_thumb_daily_reads)
            }
        } else {
            binding.babyTtcGrid.cardImage.setImageResource(R.drawable.default_thumb_daily_reads)
        }
        // Elements are made visible immediately as well, so they do not wait on the Picasso
        // callbacks.
        binding.babyTtcGrid.babyTtcLayoutElements.visibility = View.VISIBLE
        binding.babyTtcGrid.cardTeaser.text = card?.teaser
        binding.babyTtcGrid.moreAboutThisWeek.setOnClickListener {
            var targetUrl = card?.targetUrl
            // This scheme carries a URL-encoded web address. replace strips every occurrence of
            // the prefix, not just the leading one, and the rest is decoded as UTF-8, so %2F
            // becomes /.
            if (targetUrl != null && targetUrl.startsWith("babycenterpreg://web?url=")) {
                val finalTargetUrl = targetUrl.replace("babycenterpreg://web?url=", "")
                try {
                    val decodedString = URLDecoder.decode(finalTargetUrl, "UTF-8")
                    // Tracking preference comes from the first artifact entry and defaults to
                    // false when there is none.
                    var doNotTrack = card?.artifactData?.getOrNull(0)?.doNotTrack ?: false
                    startActivity(
                        WebViewActivity.getLaunchIntent(
                            requireContext(), decodedString, "homescreen", doNotTrack
                        )
                    )
                } catch (e: UnsupportedEncodingException) {
                    // On a decode failure the error is only logged and no screen opens, but the
                    // tap event below is still sent.
                    e.printStackTrace()
                    FirebaseCrashlytics.getInstance().log(e.toString())
                }
            } else {
                // Slide-show cards open the slide-show viewer and any other non-null card opens
                // calendar detail; a null card opens nothing.
                if (card?.type == "slideShow") {
                    startActivity(
                        SlideShowDetailActivity.createIntent(
                            requireContext(), card!!, false,
                            true
                        )
                    )
                } else if (card != null) {
                    startActivity(
                        CalendarDetailActivity.createIntent(
                            it.context,
                            card,
                            false,
                            true
                        )
                    )
                }
            }
            // Sent for every tap with a card, whichever branch ran; a missing first artifact id is
            // reported as an empty string.
            card?.let {
                (parentFragment as HomeFragment).sendHomeScreenTapEvent(
                    "Stage hero", "More about this week", it.title,
                    it.id, (it.artifactData?.getOrNull(0)?.id ?: "").toString(),
                    it.artifactUrl
                )
            }
        }
    }

    /**
     * Draws nothing without a stage day. Otherwise it sets trimester progress and the week
     * summary, loads the baby-size image from the parsed hero model, and loads the baby and body
     * images only when their URLs are non-empty. Each tile opens its own stage experience section.
     */
    private fun showWeekHighlights() {
        val context = requireContext()
        val heroModel = parseStageHeroModel(context, heroImageKey)

        stageDay?.let {
            updateTrimesterProgress(it.week)
            binding.setWeekSummaryGrid(
                WeekSummaryGrid(
                    R.drawable.bg_week_summary,
                    String.format("%d", it.week),
                    String.format(resources.getString(R.string.week_highlights), it.week)
                )
            )
            val fetalDevelopmentModel =
                FetalDevJsonReader.getInstance(context).getForWeek(it.week)
            binding.setBabySizeGrid(GridModel(R.drawable.bg_fruit_size, getString(R.string.baby_size)))
            binding.setYourBabyGrid(GridModel(R.drawable.bg_your_body, getString(R.string.your_baby)))
            binding.setYourBodyGrid(GridModel(R.drawable.bg_your_body, getString(R.string.your_body)))
            PregBabyPicasso.get(context).load(heroModel?.imageUrl).into(binding.fruitSizeGrid.babySizeImage)
            if (!TextUtils.isEmpty(fetalDevelopmentModel.baby.url)) {
                PregBabyPicasso.get(context).load(fetalDevelopmentModel.baby.url).into(binding.babyFetalDevGrid.babyBodyGridImage)
            }
            if (!TextUtils.isEmpty(fetalDevelopmentModel.body.url)) {
                PregBabyPicasso.get(context).load(fetalDevelopmentModel.body.url).into(binding.bodyGrid.babyBodyGridImage)
            }
            binding.pregProgressGrid.root.setOnClickListener {
                openStageExperience(
                    StageExperienceActivity.StageExperienceSection.SUMMARY,
                    "Highlights"
                )
            }
            binding.fruitSizeGrid.root.setOnClickListener {
                openStageExperience(
                    StageExperienceActivity.StageExperienceSection.BABY_SIZE,
                    "Baby size"
                )
            }
            binding.babyFetalDevGrid.root.setOnClickListener {
                openStageExperience(
                    StageExperienceActivity.StageExperienceSection.YOUR_BABY,
                    "Your baby"
                )
            }
            binding.bodyGrid.root.setOnClickListener {
                openStageExperience(
                    StageExperienceActivity.StageExperienceSection.YOUR_BODY,
                    "Your body"
                )
            }
        }
    }

    /**
     * Must run after onCreateView because it writes to binding. Aged-out users get the aged-out
     * hero whatever the stage day. Otherwise isCardWeek is tested before isHighlightsWeek, so a
     * day that is both gets the card hero, as does any non-highlights day. A null stage day only
     * hides the aged-out title and leaves both grids unchanged.
     */
    fun bindStageDay(stageDay: StageDay?, heroImageKey: String) {
        this.stageDay = stageDay
        this.heroImageKey = heroImageKey
        val calendarState = (parentFragment as HomeFragment).calendarModel
        if (calendarState?.isUserAgedOut == true) {
            binding.babyTtcGrid.root.visibility = View.VISIBLE
            binding.pregGrid.visibility = View.GONE
            showAgedOutHero()
        } else {
            binding.babyTtcGrid.agedOutCardTitle.visibility = View.GONE
            stageDay?.let {
                when {
                    it.isCardWeek -> {
                        binding.babyTtcGrid.root.visibility = View.VISIBLE
                        binding.pregGrid.visibility = View.GONE
                        showCardHero()
                    }
                    it.isHighlightsWeek() -> {
                        binding.pregGrid.visibility = View.VISIBLE
                        binding.babyTtcGrid.root.visibility = View.GONE
                        showWeekHighlights()
                    }
                    else -> {
                        binding.babyTtcGrid.root.visibility = View.VISIBLE
                        binding.pregGrid.visibility = View.GONE
                        showCardHero()
                    }
                }
            }
        }

    }

    /**
     * Refreshes home for request 42 whatever the result code, including a cancelled return.
     */
    override fun onActivityResultCompat(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResultCompat(requestCode, resultCode, data)
        if (requestCode == 42) {
            (parentFragment as HomeFragment).refreshHome()
        }
    }

    /**
     * Values bound into the week-summary tile: background drawable, week number text and formatted
     * highlights title.
     */
    data class WeekSummaryGrid(
        val gridBackground: Int,
        val weeks: String,
        val text: String
    )

    /**
     * Background drawable and label for each highlight tile.
     */
    data class GridModel(
        val gridBackground: Int,
        val text: String
    )

    companion object


}

/**
 * The grid items' and the app rater's layout background, which their generated bindings set from the
 * model's drawable resource; 0 clears the background.
 */
fun setLayoutBackground(view: View, backgroundRes: Int) {
    view.setBackgroundResource(backgroundRes)
}
