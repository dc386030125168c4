/*
 * A java.util.function.Function that can also report through isReady whether it is ready.
 */
package unnamed;

import java.util.function.Function;

public interface ReadinessFunction extends Function {
  boolean isReady();
}
