/*
 * Walks the payloads of one SEI NAL unit and sends caption user data to every track output.
 * consumeSeiNalUnit reads each payload's type and size, checks the header of type 4 payloads, and
 * passes the ones that qualify to outputCeaSample. outputCeaSample writes the caption bytes as one
 * sample per output. Both methods share the buffer's read position, and consumeSeiNalUnit always
 * moves it back to the end of the payload afterwards.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Animatable
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.Log
import com.fenvetix.pregbaby.ui.nav.home.stagedetails.interactive.image.StageDetailsInteractiveImageActivity
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext
import org.jsoup.helper.ValidationException

/**
 * Reads CEA-608/708 caption bytes out of H.264/H.265 SEI messages and writes them to the caption
 * track outputs, as the video extractors need. These helpers were merged into AppUtils2.
 */
object CeaSeiReader {

    fun consumeSeiNalUnit(presentationTimeUs: Long, seiBuffer: ParsableByteArray, outputs: Array<TrackOutput>) {
        var payloadType: Int
        var sizeSum: Int
        var payloadSize: Int
        var isCaption: Boolean
        var readByte: Int
        var userIdentifier: Int
        var providerCode: Int
        var userDataTypeId: Int
        var countryCode: Int
        var nextPosition: Int
        var bytesLeft: Int = seiBuffer.bytesLeft()
        // At least two bytes are needed for a type and a size, so a single trailing byte ends the
        // parse.
        while (bytesLeft > 1) {
            // Payload type and size are each coded as a run of 0xFF bytes plus one final byte
            payloadType = 0
            while (true) {
                if (seiBuffer.bytesLeft() == 0) {
                    payloadType = -1
                    break
                } else {
                    readByte = seiBuffer.readUnsignedByte()
                    payloadType += readByte
                    if (readByte != 255) break
                }
            }
            sizeSum = 0
            // Sizes add up the same way as types: the bytes FF 05 give 255 + 5 = 260.
            while (true) {
                if (seiBuffer.bytesLeft() == 0) {
                    payloadSize = -1
                    break
                } else {
                    readByte = seiBuffer.readUnsignedByte()
                    sizeSum += readByte
                    if (readByte != 255) {
                        payloadSize = sizeSum
                        break
                    }
                }
            }
            // The end of the payload is fixed before any of its bytes are read, so reads inside
            // the payload cannot shift where the next one starts.
            nextPosition = seiBuffer.position + payloadSize
            // A missing size, or one larger than what remains, jumps to the limit; that drops the
            // rest of the unit and ends the outer loop.
            if (payloadSize == -1 || payloadSize > seiBuffer.bytesLeft()) {
                MediaLog.warn("CeaUtil", "Skipping remainder of malformed SEI NAL unit.")
                nextPosition = seiBuffer.limit
            } else {
                // Eight bytes is enough room for the header fields read below.
                if (payloadType == 4 && payloadSize >= 8) {
                    countryCode = seiBuffer.readUnsignedByte()
                    providerCode = seiBuffer.readUnsignedShort()
                    // Only provider 49 carries a four-byte identifier; provider 47 has one padding
                    // byte skipped instead.
                    userIdentifier = if (providerCode == 49) seiBuffer.readInt() else 0
                    userDataTypeId = seiBuffer.readUnsignedByte()
                    if (providerCode == 47) {
                        seiBuffer.skipBytes(1)
                    }
                    isCaption = if (countryCode == 181 && (providerCode == 49 || providerCode == 47) && userDataTypeId == 3) true else false
                    if (providerCode == 49) {
                        // 1195456820 is the "GA94" user identifier
                        isCaption = isCaption and (if (userIdentifier == 1195456820) true else false)
                    }
                    if (isCaption) {
                        outputCeaSample(presentationTimeUs, seiBuffer, outputs)
                    }
                }
            }
            // This runs after every payload, whatever outputCeaSample consumed.
            seiBuffer.setPosition(nextPosition)
            bytesLeft = seiBuffer.bytesLeft()
        }
    }

    fun outputCeaSample(
        presentationTimeUs: Long,
        seiBuffer: ParsableByteArray,
        outputs: Array<TrackOutput>
    ) {
        val flags: Int = seiBuffer.readUnsignedByte()
        // Nothing is written unless bit 64 of the flags is set.
        if (flags and 64 != 0) {
            seiBuffer.skipBytes(1)
            // The low five bits count three-byte entries: for flags 0x43, 3 × 3 = 9 bytes.
            val sampleLength = (flags and 31) * 3
            val position = seiBuffer.position
            for (output in outputs) {
                // sampleData advances the buffer, so rewinding before each output gives every
                // output the same bytes.
                seiBuffer.setPosition(position)
                output.sampleData(seiBuffer, sampleLength)
                EnumParser.checkState(presentationTimeUs != -9223372036854775807L)
                output.sampleMetadata(presentationTimeUs, 1, sampleLength, 0, null)
            }
        }
    }

}
