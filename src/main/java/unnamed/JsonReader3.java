package unnamed;

/**
 * The player that the JW Player event objects, callbacks and media-session handlers are given:
 * the SDK's JWPlayer handle. Holders cast it to PlayerWrapper, the implementation, to reach the
 * playback state, queue and seek controls.
 */
public interface JsonReader3 {
}
