/*
 * Picks the screen that opens a card: the native player when remote config enables it, otherwise a
 * web view of the artifact URL, otherwise calendar detail.
 */
package com.fenvetix.pregbaby.ui.video

import android.content.Context
import android.content.Intent

import com.fenvetix.abtests.BcRemoteConfig
import com.fenvetix.pregbaby.ui.nav.calendar.CalendarDetailActivity
import com.fenvetix.pregbaby.ui.nav.calendar.model.Card
import com.fenvetix.pregbaby.ui.webview.WebViewActivity

import kotlin.jvm.JvmOverloads

object VideoIntentFactory {

    @JvmOverloads
    fun create(
        context: Context,
        remoteConfig: BcRemoteConfig,
        card: Card,
        isFromBookmarks: Boolean = false
    ): Intent {
        return when {

            // Branch order matters here, because native mode wins even when artifactUrl is set.
            remoteConfig.isVideoModeNative -> JWPlayerActivity.getLaunchIntent(context, card)

            // The doNotTrack flag comes from the first artifactData entry and is false when that
            // entry is missing; isFromBookmarks is used only by the calendar detail intent.
            card.artifactUrl.isNotEmpty() ->
                WebViewActivity.getLaunchIntent(
                    context, card.artifactUrl,
                    "homescreen",
                    card.artifactData?.firstOrNull()?.doNotTrack ?: false
                )

            else -> CalendarDetailActivity.getLaunchIntent(
                context, card,
                isFromBookmarks, false
            )
        }
    }
}
