/*
 * Abstract random-access mutable list base whose subclasses append primitive doubles through
 * addDouble.
 */
package unnamed;

import java.util.RandomAccess;

public abstract class AbstractDoubleList extends BaseMutableList implements RandomAccess, ModifiableList
{
  public abstract void addDouble(double value);
}
