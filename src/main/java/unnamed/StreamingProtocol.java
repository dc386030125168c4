/*
 * Two adaptive streaming formats, HLS and DASH, in declaration order.
 */
package unnamed;

public enum StreamingProtocol {
    HLS,
    DASH
}
