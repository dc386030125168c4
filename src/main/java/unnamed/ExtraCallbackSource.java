/*
 * Marker subtype of CallbackSource that declares no members of its own.
 */
package unnamed;

public interface ExtraCallbackSource extends CallbackSource {
}
