package unnamed

import android.os.Trace

/** androidx emoji2's font metadata load (FontRequestEmojiCompatConfig), split from CaseRunnable by role; no app caller. */
class EmojiFontLoadRunnable(@JvmField val target: Any?, @JvmField val caseId: Int) : Runnable {

    override fun run() {
        when (caseId) {
            else -> {
                val loader = target as FontMetadataLoader
                // Exits early when there is no callback to report to.
                synchronized(loader.lock) {
                    if (loader.callback == null) {
                        return
                    }
                }
                val error: Throwable
                try {
                    val fontInfo = loader.retrieveFontInfo()
                    val resultCode = fontInfo.resultCode
                    if (resultCode == 2) {
                        synchronized(loader.lock) {}
                    }
                    // Any nonzero result code is treated as a failure. It is thrown so that the
                    // catch below reports it through onFailed.
                    if (resultCode != 0) {
                        throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
                    }
                    val metadataRepo = try {
                        // Every beginSection has its endSection in a finally block, so trace
                        // sections stay paired even when loading throws.
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        Trace.beginSection(TraceSections.truncateName("TypefaceCompat.createFromFontInfo"))
                        val typeface = try {
                            TypefaceHelper.impl.createFromFontInfo(loader.context, arrayOf(fontInfo), 0)
                        } finally {
                            Trace.endSection()
                        }
                        val buffer = FontFiles.mmap(loader.context, fontInfo.uri)
                        // A null mapped buffer or typeface is turned into an error.
                        if (buffer == null || typeface == null) {
                            throw RuntimeException("Unable to open file.")
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create")
                            EmojiMetadataRepo(typeface, MetadataReader.read(buffer))
                        } finally {
                            Trace.endSection()
                        }
                    } finally {
                        Trace.endSection()
                    }
                    // The callback is re-read under the lock because it can be cleared while
                    // loading runs. It is invoked while the lock is held.
                    synchronized(loader.lock) {
                        val callback = loader.callback
                        if (callback != null) {
                            callback.onLoaded(metadataRepo)
                        }
                    }
                    // cleanUp runs after both success and failure.
                    loader.cleanUp()
                    return
                } catch (e: Throwable) {
                    error = e
                }
                synchronized(loader.lock) {
                    val callback = loader.callback
                    if (callback != null) {
                        callback.onFailed(error)
                    }
                }
                loader.cleanUp()
                return
            }
        }
    }
}
