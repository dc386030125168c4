/*
 * Collects everything the home feed screen shows into one immutable snapshot, built as nested data
 * classes so equality, copy and toString come generated. Nullable fields may be absent, while
 * Boolean fields only flag whether a module is present and carry no data of their own. Nested
 * sealed interfaces let a value be exactly one variant, so a `when` over them can be exhaustive
 * without an else branch. CommunityModuleData alone overrides toString.
 */
package com.fenvetix.pregbaby.ui.nav.home.model

import com.fenvetix.advertisement.AdRequest
import babble.BabbleGameState
import calendar.BumpieImages
import calendar.CalendarEvent
import com.fenvetix.abtests.entity.PromoModule
import com.fenvetix.pregbaby.api.model.community.GroupReference
import com.fenvetix.pregbaby.api.model.community.Post
import com.fenvetix.pregbaby.ui.nav.calendar.model.Card
import com.fenvetix.pregbaby.ui.nav.calendar.model.ProductCarouselData
import dailyreads.DailyReadsResource
import db.SymptomsResult
import insights.DailyInsights
import com.fenvetix.pregbaby.ui.nav.home.polls.viewmodel.PollData
import promotions.calendar.model.Promotion

/**
 * Generated equality compares every field, and the list fields compare by their contents, so two
 * snapshots with the same cards and ad requests are equal even when built separately.
 */
data class HomeFeedData(
    val stages: Stages,
    val navigation: Navigation,
    val salutation: Salutation,
    val measurements: Measurements?,
    val dashboard: Dashboard?,
    val greeting: Greeting?,
    val hasAgedOutModule: Boolean,
    val hasAreYouPregnantModule: Boolean,
    val promoModule: PromoModule?,
    val hasReportBirthModule: Boolean,
    val dailyInsights: DailyInsights?,
    val dailyReadsResource: DailyReadsResource,
    val registryBuilderData: RegistryBuilderData?,
    val communityModuleData: CommunityModuleData?,
    val appCalendarModuleData: AppCalendarModuleData?,
    val recommendedProducts: ProductCarouselData?,
    val videos: List<Card>,
    val bumpieState: BumpieState?,
    val pollData: PollData?,
    val tools: List<Card>,
    val hasBrainBreakModule: Boolean,
    val babbleGameState: BabbleGameState?,
    val adRequests: List<AdRequest>,
    val weBelieveStatement: WeBelieveStatement?,
    val bottomNavigation: BottomNavigation,
    val notificationsCount: Int,
) {

    /**
     * Two independent flags; nothing here keeps them consistent with BottomNavigation's previous
     * and next week fields.
     */
    data class Navigation(
        val canGoBack: Boolean,
        val canGoForward: Boolean,
    )

    data class Salutation(
        val salutation: String,
        val weekRange: String,
        val description: String?
    )

    data class Measurements(
        val weight: String,
        val weightUnits: String,
        val height: String,
        val heightUnits: String,
        val daysLabel: String,
        val days: String,
    )

    /**
     * Exactly one dashboard shape is chosen; AgedOut is a single shared instance that carries no
     * data.
     */
    sealed interface Dashboard {
        data object AgedOut : Dashboard

        data class BabyTtc(
            val card: Card
        ) : Dashboard

        /**
         * The week, the three trimester values in Progress and the image and share strings travel
         * together, and every image or URL may be null independently.
         */
        data class Pregnancy(
            val progress: Progress,
            val pregnancyWeek: Int,
            val sizeImage: String?,
            val bodyImage: String?,
            val babyImage: String?,
            val shareUrl: String?,
        ) : Dashboard {
            data class Progress(
                val trimester1: Int,
                val trimester2: Int,
                val trimester3: Int,
            )
        }
    }

    data class Greeting(
        val greetingMessage: String,
        val dateText: String,
        val daysLeft: String,
    )

    data class BottomNavigation(
        val previousWeekImage: String?,
        val previousWeekText: String?,
        val nextWeekImage: String?,
        val nextWeekText: String?,
    )

    /**
     * Both variants expose week and the two stage names, so code reading only those fields can
     * ignore which variant it holds.
     */
    sealed interface BumpieState {
        /**
         * The week parameter defaults to the bumpie's own week, because a default value may read
         * an earlier parameter. A bumpie for week 20 gives week 20 unless the caller passes week
         * explicitly.
         */
        data class Image(
            val bumpie: BumpieImages.BumpieImage,
            val weekText: String,
            val dateText: String,
            val week: Int = bumpie.week,
            val contentStageName: String?,
            val userStageName: String?,
        ) : BumpieState

        data class Create(
            val week: Int,
            val contentStageName: String?,
            val userStageName: String?,
        ) : BumpieState
    }

    /**
     * Only toString is narrowed; equals and hashCode still compare the full posts list.
     */
    data class CommunityModuleData(
        val title: String,
        val description: String,
        val postsSource: PostsSource,
        val posts: List<Post>,
    ) {
        // Logs only the number of posts, not the posts themselves
        override fun toString(): String =
            "CommunityModuleData[title=$title, description=$description, postsSource=$postsSource, postsSize=${posts.size}]"

        /**
         * Posts come either from the user's groups as a whole or from one group named by its
         * reference.
         */
        sealed interface PostsSource {
            data object MyGroups : PostsSource
            data class Group(val groupReference: GroupReference) : PostsSource
        }
    }

    /**
     * Holds its own stages alongside the outer ones, and each of its three pages may be absent
     * separately.
     */
    data class AppCalendarModuleData(
        val stages: Stages,
        val promotionPage: PromotionPage?,
        val symptomsPage: SymptomsPage?,
        val notePage: NotePage?,
    ) {
        data class PromotionPage(
            val promotion: Promotion,
        )

        data class NotePage(
            val event: CalendarEvent,
        )

        /**
         * Select carries symptoms still to choose from, and Saved carries an event that was
         * already stored.
         */
        sealed interface SymptomsPage {
            data class Select(
                val data: SymptomsResult,
            ) : SymptomsPage

            data class Saved(
                val event: CalendarEvent.Symptoms.SavedSymptomsEvent,
            ) : SymptomsPage
        }
    }
}
