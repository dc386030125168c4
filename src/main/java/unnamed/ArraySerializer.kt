/*
 * Serializes typed arrays through the list-like base serializer. Reading uses the array's size and
 * iterator. Building collects elements in an ArrayList and converts it to an array of elementClass
 * at the end.
 */
package unnamed

import java.util.ArrayList
import kotlin.reflect.KClass

internal class ArraySerializer(
    private val elementClass: KClass<Any>,
    elementSerializer: ElementSerializer<Any?>
) : ListLikeSerializer(elementSerializer) {
    override val descriptor: SchemaNode = ArrayDescriptor(elementSerializer.descriptor, 0)

    public override fun collectionSize(content: Any): Int {
        val sizeOrNull: Int = (content as Array<Any>).size
        return sizeOrNull
    }

    public override fun collectionIterator(collection: Any): Iterator<Any?> {
        return (collection as Array<Any?>).iterator();
    }

    public override fun insertElement(index: Int, element: Any, value: Any?) {
        (element as ArrayList<Any?>).add(index, value)
    }

    public override fun builderSize(collection: Any): Int {
      return (collection as ArrayList<Any?>).size
    }

    public override fun builder(): Any? {
      return arrayListOf<Any>()
    }

    // Turning an existing array back into a builder is not supported here
    public override fun toBuilder(collection: Any): Any {
        throw NullPointerException()
    }

    public override fun toResult(builder: Any): Any {
        val arrayList: ArrayList<Any?> = (builder as ArrayList<Any?>)
        // The target array is created reflectively with the element's runtime class and the exact
        // list size, so toArray fills it in place; for example, three collected strings yield a
        // String array of length three rather than an Object array.
        return arrayList.toArray(java.lang.reflect.Array.newInstance(elementClass.java, arrayList.size) as Array<Any?>) as Array<Any>
    }
}
