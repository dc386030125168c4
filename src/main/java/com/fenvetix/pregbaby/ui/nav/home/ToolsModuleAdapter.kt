/*
 * Shows tool cards in a RecyclerView and routes a tap on a card by the text of its target URL.
 * onCreateViewHolder inflates a row and ToolsModuleViewHolder looks up its four views.
 * onBindViewHolder fills them from the Card at that position in tools and sets a click handler
 * that calls openTool. openTool opens a decoded web link, starts a named tool or tells the
 * listener that the user wants to join the birth club. The listener is the adapter's own Context,
 * so the hosting context must implement ToolsModuleListener.
 */
package com.fenvetix.pregbaby.ui.nav.home

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.fenvetix.pregbaby.R
import com.fenvetix.pregbaby.ui.nav.calendar.model.Card
import com.fenvetix.pregbaby.ui.nav.tools.ToolsItem
import com.fenvetix.pregbaby.ui.webview.WebViewActivity
import com.fenvetix.pregbaby.util.PregBabyPicassoCache
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.UnsupportedEncodingException
import java.net.URLDecoder

class ToolsModuleAdapter(val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Cards are shown in list order, and getItemCount reads this list's size, so after replacing
     * or changing it the RecyclerView has to be notified before it redraws.
     */
    var tools: ArrayList<Card> = ArrayList()

    /**
     * Branches are tried in order and only the first match runs: the web prefix comes before
     * everything else, then any URL containing "tools", then "birth_club". A URL that matches none
     * of them does nothing, and so does a tools URL that names no known tool.
     */
    private fun openTool(card: Card, context: Context, listener: ToolsModuleListener) {
        var targetUrl = card.targetUrl
        if (targetUrl.contains("babycenterpreg://web?url=")) {
            try {
                targetUrl = targetUrl.replace("babycenterpreg://web?url=", "")

                targetUrl = URLDecoder.decode(targetUrl, "UTF-8")
                // Tracking is turned off only when the first artifact entry says so; a missing
                // list or entry gives false.
                val doNotTrack: Boolean = card.artifactData?.firstOrNull()?.doNotTrack ?: false

                context.startActivity(
                    WebViewActivity.getLaunchIntent(
                        context,
                        targetUrl,
                        "tools",
                        doNotTrack
                    )
                )

            } catch (exception: UnsupportedEncodingException) {
                exception.printStackTrace()
                FirebaseCrashlytics.getInstance().log(exception.toString())
            }
        } else if (targetUrl.contains("tools")) {
            // These are substring matches checked in this order, so the first tool name found
            // inside the URL picks the tool.
            if (targetUrl.contains("bumpie"))
                ToolsItem.startTool(context, "bumpie")
            else if (targetUrl.contains("contraction_timer"))
                ToolsItem.startTool(context, "contraction_timer")
            else if (targetUrl.contains("kick_tracker"))
                ToolsItem.startTool(context, "kick_tracker")
            else if (targetUrl.contains("birth_preferences"))
                ToolsItem.startTool(context, "birth_preferences")
            else if (targetUrl.contains("preg_checklists"))
                ToolsItem.startTool(context, "preg_checklists")
            else if (targetUrl.contains("baby_checklists"))
                ToolsItem.startTool(context, "baby_checklists")
            else if (targetUrl.contains("memories"))
                ToolsItem.startTool(context, "memories")
            else if (targetUrl.contains("sleep_guide"))
                ToolsItem.startTool(context, "sleep_guide")
            else if (targetUrl.contains("feeding_guide"))
                ToolsItem.startTool(context, "feeding_guide")
            else if (targetUrl.contains("registry_builder"))
                ToolsItem.startTool(context, "registry_builder")
            else if (targetUrl.contains("growth_tracker"))
                ToolsItem.startTool(context, "growth_tracker")
            else if (targetUrl.contains("registryMarketplace"))
                ToolsItem.startTool(context, "registryMarketplace")
        } else if (targetUrl.contains("birth_club")) {
            listener.joinBirthClubClicked()
        }
    }

    override fun getItemCount(): Int {
        return tools.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val tool = tools[position]

        when (holder) {
            is ToolsModuleViewHolder -> {
                holder.toolsTitle.text = tool.title
                // An image is loaded only for a non-empty URL. Otherwise any pending load is
                // cancelled and the icon view shows the default tool icon.
                if (TextUtils.isEmpty(tool.imageUrl).not())
                    PregBabyPicassoCache.get(context)
                        .load(tool.imageUrl)
                        .placeholder(R.drawable.ic_default_tool)
                        .into(holder.toolsIcon)
                else {
                    PregBabyPicassoCache.get(context).cancelRequest(holder.toolsIcon)
                    holder.toolsIcon.setImageResource(R.drawable.ic_default_tool)
                }
                holder.toolsMessage.text = tool.teaser
                // The click handler captures the Card bound at this point. The cast happens only
                // on a tap, and it fails then if the context does not implement
                // ToolsModuleListener.
                holder.toolLayout.setOnClickListener {
                    openTool(
                        tool,
                        context,
                        context as ToolsModuleListener
                    )
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is still
        // passed so the row's layout params are applied.
        val itemView: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.tools_module_item, parent, false)
        return ToolsModuleViewHolder(
            itemView
        )
    }

    /**
     * Looks up the row's views once, so binding does not have to search the view tree again.
     */
    class ToolsModuleViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val toolsIcon: ImageView = itemView.findViewById(R.id.toolsIcon) as ImageView
        val toolsTitle: TextView = itemView.findViewById(R.id.toolsTitle) as TextView
        val toolsMessage: TextView = itemView.findViewById(R.id.toolsDescription) as TextView
        val toolLayout: ConstraintLayout = itemView.findViewById(R.id.toolLayout) as ConstraintLayout
    }

    interface ToolsModuleListener {
        fun joinBirthClubClicked()
    }
}
