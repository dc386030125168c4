/*
 * Holds the pregnancy module's dashboard state: a collapse flag, three optional image strings, a
 * details text, an optional share URL and the highlight tile state.
 */
package unnamed

data class PregnancyModuleState(
		val isModuleCollapsed: Boolean,
		val sizeImage: String?,
		val babyImage: String?,
		val bodyImage: String?,
		val babyDetailsText: String,
		val shareUrl: String?,
		val highlightTileState: HighlightTileState
) : Dashboard {
	/**
	 * Only the printed label is changed, to Pregnancy; equals and hashCode stay the data class
	 * defaults.
	 */
	override fun toString(): String {
		return "Pregnancy(isModuleCollapsed=$isModuleCollapsed, sizeImage=$sizeImage, babyImage=$babyImage," +
				" bodyImage=$bodyImage, babyDetailsText=$babyDetailsText, shareUrl=$shareUrl," +
				" highlightTileState=$highlightTileState)"
	}
}
