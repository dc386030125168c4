package unnamed


/**
 * A fixed number of empty slots, made at construction. Split from StoreHelper (R8 merged it there).
 */
open class SlotList {
    var store: Any? = null
    var holder: Any? = null

    constructor(count: Int) {
        store = ArrayList<Slot>()
        var index = 0
        while (index < count) {
            (store as ArrayList<Slot>).add(Slot())
            index++
        }
    }
}
