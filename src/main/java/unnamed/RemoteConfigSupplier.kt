/*
 * Turns one raw remote config value into a typed config object, with caseIndex choosing which one.
 * The choices are the two loyalty opt-in configs, the promotion stage list, the home feed
 * sections, calendar promotions, the two Today Stories ad configs, stage detail messages, and the
 * kick counter module. Each call to invoke reads its source value from remoteConfigs at that
 * moment, so nothing is cached here. Entries that are incomplete or unknown are dropped or set to
 * null, and an empty home feed falls back to a default, rather than making the call fail.
 */
package unnamed

import com.fenvetix.abtests.entity.CalendarPromotionConfig
import com.fenvetix.abtests.entity.HomeFeedModulesConfig
import com.fenvetix.abtests.entity.HomeScreenModule
import com.fenvetix.abtests.entity.LoyaltyOptInConfig
import com.fenvetix.abtests.entity.StageDetailFlexibleMessages
import com.fenvetix.abtests.entity.createDefaultConfig
import com.fenvetix.abtests.entity.fromRemote
import com.fenvetix.abtests.entity.toAdConfig
import com.fenvetix.abtests.entity.toKickCounterModule
import com.fenvetix.abtests.BcRemoteConfig

/**
 * Builds one remote config value; caseIndex selects which one.
 */
class RemoteConfigSupplier(
    val remoteConfigs: BcRemoteConfig,
    val caseIndex: Int
) : () -> Any? {
    /**
     * The result type depends on caseIndex, so callers must cast it to the type that the chosen
     * index yields.
     */
    override fun invoke(): Any? {
        // Indexes 0 to 7 each pick a fixed value. Every other index, including negative ones,
        // builds the kick counter module.
        return when (caseIndex) {
            0 -> {
                // LoyaltyOptInConfig primary
                LoyaltyOptInConfig.fromRemote(remoteConfigs.loyaltyOptInRemote.value)
            }

            // Same conversion as case 0, applied to the secondary remote value.
            1 -> {
                // LoyaltyOptInConfig secondary
                LoyaltyOptInConfig.fromRemote(remoteConfigs.loyaltyOptInRemoteSecondary.value)
            }

            // Example: " Trimester1, ,Newborn " becomes ["trimester1", "newborn"]. An empty raw
            // string splits into one empty item, which the filter removes, so the result is an
            // empty list.
            2 -> {
                // Promotion stages list
                remoteConfigs.promotionStagesRaw.value.split(",")
                    .map { it.trim().lowercase() }
                    .filter { it.isNotEmpty() }
            }

            3 -> {
                // Home feed sections
                val remote = remoteConfigs.homeFeedModulesRemote.value
                // Each group becomes a list of modules, and unknown keys are dropped. A group with
                // null modules is dropped entirely, while a group whose keys are all unknown stays
                // as an empty list. Several keys share one module: four keys map to AppCalendar
                // and nine ad keys map to Ad, so one group can hold duplicates.
                val sections = remote.groups?.mapNotNull { group ->
                    group.modules?.mapNotNull { key ->
                        when (key) {
                            "AppCalendar",
                            "Feeling",
                            "Symptoms",
                            "Calendar" -> HomeScreenModule.AppCalendar

                            "Ad_Fluid_1",
                            "Ad_Fluid_2",
                            "Ad_Fluid_3",
                            "Ad_Native_1",
                            "Ad_Native_2",
                            "Ad_Native_3",
                            "Ad_Banner_300x250_1",
                            "Ad_Banner_300x250_2",
                            "Ad_Banner_300x250_3" -> HomeScreenModule.Ad

                            "Videos" -> HomeScreenModule.Videos
                            "DailyInsights" -> HomeScreenModule.DailyInsights
                            "AddPregnancy" -> HomeScreenModule.AddPregnancy
                            "ContentCollection" -> HomeScreenModule.ContentCollection
                            "BrainBreak" -> HomeScreenModule.BrainBreak
                            "DailyReads" -> HomeScreenModule.DailyReads
                            "Measurements" -> HomeScreenModule.Measurements
                            "Poll" -> HomeScreenModule.Poll
                            "Tools" -> HomeScreenModule.Tools
                            "BottomNav" -> HomeScreenModule.BottomNav
                            "StoryModule" -> HomeScreenModule.StoryModule
                            "Greeting" -> HomeScreenModule.Greeting
                            "Community" -> HomeScreenModule.Community
                            "Checklist" -> HomeScreenModule.Checklist
                            "AgedOut" -> HomeScreenModule.AgedOut
                            "RegistryBuilder" -> HomeScreenModule.RegistryBuilder
                            "Salutation" -> HomeScreenModule.Salutation
                            "Dashboard" -> HomeScreenModule.Dashboard
                            "PromoModule" -> HomeScreenModule.PromoModule
                            "ProductsSlideshow" -> HomeScreenModule.ProductsSlideshow
                            "ReportBirth" -> HomeScreenModule.ReportBirth
                            "WeBelieveStatement" -> HomeScreenModule.WeBelieveModule
                            "Bumpie" -> HomeScreenModule.Bumpie

                            else -> null
                        }
                    }
                }

                // Falls back to the default when groups is null or empty, or when every group is
                // empty. Example: [["Foo"], null] becomes [[]], which yields the default. [[],
                // ["Videos"]] keeps both groups, including the empty section.
                if (sections.isNullOrEmpty() || sections.all { it.isEmpty() }) {
                    HomeFeedModulesConfig.createDefaultConfig()
                } else {
                    // A missing shift flag counts as false.
                    HomeFeedModulesConfig(
                        enableTrimester1NativeAd1Shift = remote.optionalTrimester1NativeAd1Shift
                            ?: false,
                        sections = sections.map { HomeFeedModulesConfig.Section(it) }
                    )
                }
            }

            // Produces one config per remote entry, in the same order. An entry is kept even when
            // both its info and its detail end up null.
            4 -> {
                // Calendar promotions
                remoteConfigs.calendarPromotionsRemote.value.map {
                    // info is null unless title, description, url, ctaCopy and both event dates
                    // are present and each date parses to a non-null value. Any missing piece
                    // exits the let with null. imageUrl may be null, and the two flags default to
                    // false.
                    val info = it.eventInfo?.let { i ->
                        CalendarPromotionConfig.Info(
                            title = i.title ?: return@let null,
                            description = i.description ?: return@let null,
                            imageUrl = i.imageUrl, // optional
                            url = i.url ?: return@let null,
                            ctaCopy = i.ctaCopy ?: return@let null,
                            hasAdvertisement = i.hasAdvertisement ?: false,
                            hasAffiliate = i.hasAffiliate ?: false,
                            eventStartDateMillis = i.eventStartDate?.parseIsoDateTimeMillis()
                                ?: return@let null,
                            eventEndDateMillis = i.eventEndDate?.parseIsoDateTimeMillis()
                                ?: return@let null,
                        )
                    }

                    // Unlike info, detail is built whenever promotionDetail exists, and any field
                    // in it may be null. A blank targetStages gives null. Otherwise the stages are
                    // split on commas and trimmed but not lowercased, so "A,,B" gives ["A", "",
                    // "B"].
                    val detail = it.promotionDetail?.let { d ->
                        CalendarPromotionConfig.PromotionDetail(
                            targetStages = d.targetStages?.takeIf { s -> s.isNotBlank() }
                                ?.split(",")?.map { i -> i.trim() },
                            promotionStartDateMillis = d.promotionStartDate?.parseIsoDateTimeMillis(),
                            promotionEndDateMillis = d.promotionEndDate?.parseIsoDateTimeMillis()
                        )
                    }

                    CalendarPromotionConfig(
                        info = info,
                        promotionDetail = detail,
                    )
                }
            }

            5 -> {
                // Today Stories AdConfig primary
                toAdConfig(remoteConfigs.todayStoriesAdRemote.value)
            }

            6 -> {
                // Today Stories AdConfig secondary
                toAdConfig(remoteConfigs.todayStoriesAdRemoteSecondary.value)
            }

            7 -> {
                // StageDetailFlexibleMessages
                StageDetailFlexibleMessages(
                    messages = remoteConfigs.stageDetailMessagesRemote.value.messages?.mapNotNull {
                        // Matches the raw type string to an enum constant by exact, case-sensitive
                        // name. An empty or unknown value gives null, and the message is then
                        // dropped.
                        val messageType =
                            it.type?.takeIf { s -> s.isNotEmpty() }?.let { raw ->
                                StageDetailFlexibleMessages.Type.values()
                                    .firstOrNull { it.name == raw }
                            }
                        // Resolves position the same way, by exact enum name.
                        val position = it.position?.takeIf { s -> s.isNotEmpty() }?.let { raw ->
                            StageDetailFlexibleMessages.Position.values()
                                .firstOrNull { it.name == raw }
                        }
                        // Read once into a local, so the value checked in the condition below is
                        // the same one passed to Message.
                        val ctaUrl = it.ctaUrl
                        // A message is shown unless disabled, and needs a type, a position, a ctaUrl
                        // and a title or description; the other fields may be absent.
                        if (
                            it.enabled != false &&
                            messageType != null &&
                            position != null &&
                            ctaUrl.isNullOrEmpty().not() &&
                            (it.title.isNullOrEmpty().not() || it.description.isNullOrEmpty().not())
                        ) {
                            // weeks is copied into a new list, or stays null when absent.
                            StageDetailFlexibleMessages.Message(
                                type = messageType,
                                image = it.image,
                                title = it.title,
                                description = it.description,
                                ctaUrl = ctaUrl,
                                position = position,
                                weeks = it.weeks?.toList(),
                            )
                        } else {
                            // mapNotNull removes the rejected message. A null messages list yields
                            // an empty list instead.
                            null
                        }
                    } ?: emptyList()
                )
            }

            else -> {
                // Kick counter module
                toKickCounterModule(
                    remoteConfigs.kickCounterRemote.value,
                    remoteConfigs.kickCounterSettings,
                )
            }
        }
    }
}
