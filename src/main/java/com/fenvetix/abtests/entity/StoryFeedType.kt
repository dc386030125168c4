package com.fenvetix.abtests.entity

/**
 * Represents the available variants of the feed type setting.
 */
enum class StoryFeedType {

    /**
     * Names match StoryFeedConfig's feedType strings, so renaming breaks that match.
     */
    UserSessionBased,

    Scheduled
}
