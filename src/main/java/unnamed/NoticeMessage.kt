package unnamed

/**
 * A notice for the screen to show (BabyNameDetailsView.showNotice), beside InfoMessage and
 * ErrorReport among a view model's messages. Data-class equality includes id, so notices with
 * different ids are unequal.
 */
data class NoticeMessage(
    @JvmField val message: String,
    @JvmField val id: String = StringUtils.generateId(),
)
