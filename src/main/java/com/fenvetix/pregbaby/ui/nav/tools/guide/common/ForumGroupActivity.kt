package com.fenvetix.pregbaby.ui.nav.tools.guide.common

import android.content.Context
import com.fenvetix.pregbaby.ui.webview.WebViewActivity
import com.fenvetix.pregnancytracker.R

/**
 * A community group that a guide's group list opens: the group's page of the community, shown in
 * the app's web view.
 */
object ForumGroupActivity {

    fun start(context: Context, groupId: Any) {
        val url = context.getString(R.string.native_community_find_groups_url) + "/" + groupId
        context.startActivity(WebViewActivity.getLaunchIntent(context, url))
    }
}
