/*
 * Holds one shared default Config whose five constructor arguments are all the same
 * ConfigDefault.INSTANCE.
 */
package unnamed;

import java.util.Objects;

public abstract class Constants {
  public static final Config DEFAULT_CONFIG;

  static {
    ConfigDefault value;
    DEFAULT_CONFIG = new Config(Objects.requireNonNull(value = ConfigDefault.INSTANCE), value, value, value, value);
  }
}
