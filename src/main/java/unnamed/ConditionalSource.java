/*
 * A ByteSource that also answers a yes-or-no availability query through isAvailable.
 */
package unnamed;

public interface ConditionalSource extends ByteSource {
    boolean isAvailable();
}
