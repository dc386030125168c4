/*
 * Configures the app's web view. It supplies domains and a referral value from injected settings,
 * appends an app-specific suffix to the user agent, and seeds a UID manager with identifiers from
 * the signed-in user and stored preferences. Dependencies are pulled from the app component in
 * init, so the overridden getters work once construction finishes.
 */
package com.fenvetix.pregbaby.ui.webview

import android.content.Context
import android.util.AttributeSet
import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregnancytracker.R
import com.fenvetix.webview.CoreUidManager
import java.lang.ref.WeakReference
import java.security.MessageDigest
import unnamed.Analytics2
import unnamed.App
import unnamed.AppPreferences
import unnamed.AppPreferences2
import unnamed.BaseWebView
import unnamed.PreferenceUtils
import unnamed.AppUtils5
import unnamed.UidListener

open class PregBabyWebView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseWebView(context, attrs) {

    protected val uidListener: UidListener =
        UidListener(this)
    lateinit var app: PregBabyApplication
    lateinit var prefs: AppPreferences
    lateinit var endpoints: Analytics2

    override val referralValue: String
        get() = resources.getString(R.string.referrer_value)

    override val baseCommunityDomain: String
        get() = endpoints.communityDomain

    override val baseDomain: String
        get() = endpoints.domain

    override fun attachUidListener(uidManager: CoreUidManager) {
        // Held weakly, so the manager does not keep this view alive.
        uidManager.hostRef = WeakReference(uidListener)

        // Initialize UID from preferences.
        val user = AppUtils5.getAppState()

        val previousUid = user?.globalId
        // Lowercase hex SHA-256 of the UTF-8 email, 64 characters long; null when there is no user
        // or email.
        val sha256UserEmail = user?.email?.let { email ->
            MessageDigest.getInstance("SHA-256")
                .digest(email.toByteArray(Charsets.UTF_8))
                .joinToString("") { "%02x".format(it) }
        }
        // Reads the stored jsUid through PreferenceUtils.getBlocking on the calling thread.
        val uid = PreferenceUtils.getBlocking((prefs as AppPreferences2).jsUid)
        uidManager.previousUid = previousUid
        uidManager.initialUid = sha256UserEmail
        uidManager.uid = uid
    }

    init {
        val appComponent = App.appComponent
        app = appComponent.applicationHolder.value as PregBabyApplication
        prefs = appComponent.providerC.get() as AppPreferences
        endpoints = appComponent.providerJ.get() as Analytics2

        // Append the app's own user agent suffix to the default one.
        val userAgentStr =
            settings.userAgentString + " " + context.getString(
                R.string.appended_user_agent_format,
                "6.14.0"
            )
        settings.userAgentString = userAgentStr
    }
}
