/*
 * Companion accessor whose serializer() returns the shared SerializerHolder instance.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class SerializerCompanion4 {
	@NotNull
	public final KSerializer serializer() {
		return SerializerHolder.INSTANCE;
	}
}
