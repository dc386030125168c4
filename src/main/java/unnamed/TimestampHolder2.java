/*
 * Plain mutable holder of three public long fields that declares no methods and implements
 * Identifiable.
 */
package unnamed;

public final class TimestampHolder2 implements Identifiable {
    public long startMillis;
    public long endMillis;
    public long elapsedMillis;
}
