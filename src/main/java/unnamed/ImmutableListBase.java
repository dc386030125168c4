/*
 * Marks ListBase subclasses as RandomAccess, so generic algorithms may use indexed loops over
 * them.
 */
package unnamed;

import java.util.RandomAccess;

public abstract class ImmutableListBase extends ListBase implements RandomAccess {}
