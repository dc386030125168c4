/*
 * Builds an update object from a list of items and an excluded set, and variant picks the type.
 * Variant 0 gives an EventsUpdate with the inputs cast, 1 gives a GrowthTrackerUpdate, and any
 * other value gives a CalendarUpdated.
 */
package unnamed

class SelectionLambda(variant : Int) : suspend (List<Any?>, Set<Any?>) -> Any {
    public val variant : Int
    public override suspend fun invoke(items : List<Any?>, excluded : Set<Any?>) : Any{
        when(this.variant){
            0 ->{
                @Suppress("UNCHECKED_CAST")
                return EventsUpdate(items as List<Identifiable2>, excluded as Set<String>)
            }
            1 ->{
                return GrowthTrackerUpdate(items, excluded)
            }
            else ->{
                return CalendarUpdated(items, excluded)
            }
        }
    }
    init {
        this.variant = variant
    }
}
