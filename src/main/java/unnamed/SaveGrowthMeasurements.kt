/*
 * Writes one growth entry's weight, length and head size, then schedules a sync and dismisses the
 * dialog. Unit preferences are stored first, even if no value changes. For each metric, a missing
 * existing record leads to a new save through the repository. An existing record of the matching
 * type is updated in place with a parsed value and the new timestamp. A record of any other type
 * is left untouched.
 */
package unnamed

internal suspend fun saveGrowthMeasurements(
    viewModel: EntryViewModel,
    phoneNumber: String,

    profileId: Long,
    existing: GrowthTrackerRecord?,

    timestamp: Long,

    weight: String?,
    weightMetric: String?,
    isImperialWeight: Boolean,
    length: String?,
    isImperialLength: Boolean,
    headSize: String?,
    isImperialHeadSize: Boolean,
) {
    val repository = viewModel.repository

    repository.updateUnitSettings(
        profileId,
        isImperialWeight,
        isImperialLength,
        isImperialHeadSize
    )

    val existingWeight = existing?.weight?.record
    if (existingWeight == null) {
        repository.saveWeight(phoneNumber, profileId, timestamp, weight, weightMetric, isImperialWeight)
    } else when (existingWeight.type) {
        BodyMetric.Weight -> {
            repository.updateRecord(
                existingWeight,
                GrowthTrackerRepository.parseWeightKg(weight, weightMetric, isImperialWeight),
                timestamp
            )
        }

        else -> Unit
    }

    val existingLength = existing?.height?.record
    if (existingLength == null) {
        repository.saveHeight(phoneNumber, profileId, timestamp, length, isImperialLength)
    } else when (existingLength.type) {
        BodyMetric.Height -> {
            repository.updateRecord(
                existingLength,
                GrowthTrackerRepository.parseHeightCm(length, isImperialLength),
                timestamp
            )
        }

        else -> Unit
    }

    val existingHeadSize = existing?.headSize?.record
    if (existingHeadSize == null) {
        repository.saveHeadSize(phoneNumber, profileId, timestamp, headSize, isImperialHeadSize)
    } else when (existingHeadSize.type) {
        BodyMetric.HeadSize -> {
            // A missing or unparsable entry becomes 0.0. For example, 15 in imperial mode becomes
            // 38.1, and a negative result is clamped to 0.
            val value = headSize?.toDoubleOrNull() ?: 0.0
            // Inches are stored as centimetres
            repository.updateRecord(
                existingHeadSize,
                (if (isImperialHeadSize) value * 2.54 else value).coerceAtLeast(0.0),
                timestamp
            )
        }

        else -> Unit
    }

    // The sync is scheduled only after all three metrics have been handled, and the dismiss event
    // is emitted last.
    repository.scheduleSync(phoneNumber)
    viewModel.emit(DialogResult.DISMISS)
}
