/*
 * Marker subtype of MediaListener that declares no members itself.
 */
package unnamed;

public interface MediaEventListener extends MediaListener {}
