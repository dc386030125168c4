package com.fenvetix.pregbaby.ui.nav.home.marble

import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.LifecycleOwner
import com.fenvetix.pregbaby.persistence.Datastore

interface MarbleDataProvider {
    val datastore: Datastore
    val lifecycleOwner: LifecycleOwner
    val scrollView: NestedScrollView
    val marbleView: View?
    val marbleDependency: View?
    val currentStageWeek: Int // The currently loaded pregnancy stage week, or -1 if not loaded
    val userWeekOfPregnancy: Int
    val isMarbleEnabled: Boolean
    /** The id of the stage the feed shows, or null before one is loaded. */
    fun stageId(): Long?
    /**
     * Always the negation of isMarbleEnabled unless an implementer overrides this getter.
     */
    val isMarbleDisabled: Boolean
        get() = !isMarbleEnabled
}
