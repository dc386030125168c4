/*
 * Gson maps a checklist task's JSON object onto these mutable, nullable properties, with nested
 * classes for text variants, stage and trimester targeting, and show and complete limits. Every
 * property starts as null, so a key missing from the JSON stays null rather than causing a
 * failure. Equality and hash codes cover all properties, including nested objects and lists, so
 * two separately parsed tasks with the same content are equal.
 */
package unnamed

import com.google.gson.annotations.SerializedName

/**
 * Has only a no-argument constructor, so Gson can create an empty instance and then set each
 * property from its key.
 */
class ChecklistTaskJson {

    /**
     * SerializedName ties each property to its wire key, which can differ from the Kotlin name, as with
     * "cat" and category.
     */
    @SerializedName("uuid")
    var uuid: String? = null

    @SerializedName("cat")
    var category: TaskCategory? = null

    @SerializedName("type")
    var type: AppSection? = null

    @SerializedName("prio")
    var priority: TaskPriority? = null

    @SerializedName("url")
    var url: String? = null

    @SerializedName("icon")
    var iconUrl: String? = null

    /**
     * This is a list of text and affirmation pairs. List equality in equals compares elements in
     * order, so the same variants in a different order make two tasks unequal.
     */
    @SerializedName("textVariants")
    var textVariants: List<TextVariant>? = null

    @SerializedName("targeting")
    var targeting: Targeting? = null

    @SerializedName("freqCap")
    var frequencyCap: FrequencyCap? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChecklistTaskJson) return false
        if (uuid != other.uuid) return false
        if (category != other.category) return false
        if (type != other.type) return false
        if (priority != other.priority) return false
        if (url != other.url) return false
        if (iconUrl != other.iconUrl) return false
        if (textVariants != other.textVariants) return false
        if (targeting != other.targeting) return false
        if (frequencyCap != other.frequencyCap) return false
        return true
    }

    /**
     * Folds the nine property hashes in declaration order with a multiplier of 31, where a null
     * property adds 0. For example, with only uuid set the result is uuid.hashCode() multiplied by
     * 31 eight times, and Int overflow wraps around.
     */
    override fun hashCode(): Int {
        var i = uuid?.hashCode() ?: 0
        i = i * 31 + (category?.hashCode() ?: 0)
        i = i * 31 + (type?.hashCode() ?: 0)
        i = i * 31 + (priority?.hashCode() ?: 0)
        i = i * 31 + (url?.hashCode() ?: 0)
        i = i * 31 + (iconUrl?.hashCode() ?: 0)
        i = i * 31 + (textVariants?.hashCode() ?: 0)
        i = i * 31 + (targeting?.hashCode() ?: 0)
        i = i * 31 + (frequencyCap?.hashCode() ?: 0)
        return i
    }

    override fun toString(): String {
        return "ChecklistTaskJson(uuid=$uuid, category=$category, type=$type, priority=$priority, url=$url, iconUrl=$iconUrl, textVariants=$textVariants, targeting=$targeting, frequencyCap=$frequencyCap)"
    }

    /**
     * One wording option for a task, pairing its text with an affirmation string. Either may be
     * missing from the JSON and then stays null.
     */
    class TextVariant {
        @SerializedName("text")
        var text: String? = null

        @SerializedName("affirmation")
        var affirmation: String? = null

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ChecklistTaskJson.TextVariant) return false
            if (text != other.text) return false
            if (affirmation != other.affirmation) return false
            return true
        }

        override fun hashCode(): Int {
            var i = text?.hashCode() ?: 0
            i = i * 31 + (affirmation?.hashCode() ?: 0)
            return i
        }

        override fun toString(): String {
            return "TextVariant(text=$text, affirmationText=$affirmation)"
        }
    }

    /**
     * Says which stages the task is for or not for, by name, and which trimesters, as integers. An
     * absent list stays null, and equals treats null as different from an empty list, so JSON with
     * [] and JSON without the key parse to unequal objects.
     */
    class Targeting {
        @SerializedName("stages")
        var stages: List<String>? = null

        @SerializedName("excludeStages")
        var excludeStages: List<String>? = null

        @SerializedName("tri")
        var trimesters: List<Int>? = null

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ChecklistTaskJson.Targeting) return false
            if (stages != other.stages) return false
            if (excludeStages != other.excludeStages) return false
            if (trimesters != other.trimesters) return false
            return true
        }

        override fun hashCode(): Int {
            var i = stages?.hashCode() ?: 0
            i = i * 31 + (excludeStages?.hashCode() ?: 0)
            i = i * 31 + (trimesters?.hashCode() ?: 0)
            return i
        }

        override fun toString(): String {
            // The labels here differ from the property names, so log output shows
            // includeStageNames rather than stages.
            return "Targeting(includeStageNames=$stages, excludeStageNames=$excludeStages, trimesters=$trimesters)"
        }
    }

    /**
     * Five count limits held as nullable Int. A missing key (null) and an explicit 0 produce the
     * same hash contribution but still compare unequal in equals.
     */
    class FrequencyCap {
        @SerializedName("ignored")
        var ignored: Int? = null

        @SerializedName("completedOverall")
        var completedOverall: Int? = null

        @SerializedName("completedPerStage")
        var completedPerStage: Int? = null

        @SerializedName("shownOverall")
        var shownOverall: Int? = null

        @SerializedName("shownPerStage")
        var shownPerStage: Int? = null

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ChecklistTaskJson.FrequencyCap) return false
            if (ignored != other.ignored) return false
            if (completedOverall != other.completedOverall) return false
            if (completedPerStage != other.completedPerStage) return false
            if (shownOverall != other.shownOverall) return false
            if (shownPerStage != other.shownPerStage) return false
            return true
        }

        override fun hashCode(): Int {
            var i = ignored?.hashCode() ?: 0
            i = i * 31 + (completedOverall?.hashCode() ?: 0)
            i = i * 31 + (completedPerStage?.hashCode() ?: 0)
            i = i * 31 + (shownOverall?.hashCode() ?: 0)
            i = i * 31 + (shownPerStage?.hashCode() ?: 0)
            return i
        }

        override fun toString(): String {
            return "FrequencyCap(timesIgnored=$ignored, timesCompletedOverall=$completedOverall, timesCompletedPerStage=$completedPerStage, timesShownOverall=$shownOverall, timesShownPerStage=$shownPerStage)"
        }
    }
}
