/*
 * Holds a name and a list of items as final public fields, storing the list reference exactly as
 * passed.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class StringListHolder2 {

  public static final int VERSION = 0;

  public final List items;
  public final String name;

  static {
    Collections.unmodifiableList(new ArrayList<>());
  }

  public StringListHolder2(String name, List items) {
    super();
    this.name = name;
    this.items = items;
  }
}
