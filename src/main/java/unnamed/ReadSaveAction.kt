package unnamed

import android.app.Activity
import android.content.Intent
import com.fenvetix.pregbaby.ui.article.ArticleActivity

/**
 * Opening one read of a stage's daily reads list (StageDailyReadsActivity): a read with a URL opens
 * natively in ArticleActivity, as an article or a slide show by its artifact id and type, with the
 * list's screen as its parent; a read without a URL cannot be opened.
 */
class ReadSaveAction(private val activity: Activity, private val read: DailyReads) {

    fun canDoIt(): Boolean = read.url.isNotEmpty()

    /** The article's intent; [position] is the read's place in the list, which the screen tracks. */
    fun getClickIntent(@Suppress("UNUSED_PARAMETER") position: Int): Intent {
        val type = when (read.artifactType) {
            ContentType.Article -> ArtifactType.Article
            ContentType.SlideShow -> ArtifactType.SlideShow
            ContentType.Unknown -> ArtifactType.Unknown
        }
        return ArticleActivity.createArticleIntent(
            activity,
            ArtifactReference(read.artifactId, read.url, type),
            null,
            activity.intent
        )
    }
}
