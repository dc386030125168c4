/*
 * Writes a packet in the order SocketPacketDecoder parses one: the type; for types 5 and 6 the
 * attachment count and a '-'; a namespace other than "/" followed by ','; the id when it is 0 or
 * more; and last the data's string form. E.g. type 2, namespace "/chat", id 3 and data ["a"] gives
 * 2/chat,3["a"].
 */
package unnamed

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.datastore.core.CorruptionException
import com.google.android.material.tabs.TabLayout
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.TimeUnit
import java.util.logging.Level
import org.json.JSONException
import org.json.JSONObject

/**
 * Encodes a realtime socket packet (type, attachments, namespace, id and data) as its string
 * form. This helper was merged into AppUtils3.
 */
object SocketPacketEncoder {

    @JvmStatic
    fun encodeAsString(packet: Packet): String {
        val sb = StringBuilder("" + packet.type)
        val type = packet.type
        if (5 == type || 6 == type) {
            sb.append(packet.attachments)
            sb.append("-")
        }
        val namespace = packet.namespace
        // An empty namespace or the default "/" is left out, and the reading side then falls back
        // to "/".
        if (namespace != null && namespace.length != 0 && "/" != packet.namespace) {
            sb.append(packet.namespace)
            sb.append(",")
        }
        val id = packet.id
        // A negative id stands for no id and writes nothing.
        if (id >= 0) {
            sb.append(id)
        }
        val data = packet.data
        if (data != null) {
            sb.append(data)
        }
        val logger = PacketParser.logger
        if (logger.isLoggable(Level.FINE)) {
            logger.fine("encoded " + packet + " as " + sb)
        }
        return sb.toString()
    }

}
