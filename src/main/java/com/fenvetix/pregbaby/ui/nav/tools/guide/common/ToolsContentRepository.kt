/*
 * Loads the bundled feeding and sleep guide JSON from raw resources and maps it into guide and
 * article models. Each read function parses its file, then the mapping extensions descend from
 * guide to section to item, and from article to group to sub-item. Entries lacking required fields
 * are dropped and the rest are sorted. The two flow functions run the reads on the IO dispatcher
 * and turn any failure into a logged null.
 */
package com.fenvetix.pregbaby.ui.nav.tools.guide.common

import android.content.Context
import com.fenvetix.pregbaby.ui.nav.tools.guide.feeding.FeedingGuideContent
import unnamed.GuideType
import com.fenvetix.utils.android.json.JsonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import unnamed.Logger
import com.fenvetix.pregbaby.R
import com.fenvetix.pregbaby.ui.nav.tools.guide.sleep.SleepGuideContent

class ToolsContentRepository(private val context: Context) {

    /**
     * If parsing yields null, the content is still built, with all three parts null.
     */
    private fun readFeedingGuideContent(): FeedingGuideContent {
        return context.resources.openRawResource(R.raw.tools__guide__content__feeding)
            .bufferedReader()
            .use { reader ->
                val jsonData: FeedingGuideContent.Json? = JsonUtils.parse(reader)
                // This return leaves the whole function from inside the inline `use` block, and
                // the reader is still closed.
                return FeedingGuideContent(
                    primary = jsonData?.primary?.mapGuide(GuideType.Feeding),
                    secondary = jsonData?.secondary?.mapGuide(GuideType.Feeding),
                    article = jsonData?.article?.mapArticle(GuideType.Feeding)
                )
            }
    }

    private fun readSleepGuideContent(): SleepGuideContent {
        return context.resources.openRawResource(R.raw.tools__guide__content__sleep)
            .bufferedReader()
            .use { reader ->
                val jsonData: SleepGuideContent.Json? = JsonUtils.parse(reader)
                SleepGuideContent(
                    primary = jsonData?.primary?.mapGuide(GuideType.Sleep),
                    secondary = jsonData?.secondary?.mapGuide(GuideType.Sleep),
                    article = jsonData?.article?.mapArticle(GuideType.Sleep),
                    hasBanner = jsonData?.hasBanner ?: false
                )
            }
    }

    /**
     * Returns null when url or id is absent. Week bounds default to -1. The fallback position is
     * the index in the raw JSON list, so gaps remain after drops: for items [no url, B], B gets
     * position 1.
     */
    fun Guide.Section.Item.Json.mapItem(guideType: GuideType, pos: Int): Guide.Section.Item? {

        val title = this.title.orEmpty()
        val url = this.url ?: return null
        val subtitle = this.subtitle
        val id = this.id ?: return null
        val imageUrl = this.imageUrl
        val isNew = this.isNew ?: false
        val startWeek = this.startWeek ?: -1
        val endWeek = this.endWeek ?: -1
        val position = this.position ?: pos

        return Guide.Section.Item(guideType, title, url, subtitle, id, imageUrl, isNew, startWeek, endWeek, position)
    }

    fun Guide.Section.Json.mapSection(guideType: GuideType, pos: Int): Guide.Section? {
        val sectionId = this.id.orEmpty()
        val sectionTitle = this.title.orEmpty()
        val sectionOrder = this.order ?: pos

        // A missing, empty or fully dropped item list removes the whole section. sortedBy is
        // stable, so equal positions keep their JSON order.
        val items = this.items
            ?.mapIndexedNotNull { index, item ->
                item.mapItem(guideType, index)
            }
            ?.takeIf { it.isNotEmpty() }
            ?.sortedBy { it.position } ?: return null

        return Guide.Section(guideType, sectionId, sectionTitle, sectionOrder, items)
    }

    /**
     * Visibility defaults to true but featured to false, and the id may stay null. A guide whose
     * sections all drop out becomes null, so it disappears from the content.
     */
    fun Guide.Json.mapGuide(guideType: GuideType): Guide? {
        val id = this.id
        val title = this.title.orEmpty()
        val description = this.description.orEmpty()
        val featured = this.isFeatured ?: false
        val visible = this.isVisible ?: true
        val imageUrl = this.imageUrl

        val sections = this.sections
            ?.mapIndexedNotNull { index, section ->
                section.mapSection(guideType, index)
            }
            ?.takeIf { it.isNotEmpty() }
            ?.sortedBy { it.order } ?: return null

        return Guide(guideType, id, title, description, featured, visible, imageUrl, sections)
    }

    fun Article.Json.mapArticle(guideType: GuideType): Article? {
        val id = this.id
        val title = this.title.orEmpty()
        val description = this.description.orEmpty()
        val featured = this.isFeatured ?: false
        val imageUrl = this.imageUrl

        // The same cascade applies here: a group with no sub-item carrying a url is dropped, and
        // an article with no surviving groups is null.
        val groups = this.groups
            ?.mapIndexedNotNull { index, group ->
                group.mapGroup(index)
            }
            ?.takeIf { it.isNotEmpty() }
            ?.sortedBy { it.order } ?: return null

        return Article(guideType, id, title, description, featured, imageUrl, groups)
    }

    fun Article.Group.Json.mapGroup(pos: Int): Article.Group? {
        val title = this.title.orEmpty()
        val order = this.order ?: pos

        val subItems = this.subItems
            ?.mapIndexedNotNull { index, subItem ->
                subItem.mapSubItem(index)
            }
            ?.takeIf { it.isNotEmpty() }
            ?.sortedBy { it.order } ?: return null

        return Article.Group(title, order, subItems)
    }

    fun Article.Group.SubItem.Json.mapSubItem(pos: Int): Article.Group.SubItem? {
        val title = this.title.orEmpty()
        val subtitle = this.subtitle
        // A sub-item without a url cannot be shown, so it is discarded.
        val url = this.url ?: return null
        val image = this.icon
        val order = this.order ?: pos

        return Article.Group.SubItem(title, subtitle, url, image, order)
    }

    fun feedingGuideFlow(): Flow<FeedingGuideContent?> {
        return flow<FeedingGuideContent?> {
            emit(readFeedingGuideContent())
        }.flowOn(Dispatchers.IO).catch {
            Logger.error("ToolsContentRepository", it) { "Cannot read feeding guide content" }
            emit(null)
        }
    }

    fun sleepGuideFlow(): Flow<SleepGuideContent?> {
        return flow<SleepGuideContent?> {
            emit(readSleepGuideContent())
        }.flowOn(Dispatchers.IO).catch {
            Logger.error("ToolsContentRepository", it) { "Cannot read sleep guide content" }
            emit(null)
        }
    }
}
