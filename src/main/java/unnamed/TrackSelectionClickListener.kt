/*
 * Handles a tap on one track row of a track selection dialog: with kind 2 it reads its four values
 * as the dialog builder, the adapter, the track group and the row, makes that row's track the
 * override for its type, and then closes the dialog.
 */
package unnamed

import android.view.View

import com.google.common.collect.ImmutableList

/** media3 UI's track selection dialog: a click on a track applies its override; split from ConsentClickListener2 by role (a library internal; no app caller). */
class TrackSelectionClickListener(val field: Int, val first: Any, val second: Any, val third: Any, val fourth: Any) : View.OnClickListener {

    override fun onClick(view: View) {
        // Only kind 2 acts; with any other kind the click changes nothing.
        when (field) {
            2 -> {
                val dialogBuilder = first as TrackSelectionDialogBuilder
                val trackSelectionAdapter = second as TrackSelectionAdapter
                val trackGroup = third as TrackGroup
                val listItem = fourth as TrackListItem
                // When command 29 is not available, nothing is applied and the dialog stays open.
                if (trackSelectionAdapter.isCommandAvailable(29)) {
                    // The override holds just the row's position, and the track's type is enabled
                    // again in case it had been disabled.
                    trackSelectionAdapter.setTrackSelectionParameters(
                        trackSelectionAdapter.trackSelectionParameters
                            .buildUpon()
                            .setOverrideForType(TrackSelectionOverride(trackGroup, ImmutableList.of(listItem.position)))
                            .setTrackTypeDisabled(listItem.item.trackGroup.type, /* disabled= */ false)
                            .build())
                    val label = listItem.label
                    // Only a builder of kind 0 records the label, in slot 1 of its owner's labels.
                    when (dialogBuilder.kind) {
                        0 -> {
                            (dialogBuilder.owner.state.labels as Array<String>)[1] = label
                        }
                        else -> {
                        }
                    }
                    dialogBuilder.parent.dialog.dismiss()
                }
            }
        }
    }
}
