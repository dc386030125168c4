/*
 * Writes a value to its file through the ValueWriter and syncs it to storage, refusing once the
 * store is closed.
 */
package unnamed

import java.io.File
import java.io.FileOutputStream

class FileSink(private val file: File, private val writer: ValueWriter) : FileBackedStore(file, writer) {

    suspend fun writeToFile(value: Any?) {
        if (closed.get()) {
            error("This scope has already been closed.")
        }

        // Opening without append replaces the file's contents. fd.sync blocks until the bytes
        // reach storage, before use closes the stream.
        val fout = FileOutputStream(file)

        fout.use {
            writer.writeTo(value, ForwardingOutputStream(it))
            it.fd.sync()
        }
    }
}
