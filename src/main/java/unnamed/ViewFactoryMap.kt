package unnamed

import android.util.SparseArray
import android.view.View

/**
 * The view-holder factories of a list adapter, by layout: the adapter inflates an item's view
 * type as a layout and hands the view to the factory registered for it. A layout may be
 * registered once; several layouts may share a factory.
 *
 * @param initialCapacity how many layouts to make room for at first
 */
class ViewFactoryMap(initialCapacity: Int = 10) {

    @JvmField val factories = SparseArray<(View) -> Any?>(initialCapacity)

    /**
     * Registers [factory] for each of [layouts]. Registering a layout twice is a programming error
     * and fails.
     */
    fun register(layouts: IntArray, factory: (View) -> Any?) {
        for (layout in layouts) {
            check(factories.indexOfKey(layout) < 0) { "Layout $layout already has a view factory" }
            factories.put(layout, factory)
        }
    }

    /** Registers [factory] for the one [layout]. */
    fun bindLayout(layout: Int, factory: (View) -> Any?) {
        register(intArrayOf(layout), factory)
    }

    /**
     * The factory registered for [layout]; a layout without one fails, since the adapter could
     * not build a holder for it.
     */
    fun get(layout: Int): (View) -> Any? =
        factories.get(layout) ?: throw IllegalStateException("No view factory for layout $layout")

    /** Registers every factory of [other] here too, as for an adapter that builds another's rows. */
    fun putAll(other: ViewFactoryMap) {
        for (i in 0 until other.factories.size()) {
            register(intArrayOf(other.factories.keyAt(i)), other.factories.valueAt(i))
        }
    }
}
