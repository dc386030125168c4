package unnamed

import android.os.Parcel
import android.os.Parcelable

/**
 * A quiz story pack: its title page (eyebrow, body and the medical reviewer), its "read more" link,
 * its description page with a disclaimer, and its [questions].
 */
data class QuizStory(
    override val id: String,
    override val sortOrder: Int,
    override val thumbnail: ImageContent,
    override val title: String,
    override val stages: List<String>,
    override val categories: List<Category2>,
    override val rotationWeeks: List<Int>,
    override val isCompleted: Boolean,
    override val placement: StoriesSource,
    val eyebrow: String,
    val body: String,
    val medicalReviewerImageUrl: String,
    val medicalReviewerName: String,
    val medicalReviewerTitle: String?,
    val readMore: ReadMore?,
    val description: String,
    val disclaimer: String?,
    val shareImageUrl: String?,
    val questions: List<Question>,
) : Story {

    override fun describeContents(): Int = 0

    /**
     * The write order must match ParcelCreator(15): the common story fields as Slides writes them,
     * five strings, the read-more link behind a 0/1 flag, three strings, then the questions.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeInt(sortOrder)
        thumbnail.writeToParcel(dest, flags)
        dest.writeString(title)
        dest.writeStringList(stages)
        dest.writeInt(categories.size)
        for (category in categories) category.writeToParcel(dest, flags)
        dest.writeInt(rotationWeeks.size)
        for (week in rotationWeeks) dest.writeInt(week)
        dest.writeInt(if (isCompleted) 1 else 0)
        dest.writeString(placement.name)
        dest.writeString(eyebrow)
        dest.writeString(body)
        dest.writeString(medicalReviewerImageUrl)
        dest.writeString(medicalReviewerName)
        dest.writeString(medicalReviewerTitle)
        if (readMore == null) dest.writeInt(0) else {
            dest.writeInt(1)
            readMore.writeToParcel(dest, flags)
        }
        dest.writeString(description)
        dest.writeString(disclaimer)
        dest.writeString(shareImageUrl)
        dest.writeInt(questions.size)
        for (question in questions) question.writeToParcel(dest, flags)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<QuizStory> = ParcelCreator(15) as Parcelable.Creator<QuizStory>
    }
}
