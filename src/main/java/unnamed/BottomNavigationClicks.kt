package unnamed

import android.content.Context
import com.fenvetix.pregnancytracker.R

/**
 * The bottom navigation's click event: sent when a tab (or the More tab) is tapped, from the screen
 * being left, which describes itself through its [ChildHeaderPresenter]. The event carries the
 * tapped tab's type, name and label, with the user's context and the left screen's page context.
 */
object BottomNavigationClicks {

    @JvmStatic
    fun sendClick(context: Context, type: String, tabName: String, label: String, presenter: ChildHeaderPresenter) {
        val isLightMode = context.resources.getBoolean(R.bool.is_light_mode)
        SnowplowManager.trackEventDefaults(
            context,
            presenter.screenId,
            type,
            label,
            listOf(tabName),
            listOf(
                ParamFactory.buildUserContext(AppUtils5.appState),
                PlatformContext(
                    context, presenter.section, presenter.subsection, presenter.page, presenter.screenType,
                    presenter.subScreenType, presenter.detail, "", "", isLightMode
                )
            )
        )
    }
}
