/*
 * Holds an abstract base class whose subclasses supply tracking, debug, text-transformation,
 * protobuf-decoding, hashing and input-filter behaviour, together with a companion of static
 * helpers. The ad helpers form a chain: buildAdParams assembles an insertion-ordered targeting map
 * through addParamValues and derives a trimester with trimesterOf, while four mapping functions
 * turn an AdSize or content type plus a position into format and slot strings. poly1305Mac
 * computes a 16-byte tag, reading key and block words with readUnsignedIntLe and writing the
 * result with writeIntLittleEndian. The remaining helpers build tracking contexts, describe ads
 * for debugging, and clean or format strings and maps. Two lookup tables and a lock object are
 * shared as static fields.
 */
package unnamed

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.text.InputFilter
import android.text.TextUtils
import android.text.method.TransformationMethod
import android.util.Log

import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException
import androidx.versionedparcelable.ParcelImpl

import com.fenvetix.pregbaby.ui.nav.tools.splitter.ToolsSplitterActivity
import com.fenvetix.pregnancytracker.R
import com.google.android.gms.ads.AdSize

import java.lang.reflect.InvocationTargetException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Locale
import java.util.TimeZone

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.runBlocking

/**
 * Subclasses must implement every abstract member, but onReady and onException are open with empty
 * bodies, so overriding them is optional and a subclass that skips them simply ignores those
 * events.
 */
abstract class AppUtils8 {
  /**
   * The base class keeps no flag of its own, so whatever state this switch changes lives entirely
   * in the subclass.
   */
  abstract fun setTrackingEnabled(enabled: Boolean)

  /**
   * Like setTrackingEnabled, this takes a plain on/off flag and returns nothing, so a caller can
   * only observe the effect through the subclass's own behaviour.
   */
  abstract fun setDebugEnabled(enabled: Boolean)

  /**
   * The signature lets a subclass return the given method or a different one, so a caller that
   * needs the method actually in effect should take it from the return value.
   */
  abstract fun setTransformationMethod(method: TransformationMethod): TransformationMethod

  @Throws(InvalidProtocolBufferException::class)
  abstract fun decodeProto(bytes: ByteArray, offset: Int, length: Int): String

  /**
   * Takes the same kind of byte slice as decodeProto plus a String key; the Int result limits
   * whatever the subclass computes to 32 bits.
   */
  abstract fun hashChunk(key: String, bytes: ByteArray, offset: Int, length: Int): Int

  /**
   * Receives an array of InputFilter and returns an array, so a caller installs the returned array
   * whether or not the subclass changed anything.
   */
  abstract fun filterInputs(filters: Array<InputFilter>): Array<InputFilter>

  /**
   * The empty default means calling this on a subclass that does not override it has no effect.
   */
  open fun onReady() {}

  /**
   * The default body swallows the exception: nothing is logged or rethrown unless a subclass
   * overrides this.
   */
  open fun onException(e: Exception) {}

  /**
   * Has no default, so each concrete subclass has to answer it itself.
   */
  abstract fun isActive(): Boolean

  companion object {
    @JvmField
    val charWidths =
        arrayOf(
            intArrayOf(32, 600),
            intArrayOf(33, 600),
            intArrayOf(34, 600),
            intArrayOf(35, 600),
            intArrayOf(36, 600),
            intArrayOf(37, 600),
            intArrayOf(38, 600),
            intArrayOf(39, 600),
            intArrayOf(40, 600),
            intArrayOf(41, 600),
            intArrayOf(42, 600),
            intArrayOf(43, 600),
            intArrayOf(44, 600),
            intArrayOf(45, 600),
            intArrayOf(46, 600),
            intArrayOf(47, 600),
            intArrayOf(48, 600),
            intArrayOf(49, 600),
            intArrayOf(50, 600),
            intArrayOf(51, 600),
            intArrayOf(52, 600),
            intArrayOf(53, 600),
            intArrayOf(54, 600),
            intArrayOf(55, 600),
            intArrayOf(56, 600),
            intArrayOf(57, 600),
            intArrayOf(58, 600),
            intArrayOf(59, 600),
            intArrayOf(60, 600),
            intArrayOf(61, 600),
            intArrayOf(62, 600),
            intArrayOf(63, 600),
            intArrayOf(64, 600),
            intArrayOf(65, 600),
            intArrayOf(66, 600),
            intArrayOf(67, 600),
            intArrayOf(68, 600),
            intArrayOf(69, 600),
            intArrayOf(70, 600),
            intArrayOf(71, 600),
            intArrayOf(72, 600),
            intArrayOf(73, 600),
            intArrayOf(74, 600),
            intArrayOf(75, 600),
            intArrayOf(76, 600),
            intArrayOf(77, 600),
            intArrayOf(78, 600),
            intArrayOf(79, 600),
            intArrayOf(80, 600),
            intArrayOf(81, 600),
            intArrayOf(82, 600),
            intArrayOf(83, 600),
            intArrayOf(84, 600),
            intArrayOf(85, 600),
            intArrayOf(86, 600),
            intArrayOf(87, 600),
            intArrayOf(88, 600),
            intArrayOf(89, 600),
            intArrayOf(90, 600),
            intArrayOf(91, 600),
            intArrayOf(92, 600),
            intArrayOf(93, 600),
            intArrayOf(94, 600),
            intArrayOf(95, 600),
            intArrayOf(96, 600),
            intArrayOf(97, 600),
            intArrayOf(98, 600),
            intArrayOf(99, 600),
            intArrayOf(100, 600),
            intArrayOf(101, 600),
            intArrayOf(102, 600),
            intArrayOf(103, 600),
            intArrayOf(104, 600),
            intArrayOf(105, 600),
            intArrayOf(106, 600),
            intArrayOf(107, 600),
            intArrayOf(108, 600),
            intArrayOf(109, 600),
            intArrayOf(110, 600),
            intArrayOf(111, 600),
            intArrayOf(112, 600),
            intArrayOf(113, 600),
            intArrayOf(114, 600),
            intArrayOf(115, 600),
            intArrayOf(116, 600),
            intArrayOf(117, 600),
            intArrayOf(118, 600),
            intArrayOf(119, 600),
            intArrayOf(120, 600),
            intArrayOf(121, 600),
            intArrayOf(122, 600),
            intArrayOf(123, 600),
            intArrayOf(124, 600),
            intArrayOf(125, 600),
            intArrayOf(126, 600),
            intArrayOf(127, 600),
            intArrayOf(128, 600),
            intArrayOf(129, 600),
            intArrayOf(130, 600),
            intArrayOf(131, 600),
            intArrayOf(132, 600),
            intArrayOf(133, 600),
            intArrayOf(134, 600),
            intArrayOf(135, 600),
            intArrayOf(136, 600),
            intArrayOf(137, 600),
            intArrayOf(138, 600),
            intArrayOf(139, 600),
            intArrayOf(140, 600),
            intArrayOf(141, 600),
            intArrayOf(142, 600),
            intArrayOf(143, 600),
            intArrayOf(144, 600),
            intArrayOf(145, 600),
            intArrayOf(146, 600),
            intArrayOf(147, 600),
            intArrayOf(148, 600),
            intArrayOf(149, 600),
            intArrayOf(150, 600),
            intArrayOf(151, 600),
            intArrayOf(152, 600),
            intArrayOf(153, 600),
            intArrayOf(154, 600),
            intArrayOf(155, 600),
            intArrayOf(156, 600),
            intArrayOf(157, 600),
            intArrayOf(158, 600),
            intArrayOf(159, 600),
            intArrayOf(160, 600),
            intArrayOf(161, 600),
            intArrayOf(162, 600),
            intArrayOf(163, 600),
            intArrayOf(164, 600),
            intArrayOf(165, 600),
            intArrayOf(166, 600),
            intArrayOf(167, 600),
            intArrayOf(168, 600),
            intArrayOf(169, 600),
            intArrayOf(170, 600),
            intArrayOf(171, 600),
            intArrayOf(172, 600),
            intArrayOf(173, 600),
            intArrayOf(174, 600),
            intArrayOf(175, 600),
            intArrayOf(176, 600),
            intArrayOf(177, 600),
            intArrayOf(178, 600),
            intArrayOf(179, 600),
            intArrayOf(180, 600),
            intArrayOf(181, 600),
            intArrayOf(182, 600),
            intArrayOf(183, 600),
            intArrayOf(184, 600),
            intArrayOf(185, 600),
            intArrayOf(186, 600),
            intArrayOf(187, 600),
            intArrayOf(188, 600),
            intArrayOf(189, 600),
            intArrayOf(190, 600),
            intArrayOf(191, 600),
            intArrayOf(192, 600),
            intArrayOf(193, 600),
            intArrayOf(194, 600),
            intArrayOf(195, 600),
            intArrayOf(196, 600),
            intArrayOf(197, 600),
            intArrayOf(198, 600),
            intArrayOf(199, 600),
            intArrayOf(200, 600),
            intArrayOf(201, 600),
            intArrayOf(202, 600),
            intArrayOf(203, 600),
            intArrayOf(204, 600),
            intArrayOf(205, 600),
            intArrayOf(206, 600),
            intArrayOf(207, 600),
            intArrayOf(208, 600),
            intArrayOf(209, 600),
            intArrayOf(210, 600),
            intArrayOf(211, 600),
            intArrayOf(212, 600),
            intArrayOf(213, 600),
            intArrayOf(214, 600),
            intArrayOf(215, 600),
            intArrayOf(216, 600),
            intArrayOf(217, 600),
            intArrayOf(218, 600),
            intArrayOf(219, 600),
            intArrayOf(220, 600),
            intArrayOf(221, 600),
            intArrayOf(222, 600),
            intArrayOf(223, 600),
            intArrayOf(224, 600),
            intArrayOf(225, 600),
            intArrayOf(226, 600),
            intArrayOf(227, 600),
            intArrayOf(228, 600),
            intArrayOf(229, 600),
            intArrayOf(230, 600),
            intArrayOf(231, 600),
            intArrayOf(232, 600),
            intArrayOf(233, 600),
            intArrayOf(234, 600),
            intArrayOf(235, 600),
            intArrayOf(236, 600),
            intArrayOf(237, 600),
            intArrayOf(238, 600),
            intArrayOf(239, 600),
            intArrayOf(240, 600),
            intArrayOf(241, 600),
            intArrayOf(242, 600),
            intArrayOf(243, 600),
            intArrayOf(244, 600),
            intArrayOf(245, 600),
            intArrayOf(246, 600),
            intArrayOf(247, 600),
            intArrayOf(248, 600),
            intArrayOf(249, 600),
            intArrayOf(250, 600),
            intArrayOf(251, 600),
            intArrayOf(252, 600),
            intArrayOf(253, 600),
            intArrayOf(254, 600),
            intArrayOf(255, 600),
        )

    /**
     * A plain Object carrying no data, shared as a single static instance; any code that
     * synchronizes on it is serialized against every other user of the same object.
     */
    @JvmField
    val lock = Any()

    /**
     * Each row starts with a character code from 32 through 255 and a second value; rows of length
     * two stop there, while longer rows continue with pairs of another character code and a signed
     * number. Rows are in ascending code order with one row per code, so as in charWidths the row
     * for code c is at index c - 32. Several rows repeat the same pair list, for example codes 65
     * and 192 through 197, so a change to one of them has to be repeated in the others for them to
     * stay alike.
     */
    @JvmField
    val glyphMetrics =
        arrayOf(
            intArrayOf(
                32,
                250,
                65,
                -37,
                193,
                -37,
                194,
                -37,
                196,
                -37,
                192,
                -37,
                197,
                -37,
                195,
                -37,
                86,
                -70,
                87,
                -70,
                89,
                -70,
                221,
                -70,
                159,
                -70,
            ),
            intArrayOf(33, 389),
            intArrayOf(34, 555),
            intArrayOf(35, 500),
            intArrayOf(36, 500),
            intArrayOf(37, 833),
            intArrayOf(38, 778),
            intArrayOf(39, 278),
            intArrayOf(40, 333),
            intArrayOf(41, 333),
            intArrayOf(42, 500),
            intArrayOf(43, 570),
            intArrayOf(44, 250, 148, -95, 146, -95),
            intArrayOf(45, 333),
            intArrayOf(46, 250, 148, -95, 146, -95),
            intArrayOf(47, 278),
            intArrayOf(48, 500),
            intArrayOf(49, 500),
            intArrayOf(50, 500),
            intArrayOf(51, 500),
            intArrayOf(52, 500),
            intArrayOf(53, 500),
            intArrayOf(54, 500),
            intArrayOf(55, 500),
            intArrayOf(56, 500),
            intArrayOf(57, 500),
            intArrayOf(58, 333),
            intArrayOf(59, 333),
            intArrayOf(60, 570),
            intArrayOf(61, 570),
            intArrayOf(62, 570),
            intArrayOf(63, 500),
            intArrayOf(64, 832),
            intArrayOf(
                65,
                667,
                67,
                -65,
                199,
                -65,
                71,
                -60,
                79,
                -50,
                211,
                -50,
                212,
                -50,
                214,
                -50,
                210,
                -50,
                216,
                -50,
                213,
                -50,
                81,
                -55,
                84,
                -55,
                85,
                -50,
                218,
                -50,
                219,
                -50,
                220,
                -50,
                217,
                -50,
                86,
                -95,
                87,
                -100,
                89,
                -70,
                221,
                -70,
                159,
                -70,
                146,
                -74,
                117,
                -30,
                250,
                -30,
                251,
                -30,
                252,
                -30,
                249,
                -30,
                118,
                -74,
                119,
                -74,
                121,
                -74,
                253,
                -74,
                255,
                -74,
            ),
            intArrayOf(
                66,
                667,
                65,
                -25,
                193,
                -25,
                194,
                -25,
                196,
                -25,
                192,
                -25,
                197,
                -25,
                195,
                -25,
                85,
                -10,
                218,
                -10,
                219,
                -10,
                220,
                -10,
                217,
                -10,
            ),
            intArrayOf(67, 667),
            intArrayOf(
                68,
                722,
                65,
                -25,
                193,
                -25,
                194,
                -25,
                196,
                -25,
                192,
                -25,
                197,
                -25,
                195,
                -25,
                86,
                -50,
                87,
                -40,
                89,
                -50,
                221,
                -50,
                159,
                -50,
            ),
            intArrayOf(69, 667),
            intArrayOf(
                70,
                667,
                65,
                -100,
                193,
                -100,
                194,
                -100,
                196,
                -100,
                192,
                -100,
                197,
                -100,
                195,
                -100,
                97,
                -95,
                225,
                -95,
                226,
                -95,
                228,
                -95,
                224,
                -95,
                229,
                -95,
                227,
                -95,
                44,
                -129,
                101,
                -100,
                233,
                -100,
                234,
                -100,
                235,
                -100,
                232,
                -100,
                105,
                -40,
                237,
                -40,
                238,
                -40,
                239,
                -40,
                236,
                -40,
                111,
                -70,
                243,
                -70,
                244,
                -70,
                246,
                -70,
                242,
                -70,
                248,
                -70,
                245,
                -70,
                46,
                -129,
                114,
                -50,
            ),
            intArrayOf(71, 722),
            intArrayOf(72, 778),
            intArrayOf(73, 389),
            intArrayOf(
                74,
                500,
                65,
                -25,
                193,
                -25,
                194,
                -25,
                196,
                -25,
                192,
                -25,
                197,
                -25,
                195,
                -25,
                97,
                -40,
                225,
                -40,
                226,
                -40,
                228,
                -40,
                224,
                -40,
                229,
                -40,
                227,
                -40,
                44,
                -10,
                101,
                -40,
                233,
                -40,
                234,
                -40,
                235,
                -40,
                232,
                -40,
                111,
                -40,
                243,
                -40,
                244,
                -40,
                246,
                -40,
                242,
                -40,
                248,
                -40,
                245,
                -40,
                46,
                -10,
                117,
                -40,
                250,
                -40,
                251,
                -40,
                252,
                -40,
                249,
                -40,
            ),
            intArrayOf(
                75,
                667,
                79,
                -30,
                211,
                -30,
                212,
                -30,
                214,
                -30,
                210,
                -30,
                216,
                -30,
                213,
                -30,
                101,
                -25,
                233,
                -25,
                234,
                -25,
                235,
                -25,
                232,
                -25,
                111,
                -25,
                243,
                -25,
                244,
                -25,
                246,
                -25,
                242,
                -25,
                248,
                -25,
                245,
                -25,
                117,
                -20,
                250,
                -20,
                251,
                -20,
                252,
                -20,
                249,
                -20,
                121,
                -20,
                253,
                -20,
                255,
                -20,
            ),
            intArrayOf(
                76,
                611,
                84,
                -18,
                86,
                -37,
                87,
                -37,
                89,
                -37,
                221,
                -37,
                159,
                -37,
                146,
                -55,
                121,
                -37,
                253,
                -37,
                255,
                -37,
            ),
            intArrayOf(77, 889),
            intArrayOf(
                78,
                722,
                65,
                -30,
                193,
                -30,
                194,
                -30,
                196,
                -30,
                192,
                -30,
                197,
                -30,
                195,
                -30,
            ),
            intArrayOf(
                79,
                722,
                65,
                -40,
                193,
                -40,
                194,
                -40,
                196,
                -40,
                192,
                -40,
                197,
                -40,
                195,
                -40,
                84,
                -40,
                86,
                -50,
                87,
                -50,
                88,
                -40,
                89,
                -50,
                221,
                -50,
                159,
                -50,
            ),
            intArrayOf(
                80,
                611,
                65,
                -85,
                193,
                -85,
                194,
                -85,
                196,
                -85,
                192,
                -85,
                197,
                -85,
                195,
                -85,
                97,
                -40,
                225,
                -40,
                226,
                -40,
                228,
                -40,
                224,
                -40,
                229,
                -40,
                227,
                -40,
                44,
                -129,
                101,
                -50,
                233,
                -50,
                234,
                -50,
                235,
                -50,
                232,
                -50,
                111,
                -55,
                243,
                -55,
                244,
                -55,
                246,
                -55,
                242,
                -55,
                248,
                -55,
                245,
                -55,
                46,
                -129,
            ),
            intArrayOf(81, 722, 85, -10, 218, -10, 219, -10, 220, -10, 217, -10),
            intArrayOf(
                82,
                667,
                79,
                -40,
                211,
                -40,
                212,
                -40,
                214,
                -40,
                210,
                -40,
                216,
                -40,
                213,
                -40,
                84,
                -30,
                85,
                -40,
                218,
                -40,
                219,
                -40,
                220,
                -40,
                217,
                -40,
                86,
                -18,
                87,
                -18,
                89,
                -18,
                221,
                -18,
                159,
                -18,
            ),
            intArrayOf(83, 556),
            intArrayOf(
                84,
                611,
                65,
                -55,
                193,
                -55,
                194,
                -55,
                196,
                -55,
                192,
                -55,
                197,
                -55,
                195,
                -55,
                79,
                -18,
                211,
                -18,
                212,
                -18,
                214,
                -18,
                210,
                -18,
                216,
                -18,
                213,
                -18,
                97,
                -92,
                225,
                -92,
                226,
                -92,
                228,
                -92,
                224,
                -92,
                229,
                -92,
                227,
                -92,
                58,
                -74,
                44,
                -92,
                101,
                -92,
                233,
                -92,
                234,
                -92,
                235,
                -52,
                232,
                -52,
                45,
                -92,
                105,
                -37,
                237,
                -37,
                111,
                -95,
                243,
                -95,
                244,
                -95,
                246,
                -95,
                242,
                -95,
                248,
                -95,
                245,
                -95,
                46,
                -92,
                114,
                -37,
                59,
                -74,
                117,
                -37,
                250,
                -37,
                251,
                -37,
                252,
                -37,
                249,
                -37,
                119,
                -37,
                121,
                -37,
                253,
                -37,
                255,
                -37,
            ),
            intArrayOf(
                85,
                722,
                65,
                -45,
                193,
                -45,
                194,
                -45,
                196,
                -45,
                192,
                -45,
                197,
                -45,
                195,
                -45,
            ),
            intArrayOf(
                86,
                667,
                65,
                -85,
                193,
                -85,
                194,
                -85,
                196,
                -85,
                192,
                -85,
                197,
                -85,
                195,
                -85,
                71,
                -10,
                79,
                -30,
                211,
                -30,
                212,
                -30,
                214,
                -30,
                210,
                -30,
                216,
                -30,
                213,
                -30,
                97,
                -111,
                225,
                -111,
                226,
                -111,
                228,
                -111,
                224,
                -111,
                229,
                -111,
                227,
                -111,
                58,
                -74,
                44,
                -129,
                101,
                -111,
                233,
                -111,
                234,
                -111,
                235,
                -71,
                232,
                -71,
                45,
                -70,
                105,
                -55,
                237,
                -55,
                111,
                -111,
                243,
                -111,
                244,
                -111,
                246,
                -111,
                242,
                -111,
                248,
                -111,
                245,
                -111,
                46,
                -129,
                59,
                -74,
                117,
                -55,
                250,
                -55,
                251,
                -55,
                252,
                -55,
                249,
                -55,
            ),
            intArrayOf(
                87,
                889,
                65,
                -74,
                193,
                -74,
                194,
                -74,
                196,
                -74,
                192,
                -74,
                197,
                -74,
                195,
                -74,
                79,
                -15,
                211,
                -15,
                212,
                -15,
                214,
                -15,
                210,
                -15,
                216,
                -15,
                213,
                -15,
                97,
                -85,
                225,
                -85,
                226,
                -85,
                228,
                -85,
                224,
                -85,
                229,
                -85,
                227,
                -85,
                58,
                -55,
                44,
                -74,
                101,
                -90,
                233,
                -90,
                234,
                -90,
                235,
                -50,
                232,
                -50,
                45,
                -50,
                105,
                -37,
                237,
                -37,
                111,
                -80,
                243,
                -80,
                244,
                -80,
                246,
                -80,
                242,
                -80,
                248,
                -80,
                245,
                -80,
                46,
                -74,
                59,
                -55,
                117,
                -55,
                250,
                -55,
                251,
                -55,
                252,
                -55,
                249,
                -55,
                121,
                -55,
                253,
                -55,
                255,
                -55,
            ),
            intArrayOf(88, 667),
            intArrayOf(
                89,
                611,
                65,
                -74,
                193,
                -74,
                194,
                -74,
                196,
                -74,
                192,
                -74,
                197,
                -74,
                195,
                -74,
                79,
                -25,
                211,
                -25,
                212,
                -25,
                214,
                -25,
                210,
                -25,
                216,
                -25,
                213,
                -25,
                97,
                -92,
                225,
                -92,
                226,
                -92,
                228,
                -92,
                224,
                -92,
                229,
                -92,
                227,
                -92,
                58,
                -92,
                44,
                -92,
                101,
                -111,
                233,
                -111,
                234,
                -71,
                235,
                -71,
                232,
                -71,
                45,
                -92,
                105,
                -55,
                237,
                -55,
                111,
                -111,
                243,
                -111,
                244,
                -111,
                246,
                -111,
                242,
                -111,
                248,
                -111,
                245,
                -111,
                46,
                -74,
                59,
                -92,
                117,
                -92,
                250,
                -92,
                251,
                -92,
                252,
                -92,
                249,
                -92,
            ),
            intArrayOf(90, 611),
            intArrayOf(91, 333),
            intArrayOf(92, 278),
            intArrayOf(93, 333),
            intArrayOf(94, 570),
            intArrayOf(95, 500),
            intArrayOf(96, 333),
            intArrayOf(97, 500),
            intArrayOf(
                98,
                500,
                98,
                -10,
                46,
                -40,
                117,
                -20,
                250,
                -20,
                251,
                -20,
                252,
                -20,
                249,
                -20,
            ),
            intArrayOf(99, 444, 104, -10, 107, -10),
            intArrayOf(100, 500),
            intArrayOf(101, 444, 98, -10),
            intArrayOf(
                102,
                333,
                44,
                -10,
                101,
                -10,
                233,
                -10,
                102,
                -18,
                111,
                -10,
                243,
                -10,
                244,
                -10,
                242,
                -10,
                248,
                -10,
                245,
                -10,
                46,
                -10,
                146,
                55,
            ),
            intArrayOf(103, 500),
            intArrayOf(104, 556),
            intArrayOf(105, 278),
            intArrayOf(106, 278),
            intArrayOf(
                107,
                500,
                101,
                -30,
                233,
                -30,
                234,
                -30,
                235,
                -30,
                232,
                -30,
                111,
                -10,
                243,
                -10,
                244,
                -10,
                246,
                -10,
                242,
                -10,
                248,
                -10,
                245,
                -10,
            ),
            intArrayOf(108, 278),
            intArrayOf(109, 778),
            intArrayOf(110, 556, 118, -40),
            intArrayOf(
                111,
                500,
                118,
                -15,
                119,
                -25,
                120,
                -10,
                121,
                -10,
                253,
                -10,
                255,
                -10,
            ),
            intArrayOf(112, 500),
            intArrayOf(113, 500),
            intArrayOf(114, 389, 44, -65, 46, -65),
            intArrayOf(115, 389),
            intArrayOf(116, 278),
            intArrayOf(117, 556),
            intArrayOf(
                118,
                444,
                44,
                -37,
                101,
                -15,
                233,
                -15,
                234,
                -15,
                235,
                -15,
                232,
                -15,
                111,
                -15,
                243,
                -15,
                244,
                -15,
                246,
                -15,
                242,
                -15,
                248,
                -15,
                245,
                -15,
                46,
                -37,
            ),
            intArrayOf(
                119,
                667,
                97,
                -10,
                225,
                -10,
                226,
                -10,
                228,
                -10,
                224,
                -10,
                229,
                -10,
                227,
                -10,
                44,
                -37,
                101,
                -10,
                233,
                -10,
                234,
                -10,
                235,
                -10,
                232,
                -10,
                111,
                -15,
                243,
                -15,
                244,
                -15,
                246,
                -15,
                242,
                -15,
                248,
                -15,
                245,
                -15,
                46,
                -37,
            ),
            intArrayOf(
                120,
                500,
                101,
                -10,
                233,
                -10,
                234,
                -10,
                235,
                -10,
                232,
                -10,
            ),
            intArrayOf(121, 444, 44, -37, 46, -37),
            intArrayOf(122, 389),
            intArrayOf(123, 348),
            intArrayOf(124, 220),
            intArrayOf(125, 348),
            intArrayOf(126, 570),
            intArrayOf(127, 250),
            intArrayOf(128, 500),
            intArrayOf(129, 250),
            intArrayOf(130, 333),
            intArrayOf(131, 500),
            intArrayOf(132, 500),
            intArrayOf(133, 1000),
            intArrayOf(134, 500),
            intArrayOf(135, 500),
            intArrayOf(136, 333),
            intArrayOf(137, 1000),
            intArrayOf(138, 556),
            intArrayOf(139, 333),
            intArrayOf(140, 944),
            intArrayOf(141, 250),
            intArrayOf(142, 611),
            intArrayOf(143, 250),
            intArrayOf(144, 250),
            intArrayOf(145, 333, 145, -74),
            intArrayOf(
                146,
                333,
                100,
                -15,
                146,
                -74,
                114,
                -15,
                115,
                -74,
                154,
                -74,
                32,
                -74,
                116,
                -37,
                118,
                -15,
            ),
            intArrayOf(147, 500),
            intArrayOf(148, 500),
            intArrayOf(149, 350),
            intArrayOf(150, 500),
            intArrayOf(151, 1000),
            intArrayOf(152, 333),
            intArrayOf(153, 1000),
            intArrayOf(154, 389),
            intArrayOf(155, 333),
            intArrayOf(156, 722),
            intArrayOf(157, 250),
            intArrayOf(158, 389),
            intArrayOf(
                159,
                611,
                65,
                -74,
                193,
                -74,
                194,
                -74,
                196,
                -74,
                192,
                -74,
                197,
                -74,
                195,
                -74,
                79,
                -25,
                211,
                -25,
                212,
                -25,
                214,
                -25,
                210,
                -25,
                216,
                -25,
                213,
                -25,
                97,
                -92,
                225,
                -92,
                226,
                -92,
                228,
                -92,
                224,
                -92,
                229,
                -92,
                227,
                -92,
                58,
                -92,
                44,
                -92,
                101,
                -111,
                233,
                -111,
                234,
                -71,
                235,
                -71,
                232,
                -71,
                45,
                -92,
                105,
                -55,
                237,
                -55,
                111,
                -111,
                243,
                -111,
                244,
                -111,
                246,
                -111,
                242,
                -111,
                248,
                -111,
                245,
                -111,
                46,
                -74,
                59,
                -92,
                117,
                -92,
                250,
                -92,
                251,
                -92,
                252,
                -92,
                249,
                -92,
            ),
            intArrayOf(160, 250),
            intArrayOf(161, 389),
            intArrayOf(162, 500),
            intArrayOf(163, 500),
            intArrayOf(164, 500),
            intArrayOf(165, 500),
            intArrayOf(166, 220),
            intArrayOf(167, 500),
            intArrayOf(168, 333),
            intArrayOf(169, 747),
            intArrayOf(170, 266),
            intArrayOf(171, 500),
            intArrayOf(172, 606),
            intArrayOf(173, 250),
            intArrayOf(174, 747),
            intArrayOf(175, 333),
            intArrayOf(176, 400),
            intArrayOf(177, 570),
            intArrayOf(178, 300),
            intArrayOf(179, 300),
            intArrayOf(180, 333),
            intArrayOf(181, 576),
            intArrayOf(182, 500),
            intArrayOf(183, 250),
            intArrayOf(184, 333),
            intArrayOf(185, 300),
            intArrayOf(186, 300),
            intArrayOf(187, 500),
            intArrayOf(188, 750),
            intArrayOf(189, 750),
            intArrayOf(190, 750),
            intArrayOf(191, 500),
            intArrayOf(
                192,
                667,
                67,
                -65,
                199,
                -65,
                71,
                -60,
                79,
                -50,
                211,
                -50,
                212,
                -50,
                214,
                -50,
                210,
                -50,
                216,
                -50,
                213,
                -50,
                81,
                -55,
                84,
                -55,
                85,
                -50,
                218,
                -50,
                219,
                -50,
                220,
                -50,
                217,
                -50,
                86,
                -95,
                87,
                -100,
                89,
                -70,
                221,
                -70,
                159,
                -70,
                146,
                -74,
                117,
                -30,
                250,
                -30,
                251,
                -30,
                252,
                -30,
                249,
                -30,
                118,
                -74,
                119,
                -74,
                121,
                -74,
                253,
                -74,
                255,
                -74,
            ),
            intArrayOf(
                193,
                667,
                67,
                -65,
                199,
                -65,
                71,
                -60,
                79,
                -50,
                211,
                -50,
                212,
                -50,
                214,
                -50,
                210,
                -50,
                216,
                -50,
                213,
                -50,
                81,
                -55,
                84,
                -55,
                85,
                -50,
                218,
                -50,
                219,
                -50,
                220,
                -50,
                217,
                -50,
                86,
                -95,
                87,
                -100,
                89,
                -70,
                221,
                -70,
                159,
                -70,
                146,
                -74,
                117,
                -30,
                250,
                -30,
                251,
                -30,
                252,
                -30,
                249,
                -30,
                118,
                -74,
                119,
                -74,
                121,
                -74,
                253,
                -74,
                255,
                -74,
            ),
            intArrayOf(
                194,
                667,
                67,
                -65,
                199,
                -65,
                71,
                -60,
                79,
                -50,
                211,
                -50,
                212,
                -50,
                214,
                -50,
                210,
                -50,
                216,
                -50,
                213,
                -50,
                81,
                -55,
                84,
                -55,
                85,
                -50,
                218,
                -50,
                219,
                -50,
                220,
                -50,
                217,
                -50,
                86,
                -95,
                87,
                -100,
                89,
                -70,
                221,
                -70,
                159,
                -70,
                146,
                -74,
                117,
                -30,
                250,
                -30,
                251,
                -30,
                252,
                -30,
                249,
                -30,
                118,
                -74,
                119,
                -74,
                121,
                -74,
                253,
                -74,
                255,
                -74,
            ),
            intArrayOf(
                195,
                667,
                67,
                -65,
                199,
                -65,
                71,
                -60,
                79,
                -50,
                211,
                -50,
                212,
                -50,
                214,
                -50,
                210,
                -50,
                216,
                -50,
                213,
                -50,
                81,
                -55,
                84,
                -55,
                85,
                -50,
                218,
                -50,
                219,
                -50,
                220,
                -50,
                217,
                -50,
                86,
                -95,
                87,
                -100,
                89,
                -70,
                221,
                -70,
                159,
                -70,
                146,
                -74,
                117,
                -30,
                250,
                -30,
                251,
                -30,
                252,
                -30,
                249,
                -30,
                118,
                -74,
                119,
                -74,
                121,
                -74,
                253,
                -74,
                255,
                -74,
            ),
            intArrayOf(
                196,
                667,
                67,
                -65,
                199,
                -65,
                71,
                -60,
                79,
                -50,
                211,
                -50,
                212,
                -50,
                214,
                -50,
                210,
                -50,
                216,
                -50,
                213,
                -50,
                81,
                -55,
                84,
                -55,
                85,
                -50,
                218,
                -50,
                219,
                -50,
                220,
                -50,
                217,
                -50,
                86,
                -95,
                87,
                -100,
                89,
                -70,
                221,
                -70,
                159,
                -70,
                146,
                -74,
                117,
                -30,
                250,
                -30,
                251,
                -30,
                252,
                -30,
                249,
                -30,
                118,
                -74,
                119,
                -74,
                121,
                -74,
                253,
                -74,
                255,
                -74,
            ),
            intArrayOf(
                197,
                667,
                67,
                -65,
                199,
                -65,
                71,
                -60,
                79,
                -50,
                211,
                -50,
                212,
                -50,
                214,
                -50,
                210,
                -50,
                216,
                -50,
                213,
                -50,
                81,
                -55,
                84,
                -55,
                85,
                -50,
                218,
                -50,
                219,
                -50,
                220,
                -50,
                217,
                -50,
                86,
                -95,
                87,
                -100,
                89,
                -70,
                221,
                -70,
                159,
                -70,
                146,
                -74,
                117,
                -30,
                250,
                -30,
                251,
                -30,
                252,
                -30,
                249,
                -30,
                118,
                -74,
                119,
                -74,
                121,
                -74,
                253,
                -74,
                255,
                -74,
            ),
            intArrayOf(198, 944),
            intArrayOf(199, 667),
            intArrayOf(200, 667),
            intArrayOf(201, 667),
            intArrayOf(202, 667),
            intArrayOf(203, 667),
            intArrayOf(204, 389),
            intArrayOf(205, 389),
            intArrayOf(206, 389),
            intArrayOf(207, 389),
            intArrayOf(208, 722),
            intArrayOf(
                209,
                722,
                65,
                -30,
                193,
                -30,
                194,
                -30,
                196,
                -30,
                192,
                -30,
                197,
                -30,
                195,
                -30,
            ),
            intArrayOf(
                210,
                722,
                65,
                -40,
                193,
                -40,
                194,
                -40,
                196,
                -40,
                192,
                -40,
                197,
                -40,
                195,
                -40,
                84,
                -40,
                86,
                -50,
                87,
                -50,
                88,
                -40,
                89,
                -50,
                221,
                -50,
                159,
                -50,
            ),
            intArrayOf(
                211,
                722,
                65,
                -40,
                193,
                -40,
                194,
                -40,
                196,
                -40,
                192,
                -40,
                197,
                -40,
                195,
                -40,
                84,
                -40,
                86,
                -50,
                87,
                -50,
                88,
                -40,
                89,
                -50,
                221,
                -50,
                159,
                -50,
            ),
            intArrayOf(
                212,
                722,
                65,
                -40,
                193,
                -40,
                194,
                -40,
                196,
                -40,
                192,
                -40,
                197,
                -40,
                195,
                -40,
                84,
                -40,
                86,
                -50,
                87,
                -50,
                88,
                -40,
                89,
                -50,
                221,
                -50,
                159,
                -50,
            ),
            intArrayOf(
                213,
                722,
                65,
                -40,
                193,
                -40,
                194,
                -40,
                196,
                -40,
                192,
                -40,
                197,
                -40,
                195,
                -40,
                84,
                -40,
                86,
                -50,
                87,
                -50,
                88,
                -40,
                89,
                -50,
                221,
                -50,
                159,
                -50,
            ),
            intArrayOf(
                214,
                722,
                65,
                -40,
                193,
                -40,
                194,
                -40,
                196,
                -40,
                192,
                -40,
                197,
                -40,
                195,
                -40,
                84,
                -40,
                86,
                -50,
                87,
                -50,
                88,
                -40,
                89,
                -50,
                221,
                -50,
                159,
                -50,
            ),
            intArrayOf(215, 570),
            intArrayOf(
                216,
                722,
                65,
                -40,
                193,
                -40,
                194,
                -40,
                196,
                -40,
                192,
                -40,
                197,
                -40,
                195,
                -40,
                84,
                -40,
                86,
                -50,
                87,
                -50,
                88,
                -40,
                89,
                -50,
                221,
                -50,
                159,
                -50,
            ),
            intArrayOf(
                217,
                722,
                65,
                -45,
                193,
                -45,
                194,
                -45,
                196,
                -45,
                192,
                -45,
                197,
                -45,
                195,
                -45,
            ),
            intArrayOf(
                218,
                722,
                65,
                -45,
                193,
                -45,
                194,
                -45,
                196,
                -45,
                192,
                -45,
                197,
                -45,
                195,
                -45,
            ),
            intArrayOf(
                219,
                722,
                65,
                -45,
                193,
                -45,
                194,
                -45,
                196,
                -45,
                192,
                -45,
                197,
                -45,
                195,
                -45,
            ),
            intArrayOf(
                220,
                722,
                65,
                -45,
                193,
                -45,
                194,
                -45,
                196,
                -45,
                192,
                -45,
                197,
                -45,
                195,
                -45,
            ),
            intArrayOf(
                221,
                611,
                65,
                -74,
                193,
                -74,
                194,
                -74,
                196,
                -74,
                192,
                -74,
                197,
                -74,
                195,
                -74,
                79,
                -25,
                211,
                -25,
                212,
                -25,
                214,
                -25,
                210,
                -25,
                216,
                -25,
                213,
                -25,
                97,
                -92,
                225,
                -92,
                226,
                -92,
                228,
                -92,
                224,
                -92,
                229,
                -92,
                227,
                -92,
                58,
                -92,
                44,
                -92,
                101,
                -111,
                233,
                -111,
                234,
                -71,
                235,
                -71,
                232,
                -71,
                45,
                -92,
                105,
                -55,
                237,
                -55,
                111,
                -111,
                243,
                -111,
                244,
                -111,
                246,
                -111,
                242,
                -111,
                248,
                -111,
                245,
                -111,
                46,
                -74,
                59,
                -92,
                117,
                -92,
                250,
                -92,
                251,
                -92,
                252,
                -92,
                249,
                -92,
            ),
            intArrayOf(222, 611),
            intArrayOf(223, 500),
            intArrayOf(224, 500),
            intArrayOf(225, 500),
            intArrayOf(226, 500),
            intArrayOf(227, 500),
            intArrayOf(228, 500),
            intArrayOf(229, 500),
            intArrayOf(230, 722),
            intArrayOf(231, 444, 104, -10, 107, -10),
            intArrayOf(232, 444, 98, -10),
            intArrayOf(233, 444, 98, -10),
            intArrayOf(234, 444, 98, -10),
            intArrayOf(235, 444, 98, -10),
            intArrayOf(236, 278),
            intArrayOf(237, 278),
            intArrayOf(238, 278),
            intArrayOf(239, 278),
            intArrayOf(240, 500),
            intArrayOf(241, 556, 118, -40),
            intArrayOf(
                242,
                500,
                118,
                -15,
                119,
                -25,
                120,
                -10,
                121,
                -10,
                253,
                -10,
                255,
                -10,
            ),
            intArrayOf(
                243,
                500,
                118,
                -15,
                119,
                -25,
                120,
                -10,
                121,
                -10,
                253,
                -10,
                255,
                -10,
            ),
            intArrayOf(
                244,
                500,
                118,
                -15,
                119,
                -25,
                120,
                -10,
                121,
                -10,
                253,
                -10,
                255,
                -10,
            ),
            intArrayOf(
                245,
                500,
                118,
                -15,
                119,
                -25,
                120,
                -10,
                121,
                -10,
                253,
                -10,
                255,
                -10,
            ),
            intArrayOf(
                246,
                500,
                118,
                -15,
                119,
                -25,
                120,
                -10,
                121,
                -10,
                253,
                -10,
                255,
                -10,
            ),
            intArrayOf(247, 570),
            intArrayOf(
                248,
                500,
                118,
                -15,
                119,
                -25,
                120,
                -10,
                121,
                -10,
                253,
                -10,
                255,
                -10,
            ),
            intArrayOf(249, 556),
            intArrayOf(250, 556),
            intArrayOf(251, 556),
            intArrayOf(252, 556),
            intArrayOf(253, 444, 44, -37, 46, -37),
            intArrayOf(254, 500),
            intArrayOf(255, 444, 44, -37, 46, -37),
        )




    /**
     * Runs a suspending block to completion on the calling thread and returns its result, which
     * lets non-coroutine callers such as Java code use suspend functions; calling it on the main
     * thread blocks that thread until the block ends.
     */
    @JvmStatic
    fun <T> runBlockingCoroutine(block: suspend CoroutineScope.() -> T): T {
      // Clear the thread's interrupted status before blocking
      Thread.interrupted()
      // runBlocking with EmptyCoroutineContext runs the block on an event loop bound to this
      // thread, and any exception thrown by the block propagates out of this call. Because the
      // interrupted status was cleared and not restored, an interrupt that arrived earlier neither
      // aborts this call nor remains visible to later checks.
      return runBlocking(EmptyCoroutineContext) { block() }
    }

    /**
     * Builds the PlatformContext for a tool screen, fixing the section to "tools" and filling the
     * mode label from the current app state. Example: with a ChildWrapper mode, label "calc" and
     * destination "calc_home", it passes context, "tools", "calc", "baby", "tool", "calc_home",
     * three empty strings and the light-mode flag.
     */
    @JvmStatic
    fun createToolsTracker(context: Context, toolLabel: String, toolDestination: String): PlatformContext {
      // getAppState() may return null; the ?. on the next line turns that into a null mode, which
      // then falls back to the default label.
      val appState = AppUtils5.getAppState()
      val mode = appState?.mode
      // "preg" is kept when there is no app state, no mode, or a mode of type UnsupportedValue.
      var modeLabel = "preg"
      // UnsupportedValue is filtered out before the when, so it never reaches the throwing else
      // branch.
      if (mode != null && mode !is UnsupportedValue) {
        // PregnancyChildHolder maps to "preg", the same as the default; any other mode type throws
        // NoWhenBranchMatchedException, so a new mode type must be added here or every call with
        // it fails.
        when (mode) {
          is PreconceptionWrapper -> modeLabel = "ttc"
          is PregnancyChildHolder -> modeLabel = "preg"
          is ChildWrapper -> modeLabel = "baby"
          else -> throw NoWhenBranchMatchedException()
        }
      }
      // Reads a boolean resource, so the value comes from the resource set chosen for this
      // context's current configuration.
      val isLightMode = context.resources.getBoolean(R.bool.is_light_mode)
      // The arguments are positional, so their order matters; compared with buildSplitterTracker,
      // this call puts the mode label fourth and "tool" fifth.
      return PlatformContext(context, "tools", toolLabel, modeLabel, "tool", toolDestination, "", "", "", isLightMode)
    }

    /**
     * Writes the low 32 bits of value into bytes[offset] through bytes[offset + 3], least
     * significant byte first; bits above 32 are ignored. Example: 0x0A0B0C0D at offset 0 gives the
     * bytes 0D, 0C, 0B, 0A. Without room for four bytes from offset, an
     * ArrayIndexOutOfBoundsException is thrown after the earlier bytes were already written.
     */
    @JvmStatic
    fun writeIntLittleEndian(bytes: ByteArray, value: Long, offset: Int) {
      var v = value
      for (i in 0..3) {
        // Masking with 255 keeps one byte; toByte then stores 128..255 as negative Bytes, which is
        // the same bit pattern.
        bytes[offset + i] = (v and 255L).toByte()
        // An arithmetic shift is enough because only four bytes are taken, so sign bits shifted in
        // from a negative value never reach the output.
        v = v shr 8
      }
    }

    /**
     * Joins with a bare comma and no spaces; an empty list yields "".
     */
    @JvmStatic
    fun joinWithCommas(list: List<*>): String {
      // Each element is written through its string form, so null becomes "null"; for example [1,
      // "a", null] gives "1,a,null".
      return list.joinToString(",")
    }

    /**
     * Buckets a week number into "tri1" for 0..13, "tri2" for 14..27 and "tri3" for everything
     * else. Example: 13 gives "tri1", 14 gives "tri2", and 28, 40 and -1 all give "tri3".
     */
    @JvmStatic
    fun trimesterOf(week: Int?): String {
      // in on an IntRange is false for a null Int, so null fails both checks and ends at "tri3"
      // without an explicit null test.
      if (week in 0..13) return "tri1"
      if (week in 14..27) return "tri2"
      return "tri3"
    }

    /**
     * Maps each NotificationCategory to a fixed index: General 0, Community 1, Promotions 2, Tools
     * 3, Reminders 4.
     */
    @JvmStatic
    fun categoryIndex(category: NotificationCategory): Int {
      // The when is an expression with no else, so it must cover every category; a new category
      // fails to compile here until it gets an index, and renumbering a branch changes the index
      // every caller receives for that category.
      return when (category) {
        NotificationCategory.General -> 0
        NotificationCategory.Community -> 1
        NotificationCategory.Promotions -> 2
        NotificationCategory.Tools -> 3
        NotificationCategory.Reminders -> 4
      }
    }

    // Appends the non-null, non-empty values to the list stored under the key
    @JvmStatic
    fun addParamValues(params: MutableMap<String, List<String>>, key: String, vararg values: String?) {
      // listOfNotNull drops nulls and the filter drops empty strings, but whitespace passes; for
      // example the values null, "", "x", " " leave ["x", " "].
      val nonEmpty = listOfNotNull(*values).filter { it.length > 0 }
      // When nothing survives, the map is left untouched, so a key is never created with an empty
      // list; buildAdParams relies on this to leave out optional arguments that default to "".
      if (nonEmpty.isNotEmpty()) {
        if (params.containsKey(key)) {
          val existing = params[key]
          // The old list is replaced by a new concatenated list rather than mutated, keeping old
          // values first; for example {"app": ["a"]} plus ("b", null) becomes {"app": ["a", "b"]}.
          // The elvis treats a key mapped to null like an empty list.
          params[key] = (existing ?: emptyList()) + nonEmpty
          // Returning here keeps the plain assignment below, which would discard earlier values,
          // for keys seen for the first time.
          return
        }
        // In an insertion-ordered map such as the one buildMap provides, the key's position is
        // fixed by this first put; later appends replace the value but keep that position.
        params[key] = nonEmpty
      }
    }

    /**
     * Suspends until all deferreds finish and returns their results in the list's order.
     */
    @JvmStatic
    suspend fun <T> awaitAll(deferreds: ArrayList<Deferred<T>>): List<T> {
      // An empty input returns at once without suspending.
      if (deferreds.isEmpty()) return emptyList()
      // The library awaitAll resumes with the first exception thrown by any of the deferreds
      // instead of waiting for a full result list.
      return deferreds.awaitAll()
    }

    /**
     * Maps an AdSize, and for FLUID ads a position, to a format name. It throws
     * IllegalStateException through error() for anything outside BANNER, MEDIUM_RECTANGLE and
     * FLUID with native1, native2 or native3, so despite the nullable return type it never returns
     * null. Its branches match getAdSizeSlot one for one, so for a given size and spot both
     * succeed or both throw. Example: (FLUID, "native2") gives "anative2"; (FLUID, "native4")
     * throws.
     */
    @JvmStatic
    fun getAmoFormat(adSize: AdSize, spot: String): String? {
      // The == test calls AdSize.equals; for BANNER and MEDIUM_RECTANGLE the spot is ignored, so
      // any spot string is accepted with them.
      if (adSize == AdSize.BANNER)
        return "amobleader"
      if (adSize == AdSize.MEDIUM_RECTANGLE)
        return "amedrect"
      // Only FLUID ads depend on the spot.
      if (adSize == AdSize.FLUID) {
        when (spot) {
          "native1" -> {
            return "anative"
          }

          "native2" -> {
            return "anative2"
          }

          "native3" -> {
            return "anative3"
          }

          else -> {
            // error() throws IllegalStateException with this message, and nothing here catches it.
            error("Unsupported combination of size: " + adSize + " and position: " + spot)
          }
        }
      } else {
        // Any other size, such as a custom AdSize, ends here with an exception.
        error("Unsupported adSize(" + adSize + ")")
      }
    }

    /**
     * Slot counterpart of getAmoFormat. Example: BANNER gives "adhesion", MEDIUM_RECTANGLE gives
     * "box1", and (FLUID, "native3") gives "native3"; all other inputs throw, so the nullable
     * return is never null.
     */
    @JvmStatic
    fun getAdSizeSlot(adSize: AdSize, spot: String): String? {
      // As in getAmoFormat, the spot is ignored for the two fixed sizes.
      if (adSize == AdSize.BANNER)
        return "adhesion"
      if (adSize == AdSize.MEDIUM_RECTANGLE)
        return "box1"
      // For FLUID the slot is the spot string itself, but only the three listed spots are
      // accepted.
      if (adSize == AdSize.FLUID) {
        when (spot) {
          "native1" -> {
            return "native1"
          }

          "native2" -> {
            return "native2"
          }

          "native3" -> {
            return "native3"
          }

          else -> {
            // This message is word for word the one getAmoFormat uses, so the text alone does not
            // show which of the two threw.
            error("Unsupported combination of size: " + adSize + " and position: " + spot)
          }
        }
      } else {
        // Same message as getAmoFormat for an unsupported size.
        error("Unsupported adSize(" + adSize + ")")
      }
    }

    /**
     * Builds the targeting map for one ad request: fixed values from the config first, then the
     * request fields, then caller extras, then defaults for "ct" and "ugc", finally filtered by
     * transform when one is given. Every write goes through addParamValues, so each value is a
     * list of non-empty strings and an empty argument such as the default "" for position simply
     * leaves its key out. Keys keep insertion order both in the built map and in the filtered
     * copy.
     */
    @JvmStatic
    fun buildAdParams(
      type: String,
      position: String = "",
      containerId: String = "",
      slot: String = "",
      size: String = "",
      contentId: String = "",
      extras: Map<String, List<String>>,
      transform: kotlin.Function1<kotlin.collections.Map.Entry<String, List<String>>, kotlin.Boolean>?,
    ): Map<String, List<String>> {
      // buildMap gives a read-only map whose iteration follows insertion order; inside the lambda
      // the receiver is the mutable map under construction, named params here.
      val built: Map<String, List<String>> = buildMap {
        val params = this
        // The config object supplies app, phase, us, bcgid, ch and zdc below; any of the string
        // fields that is null or empty is skipped by addParamValues.
        val config = AdRequestFactory2.emptyConfig;
        // The log call runs before any value is added and receives the same config object the
        // values are read from.
        Logger2.log(
          "BCAds",
          null,
          AppParamsLogMessage(
            config,
            0
          )
        )
        val app = config.app;
        addParamValues(params, "app", app);
        // "env" is always "prod", whatever the config holds.
        addParamValues(params, "env", "prod");
        val phase = config.phase;
        addParamValues(params, "phase", phase);
        val us = config.us;
        addParamValues(params, "us", us);
        val bcgid = config.bcgid;
        addParamValues(params, "bcgid", bcgid);
        val ch = config.ch;
        addParamValues(params, "ch", ch);
        // zdc is a Boolean, so this key is always present as "1" or "0".
        addParamValues(params, "zdc", if (config.zdc) "1" else "0");
        // size defaults to "", so "sz" is present only when a size is passed.
        addParamValues(params, "sz", size);
        // "ttid" is added only for a non-empty contentId.
        if (contentId.length > 0) {
          addParamValues(params, "ttid", contentId);
        }
        // "spot" receives the raw type, while "ct" below may receive a rewritten form of it.
        addParamValues(params, "spot", type);
        addParamValues(params, "pos", position);
        addParamValues(params, "cntnr", containerId);
        addParamValues(params, "slot", slot);
        // Extras come after the fixed keys, so an extra with a key that already exists is appended
        // rather than replacing; for example config app "x" and extras {"app": ["y"]} give "app" =
        // ["x", "y"].
        for ((key, value) in extras) {
          if (key == "csw") {
            // Derive the trimester from a "preg<week>" value when no "tri" value is present
            var trimester: String? = null;
            // A csw entry may itself hold comma-separated tokens; they are split only for this
            // inspection, and the unsplit entries are what get stored.
            val csws = value.flatMap { csw -> csw.split(",") };
            // A token that already starts with "tri" means a trimester was supplied, so none is
            // derived.
            if (csws.none { csw -> csw.startsWith("tri") }) {
              // Only the first token starting with "preg" is used, with that prefix stripped.
              val pregStr = csws.firstOrNull { csw -> csw.startsWith("preg") }?.removePrefix("preg");
              // Only an all-digit remainder is converted; "pregnant" leaves "nant", so trimester
              // stays null and addParamValues later drops it.
              if (pregStr != null && TextUtils.isDigitsOnly(pregStr)) {
                trimester = trimesterOf(pregStr.toInt());
              }
            }
            // Worked example: csw ["preg20,week"] splits into "preg20" and "week", the remainder
            // "20" gives trimesterOf(20) = "tri2", and "csw" becomes ["preg20,week", "tri2"].
            val array: Array<String?> = arrayOf(*value.toTypedArray<String>(), trimester);
            addParamValues(
              params, key, *array
            );
          } else {
            // Any other extra is copied as given, minus empty strings.
            addParamValues(params, key, *value.toTypedArray<String>());
          }
        }
        // An extras "ct" survives unless type is "video"; when "ct" is missing, or type is
        // "video", it is rebuilt from type.
        if (!params.containsKey("ct") || type == "video") {
          // Removing first makes the call below replace the extras value instead of appending to
          // it.
          params.remove("ct");
          var ctValue = type;
          // "video" and "carousel1" are reported as "calendar". Examples: type "carousel1" without
          // a ct extra gives spot "carousel1" and ct ["calendar"]; type "video" with ct extra
          // ["x"] gives ct ["calendar"]; type "carousel1" with ct extra ["x"] keeps ["x"], since
          // only "video" forces the rebuild.
          if (ctValue == "video" || ctValue == "carousel1") {
            ctValue = "calendar"
          };
          // With an empty type, "ct" stays absent after the removal above.
          addParamValues(params, "ct", ctValue);
        }
        // "ugc" gets "0" only when extras did not provide it.
        if (!params.containsKey("ugc")) {
          addParamValues(params, "ugc", "0");
        }
      }
      // Without a transform, the built read-only map is returned directly.
      if (transform == null)
        return built;
      // The filtered copy is a LinkedHashMap, so it keeps the built order; transform acts as a
      // keep-or-drop predicate for each entry.
      val result = LinkedHashMap<String, List<String>>();
      for (entry in built.entries) {
        if (transform.invoke(entry)) {
          result.put(entry.key, entry.value);
        }
      }
      return result;
    }

    // Poly1305 one-time authenticator over 26-bit limbs; key is r (16 bytes) followed by s (16 bytes)
    @JvmStatic
    fun poly1305Mac(key: ByteArray, message: ByteArray): ByteArray? {
      // Any key length other than 32 bytes falls through to the error log and a null result. The
      // message may be any length; for an empty message the loop never runs, h stays 0 and the tag
      // is just s, key bytes 16 through 31.
      if (key.size == 32) {
        // r is split into five 26-bit limbs read from overlapping offsets 0, 3, 6, 9 and 12 with
        // shifts 0, 2, 4, 6 and 8, giving bit positions 0, 26, 52, 78 and 104. The masks both cut
        // each limb to size and apply Poly1305's clamping of r, which clears fixed bits so the
        // products below stay within 64-bit arithmetic.
        val r0 = readUnsignedIntLe(0, key) and 0x3ffffffL
        val r1 = (readUnsignedIntLe(3, key) shr 2) and 0x3ffff03L
        val r2 = (readUnsignedIntLe(6, key) shr 4) and 0x3ffc0ffL
        val r3 = (readUnsignedIntLe(9, key) shr 6) and 0x3f03fffL
        val r4 = (readUnsignedIntLe(12, key) shr 8) and 0xfffffL
        // Multiplying by 5 precomputes the reduction: product terms that land at or above bit 130
        // wrap around as 5 times their value, because 2^130 is congruent to 5 modulo the prime
        // 2^130 - 5.
        val s1 = r1 * 5L
        val s2 = r2 * 5L
        val s3 = r3 * 5L
        val s4 = r4 * 5L
        // One byte beyond a 16-byte block holds the padding 1 of a full block; the same buffer is
        // reused for every block.
        val block = ByteArray(17)
        var h0 = 0L
        var h1 = 0L
        var h2 = 0L
        var h3 = 0L
        var h4 = 0L
        var offset = 0
        // Each pass absorbs up to 16 message bytes, adding them to the accumulator h and
        // multiplying the sum by r modulo 2^130 - 5.
        while (offset < message.size) {
          val blockLength = minOf(16, message.size - offset)
          message.copyInto(block, 0, offset, offset + blockLength)
          // The 1 marks the end of the block's data, so trailing zero bytes in the message still
          // change the tag. Example: for a 5-byte message, block[0..4] holds the message, block[5]
          // is 1 and block[6..16] is 0.
          block[blockLength] = 1
          // A full block rewrites bytes 0 through 16 itself, so only a short final block needs the
          // bytes left from the previous pass cleared.
          if (blockLength != 16) {
            block.fill(0, blockLength + 1, 17)
          }
          // The block is added to h limb by limb with the same offsets and shifts as r, but with
          // full 26-bit masks since message bits are not clamped.
          val a0 = h0 + (readUnsignedIntLe(0, block) and 0x3ffffffL)
          val a1 = h1 + ((readUnsignedIntLe(3, block) shr 2) and 0x3ffffffL)
          val a2 = h2 + ((readUnsignedIntLe(6, block) shr 4) and 0x3ffffffL)
          val a3 = h3 + ((readUnsignedIntLe(9, block) shr 6) and 0x3ffffffL)
          // Byte 16 enters limb 4 at bit 24, which is bit 128 overall and where a full block's
          // padding 1 belongs; for a short block it is 0 and the padding byte was read with the
          // other bytes.
          val a4 = h4 + (((readUnsignedIntLe(12, block) shr 8) and 0x3ffffffL) or (block[16].toInt() shl 24).toLong())
          // Schoolbook product of a and r with the reduction folded in: each d collects the terms
          // of weight 2^(26·i), using s = 5·r for terms that would pass bit 130, and each later d
          // adds the carry out of the previous one.
          val d0 = a4 * s1 + (a3 * s2 + (a2 * s3 + (a1 * s4 + a0 * r0)))
          val d1 = a4 * s2 + (a3 * s3 + (a2 * s4 + (a1 * r0 + a0 * r1))) + (d0 shr 26)
          val d2 = a4 * s3 + (a3 * s4 + (a2 * r0 + (a1 * r1 + a0 * r2))) + (d1 shr 26)
          val d3 = a4 * s4 + (a3 * r0 + (a2 * r1 + (a1 * r2 + a0 * r3))) + (d2 shr 26)
          val d4 = a4 * r0 + (a3 * r1 + (a2 * r2 + (a1 * r3 + a0 * r4))) + (d3 shr 26)
          // Each limb is cut back to 26 bits; the overflow of d4 wraps into limb 0 multiplied by
          // 5, and that sum's carry goes into limb 1, which may then exceed 26 bits slightly until
          // the next block or the final carry pass.
          h4 = d4 and 0x3ffffffL
          val carry = (d4 shr 26) * 5L + (d0 and 0x3ffffffL)
          offset += 16
          h2 = d2 and 0x3ffffffL
          h3 = d3 and 0x3ffffffL
          h0 = carry and 0x3ffffffL
          h1 = (d1 and 0x3ffffffL) + (carry shr 26)
        }
        // Fully propagate carries
        val c2 = h2 + (h1 shr 26)
        // The carry runs from limb 1 through limb 4, wraps from limb 4 into limb 0 multiplied by
        // 5, and ends by adding limb 0's overflow to limb 1, leaving h below 2^130 but possibly
        // still at or above the prime.
        val f2 = c2 and 0x3ffffffL
        val c3 = h3 + (c2 shr 26)
        val f3 = c3 and 0x3ffffffL
        val c4 = h4 + (c3 shr 26)
        val f4 = c4 and 0x3ffffffL
        val carry0 = (c4 shr 26) * 5L + h0
        val f0 = carry0 and 0x3ffffffL
        val f1 = (h1 and 0x3ffffffL) + (carry0 shr 26)
        // g = h + 5 - 2^130; select g when it is non-negative, else h
        val g0 = f0 + 5L
        val g1 = f1 + (g0 shr 26)
        val g2 = f2 + (g1 shr 26)
        val g3 = f3 + (g2 shr 26)
        // Subtracting 67108864, which is 2^26, from limb 4 subtracts 2^130 overall because limb 4
        // starts at bit 104; together with the +5 this computes h - (2^130 - 5).
        val g4 = f4 + (g3 shr 26) - 67108864L
        // The arithmetic shift spreads the sign bit: all ones when g4 is negative, meaning h is
        // already below the prime and is kept, and all zeros otherwise, so the reduced g is taken.
        // Selecting with masks instead of an if keeps the choice free of data-dependent branches.
        val mask = g4 shr 63
        val notMask = mask.inv()
        val m1 = (f1 and mask) or (g1 and 0x3ffffffL and notMask)
        val m2 = (f2 and mask) or (g2 and 0x3ffffffL and notMask)
        val m3 = (f3 and mask) or (g3 and 0x3ffffffL and notMask)
        // Add s and serialize as four little-endian 32-bit words
        val w0 = readUnsignedIntLe(16, key) + (((f0 and mask) or (g0 and 0x3ffffffL and notMask) or (m1 shl 26)) and 0xffffffffL)
        val w1 = readUnsignedIntLe(20, key) + (((m1 shr 6) or (m2 shl 20)) and 0xffffffffL) + (w0 shr 32)
        val w2 = readUnsignedIntLe(24, key) + (((m2 shr 12) or (m3 shl 14)) and 0xffffffffL) + (w1 shr 32)
        // Only the last word is masked before storing, which drops the final carry, so the tag is
        // (h + s) mod 2^128.
        val w3 = (readUnsignedIntLe(28, key) + (((m3 shr 18) or (((f4 and mask) or (g4 and notMask)) shl 8)) and 0xffffffffL) + (w2 shr 32)) and 0xffffffffL
        // The four words are written little-endian into the 16-byte tag; the first three are
        // masked to 32 bits here.
        val mac = ByteArray(16)
        writeIntLittleEndian(mac, w0 and 0xffffffffL, 0)
        writeIntLittleEndian(mac, w1 and 0xffffffffL, 4)
        writeIntLittleEndian(mac, w2 and 0xffffffffL, 8)
        writeIntLittleEndian(mac, w3, 12)
        return mac
      }
      // Callers receive null for a wrong key length and have to check for it.
      Logger3.logError("The key length in bytes must be 32.")
      return null
    }

    /**
     * Builds the PlatformContext for a splitter screen. Example: BirthPreferences with a metadata
     * description "abc" passes activity, "tools", "", "abc", "tools",
     * "splitter_birth_preferences", three empty strings and the light-mode flag; the fourth
     * argument is the content id here, where createToolsTracker passes a mode label.
     */
    @JvmStatic
    fun buildSplitterTracker(activity: ToolsSplitterActivity, splitterType: ToolsSplitterType): PlatformContext {
      val appState = AppUtils5.getAppState();
      val contentId =
        if (appState != null)
          // A missing app state, missing metadata or a null description all give an empty content
          // id.
          appState.getMetadata()?.description ?: ""
        else
          "";
      val toolLabel =
        when (splitterType) {
          ToolsSplitterType.BabyNames -> "splitter_baby_names";
          ToolsSplitterType.BirthPreferences -> "splitter_birth_preferences";
        };
      val isLightMode = activity.getResources().getBoolean(R.bool.is_light_mode);
      return PlatformContext(activity, "tools", "", contentId, "tools", toolLabel, "", "", "", isLightMode);
    }

    /**
     * Produces a one-line report of the ad through TextReportBuilder and returns its builder as
     * the CharSequence.
     */
    @JvmStatic
    fun describeAd(ad: AdItem): CharSequence {
      val report = TextReportBuilder()
      // The ad's type, ad unit and targeting, as toDebugString writes them.
      report.appendLine(toDebugString(ad))
      return report.builder
    }

    /**
     * Example: a FLUID banner with unit "u1" gives "Banner[Fluid], AdUnitId=u1, targeting="
     * followed by the targeting's string form.
     */
    @JvmStatic
    fun toDebugString(ad: AdItem): String {
      val builder = StringBuilder()
      // AdItem subtypes not listed throw NoWhenBranchMatchedException, so a new subtype makes
      // every description of it fail until a name is added.
      val type =
        when (ad) {
          is Ad2 -> "Banner" + (if (ad.size == AdSize.FLUID) "[Fluid]" else "")
          is ContentHeader -> "Native"
          is Waterfall -> "Waterfall"
          is VideoAd -> "Video"
          is Interstitial -> "Interstitial"
          is HtmlAd -> "Html"
          else -> throw NoWhenBranchMatchedException()
        }
      builder.append(type)
      builder.append(", AdUnitId=").append(ad.adUnitId)
      // For a Waterfall, the targeting maps of all requests are merged; associate keeps the last
      // value for a repeated key and the order of first appearance, so requests with {"pos":
      // ["a"]} then {"pos": ["b"]} show only pos=[b].
      if (ad is Waterfall)
        builder.append(", targeting=").append(
          ad.requests
            .flatMap({ request -> request.targeting.entries }).associate({ (key, value) ->
              key to value
            }),
        )
      else
        builder.append(", targeting=").append(ad.targeting);
      return builder.toString()
    }

    /**
     * Copies entries in their original order, dropping null values, the exact string "null", empty
     * strings and empty lists; every other value, including an empty map or array, is kept.
     * Example: {a=null, b="null", c="", d=[], e=0, f="x"} gives {e=0, f="x"}.
     */
    @JvmStatic
    fun removeNullValues(map: Map<String, Any?>): LinkedHashMap<String, Any> {
      val cleanedMap = LinkedHashMap<String, Any>()
      for ((key, value) in map) {
        // value == "null" is true only for a String equal to "null"; values of other types compare
        // false and go on to the type checks.
        if (value != null && !(value == "null"))
          if (value is String) {
            if (value.length > 0)
              cleanedMap.put(key, value)
          } else if (value is List<*>) {
            if (value.isNotEmpty())
              cleanedMap.put(key, value)
          } else {
            cleanedMap.put(key, value)
          }
      }
      return cleanedMap
    }

    /**
     * timestamp is in milliseconds since the epoch, as Date(Long) expects. A new SimpleDateFormat
     * is built on each call; that class is not thread-safe, so a shared instance would need
     * locking.
     */
    @JvmStatic
    fun formatIsoTimestamp(timestamp: Long): String {
      try {
        // Locale.US keeps the digits and separators ASCII whatever the device locale is.
        val dfm = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.US)
        dfm.timeZone = TimeZone.getTimeZone("GTM")
        return dfm.format(Date(timestamp))
      } catch (e: Throwable) {
        // Any Throwable while formatting, Errors included, is logged with the timestamp and turned
        // into "", so callers get an empty string instead of an exception.
        Logger2.logError("Snowplow", e) { "Unable to format timestamp $timestamp" }
      }
      return ""
    }


    // Trims, changes case, replaces whitespace runs with '_' and keeps only letters, digits and '_'
    @JvmStatic
    fun toSlug(value: String?): String {
      // Null and "" return "" at once; a whitespace-only string passes this check but trims to ""
      // and also ends as "".
      if (value != null && value.length != 0) {
        val trimmed = value.trim().toString()
        val locale = Locale.US
        // Lowercasing with Locale.US avoids locale-specific rules such as the Turkish dotless i.
        // Example: "  Baby  Names! " trims, lowercases and ends as "baby_names".
        val cased = trimmed.lowercase(locale)
        // Whitespace runs become one '_' before the filter, so word boundaries survive;
        // punctuation next to spaces is dropped only afterwards, so "a - b" becomes "a_-_b" and
        // then "a__b".
        val underscored = Regex("\\s+").replace(cased, "_")
        val builder = StringBuilder()
        for (ch in underscored) {
          // isLetterOrDigit accepts any Unicode letter or digit, so "Café 1" gives "café_1".
          if (Character.isLetterOrDigit(ch) || ch == '_') {
            builder.append(ch)
          }
        }
        return builder.toString()
      }
      return ""
    }

    /**
     * Reads bytes pos through pos + 3 as an unsigned little-endian 32-bit value returned in a
     * Long, so the result is 0 to 4294967295. Example: bytes 01, 00, 00, 80 give 0x80000001, which
     * is 2147483649. pos + 3 must be inside the array.
     */
    @JvmStatic
    fun readUnsignedIntLe(pos: Int, bytes: ByteArray): Long {
      // Masking with 0xff stops each signed Byte from sign-extending, so a byte of -1 counts as
      // 255.
      val low = (bytes[pos].toInt() and 0xff) or ((bytes[pos + 1].toInt() and 0xff) shl 8) or ((bytes[pos + 2].toInt() and 0xff) shl 16)
      // shl 24 can make the Int negative; toLong then sign-extends it, and the final mask restores
      // the unsigned value.
      return (((bytes[pos + 3].toInt() and 0xff) shl 24) or low).toLong() and 0xffffffffL
    }

    /**
     * Maps a content type and position to a native format; only "calendar" uses the position,
     * while "community", "detail" and "carousel1" ignore it. Unknown combinations throw
     * IllegalStateException, so the nullable result is never null. Example: ("calendar",
     * "native3") gives "anative3", ("detail", anything) gives "anativedetail", and ("calendar",
     * "native4") throws.
     */
    @JvmStatic
    fun getNativeAdFormat(spot: String, position: String): String? {
      when (spot) {
        "calendar" -> {
          when (position) {
            "native1" -> {
              return "anative"
            }

            "native2" -> {
              return "anative2"
            }

            "native3" -> {
              return "anative3"
            }

            else -> {
              error("Unsupported spot(" + spot + ") & pos(" + position + ") combination")
            }
          }
        }

        "community" -> return "anative"
        "detail" -> return "anativedetail"
        "carousel1" -> return "acarouselnative"
        else -> error("Unsupported ct(" + spot + ") & pos(" + position + ") combination")
      }
    }

    /**
     * Accepts exactly the same spot and position pairs as getNativeAdFormat, so for any input both
     * succeed or both throw. Example: ("community", "native2") gives "native1", ("detail",
     * anything) gives "boxnative", and ("carousel1", anything) gives "carousel1".
     */
    @JvmStatic
    fun getNativeLayoutName(spot: String, position: String): String? {
      when (spot) {
        "calendar" -> {
          when (position) {
            "native1" -> {
              return "native1"
            }

            "native2" -> {
              return "native2"
            }

            "native3" -> {
              return "native3"
            }

            else -> {
              error("Unsupported ct(" + spot + ") & pos(" + position + ") combination")
            }
          }
        }

        "community" -> return "native1"
        "detail" -> return "boxnative"
        "carousel1" -> return "carousel1"
        else -> error("Unsupported spot(" + spot + ") & pos(" + position + ") combination")
      }
    }
  }
}
