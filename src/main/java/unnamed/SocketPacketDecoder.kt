/*
 * Parses one packet string in a fixed order: type digit, attachment count for binary types,
 * namespace, numeric id, then JSON data, whose shape is checked against the type. A finished
 * packet goes to the callback held in second. A packet of type 5 or 6 is parked in first with a
 * buffer list until addBinaryAttachment has received as many byte arrays as it announced, and is
 * then rebuilt and delivered.
 */
package unnamed

import io.socket.parser.Binary
import io.socket.parser.DecodingException
import io.socket.parser.Packet
import io.socket.parser.Parser
import java.util.ArrayList
import java.util.logging.Level
import java.util.logging.Logger
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.json.JSONTokener

/**
 * Decodes socket.io packets from their string form and collects binary attachments (TaggedHolder2's
 * former decoder role), with the served socket.io client's Packet, Binary and decoder callback.
 */
class SocketPacketDecoder {
  @JvmField
  val tag: Int
  @JvmField
  var first: Any? = null
  @JvmField
  var second: Any? = null

  constructor(callback: Any?) {
    this.tag = 12
    this.second = callback
  }


  fun decodePacket(s: String) {
    val length: Int = s.length
    // The first character is the type, and anything not reading as 0 to 6 fails the range check
    // below.
    val numericValue: Int = Character.getNumericValue(s[0])
    val m: Packet<Any?> = Packet(numericValue)
    if (numericValue < 0 || numericValue > 6) {
      throw DecodingException("unknown packet type " + m.type)
    }
    var i: Int
    if (5 == numericValue || 6 == numericValue) {
      if (!s.contains("-") || length <= 1) {
        throw DecodingException("illegal attachments")
      }
      val builder = StringBuilder()
      // For binary types the digits up to the first '-' are the attachment count, e.g. "51-[...]"
      // gives 1 attachment and leaves i on the '-'.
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
    // A '/' right after i starts a namespace that runs up to the next ',', and i ends on that
    // comma, e.g. "2/chat,[...]" gives "/chat". Without a '/' the namespace is "/".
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
    // Digits that follow form the ack id, e.g. "21[...]" gives id 1, and i stops on the last
    // digit.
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
      // 0 and 4 need an object, 2 and 5 a non-empty array whose first item is not null, and 3 and
      // 6 any array. Data without the required shape fails the decode.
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
    // A plain packet goes straight to the callback. A binary packet is parked in first and is
    // delivered now only if it announced zero attachments.
    if (5 != type && 6 != type) {
      val callback = this.second as Parser.Decoder.Callback?
      if (callback != null) {
        callback.call(m)
        return
      }
    } else {
      val reconstructor = TaggedHolder2(11, false)
      reconstructor.first = m
      reconstructor.second = ArrayList<Any>()
      this.first = reconstructor
      if ((reconstructor.first as Packet<*>).attachments == 0) {
        val callback = this.second as Parser.Decoder.Callback?
        if (callback != null) {
          callback.call(m)
        }
      }
    }
  }


  /**
   * Each byte array is appended to the parked packet's buffers. When their count reaches the
   * announced number, the buffers are rebuilt into the data, attachments is set to -1, the parking
   * is cleared and the packet is delivered. Bytes arriving with no packet parked go to
   * Logger2.fail.
   */
  fun addBinaryAttachment(bs: ByteArray) {
    val reconstructor = this.first as TaggedHolder2?
    if (reconstructor != null) {
      (reconstructor.second as ArrayList<ByteArray>).add(bs)
      val size = (reconstructor.second as ArrayList<ByteArray>).size
      val packetHolder = reconstructor.first as Packet<Any?>
      val completed: Packet<Any?>?
      if (size == packetHolder.attachments) {
        val buffers = (reconstructor.second as ArrayList<ByteArray>).toTypedArray()
        packetHolder.data = Binary.reconstructPacket(packetHolder, buffers).data
        packetHolder.attachments = -1
        reconstructor.first = null
        reconstructor.second = ArrayList<Any>()
        completed = packetHolder
      } else {
        completed = null
      }
      if (completed != null) {
        this.first = null
        val callback = this.second as Parser.Decoder.Callback?
        if (callback != null) {
          callback.call(completed)
        }
      }
      return
    }
    Logger2.fail("got binary data when not reconstructing a packet")
  }
}
