/*
 * Holds one shared mutable plug detection status, initially UNKNOWN.
 */
package unnamed;

public abstract class StatusHolder {

  public static PlugDetectionStatus status = PlugDetectionStatus.UNKNOWN;
}
