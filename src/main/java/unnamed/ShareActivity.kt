/*
 * Base screen that offers sharing through Instagram, Facebook, email or a More option, while
 * subclasses supply the title, link, intents and outcome handling. onCreate inflates the layout,
 * checks each required view in a fixed order, builds the binding and routes every share container,
 * share button and the done button to onClick. onClick maps the clicked view to a ShareTarget and
 * asks the subclass for an intent. For Instagram and Facebook, a store page opens instead when
 * that app is absent. logShare runs just before startActivity: it tags the share with the tracker
 * and calls onShareCompleted. A null intent, or a start that throws, calls onShareUnavailable.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.fenvetix.pregnancytracker.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.button.MaterialButton
import com.microsoft.clarity.Clarity

abstract class ShareActivity : BaseActivity(),
    View.OnClickListener {
    /**
     * Set in onCreate only after every required view is found; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ShareActivityBinding

    /**
     * String resource id that onCreate shows as the thumbnail caption.
     */
    abstract fun getShareTitleRes(): Int

    /**
     * Called from logShare with the chosen target each time a share intent is about to be started.
     */
    abstract fun onShareCompleted(channel: ShareTarget)

    /**
     * Called when the subclass returns no intent for the chosen target, or when logging or
     * starting the intent throws.
     */
    abstract fun onShareUnavailable()

    /**
     * Link reported with each share; an empty string is reported as N/A.
     */
    abstract fun getShareLink(): String

    /**
     * Each create method may return null to mean nothing can be shared; the Instagram and Facebook
     * results are pinned to that app's package before starting.
     */
    abstract fun createInstagramIntent(): Intent?

    abstract fun createFacebookIntent(): Intent?

    abstract fun createEmailIntent(): Intent?

    abstract fun createMoreIntent(): Intent?

    override fun onClick(view: View) {
        val id = view.id
        // Done closes the screen without logging, sharing or calling any subclass hook.
        if (id == R.id.done) {
            finish()
            return
        }
        // Any id other than the Instagram, Facebook and email views falls to More, for example
        // more_container or more_button.
        val channelEvent = when (id) {
            R.id.instagram_container, R.id.instagram_button -> ShareTarget.Instagram
            R.id.facebook_container, R.id.facebook_button -> ShareTarget.Facebook
            R.id.email_container, R.id.email_button -> ShareTarget.Email
            else -> ShareTarget.More
        }

        val intent: Intent? = when (channelEvent) {
            ShareTarget.Instagram -> {
                // setPackage limits resolution to the Instagram app, so no other handler is
                // offered; a null intent from the subclass stays null.
                if (isPackageInstalled("com.instagram.android")) {
                    createInstagramIntent()?.apply { setPackage("com.instagram.android") }
                } else {
                    // App missing: open its store page, in the Play Store app when that is installed
                    Intent(Intent.ACTION_VIEW).apply {
                        val base =
                            if (isPackageInstalled("com.android.vending")) {
                                "market://details?id="
                            } else {
                                "https://play.google.com/store/apps/details?id="
                            }
                        data = Uri.parse(base + "com.instagram.android")
                    }
                }
            }

            // Same pattern as Instagram: the intent is pinned to the Facebook package when that
            // app is installed, otherwise its store page opens.
            ShareTarget.Facebook -> {
                if (isPackageInstalled("com.facebook.katana")) {
                    createFacebookIntent()?.apply { setPackage("com.facebook.katana") }
                } else {
                    Intent(Intent.ACTION_VIEW).apply {
                        val base =
                            if (isPackageInstalled("com.android.vending")) {
                                "market://details?id="
                            } else {
                                "https://play.google.com/store/apps/details?id="
                            }
                        data = Uri.parse(base + "com.facebook.katana")
                    }
                }
            }

            // Email and More use the subclass intent unchanged, with no package check.
            ShareTarget.Email -> createEmailIntent()
            ShareTarget.More -> createMoreIntent()
        }

        // A null intent skips logging entirely; otherwise logShare runs first, so its tag and
        // onShareCompleted have already happened if startActivity then throws.
        if (intent == null) onShareUnavailable() else try {
            logShare(channelEvent)
            startActivity(intent)
        } catch (error: Throwable) {
            ErrorReporter.log("ShareActivity", error) { "Unable to start share intent" }
            onShareUnavailable()
        }
    }

    /**
     * Scans the whole installed-application list on each call and matches the exact package name;
     * from Android 11 that list depends on the app's package-visibility declarations.
     */
    fun isPackageInstalled(packageName: String): Boolean {
        val packages = packageManager.getInstalledApplications(NO_FLAGS)
        return packages.any { packageInfo -> packageInfo.packageName == packageName }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so edge-to-edge is already set up before any content view
        // exists.
        EdgeToEdgeHelper.enable(this)
        super.onCreate(savedInstanceState)

        // Inflated without a parent; it is attached later by setContentView(binding.root).
        val root = layoutInflater.inflate(R.layout.activity_share, null, false)
        // Id of the next view looked up; reported if that view is missing from the layout
        var missingId = R.id.appBar
        // Each lookup sets missingId first, so an early return@bind leaves the id of the first
        // missing view. If R.id.email is absent, for example, missingId stays R.id.email and the
        // exception below names it. A full pass returns from onCreate before the throw.
        run bind@{
            // appBar, email, form and header are only checked for presence and are not kept in the
            // binding.
            if (ViewBindingUtils.findChildViewById<AppBarLayout>(root, R.id.appBar) == null) return@bind
            missingId = R.id.done
            val doneButton: MaterialButton = ViewBindingUtils.findChildViewById<MaterialButton>(root, R.id.done) ?: return@bind
            missingId = R.id.email
            if (ViewBindingUtils.findChildViewById<TextView>(root, R.id.email) == null) return@bind
            missingId = R.id.email_button
            val emailButton: MaterialButton = ViewBindingUtils.findChildViewById<MaterialButton>(root, R.id.email_button) ?: return@bind
            missingId = R.id.email_container
            val emailContainer: LinearLayout = ViewBindingUtils.findChildViewById<LinearLayout>(root, R.id.email_container) ?: return@bind
            missingId = R.id.facebook_button
            val facebookButton: MaterialButton = ViewBindingUtils.findChildViewById<MaterialButton>(root, R.id.facebook_button) ?: return@bind
            missingId = R.id.facebook_container
            val facebookContainer: LinearLayout =
                ViewBindingUtils.findChildViewById<LinearLayout>(root, R.id.facebook_container) ?: return@bind
            missingId = R.id.form
            if (ViewBindingUtils.findChildViewById<LinearLayout>(root, R.id.form) == null) return@bind
            missingId = R.id.header
            if (ViewBindingUtils.findChildViewById<TextView>(root, R.id.header) == null) return@bind
            missingId = R.id.instagram_button
            val instagramButton: MaterialButton =
                ViewBindingUtils.findChildViewById<MaterialButton>(root, R.id.instagram_button) ?: return@bind
            missingId = R.id.instagram_container
            val instagramContainer: LinearLayout =
                ViewBindingUtils.findChildViewById<LinearLayout>(root, R.id.instagram_container) ?: return@bind
            missingId = R.id.layout_tips
            val layoutTips: LinearLayout = ViewBindingUtils.findChildViewById<LinearLayout>(root, R.id.layout_tips) ?: return@bind
            missingId = R.id.more_button
            val moreButton: MaterialButton = ViewBindingUtils.findChildViewById<MaterialButton>(root, R.id.more_button) ?: return@bind
            missingId = R.id.more_container
            val moreContainer: LinearLayout = ViewBindingUtils.findChildViewById<LinearLayout>(root, R.id.more_container) ?: return@bind
            missingId = R.id.scrollView
            val scrollView: ScrollView = ViewBindingUtils.findChildViewById<ScrollView>(root, R.id.scrollView) ?: return@bind
            missingId = R.id.thumbnail
            val thumbnail: ImageView = ViewBindingUtils.findChildViewById<ImageView>(root, R.id.thumbnail) ?: return@bind
            missingId = R.id.thumbnail_caption
            val thumbnailCaption: TextView = ViewBindingUtils.findChildViewById<TextView>(root, R.id.thumbnail_caption) ?: return@bind
            missingId = R.id.toolbar
            val toolbar: Toolbar = ViewBindingUtils.findChildViewById<Toolbar>(root, R.id.toolbar) ?: return@bind

            // The cast requires the layout's top view to be a CoordinatorLayout; any other type
            // throws ClassCastException.
            binding = ShareActivityBinding(
                root as CoordinatorLayout,
                doneButton,
                emailButton,
                emailContainer,
                facebookButton,
                facebookContainer,
                instagramButton,
                instagramContainer,
                layoutTips,
                moreButton,
                moreContainer,
                scrollView,
                thumbnail,
                thumbnailCaption,
                toolbar,
            )

            // Content is set only once the binding is complete; the toolbar then becomes the
            // action bar with an up arrow and no title.
            setContentView(binding.root)
            setSupportActionBar(binding.toolbar)
            supportActionBar?.apply {
                setDisplayHomeAsUpEnabled(true)
                setDisplayShowTitleEnabled(false)
            }

            // The insets controller picks its implementation by API level (35 and up, 30 to 34,
            // below 30). Driven by the is_light_mode resource, so it follows the active theme.
            WindowInsetsControllerCompat(window, binding.root).isAppearanceLightStatusBars = resources.getBoolean(R.bool.is_light_mode)
            // Insets handling is handed to CallbackDispatcher2, built with this activity and the
            // argument 9.
            ViewCompat.setOnApplyWindowInsetsListener(binding.root, CallbackDispatcher2(this, 9))

            // All nine clickable views share onClick, which tells them apart by view id.
            binding.thumbnailCaption.setText(getShareTitleRes())
            binding.instagramContainer.setOnClickListener(this)
            binding.instagramButton.setOnClickListener(this)
            binding.facebookContainer.setOnClickListener(this)
            binding.facebookButton.setOnClickListener(this)
            binding.emailContainer.setOnClickListener(this)
            binding.emailButton.setOnClickListener(this)
            binding.moreContainer.setOnClickListener(this)
            binding.moreButton.setOnClickListener(this)
            binding.doneButton.setOnClickListener(this)

            // The thumbnail is masked in Clarity session recordings, and a debug log naming the
            // view is written first.
            val maskedThumbnail = binding.thumbnail
            ErrorReporter.debug("ClarityManager", null) { "Masking view $maskedThumbnail" }
            Clarity.maskView(maskedThumbnail)
            return
        }
        // Reached only when a lookup returned early; getResourceName turns missingId into its full
        // resource name for the message.
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }

    /**
     * Open for subclasses; an override that skips the super call also skips the tracker tag and
     * onShareCompleted.
     */
    open fun logShare(channel: ShareTarget) {
        val channelLabel = when (channel) {
            ShareTarget.Instagram -> "Instagram"
            ShareTarget.Facebook -> "Facebook"
            ShareTarget.Email -> "Email"
            ShareTarget.More -> "More"
        }
        // An empty link becomes null and is then reported as N/A: "" is sent as N/A, and any
        // non-empty link is sent as is.
        val urls = getShareLink().ifEmpty { null }

        // LocalyticsTracker.tagShare(shareMethod, appArea, articleTitle, artifactId).
        LocalyticsTracker.tagShare(channelLabel, "N/A", "N/A", urls ?: "N/A")
        onShareCompleted(channel)
    }

    companion object {
        /**
         * Passed as the flags argument to getInstalledApplications, so no extra application
         * metadata is requested.
         */
        const val NO_FLAGS = 0
    }
}
