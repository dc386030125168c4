/*
 * Acts as a two-argument suspend function whose behaviour is chosen by kind. Kind 0 turns a
 * content bundle's data source into a PageTag when the source is enabled, has a brand, and has a
 * non-empty section code, language and environment; otherwise it returns NoPageTag. Kinds 1 and 2
 * return the current value of source. Any other kind treats source as an AppRepository, logs,
 * launches its start block on the repository's scope and returns Unit.
 */
package unnamed

// StartupTask as it stood before its unbuilt kinds were taken out: kinds 0-2 (an ad SDK's page-tag
// builder, two current-value getters of the profile requests) have no constructor call; kind 3 stands in StartupTask.
// Out of the build.

import kotlinx.coroutines.launch

class DetachedStartupTask(
    val kind: Int,
    var source: Any?,
) : suspend (Any?, Any?) -> Any? {
    override suspend fun invoke(first: Any?, second: Any?): Any? {
        when (this.kind) {
            0 -> {
                val contentRequest = first as ContentBundle
                val blogPostsDataSource = contentRequest.dataSource
                if (!blogPostsDataSource.isDisabled) {
                    val brandInfo = blogPostsDataSource.brandInfo
                    val brand = brandInfo.brand
                    val brandId: Long = brandInfo.brandId
                    val pageSection = blogPostsDataSource.pageSection
                    val section = pageSection.code
                    val defaultSection = blogPostsDataSource.defaultSection
                    // The default-section check only sets a flag on the tag, so a section that
                    // matches the default still produces a PageTag.
                    val isDefaultSection = section == defaultSection.code
                    if (brand != null && section.length != 0) {
                        val language = pageSection.language
                        if (language.length != 0) {
                            val environment = defaultSection.environment
                            if (environment.length != 0) {
                                return PageTag(brand, brandId, section, environment, isDefaultSection, language, pageSection.isPrimary)
                            }
                        }
                    }
                }
                return NoPageTag
            }
            // Only source is read here, and it must be the type it is cast to, or the call throws
            // ClassCastException.
            1 -> return (this.source as CreateProfile).currentValue
            2 -> return (this.source as ChildUpdate).currentValue
            else -> {
                Logger.log("Splashscreen", null, LazyValueFactory2(24))
                Logger.log("Splashscreen", null, LazyValueFactory2(25))
                val repository = this.source as AppRepository
                Logger.logMessage("BcAppRepo", LogMessageSupplier2(15))
                CoroutineLauncher.launch(repository.scope, block = AppRepositoryStart(repository))
                return Unit
            }
        }
    }
}
