package com.fenvetix.pregbaby.ui.nav.tools.tracker.contraction

import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.view.ActionMode
import com.fenvetix.pregnancytracker.R

/**
 * The contraction timer's action mode while rows are selected (the screen's ControllerCallback of
 * kind 13): its one action deletes the selected contractions; leaving the mode drops the selection.
 */
class ContractionActionModeCallback(private val activity: ContractionTimerActivity) : ActionMode.Callback {

    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        mode.menuInflater.inflate(R.menu.contraction_timer_contextual, menu)
        return true
    }

    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean = false

    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
        if (item.itemId != R.id.delete) return false
        activity.viewModel?.deleteSelected()
        mode.finish()
        return true
    }

    override fun onDestroyActionMode(mode: ActionMode) {
        activity.actionMode = null
        activity.viewModel?.clearSelection()
    }
}
