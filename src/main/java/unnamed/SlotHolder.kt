package unnamed

import android.content.Context

/**
 * The repository of the user's stage images (AppComponent.createSlotHolder: the application
 * context and the app database), handed to the home and calendar view models as their
 * userStageImagesRepo. Other classes that shared this R8 name (a debounced request queue over a
 * scope, a time-slot lookup, an analytics bridge over a web view) are not this one.
 */
class SlotHolder(
    @JvmField val context: Context,
    @JvmField val dataSource: DaoProvider,
)
