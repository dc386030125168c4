/*
 * Routes each tool link to a tool destination. Most handlers pass buildRouterResult a block that
 * ignores the router and opens a single Context tab. Three handlers pass a ready value instead:
 * freshly constructed deeplink objects for the bumpie time-lapse and the contraction timer, and
 * context.toolsSymptomTracker() for the symptom tracker. The growth tracker is reached from two
 * handlers, one on its own path and one through the custom US web annotation, and both open the
 * same tab.
 */
package com.fenvetix.pregbaby.deeplink.router

import android.content.Context
import android.os.Bundle

import androidx.annotation.Keep
import com.fenvetix.pregbaby.deeplink.DeepLinkRouter

import com.airbnb.deeplinkdispatch.DeepLink
import com.fenvetix.pregbaby.deeplink.annotation.DeepLinkWebUs

import kotlin.jvm.JvmStatic

object Tools {
    /**
     * This handler carries the custom US web annotation rather than a path. It opens the same
     * growth tracker tab as onDeeplinkToolsGrowthTracker further down, so a change to that
     * destination has to be made in both places.
     */
    @DeepLinkWebUs
    @JvmStatic
    @Keep
    fun onDeeplinkGrowthTracker(context: Context, deeplinkData: Bundle?): DeepLinkResult {
        return buildRouterResult(context, deeplinkData) {
            context.toolsGrowthTrackerTab()
        }
    }

    /**
     * The ask-midwife tool path opens toolsAskMidwifeTab(). The AppsFlyer midwife hosts open
     * midwifeTab() or askMidwife(query) instead.
     */
    @DeepLink(DeepLinkRouter.PATH_TOOLS_ASK_MIDWIFE)
    @JvmStatic
    @Keep
    fun onDeeplinkToolsAskMidwife(context: Context, deeplinkData: Bundle?): DeepLinkResult {
        return buildRouterResult(context, deeplinkData) {
            context.toolsAskMidwifeTab()
        }
    }

    @DeepLink(DeepLinkRouter.PATH_TOOLS_BABBLE)
    @JvmStatic
    @Keep
    fun onDeeplinkToolsBabble(context: Context, deeplinkData: Bundle?): DeepLinkResult {
        return buildRouterResult(context, deeplinkData) {
            context.toolsBabbleTab()
        }
    }

    @DeepLink(DeepLinkRouter.PATH_TOOLS_BABY_EXPERT_Q_A)
    @JvmStatic
    @Keep
    fun onDeeplinkToolsBabyExpertQa(context: Context, deeplinkData: Bundle?): DeepLinkResult {
        return buildRouterResult(context, deeplinkData) {
            context.toolsBabyExpertQaTab()
        }
    }

    /**
     * The baby-names tool has three paths: main, details and list. Each opens its own tab. The
     * details and list handlers take no name or list id from the router; their blocks read nothing
     * from it.
     */
    @DeepLink(DeepLinkRouter.PATH_TOOLS_BABY_NAMES)
    @JvmStatic
    @Keep
    fun onDeeplinkToolsBabyNames(context: Context, deeplinkData: Bundle?): DeepLinkResult {
        return buildRouterResult(context, deeplinkData) {
            context.toolsBabyNamesTab()
        }
    }

    @DeepLink(DeepLinkRouter.PATH_TOOLS_BABY_NAMES_DETAILS)
    @JvmStatic
    @Keep
    fun onDeeplinkToolsBabyNamesDetails(context: Context, deeplinkData: Bundle?): DeepLinkResult {
        return buildRouterResult(context, deeplinkData) {
            context.toolsBabyNamesDetailsTab()
        }
    }

    @DeepLink(DeepLinkRouter.PATH_TOOLS_BABY_NAMES_LIST)
    @JvmStatic
    @Keep
    fun onDeeplinkToolsBabyNamesList(context: Context, deeplinkData: Bundle?): DeepLinkResult {
        return buildRouterResult(context, deeplinkData) {
            context.toolsBabyNamesListTab()
        }
    }

    @DeepLink(DeepLinkRouter.PATH_TOOLS_BIRTH_PREFERENCES)
    @JvmStatic
    @Keep
    fun onDeeplinkToolsBirthPreferences(context: Context, deeplinkData: Bundle?): DeepLinkResult {
        return buildRouterResult(context, deeplinkData) {
            context.toolsBirthPreferencesTab()
        }
    }

    /**
     * The bumpie tool has main, camera, chooser and gallery paths, each opened by a deferred
     * block. The time-lapse handler further down uses the value form instead.
     */
    @DeepLink(DeepLinkRouter.PATH_TOOLS_BUMPIE)
    @JvmStatic
    @Keep
    fun onDeeplinkToolsBumpie(context: Context, deeplinkData: Bundle?): DeepLinkResult {
        return buildRouterResult(context, deeplinkData) {
            context.toolsBumpieTab()
        }
    }

    @DeepLink(DeepLinkRouter.PATH_TOOLS_BUMPIE_CAMERA)
    @JvmStatic
    @Keep
    fun onDeeplinkToolsBumpieCamera(context: Context, deeplinkData: Bundle?): DeepLinkResult {
        return buildRouterResult(context, deeplinkData) {
            context.toolsBumpieCameraTab()
        }
    }

    @DeepLink(DeepLinkRouter.PATH_TOOLS_BUMPIE_CHOOSER)
    @JvmStatic
    @Keep
    fun onDeeplinkToolsBumpieChooser(context: Context, deeplinkData: Bundle?): DeepLinkResult {
        return buildRouterResult(context, deeplinkData) {
            context.toolsBumpieChooserTab()
        }
    }

    @DeepLink(DeepLinkRouter.PATH_TOOLS_BUMPIE_GALLERY)
    @JvmStatic
    @Keep
    fun onDeeplinkToolsBumpieGallery(context: Context, deeplinkData: Bundle?): DeepLinkResult {
        return buildRouterResult(context, deeplinkData) {
            context.toolsBumpieGalleryTab()
        }
    }

    /**
     * A new ToolsBumpieTimelapseDeeplink is constructed on every dispatch and passed as the value,
     * so it exists before buildRouterResult runs. It is built without the Context.
     */
    @DeepLink(DeepLinkRouter.PATH_TOOLS_BUMPIE_TIME_LAPSE)
    @JvmStatic
    @Keep
    fun onDeeplinkToolsBumpieTimelapse(context: Context, deeplinkData: Bundle?): DeepLinkResult {
        return buildRouterResult(context, deeplinkData, ToolsBumpieTimelapseDeeplink())
    }

    /**
     * Like the time-lapse, a fresh ToolsContractionTimerDeeplink is created per call instead of a
     * Context tab function being called.
     */
    @DeepLink(DeepLinkRouter.PATH_TOOLS_CONTRACTION_TIMER)
    @JvmStatic
    @Keep
    fun onDeeplinkToolsContractionTimer(context: Context, deeplinkData: Bundle?): DeepLinkResult {
        return buildRouterResult(context, deeplinkData, ToolsContractionTimerDeeplink())
    }

    @DeepLink(DeepLinkRouter.PATH_TOOLS_FEEDING_GUIDE)
    @JvmStatic
    @Keep
    fun onDeeplinkToolsFeedingGuide(context: Context, deeplinkData: Bundle?): DeepLinkResult {
        return buildRouterResult(context, deeplinkData) {
            context.toolsFeedingGuideTab()
        }
    }

    /**
     * This is the same destination as the US web growth tracker handler at the top of this object.
     */
    @DeepLink(DeepLinkRouter.PATH_TOOLS_GROWTH_TRACKER)
    @JvmStatic
    @Keep
    fun onDeeplinkToolsGrowthTracker(context: Context, deeplinkData: Bundle?): DeepLinkResult {
        return buildRouterResult(context, deeplinkData) {
            context.toolsGrowthTrackerTab()
        }
    }

    /**
     * This path opens the is-it-safe tab directly. Safe-food host links elsewhere go through
     * dispatchTool with ToolsAnalyticsItem.IsItSafe instead.
     */
    @DeepLink(DeepLinkRouter.PATH_TOOLS_IS_IT_SAFE)
    @JvmStatic
    @Keep
    fun onDeeplinkToolsIsItSafe(context: Context, deeplinkData: Bundle?): DeepLinkResult {
        return buildRouterResult(context, deeplinkData) {
            context.toolsIsItSafeTab()
        }
    }

    @DeepLink(DeepLinkRouter.PATH_TOOLS_KICK_TRACKER)
    @JvmStatic
    @Keep
    fun onDeeplinkToolsKickTracker(context: Context, deeplinkData: Bundle?): DeepLinkResult {
        return buildRouterResult(context, deeplinkData) {
            context.toolsKickTrackerTab()
        }
    }

    /**
     * The memories camera, chooser and gallery paths open toolsMemoryCameraTab,
     * toolsMemoryChooserTab and toolsMemoryGalleryTab. Those function names use Memory, not
     * Memories, so trace them by that name.
     */
    @DeepLink(DeepLinkRouter.PATH_TOOLS_MEMORIES)
    @JvmStatic
    @Keep
    fun onDeeplinkToolsMemories(context: Context, deeplinkData: Bundle?): DeepLinkResult {
        return buildRouterResult(context, deeplinkData) {
            context.toolsMemoriesTab()
        }
    }

    @DeepLink(DeepLinkRouter.PATH_TOOLS_MEMORIES_CAMERA)
    @JvmStatic
    @Keep
    fun onDeeplinkToolsMemoriesCamera(context: Context, deeplinkData: Bundle?): DeepLinkResult {
        return buildRouterResult(context, deeplinkData) {
            context.toolsMemoryCameraTab()
        }
    }

    @DeepLink(DeepLinkRouter.PATH_TOOLS_MEMORIES_CHOOSER)
    @JvmStatic
    @Keep
    fun onDeeplinkToolsMemoriesChooser(context: Context, deeplinkData: Bundle?): DeepLinkResult {
        return buildRouterResult(context, deeplinkData) {
            context.toolsMemoryChooserTab()
        }
    }

    @DeepLink(DeepLinkRouter.PATH_TOOLS_MEMORIES_GALLERY)
    @JvmStatic
    @Keep
    fun onDeeplinkToolsMemoriesGallery(context: Context, deeplinkData: Bundle?): DeepLinkResult {
        return buildRouterResult(context, deeplinkData) {
            context.toolsMemoryGalleryTab()
        }
    }

    /**
     * The midwife checklist, registry builder, shopping checklist, sleep guide and splitter
     * handlers each map one path to one tab, reading nothing from the router.
     */
    @DeepLink(DeepLinkRouter.PATH_TOOLS_MIDWIFE_CHECKLIST)
    @JvmStatic
    @Keep
    fun onDeeplinkToolsMidwifeChecklist(context: Context, deeplinkData: Bundle?): DeepLinkResult {
        return buildRouterResult(context, deeplinkData) {
            context.toolsMidwifeChecklistTab()
        }
    }

    @DeepLink(DeepLinkRouter.PATH_TOOLS_REGISTRY_BUILDER)
    @JvmStatic
    @Keep
    fun onDeeplinkToolsRegistryBuilder(context: Context, deeplinkData: Bundle?): DeepLinkResult {
        return buildRouterResult(context, deeplinkData) {
            context.toolsRegistryBuilderTab()
        }
    }

    @DeepLink(DeepLinkRouter.PATH_TOOLS_SHOPPING_CHECKLIST)
    @JvmStatic
    @Keep
    fun onDeeplinkToolsShoppingChecklist(context: Context, deeplinkData: Bundle?): DeepLinkResult {
        return buildRouterResult(context, deeplinkData) {
            context.toolsShoppingChecklistTab()
        }
    }

    @DeepLink(DeepLinkRouter.PATH_TOOLS_SLEEP_GUIDE)
    @JvmStatic
    @Keep
    fun onDeeplinkToolsSleepGuide(context: Context, deeplinkData: Bundle?): DeepLinkResult {
        return buildRouterResult(context, deeplinkData) {
            context.toolsSleepGuideTab()
        }
    }

    @DeepLink(DeepLinkRouter.PATH_TOOLS_SPLITTER)
    @JvmStatic
    @Keep
    fun onDeeplinkToolsSplitter(context: Context, deeplinkData: Bundle?): DeepLinkResult {
        return buildRouterResult(context, deeplinkData) {
            context.toolsSplitterTab()
        }
    }

    /**
     * The symptom tracker is the only Context destination in this file passed as a value.
     * toolsSymptomTracker() is evaluated before buildRouterResult is entered, unlike the tab calls
     * inside blocks.
     */
    @DeepLink(DeepLinkRouter.PATH_TOOLS_SYMPTOMS_TRACKER)
    @JvmStatic
    @Keep
    fun onDeeplinkToolsSymptomsTracker(context: Context, deeplinkData: Bundle?): DeepLinkResult {
        return buildRouterResult(context, deeplinkData, context.toolsSymptomTracker())
    }

    /**
     * The tools tab and its all, baby, preconception and pregnancy variants are five separate
     * paths with five destinations. The plain tools path opens toolsTab(), not toolsAllTab().
     */
    @DeepLink(DeepLinkRouter.PATH_TOOLS_TAB)
    @JvmStatic
    @Keep
    fun onDeeplinkToolsTab(context: Context, deeplinkData: Bundle?): DeepLinkResult {
        return buildRouterResult(context, deeplinkData) {
            context.toolsTab()
        }
    }

    @DeepLink(DeepLinkRouter.PATH_TOOLS_TAB_ALL)
    @JvmStatic
    @Keep
    fun onDeeplinkToolsTabAll(context: Context, deeplinkData: Bundle?): DeepLinkResult {
        return buildRouterResult(context, deeplinkData) {
            context.toolsAllTab()
        }
    }

    @DeepLink(DeepLinkRouter.PATH_TOOLS_TAB_BABY)
    @JvmStatic
    @Keep
    fun onDeeplinkToolsTabBaby(context: Context, deeplinkData: Bundle?): DeepLinkResult {
        return buildRouterResult(context, deeplinkData) {
            context.toolsBabyTab()
        }
    }

    @DeepLink(DeepLinkRouter.PATH_TOOLS_TAB_PRECONCEPTION)
    @JvmStatic
    @Keep
    fun onDeeplinkToolsTabPreconception(context: Context, deeplinkData: Bundle?): DeepLinkResult {
        return buildRouterResult(context, deeplinkData) {
            context.toolsPreconceptionTab()
        }
    }

    @DeepLink(DeepLinkRouter.PATH_TOOLS_TAB_PREGNANCY)
    @JvmStatic
    @Keep
    fun onDeeplinkToolsTabPregnancy(context: Context, deeplinkData: Bundle?): DeepLinkResult {
        return buildRouterResult(context, deeplinkData) {
            context.toolsPregnancyTab()
        }
    }
}
