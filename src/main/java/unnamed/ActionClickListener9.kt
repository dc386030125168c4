/*
 * Routes taps for several list rows through one listener. type picks the branch, and thisRef and
 * viewRef are cast to what that branch expects, so a mismatched pair throws ClassCastException on
 * tap. Kind 3 tags a home-screen analytics event for a dashboard card, builds an Intent for it and
 * hands that Intent to the callback in viewRef. The other kinds pass a URL, a reward, a feeling or
 * a memory to callbacks held by the holder or passed in. A type with no branch does nothing, since
 * the when has no else.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageButton

import androidx.lifecycle.viewModelScope

import com.fenvetix.pregbaby.ui.loyalty.LoyaltyCharmView
import com.fenvetix.pregbaby.ui.nav.calendar.CalendarDetailActivity
import com.fenvetix.pregbaby.ui.nav.more.settings.SettingsActivity
import com.fenvetix.pregbaby.ui.webview.WebViewActivity
import com.fenvetix.pregnancytracker.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.switchmaterial.SwitchMaterial

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * type is fixed at construction and chooses the branch on every click; what thisRef and viewRef
 * hold depends on that branch, usually a bound holder or value plus a callback or the tapped
 * object.
 */
class ActionClickListener9(val type: Int,
    val thisRef: Any?,
    val viewRef: Any?) : View.OnClickListener {
    
    @Suppress("UNCHECKED_CAST")
    override fun onClick(v: View) {
        // The kinds that no file constructs stand in DetachedActionClickListener9.
        when (type) {
            3 -> with(thisRef as MultiTypeViewHolder3) {
                // Receives the Intent built below; it is not called when the holder has no item.
                val function = viewRef as (Any?) -> Any?
                (item as BabyTtcDashboardItem?)?.let { item ->
                    // send analytics
                    item.card.let { card ->
                        val artifactURL = card.targetUrl
                        val stage = item.dashboardData.contentSegment.name
                        val userType = item.dashboardData.userSegment.name
                        // A missing title or id becomes an empty string so the tracker always gets
                        // non-null text; assetId likewise falls back to empty when there is no
                        // first artifact.
                        val cta = card.title ?: ""
                        val assetType = card.id ?: ""
                        val assetId = card.artifactData?.firstOrNull()?.let { artifact -> artifact.id.toString() } ?: ""
                        LocalyticsTracker.tagHomeScreenTap(
                            "Stage hero",
                            "More about this week",
                            stage,
                            userType,
                            cta,
                            assetType,
                            assetId,
                            card.getArtifactUrl()
                        )

                        // Checked in order: a web deep link wins even for a slide-show card, then
                        // slide shows, and everything else opens calendar detail flagged as a baby
                        // development guide.
                        when {
                            artifactURL != null && artifactURL.startsWith("exampleapp://web?url=", false) -> {
                                val uri = Uri.decode(artifactURL.replace("exampleapp://web?url=", "", false))
                                WebViewActivity.createIntent(
                                    itemView.context,
                                    uri,
                                    card.artifactData?.firstOrNull()?.doNotTrack ?: false,
                                    null,
                                    null,
                                    "homescreen",
                                    null
                                )
                            }

                            card.type == "slideShow" -> {
                                AppUtils4.createSlideShowIntent(
                                    itemView.context,
                                    card,
                                    true
                                )
                            }

                            else -> {
                                CalendarDetailActivity.getLaunchIntent(
                                    itemView.context,
                                    card,
                                    false, true
                                ).putExtra("EXTRA.is_baby_dev_guide", true)
                            }
                        }
                    }
                }?.let {
                    // it is the value of whichever when branch was chosen above.
                    function(it)
                }
                Unit
            }

            7 -> with(thisRef as String?) {
                // The rewards row's holder (ViewBinder, viewType 3) keeps its link callback in its
                // second slot and its button callback in its third.
                val snowplowAction = viewRef as ViewBinder

                // A null URL skips the callback.
                this?.let { urlToLoad -> (snowplowAction.secondary as (Any?) -> Any?)(urlToLoad) }
                Unit
            }

            // The rewards row's claim button (ViewBinder, viewType 3): its button callback gets
            // the bound row and the reward whose button was tapped.
            8 -> with(thisRef as ViewBinder) {
                (this.tertiary as (Any?, Any?) -> Any?)(this.item, viewRef)
                Unit
            }

            // The greeting row's holder keeps its feeling-click handler in binding.
            9 -> with(thisRef as HomefeedModuleViewHolder) {
                (binding as (Any?) -> Any?)(viewRef as Feeling)
                Unit
            }

            // A memory tile of the memories gallery (MemoriesBinder): the tile's memory goes to
            // the gallery's callback, which opens its details.
            22 -> with(thisRef as BaseViewHolder) {
                // A null item or a null memory skips the callback.
                val function = viewRef as (Any?) -> Any?
                (item as MemoryTileItem?)?.let { item ->
                    item.memory?.let { memory ->
                        function(memory)
                    }
                }
                Unit
            }

        }
    }
}
