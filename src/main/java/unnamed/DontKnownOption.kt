package unnamed

import kotlinx.parcelize.Parcelize

/** The due-date calculator's "don't know" cycle length: the first choice before 20 to 45 days. */
@Parcelize
data object DontKnownOption : SavedParcelable
