package unnamed

import kotlinx.parcelize.Parcelize

/**
 * The due-date calculator's IVF method: the embryo transfer date and whether it was a 3-day or a
 * 5-day transfer.
 */
@Parcelize
data class IvfState(
    val startDate: Long,
    val transferOption: IvfTransferOption,
) : PeriodRecord
