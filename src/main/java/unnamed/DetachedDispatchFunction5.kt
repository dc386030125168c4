/*
 * Maps one argument to a result chosen by caseIndex, which is fixed at construction, so every call
 * on an instance runs the same branch. The branches cover view focus and tag checks, serializer
 * lookup, week arithmetic on DateTime, TimeRule field reads and a counter bump on
 * PregnancyWeekSource. Each branch casts p1 to the type it expects, so an argument of the wrong
 * type throws ClassCastException.
 */
package unnamed

import android.content.Intent
import android.view.View
import com.fenvetix.abtests.entity.KickCounterModule
import com.google.android.gms.ads.AdSize
import kotlin.reflect.KClass
import org.joda.time.DateTime

/**
 * Kinds of DispatchFunction5 that no file constructs (their call sites are not in the tree), kept apart so that they may stay out of the build.
 */
class DetachedDispatchFunction5(private val caseIndex: Int) : kotlin.jvm.functions.Function1<Any?, Any?> {

    /**
     * Ignores counterSource and fixes the index at 29. No case is listed for 29, so it takes the
     * else branch.
     */
    constructor(counterSource: CounterSource) : this(29)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // Any index without its own case, such as 0, 3, 8 or 10 to 12, falls to the else branch,
        // which expects a PregnancyWeekSource.
        return when (caseIndex) {
            2 -> (p1)
            7 -> (p1 as View).hasFocus()
            // The cast still runs, so a non-Long argument throws ClassCastException. An empty let
            // returns Unit, and kinds 14, 6, 13, 15 and 16 work the same way for their own types.
            17 -> (p1 as Long).let {}
            4 -> {
                val kClass = p1 as KClass<*>
                // A registered serializer wins. Otherwise interfaces get an InterfaceSerializer,
                // and any other class yields null.
                findSerializer(kClass) ?: if (kClass.java.isInterface) InterfaceSerializer(kClass) else null
            }
            5 -> {
                // Same lookup as case 4, but a found serializer is wrapped by nullableSerializer.
                // A null result stays null and is not wrapped.
                val kClass = p1 as KClass<*>
                (findSerializer(kClass) ?: if (kClass.java.isInterface) InterfaceSerializer(kClass) else null)
                    ?.let { nullableSerializer(it) }
            }
            // An empty list yields null rather than throwing.
            9 -> (p1 as List<*>).firstOrNull() as AdFormat?
            18, 19, 20, 21 -> (p1 as View).tag is ActiveHotspot
            22 -> (p1 as View).tag is ActiveHotspot
            1 -> (p1 as Sequence<*>).iterator()
            23 -> {
                (p1 as ConnectionQueues).requests.addFirst(ConnectionQueueRequest())
                Unit
            }
            14 -> (p1 as String).let {}
            6 -> (p1 as Intent).let {}
            13 -> (p1 as KickCounterModule.MovementType).let {}
            15 -> (p1 as ListenerEvent).let {}
            16 -> (p1 as ListenerPayload).let {}
            // DateTime is immutable, so plusWeeks returns a new instant one week later and leaves
            // p1 unchanged.
            24 -> (p1 as DateTime).plusWeeks(1)
            25 -> (p1 as TimeRule).ruleDay
            26 -> (p1 as TimeRule).timeRuleToWeek
            28 -> (p1 as DateTime).plusWeeks(1)
            27 -> (p1 as TimeRule).month
            else -> {
                val source = p1 as PregnancyWeekSource
                // A value of 1200 or more increments count (1200 gives count+1, while 1199 leaves
                // it). A null value or count throws on the !! operator.
                if (source.value!!.toLong() >= 1200L) {
                    source.count = source.count!!.toInt() + 1
                }
                Unit
            }
        }
    }
}
