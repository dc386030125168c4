package unnamed

/**
 * The columns of a stage page (the stage-details tabs) as [StageDetailsRepository] builds them;
 * [contentType] is the ad targeting "ct" value of a column's ads ("your_baby" for YourBaby).
 */
enum class StageDetailLabel {
    Highlights, BabySize, YourBaby, YourBody;

    val contentType: String
        get() = name.replace(Regex("(?<=[a-z])(?=[A-Z])"), "_").lowercase()
}
