/*
 * Holds a lock file at the given path plus ".lck" and a channel on it. lockFile opens and locks
 * the file only while no channel is held, creating parent directories first. On failure it closes
 * any opened channel, clears it and reports the error instead of throwing, so a later call tries
 * again.
 */
package unnamed

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileChannel
import java.nio.channels.spi.AbstractInterruptibleChannel

/**
 * A lock file next to the given path, opened and locked once (TaggedHolder2's former kind 0).
 */
class ProcessFileLock {
  @JvmField
  val tag: Int
  @JvmField
  var first: Any? = null
  @JvmField
  var second: Any? = null


  constructor(s: String) {
    this.tag = 0
    this.first = s + ".lck"
  }


  @Throws(IOException::class)
  fun lockFile() {
    val path = this.first as String?
    if (this.second as FileChannel? == null) {
      try {
        val file = File(path)
        val parentFile = file.parentFile
        if (parentFile != null) {
          parentFile.mkdirs()
        }
        val channel: FileChannel? = FileOutputStream(file).channel
        this.second = channel
        if (channel != null) {
          channel.lock()
        }
      } catch (e: Throwable) {
        val channel: AbstractInterruptibleChannel? = this.second as FileChannel?
        if (channel != null) {
          channel.close()
        }
        this.second = null
        ErrorHelpers.report("Unable to lock file: '$path'.", e)
        return
      }
    }
  }
}
