package unnamed

import android.animation.Animator
import android.animation.AnimatorSet
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.media.AudioAttributes
import android.media.session.MediaController
import android.media.session.PlaybackState
import android.os.BaseBundle
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Messenger
import android.os.RemoteException
import android.support.v4.media.MediaDescriptionCompat
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.google.android.datatransport.cct.CctBackendFactory
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.net.PlacesClient
import com.google.gson.JsonIOException
import io.socket.parser.DecodingException
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.Reader
import java.lang.reflect.InvocationTargetException
import java.nio.channels.FileChannel
import java.nio.channels.spi.AbstractInterruptibleChannel
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.IdentityHashMap
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicReference
import java.util.logging.Level
import java.util.logging.Logger
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.json.JSONTokener

/**
 * Which constructor ran is recorded in tag, and tag alone decides what first and second hold. Each
 * method casts them to the types its own constructor stored, so calling a method meant for a
 * different tag fails with a ClassCastException.
 */
class TaggedHolder2 : BaseFragment, Converter2, Callback4, InstallReferrerStateListener,
    ImageHeaderReader, DispatchFunction3 {
  @JvmField
  val tag: Int
  @JvmField
  var first: Any? = null
  @JvmField
  var second: Any? = null

  constructor(context: Context) {
    this.tag = 6
    val applicationContext = context.applicationContext
    val keyHolder = PlacesKeyHolder.fromContext(applicationContext)
    val apiKey: String? = if (keyHolder != null) keyHolder.apiKey else null
    // A missing key and an empty key are both reported. Initialization below is still attempted
    // with whatever value was read.
    if (apiKey == null || apiKey.length == 0) {
      Logger4.illegalState("Cannot access places api key")
    }
    Places.initialize(applicationContext, apiKey)
    if (!Places.isInitialized()) {
      Logger4.illegalState("Cannot create places api client")
    }
    val client: PlacesClient = Places.createClient(applicationContext)
    this.second = client
    // Only the first configured locale counts, with extensions stripped. Its country can be an
    // empty string, and createAutocomplete passes it on unchanged.
    val locale: Locale = context.resources.configuration.locales.get(0).stripExtensions()
    this.first = locale.country
  }

  constructor(i: Int, z: Boolean) {
    this.tag = i
  }

  constructor(o: Any?, i: Int) {
    this.tag = i
    this.first = o
    this.second = null
  }

  constructor(c: FeedState) {
    this.tag = 4
    this.second = c
  }

  /**
   * Tag 10 is a map for snapshot, 19 a fresh ChannelState, and 29 an atomic reference plus a
   * counter. Every other tag gets a sentinel list head and a key-to-node map, the layout put,
   * obtain, removeLast and toString expect.
   */
  constructor(i: Int) {
    this.tag = i
    when (i) {
      10 -> {
        this.first = HashMap<Any, Any>()
      }
      19 -> {
        this.first = ChannelState(0)
        this.second = null
      }
      29 -> {
        this.first = AtomicReference<Any>()
        this.second = CountHolder(0)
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

  constructor(b1: FragmentManager) {
    this.tag = 3
    this.first = b1
    this.second = CopyOnWriteArrayList<Fragment21>()
  }

  constructor(b1: GraphQlOperation, ty1: DaoProvider) {
    this.tag = 27
    this.first = b1
    this.second = ty1.primaryDao.value
  }

  constructor(a1: AppSettings) {
    this.tag = 28
    val vj = RequestInput(a1)
    this.second = SlotHolder(3)
    this.first = vj
  }

  constructor(b1: Array<DispatchFunction3>) {
    this.tag = 26
    this.first = b1
    this.second = MixedHolder(7)
  }

  constructor(i: Int, o: Any?, o1: Any?) {
    this.tag = i
    this.first = o
    this.second = o1
  }

  constructor(b1: SettingsRegistry) {
    this.tag = 15
    this.first = b1
    val set = Collections.newSetFromMap(IdentityHashMap<Any, Boolean>())
    this.second = set
  }

  constructor(s: String) {
    this.tag = 0
    // first holds the lock file path, the given path plus ".lck". lockFile later opens it lazily.
    this.first = s + ".lck"
  }

  constructor(c: ChannelTarget) {
    this.tag = 19
    this.first = ChannelState(0)
    this.second = c
  }

  constructor(context: Context, y1: SessionToken) {
    this.tag = 22
    this.second = Collections.synchronizedSet(HashSet<Any>())
    this.first = if (Build.VERSION.SDK_INT >= 29) SessionHolderApi29(context, y1) else SessionHolder(context, y1)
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

  constructor(binder: IBinder, c: Bundle?) {
    this.tag = 21
    this.first = Messenger(binder)
    this.second = c
  }

  constructor(c: MessageTarget, looper: Looper) {
    this.tag = 23
    this.second = c
    // The handler runs on the given looper and is created last, after second is set, so that
    // second is already in place when it is handed this.
    this.first = Handler(looper, Callback2(this, 4))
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
    val result = (this.second as FeedState).fetch() as ApiResult<*>
    if (result !is Failure) {
      if (result !is ApiSuccess) {
        ErrorHelpers.noBranchMatched()
        return null
      }
      val locale = result.data as LocaleInfo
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

  fun getTransportControls(): MediaControllerCompatTransport {
    val transportControls: MediaController.TransportControls = (this.first as SessionHolder).controller.transportControls
    // SDK 29 and later use the API 29 wrapper, matching the holder type chosen in the session
    // constructor.
    return if (Build.VERSION.SDK_INT >= 29) {
      MediaControllerCompatTransport29(transportControls)
    } else {
      MediaControllerCompatTransport(transportControls)
    }
  }

  fun getResult(state: ChannelState): Any? = this.second as ChannelTarget?

  fun configure(x: Float, y: Float, startValue: Any?, endValue: Any?, width: Float, height: Float, weight: Float): Any? {
    val state = this.first as ChannelState
    state.x = x
    state.y = y
    state.startValue = startValue
    state.endValue = endValue
    state.width = width
    state.height = height
    state.weight = weight
    return getResult(state)
  }

  @Throws(IOException::class)
  fun lockFile() {
    val path = this.first as String?
    if (this.second as FileChannel? == null) {
      // Runs only when no channel is open yet, so repeated calls keep the one lock already held.
      // The lock lasts as long as the channel in second stays open.
      try {
        val file = File(path)
        val parentFile = file.parentFile
        if (parentFile != null) {
          parentFile.mkdirs()
        }
        val channel: FileChannel? = FileOutputStream(file).channel
        this.second = channel
        if (channel != null) {
          channel.lock()
        }
      } catch (e: Throwable) {
        // If any step fails, the half-opened channel is closed and second is reset to null, so the
        // next call retries from scratch. The error is reported rather than thrown.
        val channel: AbstractInterruptibleChannel? = this.second as FileChannel?
        if (channel != null) {
          channel.close()
        }
        this.second = null
        ErrorHelpers.report("Unable to lock file: '$path'.", e)
        return
      }
    }
  }

  suspend fun ensureRegion() {
    val cached = this.first as String?
    if (cached != null && cached.length != 0) {
      return
    }
    this.first = resolveRegion()
  }

  /**
   * New keys are linked just before the head, at the tail end that removeLast scans first. A key
   * that is already present only has run() called, and the value is appended to its list.
   */
  fun put(key: Task2, value: Any?) {
    val entries = this.second as HashMap<Task2, CircularNode>
    var entry = entries[key]
    if (entry == null) {
      entry = CircularNode(key)
      entry.prev = entry
      val head = this.first as CircularNode
      entry.prev = head.prev
      entry.next = head
      head.prev = entry
      entry.prev!!.next = entry
      entries[key] = entry
    } else {
      key.run()
    }
    if (entry.items == null) {
      entry.items = ArrayList<Any?>()
    }
    entry.items!!.add(value)
  }

  /**
   * Scans from the tail toward the head and pops the newest value of the first node that still has
   * one. Empty nodes passed on the way are unlinked, removed from the map and run(). Returns null
   * once only the head is left.
   */
  fun removeLast(): Any? {
    val head = this.first as CircularNode
    var last = head.prev!!
    while (true) {
      val key = last.value
      if (last == head) {
        return null
      }
      val values = last.items
      val size = if (values != null) values.size else 0
      var removed: Any? = null
      if (size > 0) {
        removed = last.items!!.removeAt(size - 1)
      }
      if (removed != null) {
        return removed
      }
      val prev = last.prev!!
      prev.next = last.next
      last.next!!.prev = prev
      (this.second as HashMap<*, *>).remove(key)
      (key as Task2).run()
      last = last.prev!!
    }
  }

  fun removeQueueItem(l: MediaDescriptionWrapper) {
    val sessionHolder = this.first as SessionHolder
    // Bit 4 is the session flag for handling queue commands. Without it, the command is reported
    // as unsupported instead of being sent.
    if ((sessionHolder.controller.flags and 4L) != 0L) {
      val bundle = Bundle()
      bundle.putParcelable("android.support.v4.media.session.command.ARGUMENT_MEDIA_DESCRIPTION", MiscHelpers.wrap(l, MediaDescriptionCompat.CREATOR))
      sessionHolder.controller.sendCommand("android.support.v4.media.session.command.REMOVE_QUEUE_ITEM", bundle, null)
      return
    }
    ThrowHelpers.unsupported("This session doesn't support queue management operations")
  }

  override fun createGeoFetcher(): PlaceSource = GeoFetcher(this.second as PlacesClient)

  override fun createAutocomplete(type: SuggestionType): SuggestionRepository<*> =
      GooglePlacesAutocomplete(this.second as PlacesClient, this.first as String?, type)

  /**
   * Packet layout: a type digit 0–6; for types 5 and 6 an attachment count ending in '-'; an
   * optional namespace starting with '/' and ending at ','; optional id digits; then JSON.
   * Example: "2/chat,5["msg"]" gives type 2, nsp "/chat", id 5, data ["msg"].
   */
  fun decodePacket(s: String) {
    val length: Int = s.length
    val numericValue: Int = Character.getNumericValue(s[0])
    val m: PacketHolder = PacketHolder(numericValue)
    if (numericValue < 0 || numericValue > 6) {
      throw DecodingException("unknown packet type " + m.type)
    }
    var i: Int
    // For "51-[...]" the count is 1, and i ends on the '-' at index 2.
    if (5 == numericValue || 6 == numericValue) {
      if (!s.contains("-") || length <= 1) {
        throw DecodingException("illegal attachments")
      }
      val builder = StringBuilder()
      i = 0
      while (true) {
        i++
        if (s[i] == '-') {
          break
        }
        builder.append(s[i])
      }
      m.attachments = builder.toString().toInt()
    } else {
      i = 0
    }
    // Without a namespace segment, nsp defaults to "/". After this block, i points at the ',' or
    // at the last character of the string.
    if (length > i + 1 && '/' == s[i + 1]) {
      val builder = StringBuilder()
      var next = i
      while (true) {
        next = i + 1
        val charAt: Char = s[next]
        if (',' == charAt) {
          break
        }
        builder.append(charAt)
        i += 2
        if (i == length) {
          break
        }
        i = next
      }
      m.nsp = builder.toString()
      i = next
    } else {
      m.nsp = "/"
    }
    // Id digits are collected until the first non-digit. i is left on the last digit, so the JSON
    // payload starts right after it.
    if (length > i + 1 && Character.getNumericValue(s[i + 1]) > -1) {
      val builder = StringBuilder()
      while (true) {
        val next = i + 1
        val charAt: Char = s[next]
        if (Character.getNumericValue(charAt) >= 0) {
          builder.append(charAt)
          i += 2
          if (i != length) {
            i = next
            continue
          }
          i = next
        }
        try {
          m.id = builder.toString().toInt()
          break
        } catch (e: NumberFormatException) {
          throw DecodingException("invalid payload")
        }
      }
    }
    val start: Int = i + 1
    if (length > start) {
      val nextValue: Any? = try {
        s[start]
        JSONTokener(s.substring(start)).nextValue()
      } catch (e2: JSONException) {
        LoggerHolder.LOGGER.log(Level.WARNING, "An error occured while retrieving data from JSONTokener", e2)
        throw DecodingException("invalid payload")
      }
      m.data = nextValue
      // Types 0 and 4 need an object. Types 2 and 5 need a non-empty array whose first element is
      // not null, and types 3 and 6 need any array. Anything else is rejected.
      val valid: Boolean = when (m.type) {
        0, 4 -> nextValue is JSONObject
        1 -> nextValue == null
        2, 5 -> nextValue is JSONArray && nextValue.length() > 0 && !nextValue.isNull(0)
        3, 6 -> nextValue is JSONArray
        else -> false
      }
      if (!valid) {
        throw DecodingException("invalid payload")
      }
    }
    val logger: Logger = LoggerHolder.LOGGER
    if (logger.isLoggable(Level.FINE)) {
      logger.fine("decoded " + s + " as " + m)
    }
    val type: Int = m.type
    // Binary types are never emitted here unless they have zero attachments. Otherwise a tag-11
    // holder in first collects the attachments until addBinaryAttachment has them all.
    if (5 != type && 6 != type) {
      val processor2: Processor2? = this.second as Processor2?
      if (processor2 != null) {
        (processor2.emitter as Provider2).emit("packet", m)
        return
      }
    } else {
      val reconstructor = TaggedHolder2(11, false)
      reconstructor.first = m
      reconstructor.second = ArrayList<Any>()
      this.first = reconstructor
      if ((reconstructor.first as PacketHolder).attachments == 0) {
        val processor2: Processor2? = this.second as Processor2?
        if (processor2 != null) {
          (processor2.emitter as Provider2).emit("packet", m)
        }
      }
    }
  }

  /**
   * The whole body must be one JSON value. Trailing content throws, and the body is closed whether
   * or not reading succeeds.
   */
  override fun convert(value: Any?): Any? {
    val body = value as ResponseBody
    val reader: Reader = body.charStream()
    val jsonReader = JsonStreamReader(reader)
    jsonReader.setStrictness(ParseStrictness.LEGACY_STRICT)
    val result: Any?
    try {
      result = (this.second as com.google.gson.b).read(jsonReader)
      if (jsonReader.peek() != JsonStreamToken.END_DOCUMENT) {
        throw JsonIOException("JSON document was not fully consumed.")
      }
    } finally {
      body.close()
    }
    return result
  }

  /**
   * Buffers are counted against the attachment number read in decodePacket. When the count
   * matches, placeholders are replaced, attachments is set to -1, the pending state is cleared and
   * the packet is emitted once.
   */
  fun addBinaryAttachment(bs: ByteArray) {
    val reconstructor = this.first as TaggedHolder2?
    if (reconstructor != null) {
      (reconstructor.second as ArrayList<ByteArray>).add(bs)
      val size = (reconstructor.second as ArrayList<ByteArray>).size
      val packetHolder = reconstructor.first as PacketHolder
      val completed: PacketHolder?
      if (size == packetHolder.attachments) {
        val buffers = (reconstructor.second as ArrayList<ByteArray>).toTypedArray()
        packetHolder.data = BinaryJsonConverter.restoreBinaryPlaceholders(packetHolder.data, buffers)
        packetHolder.attachments = -1
        reconstructor.first = null
        reconstructor.second = ArrayList<Any>()
        completed = packetHolder
      } else {
        completed = null
      }
      if (completed != null) {
        this.first = null
        val processor2 = this.second as Processor2?
        if (processor2 != null) {
          (processor2.emitter as Provider2).emit("packet", completed)
        }
      }
      return
    }
    // Binary data that arrives with no packet awaiting attachments is reported as a failure.
    Logger2.fail("got binary data when not reconstructing a packet")
  }

  fun addQueueItemAt(l: MediaDescriptionWrapper, i: Int) {
    val sessionHolder = this.first as SessionHolder
    if ((sessionHolder.controller.flags and 4L) != 0L) {
      val bundle = Bundle()
      bundle.putParcelable("android.support.v4.media.session.command.ARGUMENT_MEDIA_DESCRIPTION", MiscHelpers.wrap(l, MediaDescriptionCompat.CREATOR))
      bundle.putInt("android.support.v4.media.session.command.ARGUMENT_INDEX", i)
      sessionHolder.controller.sendCommand("android.support.v4.media.session.command.ADD_QUEUE_ITEM_AT", bundle, null)
      return
    }
    ThrowHelpers.unsupported("This session doesn't support queue management operations")
  }

  /**
   * Each dispatch first forwards the event to the parent fragment's manager with onlyRecursive set
   * to true, so ancestor managers also see events of nested fragments. CopyOnWriteArrayList
   * iterates over a snapshot, so the list can change during dispatch.
   */
  fun dispatchOnAttach(fragment: Fragment, onlyRecursive: Boolean) {
    val fragmentManager = this.first as FragmentManager
    val parentFragment = fragmentManager.z_2
    if (parentFragment != null) {
      parentFragment.parentFragmentManager.p.dispatchOnAttach(fragment, true)
    }
    val iterator = (this.second as CopyOnWriteArrayList<Fragment21>).iterator()
    while (iterator.hasNext()) {
      val next = iterator.next()
      if (onlyRecursive) {
        continue
      }
    }
  }

  fun dispatchOnPreAttach(fragment: Fragment, onlyRecursive: Boolean) {
    val fragmentManager = this.first as FragmentManager
    fragmentManager.x.b
    val parentFragment = fragmentManager.z_2
    if (parentFragment != null) {
      parentFragment.parentFragmentManager.p.dispatchOnPreAttach(fragment, true)
    }
    val iterator = (this.second as CopyOnWriteArrayList<Fragment21>).iterator()
    while (iterator.hasNext()) {
      val next = iterator.next()
      if (onlyRecursive) {
        continue
      }
    }
  }

  override fun get(): Any {
    val context = (this.first as ComponentHolder).instance as Context
    val value = (this.second as ValueProvider).get()
    return ComponentProvider(context, value as AppSettings)
  }

  /**
   * Traces of 1024 frames or fewer are returned unchanged. Only strategies[0] is tried, and
   * MixedHolder is the fallback while the result is still over the limit.
   */
  override fun trim(elements: Array<StackTraceElement>): Array<StackTraceElement> {
    if (elements.size <= 1024) {
      return elements
    }
    val strategies = this.first as Array<DispatchFunction3>
    var trimmed: Array<StackTraceElement> = elements
    for (i in 0 until 1) {
      val strategy = strategies[i]
      if (trimmed.size <= 1024) {
        break
      }
      trimmed = strategy.trim(elements)
    }
    if (trimmed.size > 1024) {
      return (this.second as MixedHolder).trim(trimmed)
    }
    return trimmed
  }

  fun dispatchOnStart(fragment: Fragment, onlyRecursive: Boolean) {
    val fragmentManager = this.first as FragmentManager
    val parentFragment = fragmentManager.z_2
    if (parentFragment != null) {
      parentFragment.parentFragmentManager.p.dispatchOnStart(fragment, true)
    }
    val iterator = (this.second as CopyOnWriteArrayList<Fragment21>).iterator()
    while (iterator.hasNext()) {
      val next = iterator.next()
      if (onlyRecursive) {
        continue
      }
    }
  }

  fun dispatchOnCreate(fragment: Fragment, onlyRecursive: Boolean) {
    val fragmentManager = this.first as FragmentManager
    val parentFragment = fragmentManager.z_2
    if (parentFragment != null) {
      parentFragment.parentFragmentManager.p.dispatchOnCreate(fragment, true)
    }
    val iterator = (this.second as CopyOnWriteArrayList<Fragment21>).iterator()
    while (iterator.hasNext()) {
      val next = iterator.next()
      if (onlyRecursive) {
        continue
      }
    }
  }

  /**
   * When reached from a child manager, onlyRecursive is true and no callback in this list runs.
   * Callbacks here fire only for this manager's own fragments.
   */
  fun dispatchOnActivityCreated(fragment: Fragment, onlyRecursive: Boolean) {
    val fragmentManager = this.first as FragmentManager
    val parentFragment = fragmentManager.z_2
    if (parentFragment != null) {
      parentFragment.parentFragmentManager.p.dispatchOnActivityCreated(fragment, true)
    }
    val iterator = (this.second as CopyOnWriteArrayList<Fragment21>).iterator()
    while (iterator.hasNext()) {
      val next = iterator.next()
      if (onlyRecursive) {
        continue
      }
      next.callback.onActivityCreated(fragmentManager, fragment)
    }
  }

  fun dispatchOnResume(fragment: Fragment, onlyRecursive: Boolean) {
    val fragmentManager = this.first as FragmentManager
    val parentFragment = fragmentManager.z_2
    if (parentFragment != null) {
      parentFragment.parentFragmentManager.p.dispatchOnResume(fragment, true)
    }
    val iterator = (this.second as CopyOnWriteArrayList<Fragment21>).iterator()
    while (iterator.hasNext()) {
      val next = iterator.next()
      if (onlyRecursive) {
        continue
      }
    }
  }

  fun dispatchOnPreCreate(fragment: Fragment, onlyRecursive: Boolean) {
    val fragmentManager = this.first as FragmentManager
    fragmentManager.x.b
    val parentFragment = fragmentManager.z_2
    if (parentFragment != null) {
      parentFragment.parentFragmentManager.p.dispatchOnPreCreate(fragment, true)
    }
    val iterator = (this.second as CopyOnWriteArrayList<Fragment21>).iterator()
    while (iterator.hasNext()) {
      val next = iterator.next()
      if (onlyRecursive) {
        continue
      }
    }
  }

  fun dispatchOnStop(fragment: Fragment, onlyRecursive: Boolean) {
    val fragmentManager = this.first as FragmentManager
    val parentFragment = fragmentManager.z_2
    if (parentFragment != null) {
      parentFragment.parentFragmentManager.p.dispatchOnStop(fragment, true)
    }
    val iterator = (this.second as CopyOnWriteArrayList<Fragment21>).iterator()
    while (iterator.hasNext()) {
      val next = iterator.next()
      if (onlyRecursive) {
        continue
      }
    }
  }

  fun dispatchOnDestroy(fragment: Fragment, onlyRecursive: Boolean) {
    val fragmentManager = this.first as FragmentManager
    val parentFragment = fragmentManager.z_2
    if (parentFragment != null) {
      parentFragment.parentFragmentManager.p.dispatchOnDestroy(fragment, true)
    }
    val iterator = (this.second as CopyOnWriteArrayList<Fragment21>).iterator()
    while (iterator.hasNext()) {
      val next = iterator.next()
      if (onlyRecursive) {
        continue
      }
    }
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

  fun dispatchOnSaveInstanceState(fragment: Fragment, bundle: Bundle?, onlyRecursive: Boolean) {
    val fragmentManager = this.first as FragmentManager
    val parentFragment = fragmentManager.z_2
    if (parentFragment != null) {
      parentFragment.parentFragmentManager.p.dispatchOnSaveInstanceState(fragment, bundle, true)
    }
    val iterator = (this.second as CopyOnWriteArrayList<Fragment21>).iterator()
    while (iterator.hasNext()) {
      val next = iterator.next()
      if (onlyRecursive) {
        continue
      }
    }
  }

  fun dispatchOnPause(fragment: Fragment, onlyRecursive: Boolean) {
    val fragmentManager = this.first as FragmentManager
    val parentFragment = fragmentManager.z_2
    if (parentFragment != null) {
      parentFragment.parentFragmentManager.p.dispatchOnPause(fragment, true)
    }
    val iterator = (this.second as CopyOnWriteArrayList<Fragment21>).iterator()
    while (iterator.hasNext()) {
      val next = iterator.next()
      if (onlyRecursive) {
        continue
      }
    }
  }

  fun dispatchOnDestroyView(fragment: Fragment, onlyRecursive: Boolean) {
    val fragmentManager = this.first as FragmentManager
    val parentFragment = fragmentManager.z_2
    if (parentFragment != null) {
      parentFragment.parentFragmentManager.p.dispatchOnDestroyView(fragment, true)
    }
    val iterator = (this.second as CopyOnWriteArrayList<Fragment21>).iterator()
    while (iterator.hasNext()) {
      val next = iterator.next()
      if (onlyRecursive) {
        continue
      }
    }
  }

  fun dispatchOnViewCreated(fragment: Fragment, view: View, bundle: Bundle?, onlyRecursive: Boolean) {
    val fragmentManager = this.first as FragmentManager
    val parentFragment = fragmentManager.z_2
    if (parentFragment != null) {
      parentFragment.parentFragmentManager.p.dispatchOnViewCreated(fragment, view, bundle, true)
    }
    val iterator = (this.second as CopyOnWriteArrayList<Fragment21>).iterator()
    while (iterator.hasNext()) {
      val next = iterator.next()
      if (onlyRecursive) {
        continue
      }
      next.callback.onViewCreated(fragmentManager, fragment, view)
    }
  }

  fun dispatchOnViewDestroyed(fragment: Fragment, onlyRecursive: Boolean) {
    val fragmentManager = this.first as FragmentManager
    val parentFragment = fragmentManager.z_2
    if (parentFragment != null) {
      parentFragment.parentFragmentManager.p.dispatchOnViewDestroyed(fragment, true)
    }
    val iterator = (this.second as CopyOnWriteArrayList<Fragment21>).iterator()
    while (iterator.hasNext()) {
      val next = iterator.next()
      if (onlyRecursive) {
        continue
      }
    }
  }

  override fun toString(): String {
    when (tag) {
      8 -> {
        // Output looks like "GroupedLinkedMap( {a:2}, {b:0} )", one entry per node in list order
        // with its value count.
        val builder = StringBuilder("GroupedLinkedMap( ")
        val head = this.first as CircularNode
        var current = head.next!!
        var hasEntries = false
        while (current != head) {
          builder.append('{')
          builder.append(current.value)
          builder.append(':')
          val values = current.items
          builder.append(if (values != null) values.size else 0)
          builder.append("}, ")
          current = current.next!!
          hasEntries = true
        }
        // Deletes the ", " left after the last entry.
        if (hasEntries) {
          builder.delete(builder.length - 2, builder.length)
        }
        return builder.append(" )").toString()
      }
      else -> return super.toString()
    }
  }

  fun getBackendFactory(name: String?): CctBackendFactory? {
    // The backend map is built once and cached, including an empty map when metadata is
    // unavailable, so a failed lookup is not retried.
    if (this.second as Map<*, *>? == null) {
      val context = this.first as Context
      var metaData: BaseBundle?
      try {
        val packageManager = context.packageManager
        if (packageManager == null) {
          Log.w("BackendRegistry", "Context has no PackageManager.")
          metaData = null
        } else {
          // 128 is PackageManager.GET_META_DATA. Without it, metaData would be null.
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
          // A key "backend:a.b.Factory" with value "cct, x" maps both "cct" and "x" to
          // "a.b.Factory". substring(8) drops the "backend:" prefix, and blank parts are skipped.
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
    // An unknown name, a class that cannot be loaded, or a class without an accessible no-arg
    // constructor all give null; only the load and instantiation failures are logged.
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
    return null
  }

  /**
   * Unlike put, a new node is not added to the tail. It is placed right after the head, the end
   * that removeLast reaches last, and so is any existing node that is obtained. Returns the newest
   * value or null.
   */
  fun obtain(key: Task2): Any? {
    val entries = this.second as HashMap<Task2, CircularNode>
    var entry = entries[key]
    if (entry == null) {
      entry = CircularNode(key)
      entries[key] = entry
    } else {
      key.run()
    }
    // Move the entry to the front of the list.
    val prev = entry.prev!!
    prev.next = entry.next
    entry.next!!.prev = prev
    val head = this.first as CircularNode
    entry.prev = head
    entry.next = head.next
    entry.next!!.prev = entry
    entry.prev!!.next = entry
    val values = entry.items
    val size = if (values != null) values.size else 0
    if (size > 0) {
      return entry.items!!.removeAt(size - 1)
    }
    return null
  }

  suspend fun fetchMidwifeChecklist(month: String): Any? {
    val operation = this.first as GraphQlOperation
    val result = ApiCaller.execute(operation, ChecklistQuery(month), ClientCallLambda(operation, null, 13)) as ApiResult<*>
    if (result is ApiSuccess) {
      val payload = result.data as ChecklistPayload
      val title = payload.title
      val groups = payload.groups
      val pairs = ArrayList<Pair<String, Section2>>()
      for (group in groups) {
        // An entry is repeated once per key it lists. Null or empty key lists contribute nothing.
        val keys = group.keys?.takeIf { it.isNotEmpty() }
        val mapped: List<Pair<String, Section2>> = keys?.map { Pair(it, group.entry) } ?: emptyList()
        pairs.addAll(mapped)
      }
      // groupBy keeps keys in first-seen order, so sections follow the order of the response.
      val grouped = pairs.groupBy { it.first }
      val sections = ArrayList<Section>(grouped.size)
      var sectionList: List<Section> = sections
      for ((key, value) in grouped) {
        // Keys look like "2_first_trimester", which gives index 2 and name "first trimester".
        val index = key.split("_").first().toIntOrNull()
        if (index == null) {
          // One key without a numeric prefix discards every section, including those already
          // built.
          sectionList = emptyList()
          break
        }
        val name = key.substringAfter("_").replace("_", " ")
        // Duplicate entries under one key are collapsed by id, keeping the first.
        val unique = value.distinctBy { it.second.id }
        // Sponsored entries never become categories. The first one only supplies the section's
        // sponsor name, description and url, and all three are empty when there is none.
        val regular = unique.filter { it.second.sponsor?.type != PostLabel.Sponsored.type }
        val categories = regular.map { pair ->
          val entry = pair.second
          val details = entry.details
          val id = if (details != null) details.id else -1
          val sponsor = entry.sponsor
          val categoryTitle = if (sponsor != null) sponsor.title else ""
          val detailsId = if (details != null) details.id else -1
          val type = if (sponsor != null) sponsor.type else ""
          val detailItems = details?.items
          val items: List<ChecklistItem>? = if (details != null && detailItems != null) {
            // Sponsored items are dropped, and an item type not found in PostLabel becomes None.
            detailItems.filter { it.type != PostLabel.Sponsored.type }.map { item ->
              val itemType = PostLabel.entries.firstOrNull { it.type == item.type } ?: PostLabel.None
              ChecklistItem(item.id, itemType, item.text, item.note, item.link, false, "")
            }
          } else {
            null
          }
          Category(id, categoryTitle, ChecklistData(detailsId, type, PostLabel.None, items))
        }
        val sponsorPair = unique.firstOrNull { it.second.sponsor?.type == PostLabel.Sponsored.type }
        val sponsorInfo = sponsorPair?.second?.sponsor
        sections.add(
          Section(
            index,
            key,
            name,
            if (sponsorInfo != null) sponsorInfo.name else "",
            if (sponsorInfo != null) sponsorInfo.description else "",
            if (sponsorInfo != null) sponsorInfo.url else "",
            ChecklistHeaderData(0.0f, FilterMode.None),
            categories
          )
        )
      }
      val sectionListData = SectionListData(title, 0, sectionList)
      // A validation failure is reported and turned into a failure result instead of being thrown.
      return try {
        Validator.validate(sectionListData)
        ApiSuccess(sectionListData)
      } catch (e: Throwable) {
        ErrorReporter.report("MidwifeChecklistRepository", e, MessageLambda(17))
        ResultFactory.failure(e)
      }
    }
    if (result is Failure) {
      return ResultFactory.fromFailure(result)
    }
    ErrorHelpers.noBranchMatched()
    return null
  }

  fun obtainRequestManager(
    context: Context,
    glide: com.bumptech.glide.a,
    key: CallbackLifecycle,
    fragmentManager: FragmentManager?,
    start: Boolean
  ): ACS {
    MainThreadChecker.assertMainThread()
    MainThreadChecker.assertMainThread()
    // Keyed by lifecycle, one manager per key. The map is only touched on the main thread.
    val managers = this.first as HashMap<CallbackLifecycle, ACS>
    val existing = managers[key]
    if (existing == null) {
      val lifecycle = LifecycleLambda(key)
      val treeNode = MixedHolder(this, fragmentManager)
      val manager = ACS(glide, lifecycle, treeNode, context)
      managers[key] = manager
      // A listener built from this holder and the key is registered on the new lifecycle.
      lifecycle.addListener(LifecycleMapRemover(this, key))
      // start applies only to a newly created manager. An existing one is returned as it is.
      if (start) {
        manager.onStart()
      }
      return manager
    }
    return existing
  }

  fun getPlaybackInfo(): PlaybackInfoHolder? {
    val playbackInfo = (this.first as SessionHolder).controller.playbackInfo
    if (playbackInfo != null) {
      val playbackType: Int = playbackInfo.playbackType
      val audioAttributes: AudioAttributes = playbackInfo.audioAttributes
      val builder = AudioAttributesBuilder()
      builder.attributes = audioAttributes
      val attributes = AudioAttributesWrapper(builder)
      val volumeControl: Int = playbackInfo.volumeControl
      val maxVolume: Int = playbackInfo.maxVolume
      val currentVolume: Int = playbackInfo.currentVolume
      return PlaybackInfoHolder(playbackType, attributes, volumeControl, maxVolume, currentVolume)
    }
    return null
  }

  fun getPlaybackState(): PlaybackStateHolder? {
    val b1 = this.first as SessionHolder
    // The binder is tried first. If it is dead or access is denied, the framework controller's
    // state is used.
    val binder = b1.sessionToken.getBinder()
    if (binder != null) {
      try {
        return binder.getPlaybackState()
      } catch (e: RemoteException) {
        Log.e("MediaControllerCompat", "Dead object in getPlaybackState.", e)
      } catch (e2: SecurityException) {
        Log.e("MediaControllerCompat", "Dead object in getPlaybackState.", e2)
      }
    }
    val playbackState: PlaybackState? = b1.controller.playbackState
    return if (playbackState != null) PlaybackStateHolder.fromPlaybackState(playbackState) else null
  }

  companion object {
    // Builds JSON-quoted byte strings for each option name.
    @JvmStatic
    fun optionsOf(vararg strings: String): TaggedHolder2? {
      try {
        // Each name is written as a JSON string. One buffer is reused, and everything written for
        // a name is read out before the next one.
        val byteStrings = arrayOfNulls<ByteStringValue>(strings.size)
        val buffer = Buffer2()
        for (i in strings.indices) {
          val str = strings[i]
          val replacements = JsonEscapes.replacements
          // 34 is the '"' character.
          buffer.writeByte(34)
          val length = str.length
          var last = 0
          for (j in 0 until length) {
            val c = str[j]
            val replacement: String
            // Characters below 0x80 are escaped only when the table has an entry. U+2028 and
            // U+2029 are always escaped, because JavaScript treats them as line breaks. Unescaped
            // runs are copied in one block.
            if (c < '\u0080') {
              replacement = replacements[c.code] ?: continue
            } else if (c == '\u2028') {
              replacement = "\\u2028"
            } else {
              if (c != '\u2029') {
                continue
              }
              replacement = "\\u2029"
            }
            if (last < j) {
              buffer.writeUtf8Range(last, j, str)
            }
            buffer.writeUtf8(replacement)
            last = j + 1
          }
          if (last < length) {
            buffer.writeUtf8Range(last, length, str)
          }
          buffer.writeByte(34)
          // This read takes back the opening quote written above, so each stored byte string is
          // the escaped name followed by its closing quote.
          buffer.readByte()
          byteStrings[i] = buffer.readByteString(buffer.size)
        }
        // Holds a copy of the names alongside the index built from their quoted forms. An
        // IOException is reported and gives null.
        return TaggedHolder2(16, strings.clone(), OptionsIndex.of(byteStrings))
      } catch (e: IOException) {
        Logger4.report(e)
        return null
      }
    }
  }
}
