/*
 * Parses one ZIP extra field, called with its header id and data size, and stores the timestamps
 * it finds into the shared modifiedTime, accessTime and createTime refs. The constructor with
 * input first reads extended timestamp fields (0x5455); the one with modifiedTime first reads tag
 * 0x0001 of an NTFS extra. Fields with other ids are not read, and an accepted field returns Unit.
 */
package unnamed

import kotlin.jvm.internal.Ref

class ZipExtraFieldReader private constructor(
    private val switchCase: Int,
    private val modifiedTime: Ref.ObjectRef<Any?>,
    private val input: RealBufferedSource,
    private val accessTime: Ref.ObjectRef<Any?>,
    private val createTime: Ref.ObjectRef<Any?>
) : (Any?, Any?) -> Any? {

    /**
     * Selects case 0, the extended timestamp reader; the parameter order alone tells the two
     * constructors apart.
     */
    constructor(
        input: RealBufferedSource,
        modifiedTime: Ref.ObjectRef<Any?>,
        accessTime: Ref.ObjectRef<Any?>,
        createTime: Ref.ObjectRef<Any?>
    ) : this(0, modifiedTime, input, accessTime, createTime)

    constructor(
        modifiedTime: Ref.ObjectRef<Any?>,
        input: RealBufferedSource,
        accessTime: Ref.ObjectRef<Any?>,
        createTime: Ref.ObjectRef<Any?>
    ) : this(1, modifiedTime, input, accessTime, createTime)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (switchCase) {
            0 -> {
                val headerId = p1 as Int
                val dataSize = p2 as Long

                when (headerId) {
                    0x5455 -> { // extended timestamp extra field
                        if (dataSize < 1) {
                            throwIOException("bad zip: extended timestamp extra too short")
                            return null
                        }
                        // Flag bits 0x1, 0x2 and 0x4 say which of the modified, access and create
                        // times follow, each 4 bytes.
                        val flags = input.readByte().toInt()
                        val ntfs = (flags and 0x1) == 0x1
                        val atime = (flags and 0x2) == 0x2
                        val ctime = (flags and 0x4) == 0x4

                        // One flag byte plus 4 per set bit: flags 0x3 need 1 + 4 + 4 = 9 bytes, so
                        // a size of 5 is rejected.
                        var expectedSize = 1L
                        if (ntfs) {
                            expectedSize += 4L
                        }
                        if (atime) {
                            expectedSize += 4L
                        }
                        if (ctime) {
                            expectedSize += 4L
                        }

                        if (dataSize < expectedSize) {
                            throwIOException("bad zip: extended timestamp extra too short")
                            return null
                        }

                        // Little-endian ints in bit order; a cleared bit leaves its ref as it was.
                        if (ntfs) {
                            modifiedTime.element = input.readIntLe()
                        }
                        if (atime) {
                            accessTime.element = input.readIntLe()
                        }
                        if (ctime) {
                            createTime.element = input.readIntLe()
                        }
                    }
                }
                return Unit
            }
            else -> {
                val headerID = p1 as Int
                val dataSize = p2 as Long

                if (headerID == 0x0001) {
                    // A modifiedTime already set counts as a repeated tag.
                    if (modifiedTime.element != null) {
                        throwIOException("bad zip: NTFS extra attribute tag 0x0001 repeated")
                        return null
                    }
                    // The tag holds exactly three 8-byte little-endian longs: modified, access,
                    // create.
                    if (dataSize != 24L) {
                        throwIOException("bad zip: NTFS extra attribute tag 0x0001 size != 24")
                        return null
                    }
                    modifiedTime.element = input.readLongLe()
                    accessTime.element = input.readLongLe()
                    createTime.element = input.readLongLe()
                }
                return Unit
            }
        }
    }
}
