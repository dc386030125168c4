/*
 * Names each slot a home feed layout can hold; Ad may repeat within one section.
 */
package com.fenvetix.abtests.entity

enum class HomeScreenModule {
    Salutation, Measurements, Greeting, Dashboard, StoryModule, AgedOut, AddPregnancy,
    PromoModule, ReportBirth, DailyInsights, Checklist, ContentCollection, DailyReads, Community,
    AppCalendar, RegistryBuilder, ProductsSlideshow, Videos, Bumpie, Poll,
    Tools, BrainBreak, WeBelieveModule, BottomNav, Ad
}
