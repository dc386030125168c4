/*
 * Stateless helpers that other code calls directly: they read a stored search history back from
 * JSON with Gson, build and check notification channels, do colour arithmetic, compile OpenGL
 * shaders and check GL errors, cancel and wait on coroutine jobs, log remote-config values, name
 * languages, compare cards, compute percentages, and build intents for the support chat and the
 * add-baby screen. The only shared state is two immutable arrays, so calls need no set-up and can
 * come in any order, with two exceptions. A channel from createNotificationChannel must be
 * registered with NotificationManager before isChannelEnabled can report it as enabled. The GL
 * helpers need a current GL context on the calling thread.
 */
package unnamed

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.opengl.GLES20
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.media3.common.util.Util
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job

import com.fenvetix.pregbaby.ui.nav.calendar.model.Card
import com.fenvetix.pregbaby.ui.profile.add.baby.AddBabyActivity
import com.fenvetix.pregnancytracker.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import im.crisp.client.external.ChatActivity
import im.crisp.client.external.Crisp

import java.io.StringReader
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.CancellationException

import kotlin.coroutines.CoroutineContext

/**
 * Holds no mutable state, so every method gives the same result for the same arguments and
 * platform state.
 */
public object CommonUtils {

    /** A search history stored as JSON (see SearchHistoryJsonMapper), or null when it cannot be read. */
    @JvmStatic
    fun fromPreferenceValue(companion: SearchHistory.Companion, value: String): SearchHistory? =
        try {
            // The anonymous TypeToken subclass carries the SearchHistory type for Gson to bind
            // against, and the value is read through a StringReader.
            Gson().fromJson<SearchHistory>(StringReader(value), object : TypeToken<SearchHistory>() {}.type)
        } catch (e: Throwable) {
            // Every Throwable is caught here, Gson's syntax and mapping errors included, so a
            // corrupt stored value is logged and the caller gets null instead of an exception.
            Logger2.logFailure("JsonUtils", e, "Failed to parse the stored search history")
            null
        }
    /**
     * A shared zero-length array that callers can return in place of allocating a new empty one. A
     * zero-length array has no elements to change, so sharing it is harmless.
     */
    @JvmField
    val emptyBytes: ByteArray = kotlin.ByteArray(0)

    // Each row: character code, advance width, then pairs of (next character code, kerning adjustment).
    @JvmField
    val glyphMetrics: Array<IntArray> = arrayOf(
        intArrayOf(32, 250, 65, -55, 193, -55, 194, -55, 196, -55, 192, -55, 197, -55, 195, -55, 84, -18, 86, -50, 87, -30, 89, -90, 221, -90, 159, -90),
        intArrayOf(33, 333), intArrayOf(34, 408), intArrayOf(35, 500), intArrayOf(36, 500), intArrayOf(37, 833),
        intArrayOf(38, 778), intArrayOf(39, 180), intArrayOf(40, 333), intArrayOf(41, 333), intArrayOf(42, 500), intArrayOf(43, 564),
        intArrayOf(44, 250, 148, -70, 146, -70), intArrayOf(45, 333),
        intArrayOf(46, 250, 148, -70, 146, -70), intArrayOf(47, 278), intArrayOf(48, 500), intArrayOf(49, 500), intArrayOf(50, 500),
        intArrayOf(51, 500), intArrayOf(52, 500), intArrayOf(53, 500), intArrayOf(54, 500), intArrayOf(55, 500), intArrayOf(56, 500),
        intArrayOf(57, 500), intArrayOf(58, 278), intArrayOf(59, 278), intArrayOf(60, 564), intArrayOf(61, 564), intArrayOf(62, 564),
        intArrayOf(63, 444), intArrayOf(64, 921),
        intArrayOf(65, 722, 67, -40, 199, -40, 71, -40, 79, -55, 211, -55, 212, -55, 214, -55, 210, -55, 216, -55, 213, -55,
            81, -55, 84, -111, 85, -55, 218, -55, 219, -55, 220, -55, 217, -55, 86, -135, 87, -90, 89, -105, 221, -105,
            159, -105, 146, -111, 118, -74, 119, -92, 121, -92, 253, -92, 255, -92),
        intArrayOf(66, 667, 65, -35, 193, -35, 194, -35, 196, -35, 192, -35, 197, -35, 195, -35, 85, -10, 218, -10, 219, -10,
            220, -10, 217, -10), intArrayOf(67, 667),
        intArrayOf(68, 722, 65, -40, 193, -40, 194, -40, 196, -40, 192, -40, 197, -40, 195, -40, 86, -40, 87, -30, 89, -55,
            221, -55, 159, -55), intArrayOf(69, 611),
        intArrayOf(70, 556, 65, -74, 193, -74, 194, -74, 196, -74, 192, -74, 197, -74, 195, -74, 97, -15, 225, -15, 226, -15,
            228, -15, 224, -15, 229, -15, 227, -15, 44, -80, 111, -15, 243, -15, 244, -15, 246, -15, 242, -15, 248, -15,
            245, -15, 46, -80), intArrayOf(71, 722), intArrayOf(72, 722), intArrayOf(73, 333),
        intArrayOf(74, 389, 65, -60, 193, -60, 194, -60, 196, -60, 192, -60, 197, -60, 195, -60),
        intArrayOf(75, 722, 79, -30, 211, -30, 212, -30, 214, -30, 210, -30, 216, -30, 213, -30, 101, -25, 233, -25, 234, -25,
            235, -25, 232, -25, 111, -35, 243, -35, 244, -35, 246, -35, 242, -35, 248, -35, 245, -35, 117, -15, 250,
            -15, 251, -15, 252, -15, 249, -15, 121, -25, 253, -25, 255, -25),
        intArrayOf(76, 611, 84, -92, 86, -100, 87, -74, 89, -100, 221, -100, 159, -100, 146, -92, 121, -55, 253, -55, 255,
            -55), intArrayOf(77, 889), intArrayOf(78, 722, 65, -35, 193, -35, 194, -35, 196, -35, 192, -35, 197, -35, 195, -35),
        intArrayOf(79, 722, 65, -35, 193, -35, 194, -35, 196, -35, 192, -35, 197, -35, 195, -35, 84, -40, 86, -50, 87, -35,
            88, -40, 89, -50, 221, -50, 159, -50),
        intArrayOf(80, 556, 65, -92, 193, -92, 194, -92, 196, -92, 192, -92, 197, -92, 195, -92, 97, -15, 225, -15, 226, -15,
            228, -15, 224, -15, 229, -15, 227, -15, 44, -111, 46, -111),
        intArrayOf(81, 722, 85, -10, 218, -10, 219, -10, 220, -10, 217, -10),
        intArrayOf(82, 667, 79, -40, 211, -40, 212, -40, 214, -40, 210, -40, 216, -40, 213, -40, 84, -60, 85, -40, 218, -40,
            219, -40, 220, -40, 217, -40, 86, -80, 87, -55, 89, -65, 221, -65, 159, -65), intArrayOf(83, 556),
        intArrayOf(84, 611, 65, -93, 193, -93, 194, -93, 196, -93, 192, -93, 197, -93, 195, -93, 79, -18, 211, -18, 212, -18,
            214, -18, 210, -18, 216, -18, 213, -18, 97, -80, 225, -80, 226, -80, 228, -40, 224, -40, 229, -80, 227, -40,
            58, -50, 44, -74, 101, -70, 233, -70, 234, -70, 235, -30, 232, -70, 45, -92, 105, -35, 237, -35, 111, -80,
            243, -80, 244, -80, 246, -80, 242, -80, 248, -80, 245, -80, 46, -74, 114, -35, 59, -55, 117, -45, 250, -45,
            251, -45, 252, -45, 249, -45, 119, -80, 121, -80, 253, -80, 255, -80),
        intArrayOf(85, 722, 65, -40, 193, -40, 194, -40, 196, -40, 192, -40, 197, -40, 195, -40),
        intArrayOf(86, 722, 65, -135, 193, -135, 194, -135, 196, -135, 192, -135, 197, -135, 195, -135, 71, -15, 79, -40, 211,
            -40, 212, -40, 214, -40, 210, -40, 216, -40, 213, -40, 97, -111, 225, -111, 226, -71, 228, -71, 224, -71,
            229, -111, 227, -71, 58, -74, 44, -129, 101, -111, 233, -111, 234, -71, 235, -71, 232, -71, 45, -100, 105,
            -60, 237, -60, 238, -20, 239, -20, 236, -20, 111, -129, 243, -129, 244, -129, 246, -89, 242, -89, 248, -129,
            245, -89, 46, -129, 59, -74, 117, -75, 250, -75, 251, -75, 252, -75, 249, -75),
        intArrayOf(87, 944, 65, -120, 193, -120, 194, -120, 196, -120, 192, -120, 197, -120, 195, -120, 79, -10, 211, -10,
            212, -10, 214, -10, 210, -10, 216, -10, 213, -10, 97, -80, 225, -80, 226, -80, 228, -80, 224, -80, 229, -80,
            227, -80, 58, -37, 44, -92, 101, -80, 233, -80, 234, -80, 235, -40, 232, -40, 45, -65, 105, -40, 237, -40,
            111, -80, 243, -80, 244, -80, 246, -80, 242, -80, 248, -80, 245, -80, 46, -92, 59, -37, 117, -50, 250, -50,
            251, -50, 252, -50, 249, -50, 121, -73, 253, -73, 255, -73), intArrayOf(88, 722),
        intArrayOf(89, 722, 65, -120, 193, -120, 194, -120, 196, -120, 192, -120, 197, -120, 195, -120, 79, -30, 211, -30,
            212, -30, 214, -30, 210, -30, 216, -30, 213, -30, 97, -100, 225, -100, 226, -100, 228, -60, 224, -60, 229,
            -100, 227, -60, 58, -92, 44, -129, 101, -100, 233, -100, 234, -100, 235, -60, 232, -60, 45, -111, 105, -55,
            237, -55, 111, -110, 243, -110, 244, -110, 246, -70, 242, -70, 248, -110, 245, -70, 46, -129, 59, -92, 117,
            -111, 250, -111, 251, -111, 252, -71, 249, -71), intArrayOf(90, 611), intArrayOf(91, 333), intArrayOf(92, 278),
        intArrayOf(93, 333), intArrayOf(94, 469),
        intArrayOf(95, 500), intArrayOf(96, 333), intArrayOf(97, 444, 118, -20, 119, -15),
        intArrayOf(98, 500, 46, -40, 117, -20, 250, -20, 251, -20, 252, -20, 249, -20, 118, -15),
        intArrayOf(99, 444, 121, -15, 253, -15, 255, -15), intArrayOf(100, 500),
        intArrayOf(101, 444, 103, -15, 118, -25, 119, -25, 120, -15, 121, -15, 253, -15, 255, -15),
        intArrayOf(102, 333, 97, -10, 225, -10, 226, -10, 228, -10, 224, -10, 229, -10, 227, -10, 102, -25, 105, -20, 237,
            -20, 146, 55), intArrayOf(103, 500, 97, -5, 225, -5, 226, -5, 228, -5, 224, -5, 229, -5, 227, -5),
        intArrayOf(104, 500, 121, -5, 253, -5, 255, -5), intArrayOf(105, 278, 118, -25), intArrayOf(106, 278),
        intArrayOf(107, 500, 101, -10, 233, -10, 234, -10, 235, -10, 232, -10, 111, -10, 243, -10, 244, -10, 246, -10, 242,
            -10, 248, -10, 245, -10, 121, -15, 253, -15, 255, -15), intArrayOf(108, 278, 119, -10), intArrayOf(109, 778),
        intArrayOf(110, 500, 118, -40, 121, -15, 253, -15, 255, -15),
        intArrayOf(111, 500, 118, -15, 119, -25, 121, -10, 253, -10, 255, -10), intArrayOf(112, 500, 121, -10, 253, -10, 255, -10),
        intArrayOf(113, 500), intArrayOf(114, 333, 44, -40, 103, -18, 45, -20, 46, -55), intArrayOf(115, 389), intArrayOf(116, 278),
        intArrayOf(117, 500),
        intArrayOf(118, 500, 97, -25, 225, -25, 226, -25, 228, -25, 224, -25, 229, -25, 227, -25, 44, -65, 101, -15, 233, -15,
            234, -15, 235, -15, 232, -15, 111, -20, 243, -20, 244, -20, 246, -20, 242, -20, 248, -20, 245, -20, 46, -65),
        intArrayOf(119, 722, 97, -10, 225, -10, 226, -10, 228, -10, 224, -10, 229, -10, 227, -10, 44, -65, 111, -10, 243, -10,
            244, -10, 246, -10, 242, -10, 248, -10, 245, -10, 46, -65),
        intArrayOf(120, 500, 101, -15, 233, -15, 234, -15, 235, -15, 232, -15), intArrayOf(121, 500, 44, -65, 46, -65),
        intArrayOf(122, 444),
        intArrayOf(123, 480), intArrayOf(124, 200), intArrayOf(125, 480), intArrayOf(126, 541), intArrayOf(127, 250),
        intArrayOf(128, 500), intArrayOf(129, 250), intArrayOf(130, 333), intArrayOf(131, 500),
        intArrayOf(132, 444), intArrayOf(133, 1000), intArrayOf(134, 500), intArrayOf(135, 500), intArrayOf(136, 333),
        intArrayOf(137, 1000), intArrayOf(138, 556), intArrayOf(139, 333),
        intArrayOf(140, 889), intArrayOf(141, 250), intArrayOf(142, 611), intArrayOf(143, 250), intArrayOf(144, 250),
        intArrayOf(145, 333, 65, -80, 193, -80, 194, -80, 196, -80, 192, -80, 197, -80, 195, -80, 145, -74),
        intArrayOf(146, 333, 100, -50, 108, -10, 146, -74, 114, -50, 115, -55, 154, -55, 32, -74, 116, -18, 118, -50),
        intArrayOf(147, 444, 65, -80, 193, -80, 194, -80, 196, -80, 192, -80, 197, -80, 195, -80), intArrayOf(148, 444),
        intArrayOf(149, 350),
        intArrayOf(150, 500), intArrayOf(151, 1000), intArrayOf(152, 333), intArrayOf(153, 980), intArrayOf(154, 389),
        intArrayOf(155, 333), intArrayOf(156, 722), intArrayOf(157, 250), intArrayOf(158, 444),
        intArrayOf(159, 722, 65, -120, 193, -120, 194, -120, 196, -120, 192, -120, 197, -120, 195, -120, 79, -30, 211, -30,
            212, -30, 214, -30, 210, -30, 216, -30, 213, -30, 97, -100, 225, -100, 226, -100, 228, -60, 224, -60, 229,
            -100, 227, -100, 58, -92, 44, -129, 101, -100, 233, -100, 234, -100, 235, -60, 232, -60, 45, -111, 105, -55,
            237, -55, 111, -110, 243, -110, 244, -110, 246, -70, 242, -70, 248, -110, 245, -70, 46, -129, 59, -92, 117,
            -111, 250, -111, 251, -111, 252, -71, 249, -71), intArrayOf(160, 250), intArrayOf(161, 333), intArrayOf(162, 500),
        intArrayOf(163, 500), intArrayOf(164, 500),
        intArrayOf(165, 500), intArrayOf(166, 200), intArrayOf(167, 500), intArrayOf(168, 333), intArrayOf(169, 760),
        intArrayOf(170, 276), intArrayOf(171, 500), intArrayOf(172, 564), intArrayOf(173, 250),
        intArrayOf(174, 760), intArrayOf(175, 333), intArrayOf(176, 400), intArrayOf(177, 564), intArrayOf(178, 300),
        intArrayOf(179, 300), intArrayOf(180, 333), intArrayOf(181, 500), intArrayOf(182, 453),
        intArrayOf(183, 250), intArrayOf(184, 333), intArrayOf(185, 300), intArrayOf(186, 310), intArrayOf(187, 500),
        intArrayOf(188, 750), intArrayOf(189, 750), intArrayOf(190, 750), intArrayOf(191, 444),
        intArrayOf(192, 722, 67, -40, 199, -40, 71, -40, 79, -55, 211, -55, 212, -55, 214, -55, 210, -55, 216, -55, 213, -55,
            81, -55, 84, -111, 85, -55, 218, -55, 219, -55, 220, -55, 217, -55, 86, -135, 87, -90, 89, -105, 221, -105,
            159, -105, 146, -111, 118, -74, 119, -92, 121, -92, 253, -92, 255, -92),
        intArrayOf(193, 722, 67, -40, 199, -40, 71, -40, 79, -55, 211, -55, 212, -55, 214, -55, 210, -55, 216, -55, 213, -55,
            81, -55, 84, -111, 85, -55, 218, -55, 219, -55, 220, -55, 217, -55, 86, -135, 87, -90, 89, -105, 221, -105,
            159, -105, 146, -111, 118, -74, 119, -92, 121, -92, 253, -92, 255, -92),
        intArrayOf(194, 722, 67, -40, 199, -40, 71, -40, 79, -55, 211, -55, 212, -55, 214, -55, 210, -55, 216, -55, 213, -55,
            81, -55, 84, -111, 85, -55, 218, -55, 219, -55, 220, -55, 217, -55, 86, -135, 87, -90, 89, -105, 221, -105,
            159, -105, 146, -111, 118, -74, 119, -92, 121, -92, 253, -92, 255, -92),
        intArrayOf(195, 722, 67, -40, 199, -40, 71, -40, 79, -55, 211, -55, 212, -55, 214, -55, 210, -55, 216, -55, 213, -55,
            81, -55, 84, -111, 85, -55, 218, -55, 219, -55, 220, -55, 217, -55, 86, -135, 87, -90, 89, -105, 221, -105,
            159, -105, 146, -111, 118, -74, 119, -92, 121, -92, 253, -92, 255, -92),
        intArrayOf(196, 722, 67, -40, 199, -40, 71, -40, 79, -55, 211, -55, 212, -55, 214, -55, 210, -55, 216, -55, 213, -55,
            81, -55, 84, -111, 85, -55, 218, -55, 219, -55, 220, -55, 217, -55, 86, -135, 87, -90, 89, -105, 221, -105,
            159, -105, 146, -111, 118, -74, 119, -92, 121, -92, 253, -92, 255, -92),
        intArrayOf(197, 722, 67, -40, 199, -40, 71, -40, 79, -55, 211, -55, 212, -55, 214, -55, 210, -55, 216, -55, 213, -55,
            81, -55, 84, -111, 85, -55, 218, -55, 219, -55, 220, -55, 217, -55, 86, -135, 87, -90, 89, -105, 221, -105,
            159, -105, 146, -111, 118, -74, 119, -92, 121, -92, 253, -92, 255, -92), intArrayOf(198, 889), intArrayOf(199, 667),
        intArrayOf(200, 611),
        intArrayOf(201, 611), intArrayOf(202, 611), intArrayOf(203, 611), intArrayOf(204, 333), intArrayOf(205, 333),
        intArrayOf(206, 333), intArrayOf(207, 333), intArrayOf(208, 722),
        intArrayOf(209, 722, 65, -35, 193, -35, 194, -35, 196, -35, 192, -35, 197, -35, 195, -35),
        intArrayOf(210, 722, 65, -35, 193, -35, 194, -35, 196, -35, 192, -35, 197, -35, 195, -35, 84, -40, 86, -50, 87, -35,
            88, -40, 89, -50, 221, -50, 159, -50),
        intArrayOf(211, 722, 65, -35, 193, -35, 194, -35, 196, -35, 192, -35, 197, -35, 195, -35, 84, -40, 86, -50, 87, -35,
            88, -40, 89, -50, 221, -50, 159, -50),
        intArrayOf(212, 722, 65, -35, 193, -35, 194, -35, 196, -35, 192, -35, 197, -35, 195, -35, 84, -40, 86, -50, 87, -35,
            88, -40, 89, -50, 221, -50, 159, -50),
        intArrayOf(213, 722, 65, -35, 193, -35, 194, -35, 196, -35, 192, -35, 197, -35, 195, -35, 84, -40, 86, -50, 87, -35,
            88, -40, 89, -50, 221, -50, 159, -50),
        intArrayOf(214, 722, 65, -35, 193, -35, 194, -35, 196, -35, 192, -35, 197, -35, 195, -35, 84, -40, 86, -50, 87, -35,
            88, -40, 89, -50, 221, -50, 159, -50), intArrayOf(215, 564),
        intArrayOf(216, 722, 65, -35, 193, -35, 194, -35, 196, -35, 192, -35, 197, -35, 195, -35, 84, -40, 86, -50, 87, -35,
            88, -40, 89, -50, 221, -50, 159, -50),
        intArrayOf(217, 722, 65, -40, 193, -40, 194, -40, 196, -40, 192, -40, 197, -40, 195, -40),
        intArrayOf(218, 722, 65, -40, 193, -40, 194, -40, 196, -40, 192, -40, 197, -40, 195, -40),
        intArrayOf(219, 722, 65, -40, 193, -40, 194, -40, 196, -40, 192, -40, 197, -40, 195, -40),
        intArrayOf(220, 722, 65, -40, 193, -40, 194, -40, 196, -40, 192, -40, 197, -40, 195, -40),
        intArrayOf(221, 722, 65, -120, 193, -120, 194, -120, 196, -120, 192, -120, 197, -120, 195, -120, 79, -30, 211, -30,
            212, -30, 214, -30, 210, -30, 216, -30, 213, -30, 97, -100, 225, -100, 226, -100, 228, -60, 224, -60, 229,
            -100, 227, -60, 58, -92, 44, -129, 101, -100, 233, -100, 234, -100, 235, -60, 232, -60, 45, -111, 105, -55,
            237, -55, 111, -110, 243, -110, 244, -110, 246, -70, 242, -70, 248, -110, 245, -70, 46, -129, 59, -92, 117,
            -111, 250, -111, 251, -111, 252, -71, 249, -71), intArrayOf(222, 556), intArrayOf(223, 500),
        intArrayOf(224, 444, 118, -20, 119, -15),
        intArrayOf(225, 444, 118, -20, 119, -15), intArrayOf(226, 444, 118, -20, 119, -15), intArrayOf(227, 444, 118, -20, 119, -15),
        intArrayOf(228, 444, 118, -20, 119, -15), intArrayOf(229, 444, 118, -20, 119, -15), intArrayOf(230, 667),
        intArrayOf(231, 444, 121, -15, 253, -15, 255, -15),
        intArrayOf(232, 444, 103, -15, 118, -25, 119, -25, 120, -15, 121, -15, 253, -15, 255, -15),
        intArrayOf(233, 444, 103, -15, 118, -25, 119, -25, 120, -15, 121, -15, 253, -15, 255, -15),
        intArrayOf(234, 444, 103, -15, 118, -25, 119, -25, 120, -15, 121, -15, 253, -15, 255, -15),
        intArrayOf(235, 444, 103, -15, 118, -25, 119, -25, 120, -15, 121, -15, 253, -15, 255, -15), intArrayOf(236, 278, 118, -25),
        intArrayOf(237, 278, 118, -25), intArrayOf(238, 278, 118, -25), intArrayOf(239, 278, 118, -25), intArrayOf(240, 500),
        intArrayOf(241, 500, 118, -40, 121, -15, 253, -15, 255, -15),
        intArrayOf(242, 500, 118, -15, 119, -25, 121, -10, 253, -10, 255, -10),
        intArrayOf(243, 500, 118, -15, 119, -25, 121, -10, 253, -10, 255, -10),
        intArrayOf(244, 500, 118, -15, 119, -25, 121, -10, 253, -10, 255, -10),
        intArrayOf(245, 500, 118, -15, 119, -25, 121, -10, 253, -10, 255, -10),
        intArrayOf(246, 500, 118, -15, 119, -25, 121, -10, 253, -10, 255, -10), intArrayOf(247, 564),
        intArrayOf(248, 500, 118, -15, 119, -25, 121, -10, 253, -10, 255, -10), intArrayOf(249, 500), intArrayOf(250, 500),
        intArrayOf(251, 500),
        intArrayOf(252, 500), intArrayOf(253, 500, 44, -65, 46, -65), intArrayOf(254, 500), intArrayOf(255, 500, 44, -65, 46, -65)
    )

    /**
     * Returns true only when the app's notifications are on as a whole and the channel for this
     * type exists and has not been set to IMPORTANCE_NONE.
     */
    @JvmStatic
    fun isChannelEnabled(type: NotificationType, context: Context): Boolean {
        // The app-wide switch is checked first, because a channel can still report a normal
        // importance while all of the app's notifications are off.
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (notificationManager.areNotificationsEnabled()) {
            val channelManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // The channel id comes from AppUtils5.getNotificationKey, the same key
            // createNotificationChannel uses, so the lookup finds the channel that method built
            // once it has been registered.
            val channel = channelManager.getNotificationChannel(AppUtils5.getNotificationKey(type))
            // A null channel means no channel with this id has been registered yet, which counts
            // as disabled. IMPORTANCE_NONE is the level a user-blocked channel reports.
            return channel != null && channel.importance != NotificationManager.IMPORTANCE_NONE
        }
        return false
    }

    /**
     * Color 0 returns false without computing the luminance. Any other value is compared against 0.5, and
     * exactly 0.5 counts as not light.
     */
    @JvmStatic
    fun isLightColor(color: Int): Boolean {
        // ColorUtils.calculateLuminance gives a value from 0 to 1, and values above 0.5 count as
        // light; for example, white gives 1 and black gives 0.
        return when (color) {
            0 -> false
            else -> ColorUtils.calculateLuminance(color) > 0.5
        }
    }

    /**
     * The alpha set on bottom is bottom's alpha times fraction, rounded. For example, alpha 200
     * at fraction 0.25 gives 50.
     */
    @JvmStatic
    fun blendColor(fraction: Float, top: Int, bottom: Int): Int {
        // Only the alpha of bottom is scaled, never its RGB. Math.round rounds to nearest, so
        // alpha 255 at fraction 0.5 gives 127.5, which rounds to 128.
        val adjustedBottom = ColorUtils.setAlphaComponent(bottom, Math.round(Color.alpha(bottom) * fraction))
        // compositeColors puts its first argument in front, so the faded bottom is laid over top.
        // At fraction 0 the foreground is fully transparent and the result is top's colour. At
        // fraction 1 bottom keeps its own alpha.
        return ColorUtils.compositeColors(adjustedBottom, top)
    }

    /**
     * Returns a compiled shader handle, or 0 when glCreateShader fails; the 0 is returned as is,
     * without an exception.
     */
    @JvmStatic
    fun compileShader(type: Int, source: String): Int {
        // type is passed straight to GL, so it must be a shader type such as GL_VERTEX_SHADER or
        // GL_FRAGMENT_SHADER.
        val shader = GLES20.glCreateShader(type)
        if (shader != 0) {
            GLES20.glShaderSource(shader, source)
            GLES20.glCompileShader(shader)
            val compileStatus = IntArray(1)
            GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compileStatus, 0)
            // A compile status of 0 means GL_FALSE, that is, compilation failed.
            if (compileStatus[0] == 0) {
                // The info log has to be read before the shader is deleted, since deleting it
                // frees the log as well.
                val log = GLES20.glGetShaderInfoLog(shader)
                // The shader object is deleted before the throw so a failed compile does not leave
                // a GL object allocated.
                GLES20.glDeleteShader(shader)
                throw RuntimeException("Could not compile shader $type:$log")
            }
        }
        return shader
    }

    /**
     * Logs where a remote-config value came from and decides whether the caller gets it. A source
     * of 0 gives null, sources 1 and 2 are logged as warnings, and any other source is logged as
     * an error. The last three all return provider itself.
     */
    @JvmStatic
    fun logProviderValue(provider: FirebaseRemoteConfigValue, key: String, source: String): FirebaseRemoteConfigValue? {
        return when (provider.source) {
            // Returning null here lets the caller treat a value from source 0 as if no value were
            // present.
            0 -> {
                Logger2.logInfo("FirebaseValueProvider", LogMessageSupplier4(key, source, 19))
                null
            }
            1 -> {
                Logger2.logWarning("FirebaseValueProvider", null, LogMessageSupplier4(key, source, 20))
                provider
            }
            2 -> {
                Logger2.logWarning("FirebaseValueProvider", null, LogMessageSupplier4(key, source, 21))
                provider
            }
            else -> {
                // Unlike the other branches, this one passes a DeferredTask that also holds the
                // provider, not a LogMessageSupplier4.
                Logger2.logError("FirebaseValueProvider", null, DeferredTask(key, 14, source, provider))
                provider
            }
        }
    }

    /**
     * Job(null) creates a new active job with no parent, so cancelling or completing it affects no
     * other job.
     */
    @JvmStatic
    fun createJob(): CompletableJob {
        return Job(null)
    }

    /**
     * Returns the English name of a language code, trying the whole code first, then its first two
     * and then its first three characters. For example, "en" gives "English". A null code returns
     * defaultValue. An empty code fails every lookup, skips both prefix steps because its length
     * is under 2, and also ends at defaultValue.
     */
    @JvmStatic
    fun getDisplayLanguageOr(langCode: String?, defaultValue: String?): String? {
        var name: String? = null
        var found = false

        if (langCode != null) {
            var prefix: Locale
            // Locale.ENGLISH fixes the language of the name, so the result does not change with
            // the device locale.
            name = Locale(langCode).getDisplayLanguage(Locale.ENGLISH)

            if (name.isEmpty()) {
                found = false
            } else {
                found = true
            }

            // Fall back to the two- and three-letter prefixes of the code.
            if (!found && langCode.length >= 2) {
                prefix = Locale(langCode.substring(0, 2))
                name = prefix.getDisplayLanguage(Locale.ENGLISH)
                if (name.isEmpty()) {
                    found = false
                } else {
                    found = true
                }
            }

            if (!found && langCode.length >= 3) {
                prefix = Locale(langCode.substring(0, 3))
                name = prefix.getDisplayLanguage(Locale.ENGLISH)
                if (name.isEmpty()) {
                    found = false
                } else {
                    found = true
                }
            }

            // When every lookup comes back empty, a non-empty code is returned unchanged as its
            // own name, so defaultValue is used only for an empty code.
            if (!found) {
                if (langCode.isNotEmpty()) {
                    name = langCode
                } else {
                    name = defaultValue
                }
            }

            return name
        }
        return defaultValue
    }

    /**
     * Two null cards are equal, and a single null card is never equal to anything. Two non-null
     * cards match only when image URL, title, teaser, target URL and the doNotTrack flag all
     * match.
     */
    @JvmStatic
    fun areCardsEqual(a: Card?, b: Card?): Boolean {
        if (a == null && b == null) {
            return true
        }
        var located = false
        if (a != null && b != null) {
            if (a.imageUrl == b.imageUrl
                    && a.title == b.title
                    && a.teaser == b.teaser
                    && a.targetUrl == b.targetUrl) {
                // Only the first artifact is compared. A card with no artifact data, or whose
                // first artifact is missing, counts as doNotTrack false, so it equals a card whose
                // first artifact has doNotTrack false.
                val dnt1 = a.artifactData?.firstOrNull()?.doNotTrack ?: false
                val dnt2 = b.artifactData?.firstOrNull()?.doNotTrack ?: false
                if (dnt1 == dnt2) {
                    located = true
                }
            }
        }
        return located
    }

    // Puts the item first, drops earlier copies of it and keeps at most 15 entries.
    @JvmStatic
    fun removeItem(history: SearchHistory, item: String?): SearchHistory {
        // Trimming before comparing makes " b " and "b" the same entry. The match stays
        // case-sensitive, so "B" and "b" are kept as two entries.
        val normalized = item?.trim()?.toString()
        if (normalized == null || normalized.length == 0) {
            return history
        }

        val existingItems = history.items
        // The new item goes first, followed by the old items in their original order with every
        // exact copy of the item removed. For example, [a, b, c] with item "b" becomes [b, a, c].
        val combined = sequenceOf(normalized).plus(
                existingItems.asSequence().filter({ it != normalized })
        ).toList()

        // The cap is applied after the item moves to the front. The new item therefore always
        // survives, and when the list is over the limit the oldest trailing entries are dropped.
        val limited = combined.take(15)
        return SearchHistory(limited)
    }

    /**
     * Either argument equal to -9223372036854775807 (Long.MIN_VALUE + 1) gives 0. A zero total
     * returns 100 before Util.percentInt is reached. Otherwise its result goes through Util.constrainValue with
     * bounds 0 and 100.
     */
    @JvmStatic
    fun toPercent(value: Long, total: Long): Int {
        // Both checks compare against one sentinel value. Either argument equal to it skips the
        // maths and falls through to 0.
        if (value != -9223372036854775807L) {
            if (total != -9223372036854775807L) {
                return if (total == 0L) {
                    100
                } else {
                    // Util.percentInt gives value as a share of total, for example 50 of 200
                    // giving 25. Results outside 0 to 100, such as 300 of 200 giving 150, are
                    // clamped to the nearest bound by constrainValue.
                    val ratio = Util.percentInt(value, total)
                    Util.constrainValue(ratio, 0, 100)
                }
            }
        }
        return 0
    }

    // Chat support is only offered until the cutoff date.
    @JvmStatic
    fun Context.createSupportChatIntent(tokenId: String, hasChildrenData: Boolean): Intent? {
        // Calendar.set with explicit fields leaves the milliseconds that getInstance took from the
        // current time.
        val cutoffDate = Calendar.getInstance(TimeZone.getDefault())
        cutoffDate.set(2026, Calendar.JULY, 2, 0, 0, 0)
        // Clearing the milliseconds makes the cutoff fall exactly on midnight and not at a random
        // point within that second.
        cutoffDate.set(Calendar.MILLISECOND, 0)

        if (System.currentTimeMillis() < cutoffDate.timeInMillis) {
            // The chat SDK is given a different website id depending on whether the user has
            // children data.
            val websiteId =
                if (hasChildrenData) "YOUR_CRISP_WEBSITE_ID_1"
                else "YOUR_CRISP_WEBSITE_ID_2"

            // The SDK is configured and given the token before the intent is built, so the chat
            // activity opens with that site and user.
            Crisp.configure(this, websiteId)
            Crisp.setTokenID(this, tokenId)
            return Intent(this, ChatActivity::class.java)
        }
        return null
    }

    /**
     * Cancels the Job in the given coroutine context with the given cause. A context that has no
     * Job is left alone.
     */
    @JvmStatic
    fun cancelJob(context: CoroutineContext, cause: CancellationException) {
        val job = context[Job]
        if (job != null) {
            job.cancel(cause)
        }
    }

    /**
     * Cancels the job and then suspends until it has finished, so on return the job and its
     * children are complete.
     */
    @JvmStatic
    suspend fun joinJob(job: Job) {
        // Passing null cancels with the default cancellation exception.
        job.cancel(null)
        job.join()
    }

    /**
     * Builds an intent for AddBabyActivity carrying one AddBabyArgs extra. A null baby or gender
     * is still wrapped and sent.
     */
    @JvmStatic
    fun createAddBabyIntent(context: Context, baby: UserChild?, gender: Gender3?, source: AddBabySource): Intent {
        val intent = Intent(context, AddBabyActivity::class.java)
        // The receiving activity has to read the extra under this exact key.
        intent.putExtra("EXTRA.metadata", AddBabyArgs(baby, gender, source))
        return intent
    }

    /**
     * glGetError returns one pending error flag and clears it, so this reports only errors since
     * the last check. Call it right after the operation named by op.
     */
    @JvmStatic
    fun checkGlError(op: String) {
        val error = GLES20.glGetError()
        if (error != GLES20.GL_NO_ERROR) {
            throw RuntimeException("$op: glError $error")
        }
    }

    /**
     * Scales the colour's alpha by alphaFactor out of 255 and leaves its RGB as it is.
     */
    @JvmStatic
    fun multiplyAlpha(color: Int, alphaFactor: Int): Int {
        val currentAlpha = Color.alpha(color)
        // Integer division truncates. For example, alpha 200 with factor 128 gives 25600 / 255,
        // which is 100. Factor 255 leaves the alpha unchanged, and the factor must stay within 0
        // to 255 so the new alpha stays within setAlphaComponent's range.
        val newAlpha = currentAlpha * alphaFactor / 255
        return ColorUtils.setAlphaComponent(color, newAlpha)
    }

    /**
     * Builds a default-importance channel with badge and lights for a notification type. The
     * channel has no effect until the caller registers it with NotificationManager. A type with no
     * branch below gives null.
     */
    @JvmStatic
    fun createNotificationChannel(type: NotificationType, context: Context): NotificationChannel? {
        // Taken from the same AppUtils5.getNotificationKey that isChannelEnabled uses, so both
        // refer to one channel.
        val key = AppUtils5.getNotificationKey(type)
        // Each type maps to its own localized name, and that name is what the user sees in system
        // settings.
        val name = when (type) {
            NotificationType.MilestoneAndMore -> context.getString(R.string.notification__localytics__milestones_and_more__channel_name)
            NotificationType.OffersAndDeals -> context.getString(R.string.notification__localytics__offers_and_deals__channel_name)
            NotificationType.Giveaways -> context.getString(R.string.notification__localytics__giveaways__channel_name)
            NotificationType.FenveTixUpdates -> context.getString(R.string.notification__localytics__fenvetix_updates__channel_name)
            NotificationType.SponsoredContent -> context.getString(R.string.notification__localytics__sponsored_content__channel_name)
            NotificationType.RegistryUpdates -> context.getString(R.string.notification__localytics__registry_updates__channel_name)
            NotificationType.Courses -> context.getString(R.string.notification__localytics__courses__channel_name)
            NotificationType.Loyalty -> context.getString(R.string.notification__localytics__loyalty__channel_name)
            NotificationType.KickTracker -> context.getString(R.string.notification__kick_tracker__channel_name)
            NotificationType.ReminderPrenatalVitamins -> context.getString(R.string.notification__reminder__prenatal_vitamins__channel_name)
            NotificationType.ReminderWater -> context.getString(R.string.notification__reminder__water__channel_name)
            NotificationType.DailySymptomCheckIn -> context.getString(R.string.notification__reminder__daily_symptom_check_in__channel_name)
            NotificationType.CommunityReplies -> context.getString(R.string.notification__community__replies__channel_name)
            NotificationType.CommunityReactions -> context.getString(R.string.notification__community__reactions__channel_name)
            NotificationType.CommunityComments -> context.getString(R.string.notification__community__comments__channel_name)
            NotificationType.CommunityBookmarks -> context.getString(R.string.notification__community__bookmarks__channel_name)
            else -> {
                // Types with no branch hand off to ErrorThrower.throwNoWhenBranch. If that call
                // returns, the method gives null and no channel is built.
                ErrorThrower.throwNoWhenBranch()
                return null
            }
        }

        // IMPORTANCE_DEFAULT is only the starting level, because once a channel is registered the
        // user, not the app, controls its importance.
        val channel = NotificationChannel(
                key,
                name,
                NotificationManager.IMPORTANCE_DEFAULT
        )
        channel.setShowBadge(true)
        channel.enableLights(true)
        return channel
    }

    /**
     * Throws the job's cancellation exception when the context's Job is no longer active, so a
     * coroutine can stop at this point. A context without a Job never throws.
     */
    @OptIn(InternalCoroutinesApi::class)
    @JvmStatic
    fun ensureActive(context: CoroutineContext) {
        val job = context[Job]
        // isActive is also false for a job that has completed normally, so this throws in that
        // case as well as after cancellation.
        if (job != null && !job.isActive) {
            throw job.getCancellationException()
        }
    }

    /**
     * Parses a stored search history with the same Gson and TypeToken method as
     * fromPreferenceValue but logs failures under ErrorMessageSupplier.PARSE_JSON_1. result starts
     * as null, so a failed parse returns null.
     */
    @JvmStatic
    fun parseHistory(store: SearchHistoryCompanion, json: String): SearchHistory? {
        val reader = StringReader(json)
        val type = object : TypeToken<SearchHistory>() {}.type
        var result: SearchHistory? = null
        try {
            result = Gson().fromJson<SearchHistory>(reader, type)
        } catch (e: Throwable) {
            // Any Throwable is caught and logged, so malformed JSON gives null instead of
            // propagating.
            Logger2.logException("JsonUtils", e, ErrorMessageSupplier.PARSE_JSON_1)
        }
        return result
    }

    /**
     * A nonzero resourceId is resolved through ContextCompat.getColor. Otherwise data is used directly as
     * the color. An unresolved attribute gives defaultValue.
     */
    @JvmStatic
    fun resolveColorAttr(context: Context, attrId: Int, defaultValue: Int): Int {
        val typedValue = AppUtils5.resolveAttributeValue(attrId, context)

        val result = typedValue?.let { value ->
            val data = if (value.resourceId != 0) {
                ContextCompat.getColor(context, value.resourceId)
            } else {
                value.data
            }
            data
        }

        // Only a null TypedValue leads here. A resolved attribute always yields a colour, even
        // when that colour is 0.
        return result ?: defaultValue
    }

    /**
     * Resolves a theme colour attribute through the view's context. Unlike resolveColorAttr there
     * is no default, and what happens to an unresolved attribute is left to
     * AppUtils5.requireThemeValue.
     */
    @JvmStatic
    fun resolveViewColor(view: View, attrId: Int): Int {
        // The view's canonical class name is passed along with the context and attribute.
        val themeValue = AppUtils5.requireThemeValue(view.context, attrId, view.javaClass.canonicalName)
        val color = if (themeValue.resourceId != 0) {
            ContextCompat.getColor(view.context, themeValue.resourceId)
        } else {
            themeValue.data
        }
        return color
    }

    /**
     * Returns the SQLite changes() count: the rows changed by the last INSERT, UPDATE or DELETE
     * run on this same connection. Call it on that connection right after the statement whose
     * count is wanted.
     */
    @JvmStatic
    fun getChangesCount(db: SqlConnection): Int {
        // use closes the prepared statement once the value has been read, including when reading
        // throws.
        return db.prepare("SELECT changes()").use { cursor ->
            cursor.step()
            // step() moves to the single result row before column 0 is read. The Long is narrowed
            // with toInt().
            cursor.getLong(0)
        }.toInt()
    }

}
