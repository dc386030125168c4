/*
 * Shows one inbox campaign that InboxActivity passed under "ARG.campaign". onCreate checks the
 * required views in order, builds the binding, registers a fragment lifecycle callback object,
 * sets up the toolbar and insets, and on a first creation reads the campaign from the extras. A
 * campaign with a creative gets an InboxDetailSupportFragment added to the container; one without
 * is only reported to Localytics as tapped. onDestroy unregisters the same callback object, and a
 * static helper searches a view tree depth-first for a WebView.
 */
package com.fenvetix.pregbaby.ui.nav.inbox

import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.commit

import com.fenvetix.pregnancytracker.R
import com.google.android.material.appbar.AppBarLayout
import com.localytics.androidx.InboxCampaign
import com.localytics.androidx.InboxDetailSupportFragment
import com.localytics.androidx.Localytics

import unnamed.ActivityInsetsListener
import unnamed.Api30InsetsController
import unnamed.Api35InsetsController
import unnamed.BaseActivity
import unnamed.EdgeToEdgeHelper
import unnamed.FragmentCallbacks
import unnamed.LayoutBinding
import unnamed.LegacyInsetsController
import unnamed.Logger2
import unnamed.SoftKeyboardController
import unnamed.ViewBindingUtils
import unnamed.WindowInsetsSupport

class InboxDetailActivity : BaseActivity() {

    lateinit var binding: LayoutBinding

    /**
     * Held in a field so that the instance registered in onCreate is the one unregistered in
     * onDestroy.
     */
    val backStackListener = FragmentCallbacks(this, 1)

    override fun onCreate(savedInstanceState: Bundle?) {
        EdgeToEdgeHelper.enable(this)
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_inbox_detail, null, false)
        // missingId tracks the view being checked, so the exception names the first one that is
        // absent.
        var missingId = R.id.appBar
        if (ViewBindingUtils.findChildViewById<AppBarLayout>(view, R.id.appBar) != null) {
            missingId = R.id.fragmentContainer
            val container = ViewBindingUtils.findChildViewById<FragmentContainerView>(view, R.id.fragmentContainer)
            if (container != null) {
                missingId = R.id.header
                val header = ViewBindingUtils.findChildViewById<FrameLayout>(view, R.id.header)
                if (header != null) {
                    missingId = R.id.toolbar
                    val toolbar = ViewBindingUtils.findChildViewById<Toolbar>(view, R.id.toolbar)
                    if (toolbar != null) {
                        val root = view as ConstraintLayout
                        binding = LayoutBinding(root, container, header, toolbar, root)
                        setContentView(root)
                        // With recursive set to false, only fragments of this manager are
                        // reported, not their child fragments.
                        supportFragmentManager.registerFragmentLifecycleCallbacks(backStackListener, false)
                        // fourthChild holds the toolbar, given as the fourth constructor argument
                        // to LayoutBinding.
                        setSupportActionBar(binding.fourthChild as Toolbar)
                        supportActionBar?.apply {
                            setDisplayShowTitleEnabled(false)
                            setDisplayHomeAsUpEnabled(true)
                        }

                        val keyboardController = SoftKeyboardController(binding.root as ConstraintLayout)
                        val sdk = Build.VERSION.SDK_INT
                        (if (sdk >= 35) Api35InsetsController(window, keyboardController)
                        else if (sdk >= 30) Api30InsetsController(window, keyboardController)
                        else LegacyInsetsController(window, keyboardController))
                            .setLightStatusBars(false)

                        WindowInsetsSupport.setOnApplyWindowInsetsListener(
                            binding.root as ConstraintLayout,
                            ActivityInsetsListener(this, 24)
                        )
                        //If we have no savedInstanceState, we can start a fragment immediately. Otherwise the saved fragments will be restored.
                        if (savedInstanceState == null) {
                            intent.extras?.let { bundle ->
                                val campaign: InboxCampaign? = try {
                                    // Build.VERSION_CODES.TIRAMISU is API 33; from there the typed
                                    // overload is used, and below it the older untyped call.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                        bundle.getParcelable("ARG.campaign", InboxCampaign::class.java)
                                    } else {
                                        bundle.getParcelable<InboxCampaign>("ARG.campaign")
                                    }
                                } catch (e: Throwable) {
                                    // Any failure while unparceling is logged and treated as no
                                    // campaign, so the screen stays empty instead of crashing.
                                    Logger2.error("BundleUtils", e) { "Unable to read parcelable from bundle" }
                                    null
                                }
                                // A null campaign, from a missing extra or a failed read, adds
                                // nothing to the container.
                                campaign?.let {
                                    if (campaign.hasCreative()) {
                                        val fragment = InboxDetailSupportFragment.newInstance(campaign)
                                        supportFragmentManager.commit {
                                            // secondChild is the fragment container; its id is the
                                            // target the fragment is added into.
                                            add((binding.secondChild as FragmentContainerView).id, fragment)
                                        }

                                    } else {
                                        // Without a creative there is nothing to show here, so no
                                        // fragment is added.
                                        Localytics.inboxListItemTapped(campaign)
                                    }
                                }
                            }
                        }
                        return
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroy() {
        super.onDestroy()
        supportFragmentManager.unregisterFragmentLifecycleCallbacks(backStackListener)
    }

    companion object {
        @JvmStatic
        fun findWebView(viewGroup: ViewGroup): WebView? {
            for (i in 0 until viewGroup.childCount) {
                val child = viewGroup.getChildAt(i)
                when (child) {
                    is WebView -> return child
                    is ViewGroup -> findWebView(child)?.let { return it }
                }
            }
            return null
        }
    }
}
