/*
 * Runs one of many unrelated background jobs, chosen by an integer case index, over up to three
 * untyped arguments that each job casts to the types it needs. A caller builds the task and then
 * calls invoke with a receiver. invoke makes a fresh task with the same index and, for some
 * indices, the receiver as its first argument, and runs it through execute. The jobs turn network
 * responses into app models: calendar entries, articles and slideshows, content collections, daily
 * reads, loyalty claims, stage pages and stage images. Others read a card from SQLite, write
 * bitmaps to files or the cache, save an edited photo, preload a video, submit a request and read
 * consent data. Many conversion jobs report a missing required field through Failures.fail and
 * return null; jobs share no state beyond the task's own arguments.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.TextUtils
import android.widget.ImageView
import androidx.core.content.FileProvider
import com.fenvetix.photo.photoedit.PhotoEditActivity
import com.fenvetix.pregbaby.api.model.article.Artifact.SlideShow.SlideType
import com.fenvetix.pregbaby.ui.nav.calendar.model.Card
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.onetrust.otpublishers.headless.Internal.Log.OTLogger
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InterruptedIOException
import java.io.StringReader
import java.util.Collections
import org.json.JSONObject

/**
 * Holds the job selector and its three arguments. Each case casts firstArg, secondArg and thirdArg
 * to its own types, so passing the wrong kind of argument for an index fails with a cast exception
 * only when the job runs. firstArg is a var so that invoke can store its receiver on the copy it
 * builds.
 */
class SuspendTaskLambda3(
	private val caseIndex: Int,
	private var firstArg: Any?,
	private val secondArg: Any?,
	private val thirdArg: Any?
) {
	/**
	 * Leaves firstArg null; invoke uses this form and then writes the receiver into firstArg.
	 */
	constructor(caseIndex: Int, secondArg: Any?, thirdArg: Any?) : this(caseIndex, null, secondArg, thirdArg)

	// Tasks built without a first argument take the invocation's receiver in its place.
	operator fun invoke(receiver: Any?): Any? {
		// The index decides, not how this task was built. Indices 0 to 5, 7, 8, 11, 12 and 17
		// replace firstArg with the receiver. Indices 6, 9, 10 and 13 to 16 keep the stored
		// firstArg and ignore the receiver. Any other index becomes 18, which reaches the last
		// branch of execute. For example, a task with index 7 invoked with a recorder passes that
		// recorder as firstArg.
		val task = when (caseIndex) {
			0, 1, 2, 3, 4, 5, 7, 8, 11, 12, 17 ->
				SuspendTaskLambda3(caseIndex, secondArg, thirdArg).also { it.firstArg = receiver }
			6, 9, 10, 13, 14, 15, 16 -> SuspendTaskLambda3(caseIndex, firstArg, secondArg, thirdArg)
			else -> SuspendTaskLambda3(18, firstArg, secondArg, thirdArg)
		}
		// Runs the copy, so invoke never changes this task's own firstArg and the same task can be
		// invoked again.
		return task.execute()
	}

	/**
	 * Casts to generic types such as Map<String, Long> or List<Milestone> can't be checked at run
	 * time; elements of another type only fail where they are used.
	 */
	@Suppress("UNCHECKED_CAST")
	private fun execute(): Any? {
		// Every branch yields a value: Unit for jobs without a result, and null where a conversion
		// found required data missing.
		return when (caseIndex) {
			// Converts one page of calendar entries into note, appointment and symptoms entries,
			// in edge order. An edge of another type, or one missing a creation time or a required
			// payload field, is dropped; it doesn't fail the page.
			0 -> {
				val response = firstArg as CalendarEntriesResponse
				// Maps member id to child id; used by all three entry types below.
				val memberIds = thirdArg as Map<String, Long>
				val page = response.data
				val entries = ArrayList<Any>()
				for (edge in page.edges) {
					val node = edge.node
					val id = node.id
					val memberId = node.memberId
					val type = node.type
					val payload = node.payload
					val deletedAt = node.deletedAt
					val updatedAt = node.updatedAt
					val startTime = node.startTime
					val createdAt = node.createdAt
					// Only the types "note", "appointment" and "symptom" are matched exactly; any
					// other spelling or case yields null and the edge is skipped.
					val entry: Any? = when (type) {
						"note" -> {
							val externalId = node.externalId
							// A member id missing from the map gives child id 0 rather than
							// dropping the note.
							val childId = memberIds[memberId] ?: 0L
							// Only createdAt is null-checked; startTime and updatedAt are
							// converted without a check.
							if (createdAt != null) {
								val created = createdAt.toLong()
								val start = startTime.toLong()
								val updated = updatedAt.toLong()
								// Any non-null deletedAt marks the entry Deleted, whatever its
								// value; only null gives Synced.
								val syncState = if (deletedAt == null) SyncStatus.Synced else SyncStatus.Deleted
								// A null or empty payload and one Gson can't parse both give null,
								// which drops the note. The parse error is logged, not rethrown.
								val notePayload: NotePayload? = if (!payload.isNullOrEmpty()) {
									val reader = StringReader(payload)
									// The anonymous TypeToken subclass gives Gson NotePayload as
									// the target type.
									val payloadType = object : TypeToken<NotePayload>() {}.type
									try {
										Gson().fromJson<NotePayload>(reader, payloadType)
									} catch (e: Throwable) {
										Logger.logError("JsonUtils", e) { "Unable to parse note payload" }
										null
									}
								} else {
									null
								}
								val text = notePayload?.text()
								// A note whose payload has no text is skipped.
								if (text != null) {
									NoteEntry(id, externalId, childId, memberId, created, start, updated, syncState, text)
								} else {
									null
								}
							} else {
								null
							}
						}
						"appointment" -> {
							// Parsed the same way as the note payload. A missing, empty or
							// unreadable payload drops the appointment.
							val appointment: AppointmentPayload? = if (!payload.isNullOrEmpty()) {
								val reader = StringReader(payload)
								val payloadType = object : TypeToken<AppointmentPayload>() {}.type
								try {
									Gson().fromJson<AppointmentPayload>(reader, payloadType)
								} catch (e: Throwable) {
									Logger.logError("JsonUtils", e) { "Unable to parse appointment payload" }
									null
								}
							} else {
								null
							}
							if (appointment != null) {
								val title = appointment.title()
								// An appointment needs a title; missing notes become an empty
								// string.
								if (title != null) {
									val externalId = node.externalId
									val childId = memberIds[memberId] ?: 0L
									if (createdAt != null) {
										val created = createdAt.toLong()
										val start = startTime.toLong()
										val updated = updatedAt.toLong()
										val syncState = if (deletedAt == null) SyncStatus.Synced else SyncStatus.Deleted
										val notes = appointment.notes() ?: ""
										AppointmentEntry(id, externalId, childId, memberId, created, start, updated, syncState, title, notes)
									} else {
										null
									}
								} else {
									null
								}
							} else {
								null
							}
						}
						"symptom" -> {
							// Parsed like the other payloads; failure drops the whole symptoms
							// entry.
							val symptomsPayload: SymptomsPayload? = if (!payload.isNullOrEmpty()) {
								val reader = StringReader(payload)
								val payloadType = object : TypeToken<SymptomsPayload>() {}.type
								try {
									Gson().fromJson<SymptomsPayload>(reader, payloadType)
								} catch (e: Throwable) {
									Logger.logError("JsonUtils", e) { "Unable to parse symptoms payload" }
									null
								}
							} else {
								null
							}
							if (symptomsPayload != null) {
								// Each symptom needs an id and a name. Position falls back to the
								// symptom's index in the payload list, so a third symptom without
								// a position gets 2.
								val symptoms = symptomsPayload.symptoms()?.mapIndexedNotNull { index, symptom ->
									val symptomId = symptom.id()
									if (symptomId != null) {
										val name = symptom.name()
										if (name != null) {
											val position = symptom.position() ?: index
											val category = symptom.category()
											val iconUrl = symptom.iconUrl()
											// Only the exact capitalised or lower-case spellings
											// match. "SEVERE", null or any other text becomes
											// Present.
											val severity = when (symptom.severity()) {
												"Severe", "severe" -> Severity.Severe
												"Moderate", "moderate" -> Severity.Moderate
												"Mild", "mild" -> Severity.Mild
												else -> Severity.Present
											}
											SymptomEntry(symptomId, name, position, category, emptyList(), iconUrl, -1, severity, symptom.comment())
										} else {
											null
										}
									} else {
										null
									}
								}
								// If every symptom was dropped, or the list was null, the whole
								// entry is skipped.
								if (!symptoms.isNullOrEmpty()) {
									val externalId = node.externalId
									val childId = memberIds[memberId] ?: 0L
									if (createdAt != null) {
										val created = createdAt.toLong()
										val start = startTime.toLong()
										val updated = updatedAt.toLong()
										val syncState = if (deletedAt == null) SyncStatus.Synced else SyncStatus.Deleted
										val notes = symptomsPayload.notes() ?: ""
										SymptomsEntry(id, externalId, childId, memberId, created, start, updated, syncState, notes, symptoms)
									} else {
										null
									}
								} else {
									null
								}
							} else {
								null
							}
						}
						else -> null
					}
					if (entry != null) {
						entries.add(entry)
					}
				}
				// Page info is optional; without it the result has no cursors or total count.
				val pageInfoEdge = page.pageInfoEdge
				val pageInfo = if (pageInfoEdge != null) {
					val info = pageInfoEdge.pageInfo
					CalendarPageInfo(info.startCursor, info.endCursor, info.totalCount)
				} else {
					null
				}
				// syncedAt is converted the same way as the entry times.
				CalendarEntriesResult(entries, pageInfo, page.syncedAt.toLong())
			}
			// Pairs each weekly item with the stage for the child's birth date and a mapping id
			// built from the item's week. Items with no stage are left out, and input order is
			// kept.
			1 -> {
				val weeklyItems = firstArg as List<WeeklyContent>
				val stageRepository = secondArg as StageRepository
				val child = thirdArg as ChildProfile
				val items = ArrayList<WeeklyStageItem>()
				for (item in weeklyItems) {
					val birthDate = child.birthDate
					val week = item.week
					// Weeks 2 to 41 give a zero-padded id: week 5 gives "preg05" and week 41 gives
					// "preg41". Any other week gives null.
					val mappingId = if (week in 2 until 42) "preg" + week.toString().padStart(2, '0') else null
					// Appends "-1" to the id ("preg05" becomes "preg05-1"). A null id stays null
					// and is passed to findStage as is.
					val stage = stageRepository.findStage(birthDate, mappingId?.plus("-1"))
					val stageItem = if (stage != null) WeeklyStageItem(stage.id, item) else null
					if (stageItem != null) {
						items.add(stageItem)
					}
				}
				items
			}
			// Lists milestones under the child's matching stages. It returns an empty list when
			// the request has no child, the child has no profile, or the milestones section is not
			// enabled for the request's section.
			2 -> {
				val viewModel = secondArg as MilestonesViewModel
				val request = firstArg as MilestoneRequest
				val childData = request.child
				val section = request.section
				if (childData == null) {
					emptyList<Any>()
				} else {
					val profile = ChildProfiles.profileOf(childData)
					if (profile == null) {
						emptyList<Any>()
					} else if (!MilestonesViewModel.isSectionEnabled(viewModel, section, FeedSection.Milestones)) {
						emptyList<Any>()
					} else {
						// Reads the current value of the milestone source; the cast requires it to
						// hold a list.
						val milestones = (viewModel.milestoneSource.milestones as ObservableValue).value as List<Milestone>
						val stageRepository = thirdArg as StageRepository
						val result = ArrayList<StageMilestone>()
						for (milestone in milestones) {
							// stageIds is split on commas without trimming, so "a,b" is looked up
							// as "a-1" and "b-1", while "a, b" gives " b-1".
							val stageIds = milestone.stageIds.split(",")
							val matches = ArrayList<StageMilestone>()
							for (stageId in stageIds) {
								val stage = stageRepository.findStage(profile.birthDate, "$stageId-1")
								// A stage counts only when its mappingId equals the id before the
								// "-1" suffix. A stage found under another mapping id is
								// discarded.
								val match = if (stage == null || stageId != stage.mappingId) {
									null
								} else {
									StageMilestone(stage.id, milestone, milestone.title)
								}
								if (match != null) {
									matches.add(match)
								}
							}
							// A milestone is added once for each of its stages that matches, so it
							// can appear several times.
							result.addAll(matches)
						}
						result
					}
				}
			}
			// Builds article or slideshow data from the first artifact edge only. An article is
			// tried before a slideshow. Each missing piece reports its own failure and returns
			// null straight from execute.
			3 -> {
				val response = firstArg as ArtifactResponse
				val artifacts = response.artifacts
				// A null list or an empty one falls through to the unsupported-artifact failure,
				// which is given the request from secondArg.
				if (artifacts != null) {
					val edge = artifacts.firstOrNull()
					if (edge != null) {
						val artifact = edge.artifact
						val parser = thirdArg as ArtifactParser
						val article = artifact.article
						if (article != null) {
							val page = article.page
							val id = page.id
							val content = page.content
							if (content != null) {
								val contentPage = content.contentPage
								val siteConfig = parser.siteConfig
								val urls = contentPage.urlMappings?.map { it.url }
								// The artifact URL comes from the content page's URL mappings and
								// the site config; null means the artifact is rejected.
								val url = ArtifactUrls.resolveArtifactUrl(siteConfig, urls)
								if (url != null) {
									val details = parser.parseDetails(contentPage, id)
									return ArticleArtifactData(id, url, details)
								}
								Failures.fail("Artifact url is missing")
								return null
							}
							Failures.fail("Article contentPage is missing")
							return null
						}
						val slideshow = artifact.slideshow
						if (slideshow != null) {
							val siteConfig = parser.siteConfig
							val slideshowPage = slideshow.page
							val id = slideshowPage.id
							val slides = slideshowPage.slides
							if (slides != null) {
								val pageData = slideshowPage.pageData
								if (pageData != null) {
									val contentPage = pageData.contentPage
									// One HTML parser is made per slideshow, named with the
									// artifact id and given the site base URL, and shared by all
									// its slides.
									val config = HtmlParserConfig("HtmlArticleParser[artifactId=$id]", siteConfig.baseUrl())
									val htmlParser = parser.htmlParserFactory.create(config)
									// Each slide's position falls back to its index, so slides
									// without positions keep their input order before sorting.
									val slideItems = slides.items.mapIndexed { index, slide ->
										val products = slide.products?.mapIndexedNotNull { productIndex, product ->
											val catalog = parser.retailerCatalog
											// The first retailer in catalog order whose id or name
											// equals the product's retailer name is used. A null
											// or empty name matches none.
											val retailerName = product.retailerName
											val retailer = if (!retailerName.isNullOrEmpty()) {
												(catalog.retailers.value as List<Retailer>).firstOrNull {
													it.id() == retailerName || it.name() == retailerName
												}
											} else {
												null
											}
											// Product position falls back to its index among the
											// slide's products.
											val position = product.position ?: productIndex
											// The title prefers the catalog retailer's name, then
											// the raw retailer name, then an empty string.
											val title = retailer?.name() ?: product.retailerName ?: ""
											val logoUrl = retailer?.logoUrl()
											val productName = product.name
											val productUrl = product.url
											// A product without a URL is dropped; the others are
											// sorted after mapping.
											if (productUrl == null) {
												null
											} else {
												ProductItem(position, title, logoUrl, productName, productUrl, product.price, product.imageUrl)
											}
										}?.sortedWith(ItemComparator(5))
										val position = slide.position ?: index
										val heading = htmlParser.parseText(slide.heading)
										val subtitle = htmlParser.parseText(slide.subtitle)
										val blocks = htmlParser.parseBlocks(slide.body)
										val headsUp = ArrayList<SpannedString>()
										val parentsSay = ArrayList<SpannedString>()
										val specs = ArrayList<SpannedString>()
										val bodyBlocks = ArrayList<HtmlBlock>()
										// Blocks after a labelled heading belong to that section; the heading itself is dropped.
										var section: MutableList<SpannedString>? = null
										for (block in blocks) {
											// Once a labelled heading is seen, blocks never go
											// back to the body. For example, blocks [p1, Heads up,
											// p2, Specs, p3] give body [p1], headsUp [p2] and
											// specs [p3].
											val isHeading = when {
												HtmlBlocks.isSectionHeading("Heads up", block) -> {
													section = headsUp
													true
												}
												HtmlBlocks.isSectionHeading("Parents say", block) -> {
													section = parentsSay
													true
												}
												HtmlBlocks.isSectionHeading("Specs", block) -> {
													section = specs
													true
												}
												else -> false
											}
											val target = section
											if (target != null) {
												if (!isHeading) {
													val builder = SpannableStringBuilder()
													HtmlBlocks.appendTo(builder, block)
													target.add(SpannedString(builder))
												}
											} else {
												bodyBlocks.add(block)
											}
										}
										val slideId = slide.id
										// A slide is a product roundup only when at least one
										// product survived; otherwise it is Standard.
										val type = if (!products.isNullOrEmpty()) SlideType.ProductRoundup else SlideType.Standard
										// The subtitle and heading blocks get the same key, built
										// from the slide position; the table of contents uses that
										// key.
										val subtitleBlock = if (!subtitle.isNullOrEmpty()) {
											TextBlock(SlideKeys.withNumber(position, "slideNumber"), 2, TextContent(subtitle))
										} else {
											null
										}
										val headingBlock = if (!heading.isNullOrEmpty()) {
											TextBlock(SlideKeys.withNumber(position, "slideNumber"), 2, TextContent(heading))
										} else {
											null
										}
										val imagePath = slide.imagePath
										// A missing or empty image path leaves the image block
										// with an empty URL rather than dropping the slide.
										val imageUrl = if (!imagePath.isNullOrEmpty()) {
											ArtifactUrls.resolveImageUrl(siteConfig, imagePath)
										} else {
											null
										}
										val image = ImageBlock(2, slide.height, slide.width, imageUrl ?: "", slide.altText, slide.credit)
										SlideItem(
											slideId,
											type,
											position,
											subtitleBlock,
											headingBlock,
											image,
											products ?: emptyList(),
											bodyBlocks,
											headsUp,
											parentsSay,
											specs
										)
									}.sortedWith(ItemComparator(4))
									// The article details come from the page data; they are
									// rebuilt below only when a table of contents is wanted.
									var details = parser.parseDetails(contentPage, id)
									// A null flag counts as false.
									if (contentPage.showTableOfContents == true) {
										// A slide with neither heading nor subtitle has no entry.
										// A slide without a heading uses its subtitle block as the
										// heading.
										val tableOfContents = slideItems.mapNotNull { slide ->
											val subtitleBlock = slide.subtitleBlock
											val headingBlock = slide.headingBlock ?: subtitleBlock
											if (headingBlock == null) {
												null
											} else {
												// Subtitle text is shown only for product roundup
												// slides that have both a heading and a separate
												// subtitle.
												val subtitleText = when (slide.type) {
													SlideType.ProductRoundup ->
														if (headingBlock !== subtitleBlock && subtitleBlock != null) {
															subtitleBlock.content.text?.toString()
														} else {
															null
														}
													SlideType.Standard -> null
												}
												TableOfContentsEntry(headingBlock.key, headingBlock.content.text.toString(), subtitleText)
											}
										}
										// Copies every field of the parsed details and replaces
										// only the table of contents.
										details = ArticleDetails(
											details.title,
											details.heroImage,
											details.authors,
											details.byline,
											tableOfContents,
											details.tags,
											details.sources,
											details.sponsorship,
											details.metadata
										)
									}
									val urls = contentPage.urlMappings?.map { it.url }
									val url = ArtifactUrls.resolveArtifactUrl(siteConfig, urls)
									if (url != null) {
										// An unknown layout value from the server falls back to
										// Standard.
										val layout = when (slides.layout) {
											SlideshowLayout.Standard -> SlideshowLayoutType.Standard
											SlideshowLayout.ProductRoundup -> SlideshowLayoutType.ProductRoundup
											SlideshowLayout.UNKNOWN__ -> SlideshowLayoutType.Standard
										}
										return SlideshowArtifactData(id, url, layout, slideItems, details)
									}
									Failures.fail("Artifact url is missing")
									return null
								}
								Failures.fail("SlideShow page data is missing")
								return null
							}
							Failures.fail("Slides are missing")
							return null
						}
						// The artifact has neither an article nor a slideshow.
						Failures.fail("Unsupported article type")
						return null
					}
				}
				ArtifactFailures.failWithValue(secondArg as ArtifactRequest, "Unsupported artifact: ")
				null
			}
			// Converts a content collection. A null collection returns null without reporting a
			// failure. A missing display name, or no usable items, reports a failure and returns
			// null.
			4 -> {
				val response = firstArg as ContentCollectionResponse
				val collection = response.collection
				if (collection != null) {
					val parser = secondArg as ContentCollectionParser
					val defaultId = thirdArg as String
					// Trimmed first, so a name of only spaces counts as missing.
					val displayName = collection.displayName?.trim()
					if (!displayName.isNullOrEmpty()) {
						// An item is kept only when it has content, a content item, a non-empty
						// resolved URL and a non-empty title.
						val items = collection.feedResults?.mapNotNull { result ->
							val item = result.item
							if (item != null) {
								val content = item.content
								val contentItem = ArtifactUrls.contentItemOf(content)
								if (contentItem != null) {
									val siteConfig = parser.siteConfig
									val urls = contentItem.urlMappings?.map { it.url }
									val url = ArtifactUrls.resolveArtifactUrl(siteConfig, urls)
									if (!url.isNullOrEmpty()) {
										val title = contentItem.title
										if (!title.isNullOrEmpty()) {
											// The type is chosen by which content field is set,
											// with article checked before slideshow.
											val type = if (content.article != null) {
												ArtifactType.Article
											} else if (content.slideshow != null) {
												ArtifactType.SlideShow
											} else {
												ArtifactType.Unknown
											}
											CollectionItem(
												contentItem.id,
												type,
												url,
												contentItem.summary ?: "",
												title,
												contentItem.imageUrl,
												contentItem.isSponsored ?: false
											)
										} else {
											null
										}
									} else {
										null
									}
								} else {
									null
								}
							} else {
								null
							}
						}
						// A null feedResults and a list where every item was dropped both report
						// "Missing feedResults".
						if (!items.isNullOrEmpty()) {
							// Falls back to the id passed in thirdArg when the collection has
							// none.
							val id = collection.id ?: defaultId
							val description = collection.description?.trim()
							return ContentCollectionData(id, displayName, description, items)
						}
						Failures.fail("Missing feedResults")
					} else {
						Failures.fail("Missing displayName")
					}
				}
				null
			}
			// Builds the daily reads feed. Curated reads come first, then recommended reads that
			// skip artifacts already taken. The two lists are interleaved and cut to 28 reads.
			5 -> {
				val config = thirdArg as DailyReadsConfig
				val parser = secondArg as DailyReadsParser
				val response = firstArg as DailyReadsResponse
				// Shared by both passes, so an artifact in both lists is kept only from curated,
				// and a repeat within one list is kept only once.
				val seenArtifactIds: MutableSet<Long> = LinkedHashSet()
				val curated = response.curated?.items?.let { items ->
					ArrayList(items.mapNotNull { edge ->
						val item = edge.item
						if (item != null) {
							val content = item.content
							val contentItem = ArtifactUrls.contentItemOf(content)
							if (contentItem != null) {
								val artifactId = contentItem.id
								if (seenArtifactIds.contains(artifactId)) {
									Logger.logInfo("DailyReads.Graphql") { "Skipping duplicate artifact $artifactId" }
									null
								} else {
									// Curated reads get no score or rank.
									val read = parser.toDailyRead(content, DailyReadSource.Curated, null, null)
									if (read != null) {
										seenArtifactIds.add(read.artifactId)
									}
									read
								}
							} else {
								null
							}
						} else {
							null
						}
					})
				} ?: ArrayList()
				val recommended = response.recommended?.items?.let { items ->
					ArrayList(items.mapIndexedNotNull { index, edge ->
						val item = edge.item
						if (item != null) {
							val content = item.content
							val contentItem = ArtifactUrls.contentItemOf(content)
							if (contentItem != null) {
								val artifactId = contentItem.id
								if (seenArtifactIds.contains(artifactId)) {
									Logger.logDebug("DailyReads.Graphql", null) { "Skipping duplicate artifact $artifactId" }
									null
								} else {
									// A missing score becomes 0.0. The rank is the index in the
									// original recommended list, so skipped items still use up
									// rank numbers.
									val score = edge.score ?: 0.0
									val read = parser.toDailyRead(content, DailyReadSource.Recommended, score, index)
									if (read != null) {
										seenArtifactIds.add(read.artifactId)
									}
									read
								}
							} else {
								null
							}
						} else {
							null
						}
					})
				} ?: ArrayList()
				// For example, curated [c1, c2, c3] and recommended [r1] give c1, c2, r1, c3.
				// Curated [c1] and recommended [r1, r2, r3, r4] give c1, r1, r2, r3, r4.
				val merged = buildList<DailyRead> {
					// Interleave two curated reads with two recommended reads until both lists are used up.
					while (curated.isNotEmpty() || recommended.isNotEmpty()) {
						(curated.removeFirstOrNull() ?: recommended.removeFirstOrNull())?.let { add(it) }
						(curated.removeFirstOrNull() ?: recommended.removeFirstOrNull())?.let { add(it) }
						(recommended.removeFirstOrNull() ?: curated.removeFirstOrNull())?.let { add(it) }
						(recommended.removeFirstOrNull() ?: curated.removeFirstOrNull())?.let { add(it) }
					}
				}
				// Positions are reassigned from the merged order before the cut, so the kept reads
				// are numbered 0 to 27 at most.
				val reads = merged.mapIndexed { index, read ->
					DailyRead(
						read.id,
						read.source,
						read.artifactId,
						read.type,
						read.title,
						read.url,
						read.imageUrl,
						read.summary,
						read.stage,
						index,
						read.isSponsored,
						read.score,
						read.rank
					)
				}.take(28)
				// The week goes in as a string, and the current time is recorded as the feed time.
				DailyReadsFeed(null, config.week().toString(), config.stageId(), System.currentTimeMillis(), reads, emptyList())
			}
			6 -> loadCardFromDatabase()
			// Records the event with the Long in thirdArg and returns Unit.
			7 -> {
				(firstArg as EventRecorder).record(secondArg as RecordedEvent, thirdArg as Long)
				Unit
			}
			// Maps a loyalty claim response to a claimed or failed outcome for the reward in
			// thirdArg. The result is null when no outcome was set.
			8 -> {
				val response = firstArg as ClaimRewardResponse
				val claim = response.claim
				var outcome: Any? = null
				// A null claim is passed to the failure helper and the branch returns null.
				if (claim != null) {
					val reward = thirdArg as LoyaltyReward
					when (claim.status) {
						// The claim status picks the outcome. Only SUCCESS depends on the reward
						// kind.
						ClaimLoyaltyRewardStatus.SUCCESS -> when (reward.kind) {
							RewardKind.Digital -> {
								val couponCode = claim.couponCode
								// A digital reward needs a non-empty coupon code; without one the
								// failure is reported and the outcome stays null.
								if (!couponCode.isNullOrEmpty()) {
									outcome = RewardClaimed(reward, DigitalFulfillment(couponCode))
								} else {
									Failures.fail("missing couponCode")
								}
							}
							RewardKind.Physical -> outcome = RewardClaimed(reward, PhysicalFulfillment)
						}
						ClaimLoyaltyRewardStatus.ALREADY_CLAIMED -> outcome = RewardClaimFailed(reward, ClaimFailureReason.AlreadyClaimed)
						ClaimLoyaltyRewardStatus.INSUFFICIENT_POINTS -> outcome = RewardClaimFailed(reward, ClaimFailureReason.InsufficientPoints)
						ClaimLoyaltyRewardStatus.MISSING_FULFILLMENT_ADDRESS ->
							outcome = RewardClaimFailed(reward, ClaimFailureReason.MissingFulfillmentAddress)
						ClaimLoyaltyRewardStatus.OUT_OF_STOCK -> outcome = RewardClaimFailed(reward, ClaimFailureReason.OutOfStock)
						ClaimLoyaltyRewardStatus.UNAVAILABLE -> outcome = RewardClaimFailed(reward, ClaimFailureReason.Unavailable)
						ClaimLoyaltyRewardStatus.USER_SUSPENDED -> outcome = RewardClaimFailed(reward, ClaimFailureReason.UserSuspended)
						// An unknown status is reported and gives null.
						ClaimLoyaltyRewardStatus.UNKNOWN__ -> Failures.fail("unsupported claimLoyaltyReward")
					}
				} else {
					ResultFailures.failWithValue(claim, "cannot convert result: ")
				}
				outcome
			}
			// Saves the edited image and returns whether saving finished.
			9 -> {
				val activity: Activity = firstArg as PhotoEditActivity
				// Stays false when permission is missing or saving throws; the exception is
				// logged, not rethrown.
				var saved = false
				try {
					// From SDK 33 the storage permission is not checked. Otherwise it must be
					// granted.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ||
						PermissionHelper.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED
					) {
						val application: Application = activity.application
						// Only reached after the version or permission check; saved becomes true
						// only if this call returns normally.
						GallerySaver.saveImage(application, secondArg as String, thirdArg as String)
						saved = true
					} else {
						Logger.logInfo("PhotoEditActivity") { "Storage permission is not granted" }
						saved = false
					}
				} catch (e: Throwable) {
					Logger.logError("PhotoEditActivity", e) { "Unable to save image" }
				}
				saved
			}
			10 -> compressBitmapToFile()
			11 -> parseStageData()
			12 -> buildStageItems()
			13 -> saveSlideImageToCache()
			14 -> savePollImageToCache()
			15 -> saveQuizImageToCache()
			// Returns whatever submit returns for the request and options.
			16 -> (firstArg as ApiServiceProvider).service().submit(secondArg as SubmissionRequest, thirdArg as SubmissionOptions)
			17 -> preloadVideo()
			else -> {
				val sdk = thirdArg as OTPublishersHeadlessSDK
				// Takes the Context from the object passed in secondArg.
				val context: Context = (secondArg as com.onetrust.otpublishers.headless.Internal.Helper.f).b_3
				val type = firstArg as String
				// The type is compared without regard to case, so "pc" and "PC" both select the
				// first request.
				val data: Any = if (type.equals("PC", ignoreCase = true)) {
					val url = com.onetrust.otpublishers.headless.cmp.d.c(
						"",
						"https://mobile-data.onetrust.io/cfw/cmp/v1/preferences"
					)
					val preferences = com.onetrust.otpublishers.headless.cmp.api.o(context).e(url, sdk)
					OTLogger.c(3, "PC", "PC data: $preferences")
					preferences
				} else if (type.equals("VL", ignoreCase = true)) {
					val url = com.onetrust.otpublishers.headless.cmp.d.c(
						"",
						"https://mobile-data.onetrust.io/cfw/cmp/v1/vendors"
					)
					val vendors = com.onetrust.otpublishers.headless.cmp.api.o(context).j(url, sdk)
					OTLogger.c(3, "VL", "VL data:$vendors")
					vendors
				} else {
					Pair(null, null)
				}
				// Stays empty when the fetched data has an empty string form or has no value under
				// the key named by the type.
				var result = ""
				if (data.toString().isNotEmpty()) {
					val json = JSONObject(data.toString())
					OTLogger.c(3, "data", "json data : " + json.opt(type))
					val value = json.opt(type)
					if (value != null) {
						result = value.toString()
					}
				}
				result
			}
		}
	}

	/**
	 * Loads the card whose id is in firstArg from the card table of the database in secondArg. It
	 * fills in the card's artifacts, tags and first artifact's slides, then sets its stage number
	 * from a second query. It returns null for an empty id, a null database, a failed query or no
	 * matching row.
	 */
	private fun loadCardFromDatabase(): Card? {
		val cardId = firstArg as String
		val db = secondArg as SQLiteDatabase?
		var card: Card? = null
		if (!TextUtils.isEmpty(cardId) && db != null) {
			val query: QueryBuilder = CardQueryBuilder(0, false)
			query.addCondition("cardId", arrayOf(cardId))
			val cursor: Cursor? = try {
				// A failing query is logged as a warning and treated as no card.
				db.query("card", null, (query.selection as StringBuilder).toString(), query.selectionArgs(), null, null, "sortOrder")
			} catch (th: Throwable) {
				Logger.logWarning("DatabaseUtil", th) { "Error while loading card from database" }
				null
			}
			if (cursor != null) {
				try {
					// Rows are ordered by sortOrder, so when several rows share the id, the last
					// one (highest sortOrder) is used.
					if (cursor.moveToLast()) {
						val loaded = Card(cursor, null)
						CardStore.attachArtifacts(loaded, true, db)
						CardStore.attachTags(loaded, db)
						val artifactData = loaded.artifactData
						// Slides are loaded only into the first artifact.
						if (artifactData != null && artifactData.isNotEmpty()) {
							loaded.artifactData[0].slides = CardStore.loadSlides(loaded, db)
						}
						card = loaded
					}
				} finally {
					// The cursor is closed even when building the card throws.
					cursor.close()
				}
			}
		}
		// The stage number is set only when there is an active child; otherwise the card is
		// returned unchanged.
		return card?.apply {
			val resolver = thirdArg as DeepLinkResolver
			val child = ActiveChild.current()
			if (child != null) {
				val birthDate = child.birthDate
				// card is only non-null after db passed the null check above, so this assertion
				// holds.
				val database = db!!
				var stageNumber = ""
				val stageQuery: QueryBuilder = CardQueryBuilder(0, false)
				stageQuery.addCondition("cardId", arrayOf(cardId))
				run {
					// A failing query is logged, and the run block is left early, so stageNumber
					// stays an empty string and is still assigned.
					val cursor: Cursor = try {
						database.query(
							"card",
							null,
							(stageQuery.selection as StringBuilder).toString(),
							stageQuery.selectionArgs(),
							null,
							null,
							"sortOrder"
						)
					} catch (th: Throwable) {
						Logger.logWarning("DeepLinkResolverViewModel", th) { "Error while loading card from database" }
						return@run
					}
					cursor.use {
						// Unlike the load above, this reads the first row, so with several rows
						// for the id its stageMappingId comes from the lowest sortOrder.
						if (it.moveToFirst()) {
							val stageMappingId = it.getString(it.getColumnIndex("stageMappingId"))
							stageNumber = StageLabels.stageNumber(resolver.stageRepository.findStage(birthDate, stageMappingId))
						}
					}
				}
				// An empty string is stored when the query failed or found no row.
				csw = stageNumber
			}
		}
	}

	/**
	 * Writes the bitmap in secondArg to the path in firstArg, with the format and quality from the
	 * saver's settings. It returns SaveSucceeded, or SaveFailed carrying the IOException.
	 */
	private fun compressBitmapToFile(): Any? {
		val file = File(firstArg as String)
		return try {
			// Opening with append set to false replaces any existing file content.
			val stream = FileOutputStream(file, false)
			val bitmap = secondArg as Bitmap
			val saver = thirdArg as ImageSaver
			// The stream is closed even when compress or flush throws; the IOException then
			// becomes SaveFailed.
			stream.use { fos ->
				val settings = saver.settings as ImageSaveSettings
				bitmap.compress(settings.format, settings.quality, fos)
				fos.flush()
			}
			SaveSucceeded
		} catch (e: IOException) {
			SaveFailed(e)
		}
	}

	/**
	 * Builds StageDetails from the first stage entry and the adjacent stages in thirdArg. Each
	 * missing required field reports a failure naming it and returns null from the method.
	 * Optional parts default to empty values.
	 */
	private fun parseStageData(): Any? {
		val response = firstArg as StageResponse
		val data = response.data
		if (data != null) {
			val firstStage = data.stages.firstOrNull()
			if (firstStage != null) {
				val pathParser = secondArg as StageParser
				val adjacentStages = thirdArg as AdjacentStages
				// The return inside run leaves parseStageData itself, not just the block.
				val stage = firstStage.stage ?: run {
					Failures.fail("Missing stage")
					return null
				}
				val stageContent = stage.content
				val stagePage = firstStage.stagePage ?: run {
					Failures.fail("Missing stagePage")
					return null
				}
				val urls = stagePage.urlMappings?.map { it.url }
				// An empty resolved URL is treated as missing.
				val stageUrl = ArtifactUrls.resolveArtifactUrl(pathParser.siteConfig, urls)
					?.takeIf { it.isNotEmpty() } ?: run {
					Failures.fail("Missing stagePage.urlMappings")
					return null
				}
				val currentStage = adjacentStages.current
				val nextStage = adjacentStages.next
				val stageId = stagePage.id
				val headline = stagePage.title ?: run {
					Failures.fail("Missing stagePage.title")
					return null
				}
				val isFeatured = stagePage.isFeatured ?: false
				// Each pair needs a name and a value after cleaning. Each value is wrapped in a
				// one-item list, and with duplicate names the later pair wins.
				val metadata = stagePage.metadata?.pairs?.mapNotNull { pair ->
					val key = pair.name?.let { StageParser.cleanText(it) }
					val value = key?.let { pair.value?.let { StageParser.cleanText(it) } }
					if (key != null && value != null) key to listOf(value) else null
				}?.toMap() ?: emptyMap()
				// Prefers highlightsForApp and falls back to summary; if both are null the stage
				// is rejected.
				val summaryText = stagePage.highlightsForApp?.let { StageParser.cleanText(it) }
					?: stagePage.summary?.let { StageParser.cleanText(it) }
					?: run {
						Failures.fail("Missing stagePage.highlightsForApp and summary")
						return null
					}
				val summary = StageSummary(summaryText, stagePage.footnote)

				// A highlight needs an image path not ending in ".svg", a link, and link text that
				// isn't blank after trimming. For example, "icon.svg" drops the highlight.
				val highlights = stageContent.highlights?.map { it.highlight }?.mapNotNull { highlight ->
					val imageUrl = highlight.imagePath?.let { StageParser.cleanText(it) }
						?.let { if (it.endsWith(".svg")) null else pathParser.imageUrlFor(it) }
					if (!imageUrl.isNullOrEmpty()) {
						val link = highlight.link
						if (link != null) {
							val text = link.text?.trim()
							if (!text.isNullOrEmpty()) {
								StageHighlight(
									imageUrl,
									highlight.description ?: "",
									link.id.toString(),
									text,
									link.isExternal ?: false
								)
							} else {
								null
							}
						} else {
							null
						}
					} else {
						null
					}
				}

				// Link fields are copied as they are, without checks.
				val links = StageLinks(stageContent.linkUrl, stageContent.linkTitle, stageContent.linkText, stageContent.linkImageUrl)
				val highlightsData = StageHighlights(highlights ?: emptyList(), links)

				val yourBaby = stageContent.yourBaby ?: run {
					Failures.fail("Missing stage.yourBaby")
					return null
				}
				val yourBabyImageData = yourBaby.imageData
				// An image list that parses to empty counts as missing and rejects the stage.
				val yourBabyImages = yourBabyImageData.images?.let {
					pathParser.parseImages(it)
				}?.takeIf { it.isNotEmpty() } ?: run {
					Failures.fail("Missing yourBabyImagesData.images")
					return null
				}
				// Image texts are optional and default to an empty list.
				val yourBabyImageTexts = yourBabyImageData.imageTexts?.let { StageParser.parseImageTexts(it) } ?: emptyList()
				val yourBabySummary = stageContent.yourBabyCaption?.let { StageParser.cleanText(it) } ?: run {
					Failures.fail("Missing stage.yourBabyCaption")
					return null
				}
				val yourBabyText = stageContent.yourBabyHtml?.let { StageParser.cleanText(it) } ?: run {
					Failures.fail("Missing stage.yourBabyHtml")
					return null
				}

				val yourBabyCardData =
					YourBabyCard(yourBabySummary, yourBabyText, stagePage.footnote, yourBabyImages, yourBabyImageTexts)

				val yourBody = stageContent.yourBody ?: run {
					Failures.fail("Missing stage.yourBody")
					return null
				}
				val yourBodyImageData = yourBody.imageData
				// Same rules as the baby images: a null or empty parsed list rejects the stage.
				val yourBodyImages = yourBodyImageData.images?.let {
					pathParser.parseImages(it)
				}?.takeIf { it.isNotEmpty() } ?: run {
					Failures.fail("Missing yourBabyImagesData.images")
					return null
				}
				val yourBodyImageTexts = yourBodyImageData.imageTexts?.let { StageParser.parseImageTexts(it) } ?: emptyList()
				val yourBodySummary = stageContent.yourBodyCaption?.let { StageParser.cleanText(it) } ?: run {
					Failures.fail("Missing stage.yourBodyCaption")
					return null
				}
				val yourBodyText = stageContent.yourBodyHtml?.let { StageParser.cleanText(it) } ?: run {
					Failures.fail("Missing stage.yourBodyHtml")
					return null
				}

				val yourBodyCardData =
					YourBodyCard(yourBodySummary, yourBodyText, stagePage.footnote, yourBodyImages, yourBodyImageTexts)

				// The final argument is always null here.
				return StageDetails(
					currentStage,
					nextStage,
					stageId,
					stageUrl,
					headline,
					isFeatured,
					metadata,
					summary,
					highlightsData,
					yourBabyCardData,
					yourBodyCardData,
					null
				)
			}
		}
		Failures.fail("Missing stage data")
		return null
	}

	/**
	 * Collects stage images for each stage in the response. Each stage adds baby images, then body
	 * images, then size comparison images. A stage without a stageId adds nothing.
	 */
	private fun buildStageItems(): Any? {
		val root = firstArg as StageImagesResponse
		// A null stages field reports a failure and returns null.
		val stagesList = root.stages ?: run {
			Failures.fail("missing stages info")
			return null
		}
		val pathParser = secondArg as StageParser
		val stageMappingId = thirdArg as String
		// Edges without a stage are skipped.
		val stages = stagesList.edges.mapNotNull { it.stage }
		val res = ArrayList<Any?>()
		for (stage in stages) {
			val stageNumber = stage.stageId
			val items: List<Any?> = if (stageNumber == null) {
				emptyList()
			} else {
				buildList {
					// A null image list from buildImages adds nothing for that card.
					stage.yourBaby?.let { cardInfo ->
						pathParser.buildImages(
							cardInfo.images,
							stageMappingId,
							stageNumber,
							StageImageType.Baby
						)?.let { addAll(it) }
					}
					stage.yourBody?.let { cardInfo ->
						pathParser.buildImages(
							cardInfo.images,
							stageMappingId,
							stageNumber,
							StageImageType.Body
						)?.let { addAll(it) }
					}
					// A comparison needs an image path not ending in ".svg", and a size. Its image
					// id is 0 and its key is the size id as a string.
					stage.sizeComparisons?.let { comparisons ->
						addAll(comparisons.mapNotNull { comparison ->
							val imageUrl = comparison.imagePath?.let { StageParser.cleanText(it) }
								?.let { if (it.endsWith(".svg")) null else pathParser.imageUrlFor(it) }
							val size = if (!imageUrl.isNullOrEmpty()) comparison.size else null
							if (imageUrl != null && size != null) {
								StageImage(
									0L,
									stageMappingId,
									stageNumber,
									StageImageType.Size,
									size.id.toString(),
									size.useColorblindImage ?: false,
									imageUrl
								)
							} else {
								null
							}
						})
					}
				}
			}
			res.addAll(items)
		}
		return res
	}

	/**
	 * Off the main thread, fetches the slide image synchronously and writes it to the cache
	 * directory as a JPEG at quality 100. It returns a FileProvider content URI for the file. On
	 * the main thread it reports a failure and returns null.
	 */
	private fun saveSlideImageToCache(): Any? {
		val imageView = (secondArg as ImageView)
		val context = imageView.context
		val slideImage = (thirdArg as SlideImage)
		val requestCreator = ImageLoaders.shared().load(slideImage.image.url)
		val nanoTime = System.nanoTime()
		var drawable: Bitmap? = null
		// The synchronous fetch is only allowed off the main thread, so a call on the main thread
		// goes straight to the failure.
		if (Looper.getMainLooper().thread != Thread.currentThread()) {
			// Fetch the bitmap synchronously, only when the request has an image source.
			val data = requestCreator.data
			// A request with no URI and a resource id of 0 has nothing to load. The fetch is
			// skipped, and the method returns null.
			if (data.uri != null || data.resourceId != 0) {
				val request = requestCreator.createRequest(nanoTime)
				val key = RequestKeys.createKey(request, StringBuilder())
				val action = FetchAction(requestCreator.loader, null, request, 0, null, key, false, 0)
				val loader = requestCreator.loader
				drawable = BitmapFetcher.forRequest(loader, loader.dispatcher, loader.cache, loader.stats, action).fetch()
			}

			if (drawable == null) {
				return null
			}

			// The name comes from the current time in milliseconds, so two saves in the same
			// millisecond write the same file.
			var fileName = "slide_${System.currentTimeMillis()}.jpg"
			var temporalFile = File(context.cacheDir, fileName)
			// The buffered stream is closed by use even when compress throws.
			BufferedOutputStream(FileOutputStream(temporalFile), 8192).use {
				drawable!!.compress(Bitmap.CompressFormat.JPEG, 100, it)
			}
			// The authority is the package name plus ".provider"; getUriForFile throws unless a
			// FileProvider with that authority covers the cache directory.
			return FileProvider.getUriForFile(context, context.packageName + ".provider", temporalFile)
		}
		Failures.fail("Method call should not happen from the main thread.")
		return null
	}

	/**
	 * Writes the bitmap in thirdArg to the cache as a poll JPEG and returns its content URI. It
	 * has no thread check, since nothing is fetched.
	 */
	private fun savePollImageToCache(): Any? {
		val imageView = (secondArg as ImageView)
		val context = imageView.context
		val drawable = thirdArg as Bitmap

		// Named from the current millisecond, with the same collision rule as the slide image.
		var fileName = "poll_${System.currentTimeMillis()}.jpg"
		var temporalFile = File(context.cacheDir, fileName)

		BufferedOutputStream(FileOutputStream(temporalFile), 8192).use {
			drawable.compress(Bitmap.CompressFormat.JPEG, 100, it)
		}
		return FileProvider.getUriForFile(context, context.packageName + ".provider", temporalFile)
	}

	/**
	 * Same steps as the poll image, with a quiz file name prefix.
	 */
	private fun saveQuizImageToCache(): Any? {
		val imageView = (secondArg as ImageView)
		val context = imageView.context
		val drawable = thirdArg as Bitmap

		var fileName = "quiz_${System.currentTimeMillis()}.jpg"
		var temporalFile = File(context.cacheDir, fileName)

		BufferedOutputStream(FileOutputStream(temporalFile), 8192).use {
			drawable.compress(Bitmap.CompressFormat.JPEG, 100, it)
		}
		return FileProvider.getUriForFile(context, context.packageName + ".provider", temporalFile)
	}

	/**
	 * Writes the video at the URL in thirdArg into the video cache, starting from position 0.
	 * Afterwards, if the task scope is still active and the scheduler has pending downloads, it
	 * launches a scheduler task on the main dispatcher.
	 */
	private fun preloadVideo(): Any? {
		val taskScope = firstArg as TaskScope
		val videoDownloadScheduler = secondArg as VideoDownloadScheduler
		val url = thirdArg as String
		// Any failure while building the source or writing is caught here, so the follow-up step
		// below still runs.
		val result = runCatching {
			val cacheFactory = VideoCacheDownloader.cacheFactory.value as CacheSourceFactory
			val upstreamFactory = cacheFactory.upstreamFactory
			val cacheDataSource = cacheFactory.createCacheSource(upstreamFactory?.createSource(), cacheFactory.flags)
			val uri = Uri.parse(url)
			Checks.checkNotNull(uri, "The uri must be set.")
			VideoCacheWriter(
				cacheDataSource,
				VideoDataRequest(uri, 0L, 1, null, Collections.emptyMap<String, String>(), 0L, -1L, null, 4),
				null,
				null
			).write()
		}
		val error = result.exceptionOrNull()
		// An interrupted read is not logged; every other failure logs one message.
		if (error != null && error !is InterruptedIOException) {
			Diagnostics.log("Unable to preload video")
		}
		// Runs whether or not the preload succeeded, so one failed video doesn't stop the pending
		// downloads.
		if (ScopeStatus.isActive(taskScope) && videoDownloadScheduler.hasPendingDownloads) {
			ScopeLaunch.launchDefault(
				videoDownloadScheduler.scope,
				MainThread.dispatcher,
				null,
				SchedulerTask(videoDownloadScheduler, null, 16),
				2
			)
		}
		// Returns Unit in every case, including after a caught failure.
		return Unit
	}
}
