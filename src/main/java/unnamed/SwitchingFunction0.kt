/*
 * Packs thirty unrelated zero-argument actions into one Function0, fixed at construction by the
 * captured object and the kind number. Most branches only format log text, while others run
 * callbacks, read stored values, build serialization descriptors, create a Paint or scan the
 * classpath. Kind 21 does the heaviest work: it collects classpath roots from plain directories
 * and from jar archives, reading each jar's zip central directory by hand. No state is shared
 * between calls, so each invoke stands alone.
 */
package unnamed

import android.graphics.Paint

import com.fenvetix.pregbaby.ui.nav.tools.guide.sleep.lullaby.LullabyActivity
import com.fenvetix.pregbaby.ui.profile.ProfileActivity
import com.fenvetix.pregbaby.ui.profile.remove.loss.ReportLossActivity
import com.fenvetix.pregnancytracker.R

import java.io.File
import java.io.IOException
import java.net.URI
import java.util.Collections
import java.util.UUID
import java.util.concurrent.Callable

import okhttp3.internal.ws.RealWebSocket
import okhttp3.internal.ws.WebSocketWriter

/**
 * Runs one of several small actions on [captured]; [kind] selects which one.
 */
class SwitchingFunction0(@JvmField val captured: Any?, @JvmField val kind: Int) : Function0<Any?> {

    /**
     * Each branch casts captured to its own type first, so a kind paired with the wrong captured
     * object throws ClassCastException; branches that only cause side effects return Unit.
     */
    override fun invoke(): Any? {
        return when (kind) {
            // Branches 0–3, 5–7, 12, 13 and 26 build log text from captured and return it as a
            // String.
            0 -> {
                val userInfo = captured as OfferUserInfo
                "Receive user info but not able to submit the offer: " + userInfo
            }
            1 -> {
                val terms = captured as TermsField
                "convertTermsOfUse: cannot create TOC text: " + terms.text + ", url: " + terms.url
            }
            2 -> "convertCustomFields: unsupported field type - " + (captured as CustomFieldConfig).type.key
            3 -> "track: \t\t" + (captured as TrackedEvent).name
            4 -> {
                // Passes the request stored on the same PendingRequest to that object's handler
                // and returns whatever the handler returns.
                val pending = captured as PendingRequest
                pending.handler.handle(pending.request)
            }
            5 -> "saveImage: result=" + (captured as ImageSaveResult)
            6 -> "---poll=" + (captured as Poll)
            7 -> "---pollId=" + (captured as Long)
            8 -> {
                val serializer = captured as PolymorphicTypeSerializer
                // Builds an open polymorphic descriptor whose elements come from an
                // ElementsBuilder over this serializer, then pairs it with the serializer's base
                // class.
                val descriptor = DescriptorBuilders.buildDescriptor(
                    "kotlinx.serialization.Polymorphic",
                    DescriptorKinds.OPEN,
                    arrayOf<ElementDescriptor>(),
                    ElementsBuilder(serializer, 5)
                )
                val baseClass = serializer.baseClass
                ClassContextDescriptor(descriptor, baseClass)
            }
            9 -> captured as Enum<*>
            // A new random UUID string is generated on every call.
            10 -> UUID.randomUUID().toString()
            11 -> {
                val binding = (captured as ProfileActivity).binding
                // A null binding skips the refresh; the branch still returns Unit.
                if (binding != null) {
                    binding.content.refresh()
                }
                Unit
            }
            12 -> {
                val stats = captured as AppRaterStats
                "- AppRater: opensSinceLastPrompt=" + stats.opensSinceLastPrompt +
                    ", daysSinceLastPrompt=" + stats.daysSinceLastPrompt +
                    ", promptCount=" + stats.promptCount
            }
            13 -> "-- show LOYALTY STREAK CHALLENGE [" + (captured as LoyaltyStreakChallenge) + "]"
            14 -> {
                val arguments = (captured as StatefulFragment).arguments
                if (arguments != null) {
                    val string = arguments.getString("ARGS.state")
                    if (string != null) {
                        // Matches the stored string against enum entry names exactly and
                        // case-sensitively; missing arguments, a missing key or an unknown name
                        // all fall through to Initial.
                        val state = FragmentState.entries.firstOrNull { it.name == string }
                        if (state != null) {
                            // This return exits invoke itself, not just the when branch.
                            return state
                        }
                    }
                }
                FragmentState.Initial
            }
            15 -> RealWebSocket.b(captured as RealWebSocket)
            16 -> RealWebSocket.a(captured as WebSocketWriter)
            17 -> {
                (captured as ScrollingScreen).listView.scrollToPosition(0)
                Unit
            }
            18 -> {
                (captured as StoredValue<*>).get()
            }
            19 -> {
                val stored = (captured as StoredValueDelegate).storedValue
                val value = stored.store.getValue(stored.key)
                // Only a null from the store falls back to defaultValue; any non-null stored value
                // is returned as is.
                if (value == null) stored.defaultValue else value
            }
            20 -> ReportLossActivity.getChildFromIntent(captured as ReportLossActivity)
            21 -> {
                val resources = captured as ClasspathResources
                val classLoader = resources.classLoader
                val fileStore = resources.fileStore
                val directoryRoots = ArrayList<Pair<Any, PathRef>>()
                // Only file-protocol resource roots become directory roots, each paired with
                // fileStore; URLs with other protocols yield null and are dropped.
                for (url in Collections.list(classLoader.getResources(""))) {
                    val root = if (url.protocol != "file") {
                        null
                    } else {
                        Pair<Any, PathRef>(fileStore, PathRefs.of(File(url.toURI())))
                    }
                    if (root != null) {
                        directoryRoots.add(root)
                    }
                }
                val jarRoots = ArrayList<Pair<Any, PathRef>>()
                // Each jar is found through the URL of its manifest entry.
                for (url in Collections.list(classLoader.getResources("META-INF/MANIFEST.MF"))) {
                    val s = url.toString()
                    var root: Pair<Any, PathRef>? = null
                    if (s.startsWith("jar:file:", false)) {
                        val separator = s.lastIndexOf("!")
                        if (separator != -1) {
                            // Example: for jar:file:/app/lib.jar!/META-INF/MANIFEST.MF the last !
                            // is the separator, so substring(4, separator) gives
                            // file:/app/lib.jar, the URI of the archive file itself.
                            val zipPath = PathRefs.of(File(URI.create(s.substring(4, separator))))
                            val handle = fileStore.openReadOnly(zipPath)
                            val archive = try {
                                val size = handle.size()
                                // Files shorter than 22 bytes are rejected outright; for a
                                // 100-byte file the scan starts at offset 78.
                                var scanOffset = size - 22L
                                if (scanOffset < 0L) {
                                    throw IOException("not a zip: size=" + handle.size())
                                }
                                // The backward scan stops 65558 bytes from the end or at offset 0,
                                // whichever is later; for a 100-byte file it may go all the way
                                // down to 0.
                                val stopOffset = Math.max(size - 65558L, 0L)
                                var reader: LittleEndianReader
                                var diskNumber = 0
                                var directoryDisk = 0
                                var entryCount = 0L
                                var totalEntries = 0L
                                // Scan backwards for the end of central directory record.
                                while (true) {
                                    reader = LittleEndianReader(handle.source(scanOffset))
                                    try {
                                        // Each step opens a fresh reader at scanOffset and
                                        // compares a little-endian int with the record signature;
                                        // on a match the reader stays open, positioned just after
                                        // the four counts read below.
                                        if (reader.readIntLe() == 101010256) {
                                            // Masking with 0xffff reads the shorts as unsigned, so
                                            // a stored -1 becomes 65535 instead of a negative
                                            // count.
                                            diskNumber = reader.readShortLe().toInt() and 0xffff
                                            directoryDisk = reader.readShortLe().toInt() and 0xffff
                                            entryCount = (reader.readShortLe().toInt() and 0xffff).toLong()
                                            totalEntries = (reader.readShortLe().toInt() and 0xffff).toLong()
                                            break
                                        }
                                    } catch (e: Throwable) {
                                        reader.close()
                                        throw e
                                    }
                                    reader.close()
                                    // Moves back one byte at a time; the reader opened for the
                                    // previous offset is already closed.
                                    scanOffset -= 1L
                                    if (scanOffset < stopOffset) {
                                        throw IOException("not a zip: end of central directory signature not found")
                                    }
                                }
                                var commentLength = 0
                                var record = try {
                                    // Differing counts or a nonzero disk number mean the archive
                                    // spans disks, which this code refuses.
                                    if (entryCount != totalEntries || diskNumber != 0 || directoryDisk != 0) {
                                        throw IOException("unsupported zip: spanned")
                                    }
                                    // Skips 4 bytes to reach the directory offset; readText
                                    // afterwards consumes the comment of commentLength bytes.
                                    reader.skip(4L)
                                    // The 0xffffffffL mask keeps offsets above Int.MAX_VALUE
                                    // positive, so an int of -1 becomes 4294967295.
                                    val directoryOffset = reader.readIntLe().toLong() and 0xffffffffL
                                    commentLength = reader.readShortLe().toInt() and 0xffff
                                    val end = CentralDirectoryEnd(entryCount, directoryOffset, commentLength)
                                    reader.readText(commentLength)
                                    end
                                } catch (e: Throwable) {
                                    reader.close()
                                    throw e
                                }
                                reader.close()
                                // Looks 20 bytes before the end record for a further record; when
                                // its signature matches, the 64-bit entry count and directory
                                // offset it points to replace the 16- and 32-bit values, while
                                // commentLength is kept.
                                val locatorOffset = scanOffset - 20L
                                if (locatorOffset > 0L) {
                                    val locator = LittleEndianReader(handle.source(locatorOffset))
                                    try {
                                        if (locator.readIntLe() == 117853008) {
                                            val zip64Disk = locator.readIntLe()
                                            val zip64Offset = locator.readLongLe()
                                            // Rejected as spanned unless the trailing int is 1 and
                                            // the disk value is 0.
                                            if (locator.readIntLe() != 1 || zip64Disk != 0) {
                                                throw IOException("unsupported zip: spanned")
                                            }
                                            val zip64Reader = LittleEndianReader(handle.source(zip64Offset))
                                            try {
                                                val signature = zip64Reader.readIntLe()
                                                if (signature != 101075792) {
                                                    throw IOException("bad zip: expected " + ZipFormat.hex(101075792) +
                                                        " but was " + ZipFormat.hex(signature))
                                                }
                                                // The skipped 12 and 8 bytes are passed over; only
                                                // the disk numbers, the two entry counts and the
                                                // directory offset are read.
                                                zip64Reader.skip(12L)
                                                val zip64DiskNumber = zip64Reader.readIntLe()
                                                val zip64DirectoryDisk = zip64Reader.readIntLe()
                                                val zip64EntryCount = zip64Reader.readLongLe()
                                                if (zip64EntryCount != zip64Reader.readLongLe() || zip64DiskNumber != 0 ||
                                                    zip64DirectoryDisk != 0
                                                ) {
                                                    throw IOException("unsupported zip: spanned")
                                                }
                                                zip64Reader.skip(8L)
                                                val zip64DirectoryOffset = zip64Reader.readLongLe()
                                                record = CentralDirectoryEnd(zip64EntryCount, zip64DirectoryOffset, commentLength)
                                            } catch (e: Throwable) {
                                                try {
                                                    zip64Reader.close()
                                                } catch (closeError: Throwable) {
                                                    e.addSuppressed(closeError)
                                                }
                                                throw e
                                            }
                                            zip64Reader.close()
                                        }
                                    } catch (e: Throwable) {
                                        try {
                                            locator.close()
                                        } catch (closeError: Throwable) {
                                            e.addSuppressed(closeError)
                                        }
                                        throw e
                                    }
                                    locator.close()
                                }
                                // Reads exactly entryCount central directory entries in sequence
                                // from directoryOffset, keeping only those ResourceFilter accepts;
                                // any local header offset at or past the directory offset aborts
                                // the whole archive as corrupt.
                                val entries = ArrayList<ArchiveEntry>()
                                val directoryReader = LittleEndianReader(handle.source(record.directoryOffset))
                                try {
                                    val entryTotal = record.entryCount
                                    var index = 0L
                                    while (index < entryTotal) {
                                        val entry = ZipFormat.readEntry(directoryReader)
                                        if (entry.offset >= record.directoryOffset) {
                                            throw IOException("bad zip: local file header offset >= central directory offset")
                                        }
                                        if (ResourceFilter.accepts(entry.path)) {
                                            entries.add(entry)
                                        }
                                        index += 1L
                                    }
                                } catch (e: Throwable) {
                                    try {
                                        directoryReader.close()
                                    } catch (closeError: Throwable) {
                                        e.addSuppressed(closeError)
                                    }
                                    throw e
                                }
                                directoryReader.close()
                                ZipArchive(zipPath, fileStore, ZipFormat.entryMap(entries))
                            } catch (e: Throwable) {
                                try {
                                    handle.close()
                                } catch (closeError: Throwable) {
                                    e.addSuppressed(closeError)
                                }
                                throw e
                            }
                            // The archive is already read; a failure while closing is ignored.
                            try {
                                handle.close()
                            } catch (ignored: Throwable) {
                            }
                            // Archive roots use the fixed ClasspathResources.ROOT path inside the
                            // ZipArchive instead of a file path.
                            root = Pair<Any, PathRef>(archive, ClasspathResources.ROOT)
                        }
                    }
                    if (root != null) {
                        jarRoots.add(root)
                    }
                }
                // Directory roots come first in the returned list, followed by jar roots in the
                // classloader's order.
                directoryRoots + jarRoots
            }
            // Returns the Callable's result; any exception it throws propagates out of invoke.
            22 -> (captured as Callable<*>).call()
            23 -> {
                (captured as Runnable).run()
                Unit
            }
            24 -> CalendarUtils.describe(captured as CalendarEvent)
            25 -> {
                // The ScreenOwner is used through its LifecycleHolder type, and every call
                // registers a newly created OwnerObserver on its lifecycle.
                val owner: LifecycleHolder = captured as ScreenOwner
                owner.lifecycle.addObserver(OwnerObserver(owner, 0))
                Unit
            }
            26 -> {
                val controller = captured as MarbleController
                val enabled = controller.marbleEnabled
                val tracker = controller.tracker
                // The logged flag is true only when the first and last visible positions are equal
                // and not -1: 3 and 3 give true, 2 and 4 give false, and a first position of -1
                // gives false.
                val first = tracker.firstVisiblePosition()
                "invalidate: isMarbleEnabled=" + enabled + " -> " +
                    (if (first == -1 || first != tracker.lastVisiblePosition()) false else true)
            }
            27 -> {
                val serializer = captured as MraidCommandSerializer
                // Builds a sealed descriptor from a CommandElementsBuilder over the serializer;
                // unlike branch 8, it is returned without a class-context wrapper.
                DescriptorBuilders.buildDescriptor(
                    "com.adsbynimbus.render.mraid.Command",
                    DescriptorKinds.SEALED,
                    arrayOf<ElementDescriptor>(),
                    CommandElementsBuilder(serializer, 0)
                )
            }
            28 -> {
                val lullabyActivity = captured as LullabyActivity
                // Paint flag 1 is ANTI_ALIAS_FLAG; alpha 127 of 255 leaves the highlight color
                // about half transparent, overriding the color's own alpha.
                val paint = Paint(1)
                paint.setColor(ResourceColors.getColor(lullabyActivity, R.color.colorControlHighlight))
                paint.setAlpha(127)
                paint
            }
            else -> {
                // Every kind outside 0–28, negative values included, lands here and hashes the
                // descriptor together with its type parameters.
                val objectDescriptor = captured as ObjectDescriptor
                DescriptorHashing.hashDescriptor(objectDescriptor, objectDescriptor.typeParameters)
            }
        }
    }
}
