package com.fenvetix.pregbaby.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.widget.Toast
import com.fenvetix.pregbaby.R
import com.fenvetix.pregbaby.persistence.Datastore

/**
 * Connectivity checks and the app's base URLs. Base URLs follow the environment chosen in the
 * debug panel for content (0 production, 1 staging, 2 QA), as the endpoints and the application
 * do; community and notifications have one base each.
 */
object NetworkUtil {

    enum class UrlType { CONTENT, COMMUNITY, NOTIFICATIONS }

    /** "<app name>/<version> Android/<release>", sent as the User-Agent of image requests. */
    @JvmStatic
    fun getCustomUserAgent(context: Context): String {
        val version = try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (e: Exception) {
            null
        }
        return "${context.getString(R.string.app_name)}/${version ?: ""} Android/${Build.VERSION.RELEASE}"
    }

    @JvmStatic
    fun getBaseUrl(context: Context?, type: UrlType, datastore: Datastore): String {
        val res = context!!.resources
        return when (type) {
            UrlType.CONTENT -> when (datastore.baseUrlChoice) {
                1 -> res.getString(R.string.base_staging_endpoint)
                2 -> res.getStringArray(R.array.content_qa_urls)[datastore.qaBaseUrlChoice]
                else -> res.getString(R.string.base_endpoint)
            }
            UrlType.COMMUNITY -> res.getString(R.string.community_url)
            UrlType.NOTIFICATIONS -> res.getString(R.string.notifications_prod_url)
        }
    }

    /** True when the active network can reach the internet. */
    @JvmStatic
    fun networkConnectionAvailable(context: Context?): Boolean {
        val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    @JvmStatic
    fun getNoNetworkToast(context: Context): Toast =
        Toast.makeText(context, R.string.msg_alert_no_network, Toast.LENGTH_LONG)

    @JvmStatic
    fun getUri(url: String?): Uri = Uri.parse(url ?: "")
}
