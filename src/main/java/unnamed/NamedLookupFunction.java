/*
 * Function whose behavior is picked by kind. Kinds 0 and 1 pass name and a String argument to two
 * different LocaleUtils calls, and any other kind passes name and a ThreadGroup to ThreadUtils.
 */
package unnamed;

import java.util.function.Function;

import org.apache.commons.lang3.LocaleUtils;
import org.apache.commons.lang3.ThreadUtils;

public final class NamedLookupFunction implements Function {

  public final int kind;
  public final String name;

  public NamedLookupFunction(String name, int kind) {
    this.kind = kind;
    this.name = name;
  }

  @Override
  public final Object apply(Object t) {
    // The argument is cast to suit the kind, so a wrong argument type throws ClassCastException.
    switch (kind) {
      case 0:
        return LocaleUtils.d(name, (String) t);
      case 1:
        return LocaleUtils.a(name, (String) t);
      default:
        return ThreadUtils.c(name, (ThreadGroup) t);
    }
  }
}
