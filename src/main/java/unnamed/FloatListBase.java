/*
 * An abstract random-access list base, extending ProtoListBase, that leaves addFloat to its
 * subclasses.
 */
package unnamed;

import java.util.RandomAccess;

public abstract class FloatListBase extends ProtoListBase implements RandomAccess, MutableProtoList {

    public abstract void addFloat(float f);
}
