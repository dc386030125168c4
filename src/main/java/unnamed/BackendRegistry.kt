/*
 * Looks up a transport backend factory by name. The first lookup reads the
 * TransportBackendDiscovery service's metadata, maps each backend name listed there to a factory
 * class name and caches that map in second. Every lookup then builds the mapped class through its
 * no-argument constructor. Unreadable metadata yields an empty map, and failed lookups or
 * instantiations are logged and return null.
 */
package unnamed

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.os.BaseBundle
import android.util.Log
import com.google.android.datatransport.cct.CctBackendFactory
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery
import java.lang.reflect.InvocationTargetException
import java.util.Collections
import java.util.HashMap

/**
 * Finds transport backend factories named in the TransportBackendDiscovery service's metadata
 * (TaggedHolder2's former backend registry role).
 */
class BackendRegistry {
  @JvmField
  val tag: Int
  /**
   * The Context that the metadata is read through.
   */
  @JvmField
  var first: Any? = null
  /**
   * The cached name-to-class map; null until the first lookup builds it, then reused by every
   * later call.
   */
  @JvmField
  var second: Any? = null

  constructor(context: Context) {
    this.tag = 0
    this.first = context
  }


  fun getBackendFactory(name: String?): CctBackendFactory? {
    if (this.second as Map<*, *>? == null) {
      val context = this.first as Context
      var metaData: BaseBundle?
      try {
        val packageManager = context.packageManager
        if (packageManager == null) {
          Log.w("BackendRegistry", "Context has no PackageManager.")
          metaData = null
        } else {
          // Flag 128 is GET_META_DATA, so the returned service info carries its metadata bundle.
          val serviceInfo: ServiceInfo? = packageManager.getServiceInfo(
              ComponentName(context, TransportBackendDiscovery::class.java), 128)
          if (serviceInfo != null) {
            metaData = serviceInfo.metaData
          } else {
            Log.w("BackendRegistry", "TransportBackendDiscovery has no service info.")
            metaData = null
          }
        }
      } catch (e: PackageManager.NameNotFoundException) {
        Log.w("BackendRegistry", "Application info not found.")
        metaData = null
      }
      val map: Map<*, *>
      if (metaData == null) {
        Log.w("BackendRegistry", "Could not retrieve metadata, returning empty list of transport backends.")
        map = Collections.emptyMap<String, String>()
      } else {
        val backends = HashMap<String, String>()
        for (key in metaData.keySet()) {
          val value = metaData.get(key)
          // A key such as "backend:F" with the value "a, b" maps both a and b to F. substring(8)
          // drops the eight-character prefix, and blank parts are skipped. When two keys list the
          // same name, the one iterated last wins.
          if (value is String && key.startsWith("backend:")) {
            for (part in value.split(",")) {
              val trimmed = part.trim { it <= ' ' }
              if (trimmed.isNotEmpty()) {
                backends[trimmed] = key.substring(8)
              }
            }
          }
        }
        map = backends
      }
      this.second = map
    }
    // A name absent from the map, null included, returns null without loading any class.
    val factoryClassName = (this.second as Map<*, *>)[name] as String? ?: return null
    try {
      return Class.forName(factoryClassName).asSubclass(CctBackendFactory::class.java)
          .getDeclaredConstructor().newInstance()
    } catch (e: ClassNotFoundException) {
      Log.w("BackendRegistry", "Class $factoryClassName is not found.", e)
    } catch (e: IllegalAccessException) {
      Log.w("BackendRegistry", "Could not instantiate $factoryClassName.", e)
    } catch (e: InstantiationException) {
      Log.w("BackendRegistry", "Could not instantiate $factoryClassName.", e)
    } catch (e: NoSuchMethodException) {
      Log.w("BackendRegistry", "Could not instantiate ".plus(factoryClassName), e)
    } catch (e: InvocationTargetException) {
      Log.w("BackendRegistry", "Could not instantiate ".plus(factoryClassName), e)
    }
    // Reached only when instantiation threw one of the caught exceptions.
    return null
  }
}
