/*
 * Reads a value from a file through a stream serializer and returns the serializer's default when
 * the file is missing. After close, every later read throws.
 */
package unnamed

import java.io.File
import java.io.FileNotFoundException
import java.util.concurrent.atomic.AtomicBoolean

open class FileBackedStore<T>(private val file: File, private val reader: StreamSerializer<T>) : ClosableReader<T> {

    private val closed = AtomicBoolean(false)

    override suspend fun read(): T {

        if (closed.get()) {
            error("This scope has already been closed.")
        }

        return try {
            file.inputStream().use { reader.readFrom(it) }
        } catch (ioe: FileNotFoundException) {
            // Checks existence again after the failed open: if the file exists by then it is read,
            // otherwise the default is returned.
            if (file.exists()) file.inputStream()
                .use { reader.readFrom(it) } else reader.defaultValue
        }
    }

    override fun close(): Unit = closed.set(true)
}
