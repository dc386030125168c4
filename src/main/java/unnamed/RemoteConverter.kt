package unnamed

/**
 * Reads a remote config value from its JSON text and writes it back.
 */
interface RemoteConverter<T> {
    fun convertRemote(json: String): T

    fun serialize(config: T): String
}
