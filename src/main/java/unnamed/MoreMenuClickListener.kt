/*
 * Handles clicks for the More menu, choosing the action from an integer code fixed at
 * construction. Each code opens a screen, a web view, an external intent or the loyalty screen
 * through the owning fragment, and some also log an analytics tag. Most branches need the
 * fragment's context and do nothing when the fragment is detached. Any code not listed, including
 * negatives, falls through to opening the community link.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import com.fenvetix.pregbaby.ui.nav.bookmarks.BookmarksActivity
import com.fenvetix.pregbaby.ui.nav.more.AboutActivity
import com.fenvetix.pregbaby.ui.nav.more.MoreFragment
import com.fenvetix.pregbaby.ui.nav.more.settings.SettingsActivity
import com.fenvetix.pregbaby.ui.profile.ProfileActivity
import com.fenvetix.pregnancytracker.R

class MoreMenuClickListener(private val fragment: MoreFragment, private val action: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // A null context means the fragment is detached; the click is then ignored.
                val context = fragment.context ?: return

                // The store intent is tried first; if starting it throws, a web URL built from a
                // resource prefix plus this package name is tried instead.
                val playStoreIntent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.fenvetix.pregnancytracker"))
                try {
                    fragment.startActivity(playStoreIntent)
                } catch (e: Throwable) {
                    val webIntent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(context.getString(R.string.drawer_feedback_url) + context.packageName)
                    )
                    // If the web fallback also fails, the error is swallowed and the click has no
                    // effect.
                    try {
                        fragment.startActivity(webIntent)
                    } catch (e: Throwable) {
                    }
                }
            }

            1 -> {
                val context = fragment.context ?: return
                LocalyticsTracker.tagShare("Share app", "Share app", "N/A", "N/A")
                // The share link comes from remote config and is substituted into the share body
                // text.
                val shareLink = fragment.remoteConfig.shareAppLink.value
                val intent = Intent(Intent.ACTION_SEND)
                intent.setDataAndType(Uri.EMPTY, "text/plain")
                intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.share_app_title))
                intent.putExtra(
                    Intent.EXTRA_TEXT,
                    context.getString(R.string.share_app_body_text, shareLink)
                )
                fragment.startActivity(intent)
            }

            2 -> {
                val context = fragment.context ?: return
                fragment.startActivity(Intent(context, AboutActivity::class.java))
            }

            3 -> {
                val context = fragment.context ?: return
                val url =
                    context.getString(R.string.drawer_faq_url)
                fragment.openWebView(url, "More | FAQ")
            }

            // Loyalty tabs need no context, so these codes act even without the early return
            // check.
            4 -> fragment.openLoyaltyScreen(LoyaltyTab.MyPoints)

            5 -> fragment.openLoyaltyScreen(LoyaltyTab.Rewards)

            6 -> fragment.openLoyaltyScreen(LoyaltyTab.FAQ)

            7 -> {
                val context = fragment.context ?: return
                fragment.startActivity(Intent(context, ProfileActivity::class.java))
            }

            8 -> {
                val context = fragment.context ?: return

                // The feedback email is prefilled with address, subject and a body formatted from
                // the OS release, device model and two fixed literal strings.
                val feedbackIntent = Intent(Intent.ACTION_SENDTO).apply {
                    data = Uri.parse("mailto:")
                    putExtra(
                        Intent.EXTRA_EMAIL,
                        arrayOf(context.getString(R.string.feedback_email))
                    )
                    putExtra(
                        Intent.EXTRA_SUBJECT,
                        context.getString(R.string.feedback_subject)
                    )
                    putExtra(
                        Intent.EXTRA_TEXT,
                        context.getString(
                            R.string.feedback_body,
                            Build.VERSION.RELEASE,
                            Build.MODEL,
                            "6.14.0",
                            "221"
                        )
                    )
                }

                // The intent is started only if some app can handle mailto; otherwise the click
                // silently does nothing.
                feedbackIntent.takeIf {
                    it.resolveActivity(context.packageManager) != null
                }?.also {
                    fragment.startActivity(it)
                }
            }

            9 -> {
                val context = fragment.context ?: return
                val url = context.getString(R.string.drawer_software_attribution_url)
                fragment.openWebView(url, "")
            }

            // Logout and relogin need the host activity; when it is null, neither step runs.
            10 -> fragment.activity?.let {
                fragment.application.logout()
                fragment.application.startLogin(it)
            }

            11 -> {
                val context = fragment.context ?: return
                // The URL is the base registry address followed by a tracking suffix, and the same
                // URL is then logged with the interaction.
                val url = context.getString(R.string.registry_builder__base_url) +
                        context.getString(R.string.registry_builder__more_fragment_utm)
                fragment.openWebView(url, "")
                LocalyticsTracker.tagRegistryBuilderInteraction(
                    "CTA",
                    context.getString(R.string.drawer_registry),
                    url,
                    "More"
                )
            }

            12 -> {
                val context = fragment.context ?: return
                // The screen view is tagged before the bookmarks activity starts.
                LocalyticsTracker.tagScreenViewed("Bookmarks", "", "Hamburger menu")
                fragment.startActivity(Intent(context, BookmarksActivity::class.java))
            }

            13 -> {
                val context = fragment.context ?: return
                fragment.startActivity(Intent(context, SettingsActivity::class.java))
            }

            14 -> {
                val context = fragment.context ?: return
                fragment.openWebView(context.getString(R.string.do_not_sell_info_url), "")
            }

            else -> {
                val context = fragment.context ?: return
                val url = context.getString(R.string.community__link__home)
                fragment.openWebView(url, "More | Community")
            }
        }
    }
}
