/*
 * Shows one article by hosting ArticleFragment and handles Up navigation for it. onCreate moves
 * the artifact reference and tracking metadata from the launching intent into the fragment's
 * arguments. A third extra carries the parent intent, which getParentActivityIntent returns.
 * onOptionsItemSelected uses that parent to choose between starting a fresh task stack from the
 * app's launch intent and navigating up within the current task.
 */
package com.fenvetix.pregbaby.ui.article

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem

import androidx.core.app.TaskStackBuilder
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit

import com.fenvetix.pregbaby.ui.main.MainTabActivity
import com.fenvetix.pregnancytracker.R

import unnamed.ArtifactReference
import unnamed.BaseActivity
import unnamed.EdgeToEdgeHelper
import unnamed.Logger
import unnamed.TrackingMetadata

class ArticleActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge is enabled before super.onCreate and setContentView set up the window.
        EdgeToEdgeHelper.enable(this)
        super.onCreate(savedInstanceState)

        val activityWindow = window
        // The compat controller picks the implementation for the running API level.
        val insetsController = WindowInsetsControllerCompat(activityWindow, activityWindow.decorView)
        // A true R.bool.is_light_mode gives dark status bar icons, and since it is a resource,
        // each configuration can set its own value.
        insetsController.isAppearanceLightStatusBars = resources.getBoolean(R.bool.is_light_mode)

        setContentView(R.layout.activity_article)

        val fragmentTag = "ArticleFragment"

        // After recreation the FragmentManager restores the fragment under this tag, so this check
        // keeps a second copy from being added.
        if (supportFragmentManager.findFragmentByTag(fragmentTag) == null) {
            supportFragmentManager.commit {
                val artifactExtras = intent?.extras
                // The typed getParcelable exists from API 33, and older releases use the untyped
                // call. Any exception is logged and becomes null, so a bad extra gives the
                // fragment a null argument instead of a crash.
                val artifactReference: ArtifactReference? = if (artifactExtras != null) {
                    try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            artifactExtras.getParcelable("EXTRA.artifactReference", ArtifactReference::class.java)
                        } else {
                            artifactExtras.getParcelable<ArtifactReference>("EXTRA.artifactReference")
                        }
                    } catch (e: Throwable) {
                        Logger.error("BundleUtils", e) { "Unable to read parcelable" }
                        null
                    }
                } else {
                    null
                }
                val trackingExtras = intent?.extras
                val trackingMetadata: TrackingMetadata? = if (trackingExtras != null) {
                    try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            trackingExtras.getParcelable("EXTRA.trackingMetadata", TrackingMetadata::class.java)
                        } else {
                            trackingExtras.getParcelable<TrackingMetadata>("EXTRA.trackingMetadata")
                        }
                    } catch (e: Throwable) {
                        Logger.error("BundleUtils", e) { "Unable to read parcelable" }
                        null
                    }
                } else {
                    null
                }
                // The values move from EXTRA. keys to ARGS. keys, and a null value is still stored
                // under its key.
                val articleFragment: Fragment = ArticleFragment().apply {
                    arguments = Bundle(2).apply {
                        putParcelable("ARGS.artifact_reference", artifactReference)
                        putParcelable("ARGS.tracking_metadata", trackingMetadata)
                    }
                }

                add(R.id.fragment_container, articleFragment, fragmentTag)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // parentActivityIntent resolves through the override below, so the parent extra
                // comes first, then the manifest parent, then MainTabActivity. The app's launch
                // intent may be null.
                val upIntent = parentActivityIntent ?: Intent(this, MainTabActivity::class.java)
                val launchIntent = packageManager.getLaunchIntentForPackage(packageName)
                // When this activity is not in the parent's task, a new stack is started from the
                // launch intent and this activity finishes. With no launch intent, only the finish
                // happens.
                if (shouldUpRecreateTask(upIntent)) {
                    launchIntent?.let {
                        TaskStackBuilder.create(this).apply {
                            addNextIntentWithParentStack(it)
                            startActivities()
                        }
                    }
                    finish()
                } else {
                    // CLEAR_TOP with SINGLE_TOP reuses an existing parent instance. The launch
                    // intent is started only when navigateUpTo returns false.
                    upIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    val shouldStartActivity = !navigateUpTo(upIntent)
                    if (shouldStartActivity && launchIntent != null) {
                        startActivity(launchIntent)
                    }
                }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun getParentActivityIntent(): Intent? {
        val extras = intent?.extras
        // This is read like the extras in onCreate, and a missing or unreadable parent extra falls
        // back to the superclass parent.
        val parentIntent: Intent? = if (extras != null) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    extras.getParcelable("EXTRA.parentIntent", Intent::class.java)
                } else {
                    extras.getParcelable<Intent>("EXTRA.parentIntent")
                }
            } catch (e: Throwable) {
                Logger.error("BundleUtils", e) { "Unable to read parcelable" }
                null
            }
        } else {
            null
        }
        return parentIntent ?: super.getParentActivityIntent()
    }

    companion object {

        const val NO_FLAGS = 0

        /**
         * The intent that opens [artifactReference] natively. The values travel under the three
         * "EXTRA." keys that onCreate reads, and the caller's intent rides along as the parent.
         */
        @JvmStatic
        fun createArticleIntent(
            context: Context?,
            artifactReference: ArtifactReference?,
            trackingMetadata: Parcelable?,
            parentIntent: Intent?
        ): Intent = Intent(context, ArticleActivity::class.java).apply {
            putExtra("EXTRA.artifactReference", artifactReference)
            putExtra("EXTRA.trackingMetadata", trackingMetadata)
            putExtra("EXTRA.parentIntent", parentIntent)
        }

    }

}
