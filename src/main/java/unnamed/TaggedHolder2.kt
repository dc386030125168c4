package unnamed

import android.animation.Animator
import android.animation.AnimatorSet
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.IdentityHashMap
import java.util.concurrent.atomic.AtomicReference

/**
 * Which constructor ran is recorded in tag, and tag alone decides what first and second hold. Each
 * method casts them to the types its own constructor stored, so calling a method meant for a
 * different tag fails with a ClassCastException. Its main role is the geo repository (kind 4: the
 * US region from the geo fetcher, cached); the request-properties map (kind 10) and plain holders
 * of the generic constructors stay here too. Its other former roles are classes of their own
 * (GroupedLinkedMap, SocketPacketDecoder, GsonResponseBodyConverter, MediaControllerCompatImpl ...).
 */
class TaggedHolder2 {
  @JvmField
  val tag: Int
  @JvmField
  var first: Any? = null
  @JvmField
  var second: Any? = null

  constructor(i: Int, z: Boolean) {
    this.tag = i
  }

  constructor(o: Any?, i: Int) {
    this.tag = i
    this.first = o
    this.second = null
  }

  constructor(c: GeoFetcher) {
    this.tag = 4
    this.second = c
  }

  /**
   * Tag 10 is a map for snapshot. Every other tag gets a sentinel list head and a key-to-node map,
   * the layout put, obtain, removeLast and toString expect. (R8 also merged library internals in
   * here: a channel state (19), an atomic reference and counter (29), a database request input
   * (28) and a settings registry set (15); no code builds those, so they stay out.)
   */
  constructor(i: Int) {
    this.tag = i
    when (i) {
      10 -> {
        this.first = HashMap<Any, Any>()
      }
      else -> {
        this.first = CircularNode(null)
        this.second = HashMap<Any, Any>()
      }
    }
  }

  constructor(c: ContentListener) {
    this.tag = 17
    this.first = HashMap<Any, Any>()
    this.second = c
  }

  constructor(i: Int, o: Any?, o1: Any?) {
    this.tag = i
    this.first = o
    this.second = o1
  }

  constructor(animator: Animator) {
    this.tag = 2
    this.first = null
    val set = AnimatorSet()
    this.second = set
    set.play(animator)
  }

  /**
   * Builds parallel arrays from two lists. list1 must have at least as many elements as list, or
   * indexing throws; extra elements in list1 are ignored.
   */
  constructor(list: ArrayList<Int>, list1: ArrayList<Float>) {
    this.tag = 7
    val size = list.size
    this.first = IntArray(size)
    this.second = FloatArray(size)
    for (i in 0 until size) {
      (this.first as IntArray)[i] = list[i]
      (this.second as FloatArray)[i] = list1[i]
    }
  }

  constructor(i: Int, i1: Int) {
    this.tag = 7
    this.first = intArrayOf(i, i1)
    // Two values spread over positions 0 and 1.
    this.second = floatArrayOf(0.0f, 1.0f)
  }

  constructor(i: Int, i1: Int, i2: Int) {
    this.tag = 7
    this.first = intArrayOf(i, i1, i2)
    // Three values at evenly spaced positions 0, 0.5 and 1.
    this.second = floatArrayOf(0.0f, 0.5f, 1.0f)
  }

  /**
   * The first call freezes an unmodifiable copy of the map. Writes to first after that never show
   * up in later snapshots.
   */
  @Synchronized
  fun snapshot(): Map<*, *> {
    if (this.second as Map<*, *>? == null) {
      this.second = Collections.unmodifiableMap(HashMap(this.first as HashMap<Any?, Any?>))
    }
    return this.second as Map<*, *>
  }

  // Returns the cached region, loading it once when nothing is cached yet.
  suspend fun resolveRegion(): String? {
    val cached = this.first as String?
    if (cached != null && cached.length != 0) {
      return cached
    }
    // A null or empty result is stored too, so the next call fetches again instead of treating it
    // as cached.
    val region = checkUsRegion()
    this.first = region
    return region
  }

  suspend fun checkUsRegion(): String? {
    val result = (this.second as GeoFetcher).fetch() as ApiResult<*>
    if (result !is ApiError) {
      if (result !is ApiSuccess) {
        ErrorHelpers.noBranchMatched()
        return null
      }
      val locale = result.data as GeoResponse
      val country = locale.country
      val region = locale.region
      // A region is kept only for US locales that have a non-empty region. Failures and every
      // other country yield null.
      if (country == "US" && region.length != 0) {
        return region
      }
    }
    return null
  }

  suspend fun ensureRegion() {
    val cached = this.first as String?
    if (cached != null && cached.length != 0) {
      return
    }
    this.first = resolveRegion()
  }
}
