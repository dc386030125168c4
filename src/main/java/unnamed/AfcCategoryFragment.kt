package unnamed

/**
 * A pack's category as the AfcCategoryFragment fragment selects it ({ id title sortOrder }, in
 * AfcPackFragment's categories): SurveyMapper makes the app's Category2 from it.
 */
data class AfcCategoryFragment(val id: String, val title: String, val sortOrder: Int)
: DataModel
