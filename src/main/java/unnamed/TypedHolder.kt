/*
 * Wraps a single target object whose kind depends on a mode number, and each method casts that
 * target to the type it needs. A method therefore only works on a holder built with a matching
 * target; a mismatched target fails with a ClassCastException. The single-int constructor picks
 * the target: mode 4 gets a concurrent map, 7 an ep8, 8 EmptyDefaults.EMPTY, 10 a Rect, and any
 * other mode a deque sized for 20 entries. applyAttributes and updateGradientBounds work on an ep8
 * target, expandEvents and adjustPregnancyEvent on a SlotHolder target, and k, l and toString on a
 * list target. Subclasses supply the abstract parsing, validation, hit-testing and finish steps.
 */
package unnamed

import android.content.res.TypedArray
import android.graphics.Rect
import android.view.View

import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException

import java.security.InvalidAlgorithmParameterException
import java.util.ArrayDeque
import java.util.Arrays
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeoutException

import kotlin.sequences.Sequence

import org.joda.time.DateTime

abstract class TypedHolder : um {

    val mode: Int

    val target: Any

    constructor(mode: Int) {
        this.mode = mode
        target = when (mode) {
            4 -> ConcurrentHashMap<Any, Any>()
            7 -> ep8()
            8 -> EmptyDefaults.EMPTY
            10 -> Rect()
            else -> ArrayDeque<Any>(20)
        }
    }

    /**
     * Lets a caller supply any target together with the mode used by toString.
     */
    constructor(target: Any, mode: Int) {
        this.mode = mode
        this.target = target
    }

    /**
     * Holders built from a container always use mode 3.
     */
    constructor(container: DetachedSdkContainer) {
        mode = 3
        target = container
    }

    abstract fun handleMessage(p0: BaseViewHolder)

    @Throws(InvalidProtocolBufferException::class)
    abstract fun parseFrom(p0: tb1): q0

    @Throws(InvalidAlgorithmParameterException::class)
    abstract fun validateParams(p0: q0)

    abstract fun hitTest(p0: View, p1: Rect): Boolean

    abstract fun finish(): TypedHolder

    override fun k(): List<*> {
        return target as List<*>
    }

    abstract fun convertValue(p0: q0): Any?

    override fun l(): Boolean {
        val b = target as List<*>
        // True for an empty list, or for a single element whose c() returns true; any longer list
        // gives false.
        return b.isEmpty() || b.size == 1 && (b[0] as o75).c()
    }

    /**
     * Fills the four-entry arrays b and a of the ep8 target from its current fields and returns
     * the same object.
     */
    fun updateGradientBounds(): ep8 {
        val b = target as ep8
        val f = b.f
        val b1 = b.b
        if (f != 1) {
            // When f is not 1 the e, d, d, e order is used; when f is 1 the order is d, d, e, e.
            b1[0] = b.e
            b1[1] = b.d
            b1[2] = b.d
            b1[3] = b.e
        } else {
            b1[0] = b.d
            b1[1] = b.d
            b1[2] = b.e
            b1[3] = b.e
        }
        val a = b.a

        if (f != 1) {
            // For example, with f not 1, k = 0.5 and l = 0.1, a becomes 0.2, 0.2495, 0.7505 and
            // 0.8, each clamped to the range 0 to 1.
            a[0] = ((1f - b.k - b.l) / 2f).coerceAtLeast(0f)
            a[1] = ((1f - b.k - 0.001f) / 2f).coerceAtLeast(0f)
            a[2] = ((b.k + 1f + 0.001f) / 2f).coerceAtMost(1f)
            a[3] = ((b.k + 1f + b.l) / 2f).coerceAtMost(1f)
        } else {
            // With f equal to 1 the stops run from 0 to 1; for example, k = 0.5 and l = 0.1 give
            // 0, 0.5, 0.6 and 1.
            a[0] = 0.0f
            a[1] = (b.k).coerceAtMost(1.0f)
            a[2] = (b.k + b.l).coerceAtMost(1.0f)
            a[3] = 1.0f
        }
        return b
    }

    abstract fun eventSequence(params: StageDayQuery): Sequence<*>

    @Throws(InterruptedException::class, TimeoutException::class)
    abstract fun awaitValues(s: String): List<*>

    abstract fun bindTo(timeout: RequestTimeout)

    /**
     * Copies each present attribute into the ep8 target and returns finish(); any negative
     * duration, delay, size, dropoff, intensity or ratio returns null instead, and fields set
     * before that check stay changed.
     */
    fun applyAttributes(array: TypedArray): TypedHolder? {
        val b = target as ep8
        if (array.hasValue(3)) {
            b.n = array.getBoolean(3, b.n)
        }
        if (array.hasValue(0)) {
            b.o = array.getBoolean(0, b.o)
        }
        if (array.hasValue(1)) {
            // Replaces only the top byte: the float is clamped to 0 to 1 and scaled to 0 to 255,
            // so 0.3 gives 76, shifted into bits 24 to 31, while the low 24 bits of e are kept.
            b.e = (array.getFloat(1, 0.3f).coerceIn(0f, 1f) * 255f).toInt().shl(24) or
                (b.e and 16777215)
        }
        if (array.hasValue(11)) {
            b.d = (array.getFloat(11, 1.0f).coerceIn(0f, 1f) * 255f).toInt().shl(24) or
                (b.d and 16777215)
        }
        if (array.hasValue(7)) {
            val l = array.getInt(7, b.s.toInt()).toLong()
            if (l < 0) {
                Logger4.reportError("Given a negative duration: $l")
                return null
            }
            b.s = l
        }
        if (array.hasValue(14)) {
            b.q = array.getInt(14, b.q)
        }
        if (array.hasValue(15)) {
            val l = array.getInt(15, b.t.toInt()).toLong()
            if (l < 0) {
                Logger4.reportError("Given a negative repeat delay: $l")
                return null
            }
            b.t = l
        }
        if (array.hasValue(16)) {
            b.r = array.getInt(16, b.r)
        }
        if (array.hasValue(5)) {
            val i = array.getInt(5, b.c)
            // Only 1, 2 and 3 are kept; any other value resets c to 0.
            b.c = when (i) {
                1 -> 1
                2 -> 2
                3 -> 3
                else -> 0
            }
        }
        if (array.hasValue(17)) {
            // f is stored as 1 only when the attribute is exactly 1; every other value becomes 0.
            b.f = if (array.getInt(17, b.f) != 1) 0 else 1
        }
        if (array.hasValue(6)) {
            val f = array.getFloat(6, b.l)
            if (f < 0) {
                InvalidValueReporter.report("Given invalid dropoff value: ", f)
                return null
            }
            b.l = f
        }
        if (array.hasValue(9)) {
            val dimensionPixelSize = array.getDimensionPixelSize(9, b.g)
            if (dimensionPixelSize < 0) {
                Logger4.reportError("Given invalid width: $dimensionPixelSize")
                return null
            }
            b.g = dimensionPixelSize
        }
        if (array.hasValue(8)) {
            val dimensionPixelSize = array.getDimensionPixelSize(8, b.h)
            if (dimensionPixelSize < 0) {
                Logger4.reportError("Given invalid height: $dimensionPixelSize")
                return null
            }
            b.h = dimensionPixelSize
        }
        if (array.hasValue(13)) {
            val f = array.getFloat(13, b.k)
            if (f < 0) {
                InvalidValueReporter.report("Given invalid intensity value: ", f)
                return null
            }
            b.k = f
        }
        if (array.hasValue(19)) {
            val f = array.getFloat(19, b.i)
            if (f < 0) {
                InvalidValueReporter.report("Given invalid width ratio: ", f)
                return null
            }
            b.i = f
        }
        if (array.hasValue(10)) {
            val f = array.getFloat(10, b.j)
            if (f < 0) {
                InvalidValueReporter.report("Given invalid height ratio: ", f)
                return null
            }
            b.j = f
        }
        if (array.hasValue(18)) {
            b.m = array.getFloat(18, b.m)
        }
        return finish()
    }

    fun createValue(): ProducedValue {
        // Valid only when the target is a function that takes no arguments and returns a
        // ProducedValue.
        return (target as () -> ProducedValue).invoke()
    }



    fun adjustPregnancyEvent(l: Long, l1: Long): PregnancyWeekSource {
        // The looked-up entry is mutated in place and returned, always with type "preg" and
        // dayIndex 0.
        val dz = (target as SlotHolder).lookup(l, l1)
        dz.type = "preg"
        dz.dayIndex = 0
        val d1 = dz.code
        // Only a code of exactly 1000 takes the week-40 branch; a null or any other code is
        // rewritten to 141 with week 41.
        if (d1 == null || d1 != 1000L) {
            // The id is renamed only when it matches this exact value; other ids are left alone.
            if (dz.id == "post1w-1") {
                dz.id = "preg41-1"
            }
            dz.code = 141L
            dz.week = 41
            dz.stage = "preg41"
            dz.previousWeek = 40
        } else {
            if (dz.id == "post0w-1") {
                dz.id = "preg40-1"
            }
            dz.code = 140L
            dz.week = 40
            dz.stage = "preg40"
            dz.previousWeek = 39
        }
        return dz
    }

    fun expandEvents(e: StageDayQuery, l: Long): Iterable<*> {
        val a = e.startTime
        // When l equals the start time, one lookup is produced per day, starting at the start
        // time; for example, a count of 3 gives lookups for the start day and the next two days.
        if (l == a) {
            val time = DateTime(a)
            return DateSequences.iterate({ date: DateTime -> date.plusDays(1) }, time)
                .take(e.count)
                .map { date: DateTime ->
                    (target as SlotHolder).lookup(e.startTime, date.millis)
                }
                .asIterable()
        }
        // For any other l, there is a single lookup from the start time to l.
        return listOf((target as SlotHolder).lookup(a, l))
    }

    override fun toString(): String {
        return when (mode) {
            1 -> {
                // Mode 1 prints the list as "values=[...]", and nothing is appended for an empty
                // list; other modes use the default toString.
                val builder = StringBuilder()
                val b = target as List<Any>
                if (b.isNotEmpty()) {
                    builder.append("values=")
                    builder.append(Arrays.toString(b.toTypedArray()))
                }
                builder.toString()
            }
            else -> super.toString()
        }
    }

    fun enqueue(ug: Task2) {
        val b = target as ArrayDeque<Task2>
        // Once 20 tasks are queued, further tasks are dropped without notice.
        if (b.size < 20) {
            b.offer(ug)
        }
    }
}
