package unnamed

import android.os.RemoteException
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails

/**
 * Reports the Play install referrer details to a callback once the referrer client connects
 * (TaggedHolder2's former kind 14).
 */
class InstallReferrerListener : InstallReferrerStateListener {
  @JvmField
  val tag: Int
  @JvmField
  var first: Any? = null
  @JvmField
  var second: Any? = null

  constructor(client: Any?, callback: Any?) {
    this.tag = 14
    this.first = client
    this.second = callback
  }


  override fun onInstallReferrerServiceDisconnected() {
  }

  override fun onInstallReferrerSetupFinished(i: Int) {
    val c = this.second as Callback
    // Codes 0, 1 and 2 are the library's OK, service-unavailable and feature-not-supported
    // responses. Any other code leaves the callback uncalled.
    if (i == 0) {
      try {
        val referrerClient = this.first as InstallReferrerClient
        val installReferrer: ReferrerDetails = referrerClient.getInstallReferrer()
        val installReferrer2 = installReferrer.getInstallReferrer()
        val referrerClickTimestampSeconds: Long = installReferrer.getReferrerClickTimestampSeconds()
        val installBeginTimestampSeconds: Long = installReferrer.getInstallBeginTimestampSeconds()
        val googlePlayInstantParam = installReferrer.getGooglePlayInstantParam()
        c.invoke(ClickTracker(googlePlayInstantParam, installReferrer2, referrerClickTimestampSeconds, installBeginTimestampSeconds))
      } catch (nSME: NoSuchMethodError) {
        // NoSuchMethodError here means the referrer library is too old to have these getters, so
        // the callback gets null instead.
        SuspendHelper.logError("cx4", "Upgrade InstallReferrer package to v1.1 or higher to add the install referrer details entity.")
        c.invoke(null)
      } catch (re: RemoteException) {
        SuspendHelper.logError("cx4", "Install referrer API remote exception.")
        c.invoke(null)
      }
    } else if (i == 1) {
      SuspendHelper.logError("cx4", "Install referrer API connection couldn't be established.")
      c.invoke(null)
    } else if (i == 2) {
      SuspendHelper.logError("cx4", "Install referrer API not available on the current Play Store app.")
      c.invoke(null)
    }
  }
}
