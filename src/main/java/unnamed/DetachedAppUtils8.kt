/*
 * Stores and reads a media session token in a Bundle, builds a scoped job on the main dispatcher,
 * keeps one DatabaseHelper per database in a holder, and handles omid-native attestation URLs.
 * putSessionToken and getSessionToken share one layout: the token is wrapped in a ParcelImpl under
 * key "a" of an inner Bundle, which is kept under the SESSION_TOKEN2 key. So what one writes, the
 * other reads.
 */
package unnamed
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.text.InputFilter
import android.text.TextUtils
import android.text.method.TransformationMethod
import android.util.Log
import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException
import androidx.versionedparcelable.ParcelImpl
import com.fenvetix.pregbaby.ui.nav.tools.splitter.ToolsSplitterActivity
import com.fenvetix.pregnancytracker.R
import com.google.android.gms.ads.AdSize
import java.lang.reflect.InvocationTargetException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Locale
import java.util.TimeZone
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.runBlocking

/**
 * Functions of %s that nothing in the tree calls (library internals and helpers whose callers are not in
 * the tree), kept apart so that they may stay out of the build.
 */
object DetachedAppUtils8 {
    /**
     * (From AppUtils8; nothing calls it: the media session token of androidx media2, which no
     * file declares.) Returns null when the outer key is absent, and also when reading fails with any
     * RuntimeException. A caller therefore cannot tell a missing token from an unreadable one.
     */
    @JvmStatic
    fun getSessionToken(bundle: Bundle): SessionToken? {
      try {
        val tokenBundle = bundle.getParcelable<Bundle>("android.support.v4.media.session.SESSION_TOKEN2")
        if (tokenBundle != null) {
          // The class loader is set before reading so the ParcelImpl inside can be resolved.
          tokenBundle.classLoader = AppUtils8::class.java.classLoader
          val parcel = tokenBundle.getParcelable<Parcelable>("a")
          // A missing "a" entry also fails this check, and the exception becomes a null result
          // through the catch below.
          if (parcel !is ParcelImpl) {
            throw IllegalArgumentException("Invalid parcel")
          }
          return parcel.getVersionedParcel<SessionToken>()
        }
      } catch (e: RuntimeException) {
      }
      return null
    }

    @JvmStatic
    fun putSessionToken(bundle: Bundle, token: SessionToken?) {
      // A null token leaves the bundle untouched, so any token stored earlier stays.
      if (token == null) return
      val tokenBundle = Bundle()
      tokenBundle.putParcelable("a", ParcelImpl(token))
      bundle.putParcelable("android.support.v4.media.session.SESSION_TOKEN2", tokenBundle)
    }

    @JvmStatic
    fun launchWithScope(context: CoroutineContext, block: suspend CoroutineScope.() -> Unit): SerialJob {
      val result = SerialJob()
      val parentJob = context[Job]
      val scopeJob = ScopeJob(parentJob)
      // plus lets the right side win for each key. A dispatcher in context replaces
      // Main.immediate, and scopeJob replaces context's own Job, which is handed to ScopeJob
      // instead. Example: Dispatchers.IO + someJob runs on IO under scopeJob.
      val scope = CoroutineScope(Dispatchers.Main.immediate.plus(context).plus(scopeJob))
      result.runner = ScopedBlockRunner(result, block, scope, JobCallbacks(result, 19))
      return result
    }

    @JvmStatic
    fun getDatabaseHelper(holder: HelperHolder, database: SQLiteDatabase): DatabaseHelper {
      // The cached helper is reused only while it wraps the same database; otherwise a new one
      // replaces it in the holder.
      val oldHelper = holder.value as DatabaseHelper?
      if (oldHelper != null && oldHelper.database == database) {
        return oldHelper
      }

      val newHelper = DatabaseHelper(database)
      holder.value = newHelper
      return newHelper
    }

    @JvmStatic
    fun handleOmidUrl(uri: Uri) {
      try {
        // For an opaque URI such as "omid-native:x", getQueryParameter throws, and the outer catch
        // only logs it.
        val method = uri.getQueryParameter("method")
        if (TextUtils.isEmpty(method)) {
          uri.toString()
          return
        }
        // Only "attest" is acted on; other methods are ignored without a log.
        when (method) {
          "attest" -> {
            val params: MutableMap<String, String?> = HashMap()
            for (key in uri.getQueryParameterNames()) {
              // For a repeated key, getQueryParameter keeps the first value, so "?a=1&a=2" stores
              // "1".
              params.put(key, uri.getQueryParameter(key))
            }
            try {
              val mechanism = params["mechanism"]
              val context = AppContext.instance.application.applicationContext
              AttestationSender.sendAttestation(context, mechanism, AssetDataSourceFactory(params))
            } catch (e: Exception) {
              Log.e("OMIDLIB", "Error processing attestation request in OmidNativeUrlHandler", e)
            }
          }
        }
      } catch (e: Exception) {
        Log.e("OMIDLIB", "OmidNativeUrlHandler failed to handle url [" + uri.toString() + "]", e)
      }
    }

}
