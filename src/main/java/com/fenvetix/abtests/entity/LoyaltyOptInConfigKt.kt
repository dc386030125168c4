/*
 * Turns the loosely typed remote opt-in config into LoyaltyOptInConfig, falling back to a fixed
 * default config when either button label is missing. The remote subtitle goes through
 * toLinkedText, which keeps only the links that fit inside the text and attaches them as clickable
 * URL spans. defaultConfig builds its subtitle the same way, from the remote model's default text
 * and link values.
 */
package com.fenvetix.abtests.entity

import android.text.SpannableString
import android.text.Spanned
import android.text.style.URLSpan

fun LoyaltyOptInConfig.Companion.fromRemote(remote: LoyaltyOptInConfigRemote): LoyaltyOptInConfig {
    // A missing submit or skip label throws away every other remote field and returns the whole
    // default config, while empty labels pass through.
    val submitCta = remote.submitCta
        ?: return LoyaltyOptInConfig.defaultConfig()

    val skipCta = remote.skipCta
        ?: return LoyaltyOptInConfig.defaultConfig()

    // Bullets lacking text or icon are dropped one by one, and a missing list stays null rather
    // than falling back to the default bullets.
    val bullets = remote.bullets
        ?.mapNotNull {
            val text = it.text
            val icon = it.icon

            if (!text.isNullOrEmpty() && !icon.isNullOrEmpty()) {
                LoyaltyOptInConfig.Bullet(
                    iconUrl = icon,
                    text = text
                )
            } else {
                null
            }
        }

    val subtitle = remote.subtitle?.toLinkedText()

    return LoyaltyOptInConfig(
        headerImageUrl = remote.headerImageUrl,
        headerImageDarkUrl = remote.headerImageDarkUrl,
        title = remote.title,
        subtitle = subtitle,
        bullets = bullets,
        submitCta = submitCta,
        skipCta = skipCta
    )
}

/**
 * Returns the text itself when it is null or empty, so the result may be null or an empty string.
 */
fun LoyaltyOptInConfigRemote.LinkableText.toLinkedText(): CharSequence? {
    if (text.isNullOrEmpty()) {
        return text
    } else {
        val text = this.text
        val length = text.length

        val links = links?.mapNotNull {
            val url = it.url
            val start = it.start
            val end = it.end

            if (!url.isNullOrEmpty() && start != null && end != null) {
                // Links running past the text are cut at its end
                val trueEnd = if (end > length) {
                    length
                } else {
                    end
                }

                // A link is kept only if it starts inside the text and covers at least one
                // character after clamping. For example, with a 50-character text, start 40 and
                // end 60 give a span from 40 to 50, while start 50 is dropped.
                if (start >= 0 && start < length && start < trueEnd) {
                    Link(start, trueEnd, url)
                } else {
                    null
                }
            } else {
                null
            }
        }

        // With no usable link the plain String comes back, so a Spanned is returned only when some
        // link survived.
        return if (links.isNullOrEmpty()) {
            text
        } else {
            val base = SpannableString(text)

            // SPAN_INCLUSIVE_EXCLUSIVE makes text inserted at a span's start join the link, while
            // text added at its end stays outside.
            links.forEach { link ->
                base.setSpan(
                    URLSpan(link.url),
                    link.start,
                    link.end,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }

            base
        }
    }
}

fun LoyaltyOptInConfig.Companion.defaultConfig(): LoyaltyOptInConfig {
    return LoyaltyOptInConfig(
        headerImageUrl = "https://assets.app.example/ims/2025/10/Rewards-Enrollment-Header.png",
        headerImageDarkUrl = "https://assets.app.example/ims/2025/10/Rewards-Enrollment-Header-Darkmode.png",
        title = "Ready, Set, Reward!",
        subtitle = LoyaltyOptInConfigRemote
            .LinkableText(links = listOf(LoyaltyOptInConfigRemote.Link()))
            .toLinkedText(),
        bullets = listOf(
            LoyaltyOptInConfig.Bullet(
                iconUrl = "https://assets.app.example/ims/2025/10/Rewards-A-Screen_v3.png",
                text = "Use your app to track & read"
            ),
            LoyaltyOptInConfig.Bullet(
                iconUrl = "https://assets.app.example/ims/2025/10/Rewards-Charm-Simple.png",
                text = "Earn points every day"
            ),
            LoyaltyOptInConfig.Bullet(
                iconUrl = "https://assets.app.example/ims/2025/10/Rewards-Gift-Icon-Redeem.png",
                text = "Redeem exclusive rewards"
            )
        ),
        submitCta = "Start earning",
        skipCta = "Maybe later"
    )
}
