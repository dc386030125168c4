/*
 * A settings screen with two opt-in switches backed by stored preferences and a row that opens a
 * community web page. onCreate fills each switch from mDatastore and only then attaches its
 * listener. Each later toggle writes the new state straight back to mDatastore. The row click
 * builds a URL through WebLinks and opens it in WebViewActivity.
 */
package com.fenvetix.pregbaby.ui.nav.more.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.CompoundButton
import com.fenvetix.pregbaby.ui.webview.WebViewActivity
import j7.StringRes
import w7.CommunitySettingsBinding
import unnamed.BaseActivity
import xc.WebLinks

class CommunitySettingsActivity : BaseActivity() {

    /**
     * Builds the community URL from the string resource, the COMMUNITY target and the datastore,
     * then opens it in WebViewActivity with a fixed title.
     */
    private fun openCommunityWebView() {
        val url = WebLinks.buildUrl(
            this,
            getString(StringRes.community_url),
            WebLinks.Target.COMMUNITY,
            mDatastore
        )
        startActivity(
            WebViewActivity.createIntent(
                this,
                url,
                "More | Community",
                "",
                false
            )
        )
    }

    private fun onOptInChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Saved immediately on every toggle; the screen has no separate save step.
        mDatastore.communityOptIn = isChecked
    }

    private fun onSecondOptInChanged(buttonView: CompoundButton, isChecked: Boolean) {
        mDatastore.secondOptIn = isChecked
    }

    private fun onCommunityRowClicked() {
        openCommunityWebView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        supportActionBar?.s(true)

        val binding = CommunitySettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The switch is set before its listener is attached, so loading the stored value does not
        // write it back to the datastore.
        binding.communityOptInSwitch.isChecked = mDatastore.communityOptIn
        binding.communityOptInSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            onOptInChanged(buttonView, isChecked)
        }

        // The label depends on the member: with no member model, or when isPrecon is false, the
        // plain second_opt_in_label is used.
        val memberModel = getMemberModel()
        binding.secondOptInSwitch.setText(
            if (memberModel != null && memberModel.isPrecon) {
                StringRes.second_opt_in_label_precon
            } else {
                StringRes.second_opt_in_label
            }
        )
        binding.secondOptInSwitch.isChecked = mDatastore.secondOptIn
        binding.secondOptInSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            onSecondOptInChanged(buttonView, isChecked)
        }
        binding.communityButton.setOnClickListener {
            onCommunityRowClicked()
        }
    }

    companion object Launcher {

        /**
         * The intent carries no extras; the screen reads everything it needs from the datastore.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, CommunitySettingsActivity::class.java)
        }
    }
}
