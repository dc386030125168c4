/*
 * Shows the inbox of campaigns as a list and opens the detail screen for a tapped one. onCreate
 * inflates the layout, checks each required child view in a fixed order, builds the binding, sets
 * up the toolbar with up navigation, picks an insets controller by API level and installs an
 * insets listener. The list gets a lazily created adapter, then data is requested with a callback
 * that carries the optional campaign id from the launching intent. A tap marks the campaign read,
 * redraws the list and starts InboxDetailActivity with the campaign as an extra.
 */
package com.fenvetix.pregbaby.ui.nav.inbox

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.FrameLayout
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout

import com.fenvetix.pregnancytracker.R
import com.google.android.material.appbar.AppBarLayout

import unnamed.ActivityInsetsListener
import unnamed.ActivityInboxBinding
import unnamed.Api30InsetsController
import unnamed.Api35InsetsController
import unnamed.AppGraph
import unnamed.BaseActivity
import unnamed.DataLoadedCallback
import unnamed.EdgeToEdgeHelper
import unnamed.LegacyInsetsController
import unnamed.SoftKeyboardController
import unnamed.StyledInboxListAdapter
import unnamed.ViewBindingUtils
import unnamed.WindowInsetsSupport

class InboxActivity : BaseActivity() {

    lateinit var binding: ActivityInboxBinding
    /**
     * The list view is looked up on first access, so the adapter must not be read before
     * setContentView; its first use is when onCreate attaches it to the list, after the content is
     * set.
     */
    val adapterDelegate = lazy { StyledInboxListAdapter(this, findViewById<ListView>(R.id.lv_inbox)) }

    fun getAdapter(): StyledInboxListAdapter = adapterDelegate.value

    fun openItem(position: Int) {
        // A null item at this position ends the tap with no effect.
        val campaign = getAdapter().getItem(position) ?: return
        // Mark the campaign as read before its details are shown.
        campaign.setRead(true)
        // Redraws the rows so the tapped one shows its new read state.
        getAdapter().notifyDataSetChanged()
        val detailIntent = Intent(this, InboxDetailActivity::class.java)
        // InboxDetailActivity reads the campaign back under this same key.
        detailIntent.putExtra("ARG.campaign", campaign)
        startActivity(detailIntent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        EdgeToEdgeHelper.enable(this)
        super.onCreate(savedInstanceState)
        val component = AppGraph.appComponent
        component.injectActivityFields(this)
        val view = layoutInflater.inflate(R.layout.activity_inbox, null, false)
        // missingId always holds the id currently being checked, so the exception names the first
        // absent view; for example, with appBar present but header absent, the message names
        // header.
        var missingId = R.id.appBar
        if (ViewBindingUtils.findChildViewById<AppBarLayout>(view, R.id.appBar) != null) {
            missingId = R.id.header
            val header = ViewBindingUtils.findChildViewById<FrameLayout>(view, R.id.header)
            if (header != null) {
                missingId = R.id.lv_inbox
                val listView = ViewBindingUtils.findChildViewById<ListView>(view, R.id.lv_inbox)
                if (listView != null) {
                    missingId = R.id.progress
                    val progress = ViewBindingUtils.findChildViewById<ProgressBar>(view, R.id.progress)
                    if (progress != null) {
                        missingId = R.id.toolbar
                        val toolbar = ViewBindingUtils.findChildViewById<Toolbar>(view, R.id.toolbar)
                        if (toolbar != null) {
                            val root = view as ConstraintLayout
                            missingId = R.id.tv_empty_inbox
                            val emptyText = ViewBindingUtils.findChildViewById<TextView>(view, R.id.tv_empty_inbox)
                            if (emptyText != null) {
                                // The root layout fills two of the binding's slots.
                                binding = ActivityInboxBinding(root, header, listView, progress, toolbar, root, emptyText)
                                setContentView(root)
                                setSupportActionBar(binding.toolbar)
                                supportActionBar?.apply {
                                    setDisplayShowTitleEnabled(false)
                                    setDisplayHomeAsUpEnabled(true)
                                }

                                val keyboardController = SoftKeyboardController(binding.root as ConstraintLayout)
                                // API 35 and up gets Api35InsetsController, 30 to 34 gets
                                // Api30InsetsController, and lower levels get
                                // LegacyInsetsController; on 33, for example, the second branch
                                // runs. Each is told the status bars are not light.
                                val sdk = Build.VERSION.SDK_INT
                                (if (sdk >= 35) Api35InsetsController(window, keyboardController)
                                else if (sdk >= 30) Api30InsetsController(window, keyboardController)
                                else LegacyInsetsController(window, keyboardController))
                                    .setLightStatusBars(false)

                                WindowInsetsSupport.setOnApplyWindowInsetsListener(
                                    binding.root as ConstraintLayout,
                                    ActivityInsetsListener(this, 23)
                                )

                                binding.listView.run {
                                    emptyView = binding.emptyView
                                    adapter = this@InboxActivity.getAdapter()
                                    // Only the row index is used; it goes straight to openItem.
                                    setOnItemClickListener { _: AdapterView<*>, _: View, i: Int, _: Long ->
                                        openItem(i)
                                    }
                                }
                                // Null when the launching intent carries no campaign id; it is
                                // passed to the load callback as is.
                                val campaignId = intent.getStringExtra("ARG.campaign_id")

                                getAdapter().getData(DataLoadedCallback(25, this, campaignId))
                                return
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
