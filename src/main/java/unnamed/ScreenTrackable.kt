package unnamed

/**
 * A tab screen whose content a view model delivers (TrackerViewModelHolder.bind): the results
 * through [AppCalendarTabCallbacks], every load state to [onLoadingStateChanged], and
 * [clearContent] when there is nothing to show. As host of the child switcher it hears the
 * profile selector open and close ([onProfileSelectorToggled], the dialog's setDialogVisible).
 */
interface ScreenTrackable : AppCalendarTabCallbacks<CommunityData>, UserDialogListener {

    fun onLoadingStateChanged(uiState: CalendarLoadingState)

    fun clearContent()

    fun onProfileSelectorToggled(isExpanded: Boolean)

    override fun setDialogVisible(visible: Boolean) = onProfileSelectorToggled(visible)
}
