/*
 * Builds the fallback home feed layout as three ordered sections of module slots, passing false as
 * the first constructor argument.
 */
package com.fenvetix.abtests.entity

/**
 * List order within each section is kept as given; the sections hold eight, seventeen and two
 * slots, and Ad appears three times in the second, so entries are not unique.
 */
fun HomeFeedModulesConfig.Companion.createDefaultConfig() = HomeFeedModulesConfig(
    false, listOf(
        HomeFeedModulesConfig.Section(
            listOf(
                HomeScreenModule.Salutation,
                HomeScreenModule.Measurements,
                HomeScreenModule.Greeting,
                HomeScreenModule.Dashboard,
                HomeScreenModule.AgedOut,
                HomeScreenModule.ReportBirth,
                HomeScreenModule.AddPregnancy,
                HomeScreenModule.PromoModule,
            )
        ),
        HomeFeedModulesConfig.Section(
            listOf(
                HomeScreenModule.DailyInsights,
                HomeScreenModule.Ad,
                HomeScreenModule.AppCalendar,
                HomeScreenModule.StoryModule,
                HomeScreenModule.Checklist,
                HomeScreenModule.Ad,
                HomeScreenModule.RegistryBuilder,
                HomeScreenModule.DailyReads,
                HomeScreenModule.Videos,
                HomeScreenModule.Ad,
                HomeScreenModule.ProductsSlideshow,
                HomeScreenModule.Community,
                HomeScreenModule.ContentCollection,
                HomeScreenModule.Bumpie,
                HomeScreenModule.Tools,
                HomeScreenModule.BrainBreak,
                HomeScreenModule.Poll,
            )
        ),
        HomeFeedModulesConfig.Section(
            listOf(
                HomeScreenModule.WeBelieveModule,
                HomeScreenModule.BottomNav,
            )
        ),
    )
)
