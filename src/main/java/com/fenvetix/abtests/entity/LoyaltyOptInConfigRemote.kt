/*
 * Mirrors the remote opt-in config JSON through Gson field names. Every field is nullable, so
 * fromRemote can check each one before building the screen model.
 */
package com.fenvetix.abtests.entity

import com.google.gson.annotations.SerializedName

data class LoyaltyOptInConfigRemote(
    @SerializedName(value = "image")
    val headerImageUrl: String? = null,

    @SerializedName(value = "imageDark")
    val headerImageDarkUrl: String? = null,

    @SerializedName(value = "title")
    val title: String? = null,

    @SerializedName(value = "subtitle")
    val subtitle: LinkableText? = null,

    @SerializedName(value = "bullets")
    val bullets: List<Bullet>? = null,

    @SerializedName(value = "submitCTA")
    val submitCta: String? = null,

    @SerializedName(value = "skipCTA")
    val skipCta: String? = null
) {

    /**
     * defaultConfig uses these default text and link values for its subtitle; links has no
     * default, so every caller must pass it.
     */
    data class LinkableText(
        @SerializedName(value = "text")
        val text: String? = "Join KinderNest Rewards to earn points throughout your journey. (P.S. It\u2019s FREE!)\nLearn more.",

        @SerializedName(value = "links")
        val links: List<Link>?
    )

    data class Link(
        @SerializedName(value = "start")
        val start: Int? = 82,

        @SerializedName(value = "end")
        val end: Int? = 92,

        @SerializedName(value = "destination")
        val url: String? = "https://www.app.example/rewards-faq"
    )

    data class Bullet(
        @SerializedName(value = "icon")
        var icon: String? = null,

        @SerializedName(value = "text")
        var text: String? = null,
    )

    companion object {
        /**
         * Every field is null here, so passing this instance to fromRemote yields defaultConfig,
         * because both button labels are missing.
         */
        val defaultInstance = LoyaltyOptInConfigRemote()
    }
}
