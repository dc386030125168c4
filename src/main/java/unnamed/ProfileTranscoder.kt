/*
 * Reads and writes ART profile data for the app's baseline profile: a profile body with its
 * per-dex headers, method flags and class lists, and a metadata file whose entries are matched to
 * profiles read earlier. On the read side, parseProfileVersioned decompresses a body and hands it
 * to parseProfileBody. parseProfileMetadata decompresses a metadata body and hands it to
 * parseDexMetadataV1 or V2, which change the given DexProfileData objects in place. On the write
 * side, writeProfileData picks one layout per version: three sections, a compressed block built by
 * buildProfileBytes, or inline records for the two older versions. Every layout names its dex
 * files through resolveDexName and stores class and hot-method indices as 2-byte deltas, which
 * readDeltaIntArray undoes.
 */
package unnamed

import android.content.ContentValues
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Process
import android.os.RemoteException
import android.os.StrictMode
import android.provider.MediaStore
import android.text.InputFilter
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.widget.EditText
import androidx.core.widget.NestedScrollView
import com.fenvetix.pregnancytracker.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.nio.MappedByteBuffer
import java.nio.charset.StandardCharsets
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.BitSet
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.TreeMap
import kotlin.jvm.functions.Function0
import kotlin.math.abs
import kotlin.math.floor
import org.joda.time.DateTimeFieldType
import org.joda.time.IllegalFieldValueException

/**
 * Reads and writes ART profile files (the "pro" profile and the "prm" dex metadata) in each
 * version's layout, for installing the app's baseline profile. These helpers were merged into
 * AppHelpers3; they are its profile role.
 */
object ProfileTranscoder {

        // "pro\0"
        @JvmField
        val profileMagic = byteArrayOf(112, 114, 111, 0)

        // "prm\0"
        @JvmField
        val metadataMagic = byteArrayOf(112, 114, 109, 0)

        /**
         * Each 2-byte value is added to a running total, so the result holds absolute indices. For
         * example, deltas 3, 2, 5 give 3, 5, 10. It reads exactly size values and checks none of
         * them.
         */
        @JvmStatic
        fun readDeltaIntArray(data: ByteArrayInputStream, size: Int): IntArray {
            val methods = IntArray(size)
            var methodIndex = 0
            for (i in 0 until size) {
                val rawDiff = Preferences2.readUInt(data, 2)
                val diff = rawDiff.toInt()
                methodIndex += diff
                methods[i] = methodIndex
            }
            return methods
        }

        /**
         * The first branch handles the V1 metadata header and the second the V2 header. Both read
         * a dex count and two 4-byte lengths, then decompress the rest of the stream with
         * Preferences2.readCompressed. Every failure is logged and returns null rather than
         * throwing.
         */
        @JvmStatic
        fun parseProfileMetadata(
            istream: FileInputStream,
            profileHeader: ByteArray,
            profileVersion: ByteArray,
            profiles: Array<DexProfileData>
        ): Array<DexProfileData>? {
            if (Arrays.equals(profileHeader, ProfileVersions.metadataV1)) {
                // A V1 metadata header paired with the sectioned profile version is refused
                // outright.
                if (Arrays.equals(ProfileVersions.sectionedVersion, profileVersion)) {
                    Logger3.error(
                        "Requires new Baseline Profile Metadata. Please rebuild the APK with " +
                            "Android Gradle Plugin 7.2 Canary 7 or higher"
                    )
                    return null
                } else if (Arrays.equals(profileHeader, ProfileVersions.metadataV1)) {
                    // In V1 the dex count takes one byte. The two 4-byte lengths that follow are
                    // passed to readCompressed with the second one read passed first.
                    val dexCount = Preferences2.readUInt(istream, 1).toInt()
                    val expectedSize = Preferences2.readUInt(istream, 4)
                    val uncompressedSize = Preferences2.readUInt(istream, 4).toInt()
                    val uncompressedData = Preferences2.readCompressed(istream, uncompressedSize, expectedSize.toInt())
                    // After the compressed block the stream must be at its end (-1) or hold a zero
                    // byte. Any positive byte counts as trailing content and fails the parse.
                    if (istream.read() <= 0) {
                        // use closes the in-memory stream once the parser returns, whichever way
                        // it returns.
                        ByteArrayInputStream(uncompressedData).use { dais ->
                            return parseDexMetadataV1(dais, dexCount, profiles)
                        }
                    } else {
                        Logger3.error("Content found after the end of file")
                        return null
                    }
                } else {
                    Logger3.error("Unsupported meta version")
                    return null
                }
            } else if (Arrays.equals(profileHeader, ProfileVersions.metadataV2)) {
                // V2 differs from V1 in its 2-byte dex count. The profile version is passed on so
                // the V2 parser can decide whether to apply class lists.
                val dexCount = Preferences2.readUInt(istream, 2).toInt()
                val expectedSize = Preferences2.readUInt(istream, 4)
                val uncompressedSize = Preferences2.readUInt(istream, 4).toInt()
                val uncompressedData = Preferences2.readCompressed(istream, uncompressedSize, expectedSize.toInt())
                if (istream.read() <= 0) {
                    ByteArrayInputStream(uncompressedData).use { dais ->
                        return parseDexMetadataV2(dais, profileVersion, dexCount, profiles)
                    }
                } else {
                    Logger3.error("Content found after the end of file")
                    return null
                }
            } else {
                Logger3.error("Unsupported meta version")
                return null
            }
        }

        /**
         * Empty decompressed data yields an empty array, not null. Otherwise the entry count must
         * equal profiles.size. All entry headers (name length, class count, name) come first,
         * followed by each entry's class deltas in the same order.
         */
        @JvmStatic
        fun parseDexMetadataV1(
            data: ByteArrayInputStream,
            entryCount: Int,
            profiles: Array<DexProfileData>
        ): Array<DexProfileData>? {
            if (data.available() == 0) return emptyArray()

            val dexCount = entryCount
            if (dexCount != profiles.size) {
                Logger3.error("Mismatched number of dex files found in metadata")
                return null
            }
            // checksums holds each entry's class count, not a checksum. It is later stored as
            // classSetSize.
            val headings = Array<String>(dexCount) { "" }
            val checksums = IntArray(dexCount)
            for (i in 0 until dexCount) {
                val nameLength = Preferences2.readUInt(data, 2).toInt()
                val classCount = Preferences2.readUInt(data, 2).toInt()
                checksums[i] = classCount
                headings[i] = String(Preferences2.readBytes(data, nameLength), StandardCharsets.UTF_8)
            }
            for (i in 0 until dexCount) {
                val profile = profiles[i]
                // Entries are matched by position, not by name, so the metadata must list dex
                // files in the profiles' order. On a mismatch, profiles already updated at lower
                // indices keep their new classes.
                if (profile.dexName != headings[i]) {
                    Logger3.error("Order of dexfiles in metadata did not match baseline")
                    return null
                }
                profile.classSetSize = checksums[i]
                // The class count read in the header decides how many deltas are consumed here.
                profile.classes = readDeltaIntArray(data, profile.classSetSize)
            }
            return profiles
        }

        /**
         * Each entry is, in order: an unused 2-byte field, a 2-byte name length, the name, a
         * 4-byte value, a 2-byte class count, and that many class deltas. Entries are matched to
         * profiles by name, so their order is free, but each one must match.
         */
        @JvmStatic
        fun parseDexMetadataV2(
            data: ByteArrayInputStream,
            profileHeader: ByteArray,
            entryCount: Int,
            profiles: Array<DexProfileData>
        ): Array<DexProfileData>? {
            if (data.available() == 0) return emptyArray()

            if (entryCount != profiles.size) {
                Logger3.error("Mismatched number of dex files found in metadata")
                return null
            }

            for (i in 0 until entryCount) {
                Preferences2.readUInt(data, 2)
                val nameLength = Preferences2.readUInt(data, 2).toInt()
                val name = String(Preferences2.readBytes(data, nameLength), StandardCharsets.UTF_8)
                val crc = Preferences2.readUInt(data, 4)
                val classCount = Preferences2.readUInt(data, 2).toInt()

                var profile: DexProfileData? = null
                if (profiles.isNotEmpty()) {
                    // The lookup key is the text after the first "!", or after the first ":" if
                    // there is no "!". For example, "base.apk!classes2.dex" gives "classes2.dex".
                    // A name that starts with the separator, or has none, is compared whole.
                    var searchStart = name.indexOf("!")
                    if (searchStart < 0) {
                        searchStart = name.indexOf(":")
                    }
                    val keyName = if (searchStart > 0) {
                        name.substring(searchStart + 1)
                    } else name

                    for (idx in profiles.indices) {
                        if (profiles[idx].dexName == keyName) {
                            profile = profiles[idx]
                            break
                        }
                    }
                }

                // One unmatched name aborts the parse. Profiles matched by earlier entries stay
                // modified.
                if (profile == null) {
                    Logger3.error("Missing profile key: $name")
                    return null
                }

                // The 4-byte value is stored as typeIdCount, which the sectioned writer later
                // emits in its DEX_FILES section.
                profile.typeIdCount = crc
                // The deltas are always read so the stream stays aligned with the next entry, even
                // when they are then discarded.
                val classes = readDeltaIntArray(data, classCount)
                // Class lists replace the profile's own only when the version passed in is
                // legacyVersion. For any other version they are read and dropped.
                if (Arrays.equals(profileHeader, ProfileVersions.legacyVersion)) {
                    profile.classSetSize = classCount
                    profile.classes = classes
                }
            }
            return profiles
        }

        /**
         * Only compressedVersion bodies are accepted. Any other version logs an error and returns
         * null.
         */
        @JvmStatic
        fun parseProfileVersioned(
            istream: FileInputStream,
            profileHeader: ByteArray,
            dexName: String
        ): Array<DexProfileData>? {
            if (Arrays.equals(profileHeader, ProfileVersions.compressedVersion)) {
                // The writer for this version puts down a 1-byte dex count, the uncompressed
                // length and then the compressed length. So expectedSize here holds the
                // uncompressed length and uncompressedSize the compressed one.
                val lineCount = Preferences2.readUInt(istream, 1).toInt()
                val expectedSize = Preferences2.readUInt(istream, 4)
                val uncompressedSize = Preferences2.readUInt(istream, 4).toInt()
                val uncompressedData = Preferences2.readCompressed(istream, uncompressedSize, expectedSize.toInt())
                if (istream.read() <= 0) {
                    ByteArrayInputStream(uncompressedData).use { dais ->
                        return parseProfileBody(dais, dexName, lineCount)
                    }
                } else {
                    Logger3.error("Content found after the end of file")
                    return null
                }
            } else {
                Logger3.error("Unsupported version")
                return null
            }
        }

        /**
         * This parser expects all headers first and all entries after them, which is the
         * non-interleaved layout of buildProfileBytes. Empty data returns an empty array.
         */
        @JvmStatic
        fun parseProfileBody(
            data: ByteArrayInputStream,
            dexName: String,
            lineCount: Int
        ): Array<DexProfileData>? {
            if (data.available() == 0) return emptyArray()

            val profiles = arrayOfNulls<DexProfileData>(lineCount)
            for (i in 0 until lineCount) {
                // Header fields come in the order writeProfileHeader writes them: name length,
                // class set size, hot method region size, dex checksum, method id count, then the
                // name bytes.
                val nameLength = Preferences2.readUInt(data, 2).toInt()
                val methodBitmapSize = Preferences2.readUInt(data, 2).toInt()
                val crc32 = Preferences2.readUInt(data, 4)
                val checksum = Preferences2.readUInt(data, 4)
                val classBitmapSize = Preferences2.readUInt(data, 4)
                val className = String(Preferences2.readBytes(data, nameLength), StandardCharsets.UTF_8)
                val methodIndexUnpacked = IntArray(methodBitmapSize)
                val flagsMap = TreeMap<Int, Int>()
                profiles[i] = DexProfileData(
                    dexName, className, checksum, methodBitmapSize,
                    crc32.toInt(), classBitmapSize.toInt(),
                    methodIndexUnpacked, flagsMap
                )
            }
            // The second pass reads each dex's entry in header order: the hot method region, then
            // the class deltas, then the flag bitmap.
            for (i in 0 until lineCount) {
                val profile = profiles[i]!!
                val availableBefore = data.available()
                val methodFlags = profile.hotMethodRegionSize
                val numMethods = profile.numMethodIds
                val methodMap = profile.methods
                // expectedDataLength is how many bytes remain once the hot region has been
                // consumed. The loop runs until the stream drops to that level.
                val expectedDataLength = availableBefore - methodFlags
                var prevMethodIdx = 0
                while (data.available() > expectedDataLength) {
                    val delta = Preferences2.readUInt(data, 2).toInt()
                    val methodIdx = prevMethodIdx + delta
                    // Each listed method is stored with flag 1, which marks it as hot. Its index
                    // is the previous index plus the 2-byte delta.
                    methodMap[methodIdx] = 1
                    // entryCount is the number of inline-cache records after the method.
                    // writeMethodIndices always writes 0 here, so records only come from other
                    // writers.
                    val entryCount = Preferences2.readUInt(data, 2).toInt()
                    for (j in 0 until entryCount) {
                        Preferences2.readUInt(data, 2)
                        val inlineCount = Preferences2.readUInt(data, 1).toInt()
                        // Counts of 6 or 7 are followed by no class data, so nothing more is read
                        // for that record.
                        if (inlineCount == 6 || inlineCount == 7) continue
                        for (k in 0 until inlineCount) {
                            Preferences2.readUInt(data, 1)
                            val depth = Preferences2.readUInt(data, 1).toInt()
                            for (m in 0 until depth) {
                                Preferences2.readUInt(data, 2)
                            }
                        }
                    }
                    prevMethodIdx = methodIdx
                }
                // If the last method entry ran past the region's end, too much was consumed and
                // the line is rejected.
                if (data.available() != expectedDataLength) {
                    Logger3.error("Read too much data during profile line parse")
                    return null
                }
                profile.classes = readDeltaIntArray(data, profile.classSetSize)
                // Two bits per method, rounded up to whole bytes. For example, 10 methods give (20
                // + 7) & ~7 = 24 bits, which is 3 bytes.
                val flagsSize = (numMethods * 2 + 7 and 7.inv()) / 8
                val flagsBytes = Preferences2.readBytes(data, flagsSize)
                // BitSet.valueOf numbers bits from the low bit of byte 0, matching
                // writeProfileEntry. Bit j sets flag 2 and bit j + numMethods sets flag 4, both
                // ORed with any hot flag. A hot method 3 with bit 3 set becomes 1 | 2 = 3.
                val bits = BitSet.valueOf(flagsBytes)
                for (j in 0 until numMethods) {
                    var newFlags = if (bits.get(j)) 2 else 0
                    if (bits.get(j + numMethods)) newFlags = newFlags or 4
                    if (newFlags != 0) {
                        val existing = methodMap[j] ?: 0
                        methodMap[j] = newFlags or existing
                    }
                }
            }
            // The first pass filled every slot, so requireNoNulls only converts the array type.
            return profiles.requireNoNulls()
        }

        /**
         * Returns true after writing the layout for a known version and false for any other,
         * writing nothing in that case. The caller writes any magic or version bytes, since none
         * are emitted here.
         */
        @JvmStatic
        fun writeProfileData(
            out: ByteArrayOutputStream,
            profileVersion: ByteArray,
            profiles: Array<DexProfileData>
        ): Boolean {
            val magicV001 = ProfileVersions.legacyVersion
            val magicV010 = ProfileVersions.uncompressedVersion
            val magicV015S = ProfileVersions.sectionedVersion

            // The sectioned layout builds DEX_FILES raw and CLASSES and METHODS compressed. Each
            // section is checked against a computed size, and a mismatch throws
            // IllegalStateException.
            if (Arrays.equals(profileVersion, magicV015S)) {
                val sections = ArrayList<ProfileSection>(3)
                val dexDatasList = ArrayList<ByteArray>(3)

                // The section is a 2-byte dex count followed, for each dex, by checksum,
                // typeIdCount and method count (4 bytes each), a 2-byte name length and the name.
                // One dex with an 11-byte name gives 2 + 14 + 11 = 27 bytes.
                val dexHeaderBytes = ByteArrayOutputStream().use { baos ->
                    Preferences2.writeUInt16(baos, profiles.size)
                    var expectedSize = 2
                    for (profileData in profiles) {
                        Preferences2.writeUInt(baos, profileData.dexChecksum, 4)
                        Preferences2.writeUInt(baos, profileData.typeIdCount, 4)
                        Preferences2.writeUInt(baos, profileData.numMethodIds.toLong(), 4)
                        val resolvedName = resolveDexName(profileData.apkName, profileData.dexName, magicV015S)
                        expectedSize += 14
                        val nameBytes = resolvedName.toByteArray(StandardCharsets.UTF_8)
                        Preferences2.writeUInt16(baos, nameBytes.size)
                        expectedSize += nameBytes.size
                        baos.write(nameBytes)
                    }
                    val bytes = baos.toByteArray()
                    if (expectedSize != bytes.size) {
                        throw IllegalStateException(
                            "Expected size $expectedSize, does not match actual size ${bytes.size}"
                        )
                    }
                    bytes
                }
                sections.add(ProfileSection(ProfileSectionType.DEX_FILES, dexHeaderBytes, false))

                // For each dex this writes its array index, its class count, and its classes as
                // differences from the previous one, which is the inverse of readDeltaIntArray.
                // The size check adds 4 header bytes plus 2 per class.
                val classesDempData = ByteArrayOutputStream().use { baos ->
                    var expectedSize = 0
                    for (i in profiles.indices) {
                        val profileData = profiles[i]
                        Preferences2.writeUInt16(baos, i)
                        expectedSize += 4
                        Preferences2.writeUInt16(baos, profileData.classSetSize)
                        expectedSize += profileData.classSetSize * 2
                        var previous = 0
                        for (classIndex in profileData.classes) {
                            Preferences2.writeUInt16(baos, classIndex - previous)
                            previous = classIndex
                        }
                    }
                    val bytes = baos.toByteArray()
                    if (expectedSize != bytes.size) {
                        throw IllegalStateException(
                            "Expected size $expectedSize, does not match actual size ${bytes.size}"
                        )
                    }
                    bytes
                }
                sections.add(ProfileSection(ProfileSectionType.CLASSES, classesDempData, true))

                val methodDempData = ByteArrayOutputStream().use { baos ->
                    var expectedSize = 0
                    for (i in profiles.indices) {
                        val profileData = profiles[i]
                        // flags is the union of all flag values in this dex. It decides which
                        // bitmap blocks writeFlagBitmap emits, and it is written as a 2-byte
                        // field.
                        var flags = 0
                        for ((_, value) in profileData.methods) {
                            flags = flags or value
                        }
                        val flagsBytes = ByteArrayOutputStream().use { flagsOut ->
                            writeFlagBitmap(flagsOut, flags, profileData)
                            flagsOut.toByteArray()
                        }
                        val methodsBytes = ByteArrayOutputStream().use { methodsOut ->
                            writeMethodIndices(methodsOut, profileData)
                            methodsOut.toByteArray()
                        }
                        Preferences2.writeUInt16(baos, i)
                        // dataSize covers the 2-byte flags field and both blobs. The extra 6 in
                        // expectedSize covers the index and the size field. With flags 3, 20
                        // methods and two hot ones: bitmap 3 bytes + 2 + indices 8 = 13, for an
                        // entry total of 19.
                        val dataSize = flagsBytes.size + 2 + methodsBytes.size
                        expectedSize += 6
                        Preferences2.writeUInt(baos, dataSize.toLong(), 4)
                        Preferences2.writeUInt16(baos, flags)
                        baos.write(flagsBytes)
                        baos.write(methodsBytes)
                        expectedSize += dataSize
                    }
                    val bytes = baos.toByteArray()
                    if (expectedSize != bytes.size) {
                        throw IllegalStateException(
                            "Expected size $expectedSize, does not match actual size ${bytes.size}"
                        )
                    }
                    bytes
                }
                sections.add(ProfileSection(ProfileSectionType.METHODS, methodDempData, true))

                val sectionHeaderSize = sections.size
                // The table is a 4-byte count, then 16 bytes per section: type, offset, stored
                // size, and uncompressed size (0 when stored raw). Offsets start at count * 16 +
                // 12, which is 60 for three sections. Each later offset adds the bytes stored for
                // the section before it.
                var fileOffset = sectionHeaderSize.toLong() * 16 + 12L
                Preferences2.writeUInt(out, sections.size.toLong(), 4)
                for (i in 0 until sections.size) {
                    val section = sections[i]
                    val t = section.type
                    val rawData = section.data
                    Preferences2.writeUInt(out, t.value.toLong(), 4)
                    Preferences2.writeUInt(out, fileOffset, 4)
                    val writtenSize: Int
                    if (section.compressed) {
                        val rawSize = rawData.size.toLong()
                        val compressed = Preferences2.compress(rawData)
                        dexDatasList.add(compressed)
                        Preferences2.writeUInt(out, compressed.size.toLong(), 4)
                        Preferences2.writeUInt(out, rawSize, 4)
                        writtenSize = compressed.size
                    } else {
                        dexDatasList.add(rawData)
                        Preferences2.writeUInt(out, rawData.size.toLong(), 4)
                        Preferences2.writeUInt(out, 0L, 4)
                        writtenSize = rawData.size
                    }
                    fileOffset += writtenSize
                }
                // Payloads follow the whole table, in the same order as its rows, so the computed
                // offsets line up.
                for (i in 0 until dexDatasList.size) {
                    out.write(dexDatasList[i])
                }
                return true
            }

            // Headers and entries are written in two separate runs, the layout
            // parseProfileVersioned reads. The body is compressed after a 1-byte count, its
            // uncompressed length and its compressed length.
            if (Arrays.equals(profileVersion, ProfileVersions.compressedVersion)) {
                val uncompressed = buildProfileBytes(profiles, ProfileVersions.compressedVersion)
                Preferences2.writeUInt(out, profiles.size.toLong(), 1)
                Preferences2.writeUInt(out, uncompressed.size.toLong(), 4)
                val compressed = Preferences2.compress(uncompressed)
                Preferences2.writeUInt(out, compressed.size.toLong(), 4)
                out.write(compressed)
                return true
            }

            // Each dex record is: name length, class count, method bytes (4 per map entry, so
            // every method regardless of flags), checksum, name. Each method key is followed by a
            // 0, and class indices are absolute, not deltas.
            if (Arrays.equals(profileVersion, magicV010)) {
                Preferences2.writeUInt(out, profiles.size.toLong(), 1)
                for (profile in profiles) {
                    val dexBitmapSize = profile.methods.size * 4
                    val dexName = resolveDexName(profile.apkName, profile.dexName, magicV010)
                    val nameBytes = dexName.toByteArray(StandardCharsets.UTF_8)
                    Preferences2.writeUInt16(out, nameBytes.size)
                    val bitmap = profile.classes
                    Preferences2.writeUInt16(out, bitmap.size)
                    Preferences2.writeUInt(out, dexBitmapSize.toLong(), 4)
                    Preferences2.writeUInt(out, profile.dexChecksum, 4)
                    out.write(nameBytes)
                    for (key in profile.methods.keys) {
                        Preferences2.writeUInt16(out, key)
                        Preferences2.writeUInt16(out, 0)
                    }
                    for (index in bitmap) {
                        Preferences2.writeUInt16(out, index)
                    }
                }
                return true
            }

            // Identical framing to compressedVersion, but each dex's header is followed at once by
            // its entry.
            if (Arrays.equals(profileVersion, ProfileVersions.interleavedVersion)) {
                val uncompressed = buildProfileBytes(profiles, ProfileVersions.interleavedVersion)
                Preferences2.writeUInt(out, profiles.size.toLong(), 1)
                Preferences2.writeUInt(out, uncompressed.size.toLong(), 4)
                val compressed = Preferences2.compress(uncompressed)
                Preferences2.writeUInt(out, compressed.size.toLong(), 4)
                out.write(compressed)
                return true
            }

            // The legacy layout has a 2-byte dex count. Per dex it holds name length, method
            // count, class count, checksum, name, then absolute method keys and absolute class
            // indices.
            if (!Arrays.equals(profileVersion, magicV001)) {
                return false
            }

            Preferences2.writeUInt16(out, profiles.size)
            for (profile in profiles) {
                val methodMap = profile.methods
                val methodSet = profile.apkName
                val dexName = resolveDexName(methodSet, profile.dexName, magicV001)
                val nameBytes = dexName.toByteArray(StandardCharsets.UTF_8)
                Preferences2.writeUInt16(out, nameBytes.size)
                Preferences2.writeUInt16(out, methodMap.size)
                val bitmap = profile.classes
                Preferences2.writeUInt16(out, bitmap.size)
                Preferences2.writeUInt(out, profile.dexChecksum, 4)
                out.write(nameBytes)
                for (key in methodMap.keys) {
                    Preferences2.writeUInt16(out, key)
                }
                for (index in bitmap) {
                    Preferences2.writeUInt16(out, index)
                }
            }
            return true
        }

        /**
         * The exact size is computed first, then the data is written and checked against it. The
         * check holds only if classSetSize equals classes.size and hotMethodRegionSize equals 4
         * bytes per flag-1 method. Example: an 11-byte name, 3 classes, 2 hot methods and 10
         * methods give 27 + 6 + 8 + 3 = 44.
         */
        @JvmStatic
        fun buildProfileBytes(
            profiles: Array<DexProfileData>,
            magic: ByteArray
        ): ByteArray {
            var estimatedSize = 0
            for (profileData in profiles) {
                val resolvedName = resolveDexName(profileData.apkName, profileData.dexName, magic)
                val headerSize = resolvedName.toByteArray(StandardCharsets.UTF_8).size + 16
                val classBitmapSize = profileData.classSetSize * 2
                val methodBitmapSize = (profileData.numMethodIds * 2 + 7 and 7.inv()) / 8
                estimatedSize += headerSize + classBitmapSize + profileData.hotMethodRegionSize + methodBitmapSize
            }
            val baos = ByteArrayOutputStream(estimatedSize)
            // In interleaved order each header is followed by its own entry. Otherwise all headers
            // are written before any entry.
            val interleaved = Arrays.equals(magic, ProfileVersions.interleavedVersion)
            if (interleaved) {
                for (profileData in profiles) {
                    val resolvedName = resolveDexName(profileData.apkName, profileData.dexName, magic)
                    writeProfileHeader(baos, profileData, resolvedName)
                    writeProfileEntry(baos, profileData)
                }
            } else {
                for (profileData in profiles) {
                    val resolvedName = resolveDexName(profileData.apkName, profileData.dexName, magic)
                    writeProfileHeader(baos, profileData, resolvedName)
                }
                for (profileData in profiles) {
                    writeProfileEntry(baos, profileData)
                }
            }
            if (baos.size() != estimatedSize) {
                throw IllegalStateException(
                    "The bytes saved do not match expectation. actual=" + baos.size() +
                        " expected=" + estimatedSize
                )
            }
            return baos.toByteArray()
        }

        /**
         * Writes the hot method list, then class deltas, then a bitmap of two bits per method.
         * Each method key must be below numMethodIds, or the bitmap index runs past the array.
         */
        @JvmStatic
        fun writeProfileEntry(
            out: ByteArrayOutputStream,
            profileData: DexProfileData
        ) {
            writeMethodIndices(out, profileData)
            val numMethods = profileData.numMethodIds
            val methodBitmap = profileData.classes
            var idx = 0
            for (value in methodBitmap) {
                Preferences2.writeUInt16(out, value - idx)
                idx = value
            }
            val flagBitmapSize = (numMethods * 2 + 7 and 7.inv()) / 8
            val bitmap = ByteArray(flagBitmapSize)
            val iterator = profileData.methods.iterator()
            while (iterator.hasNext()) {
                val next = iterator.next()
                val key = next.key
                val value = next.value
                // Flag 2 sets bit key and flag 4 sets bit key + numMethods, low bit first in each
                // byte. With 10 methods, method 3 with flag 4 sets bit 13, which is bit 5 of byte
                // 1.
                if ((value and 2) != 0) {
                    val bitIdx = key
                    bitmap[bitIdx / 8] = (bitmap[bitIdx / 8].toInt() or (1 shl (bitIdx % 8))).toByte()
                }
                if ((value and 4) != 0) {
                    val bitIdx = key + numMethods
                    bitmap[bitIdx / 8] = (bitmap[bitIdx / 8].toInt() or (1 shl (bitIdx % 8))).toByte()
                }
            }
            out.write(bitmap)
        }

        /**
         * Writes 16 fixed bytes plus the name. hotMethodRegionSize is written as stored, so it
         * must already match what writeMethodIndices will emit.
         */
        @JvmStatic
        fun writeProfileHeader(
            out: ByteArrayOutputStream,
            profileData: DexProfileData,
            resolvedName: String
        ) {
            val nameBytes = resolvedName.toByteArray(StandardCharsets.UTF_8)
            Preferences2.writeUInt16(out, nameBytes.size)
            Preferences2.writeUInt16(out, profileData.classSetSize)
            Preferences2.writeUInt(out, profileData.hotMethodRegionSize.toLong(), 4)
            Preferences2.writeUInt(out, profileData.dexChecksum, 4)
            Preferences2.writeUInt(out, profileData.numMethodIds.toLong(), 4)
            out.write(nameBytes)
        }

        /**
         * Emits one block of numMethods bits for each flag in flags other than 1, in the order 2
         * then 4. Block numbers count only the flags present, so with flags 4 alone its block is
         * 0.
         */
        @JvmStatic
        fun writeFlagBitmap(
            out: ByteArrayOutputStream,
            flags: Int,
            profileData: DexProfileData
        ) {
            val methodFlags = Integer.bitCount(flags and 1.inv())
            val numMethods = profileData.numMethodIds
            // Example: flags 6 and 10 methods give 2 blocks of 10 bits, rounded to 3 bytes. Method
            // 7 with flag 4 lands on bit 1 * 10 + 7 = 17, which is bit 1 of byte 2.
            val bitmap = ByteArray((methodFlags * numMethods + 7 and 7.inv()) / 8)
            val iterator = profileData.methods.iterator()
            while (iterator.hasNext()) {
                val next = iterator.next()
                val methodIndex = next.key
                val methodFlag = next.value
                var index = 0
                var flagBit = 1
                while (flagBit <= 4) {
                    if (flagBit != 1 && (flagBit and flags) != 0) {
                        if ((flagBit and methodFlag) == flagBit) {
                            val bitIdx = index * numMethods + methodIndex
                            bitmap[bitIdx / 8] = (bitmap[bitIdx / 8].toInt() or (1 shl (bitIdx % 8))).toByte()
                        }
                        index++
                    }
                    flagBit = flagBit shl 1
                }
            }
            out.write(bitmap)
        }

        /**
         * Only methods carrying flag 1 are written, each as a 2-byte delta from the previous hot
         * index and a 2-byte zero inline-cache count. Deltas stay non-negative only if the map
         * yields keys in ascending order.
         */
        @JvmStatic
        fun writeMethodIndices(
            out: ByteArrayOutputStream,
            profileData: DexProfileData
        ) {
            var prevMethod = 0
            val iterator = profileData.methods.iterator()
            while (iterator.hasNext()) {
                val next = iterator.next()
                val methodIndex = next.key
                val flags = next.value
                if ((flags and 1) == 0) continue
                Preferences2.writeUInt16(out, methodIndex - prevMethod)
                Preferences2.writeUInt16(out, 0)
                prevMethod = methodIndex
            }
        }

        /**
         * The separator is ":" for the legacy and uncompressed versions and "!" for the rest. With
         * no apk name, or a dex name that already has a separator, only the separator is swapped:
         * "base.apk:classes2.dex" becomes "base.apk!classes2.dex". "classes.dex" yields the apk
         * name alone, and a name ending in ".apk" is kept. Any other name is built by FormatUtils
         * from the apk name, the separator and the dex name.
         */
        @JvmStatic
        fun resolveDexName(resName: String, deName: String, magic: ByteArray): String {
            val dexSeparator = if (Arrays.equals(magic, ProfileVersions.legacyVersion) ||
                Arrays.equals(magic, ProfileVersions.uncompressedVersion)
            ) ":" else "!"
            return if (resName.isEmpty()) {
                when (dexSeparator) {
                    "!" -> deName.replace(":", "!")
                    ":" -> deName.replace("!", ":")
                    else -> deName
                }
            } else if (deName == "classes.dex") {
                resName
            } else {
                if (deName.contains("!") || deName.contains(":")) {
                    when (dexSeparator) {
                        "!" -> deName.replace(":", "!")
                        ":" -> deName.replace("!", ":")
                        else -> deName
                    }
                } else if (deName.endsWith(".apk")) {
                    deName
                } else {
                    val sep = if (Arrays.equals(magic, ProfileVersions.legacyVersion) ||
                        Arrays.equals(magic, ProfileVersions.uncompressedVersion)
                    ) ":" else "!"
                    FormatUtils.appendAndBuild(sep, deName, FormatUtils.newBuilder(resName))
                }
            }
        }

}
