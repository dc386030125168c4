/*
 * Enumerates four ad formats: static, video, native and rewarded.
 */
package unnamed;

public enum AdType {
    Static,
    Video,
    Native,
    Rewarded,
}
