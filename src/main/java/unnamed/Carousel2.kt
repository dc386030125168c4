/*
 * Holds a carousel's settings (tactic, auto-scroll interval, an optional static page, dynamic
 * pages, welcome texts and email-capture data) and writes them to and rebuilds them from an
 * Android Parcel. writeToParcel and CREATOR.createFromParcel must handle the fields in the same
 * order: a 0/1 flag comes before the optional static page, and a count comes before the dynamic
 * pages.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

data class Carousel2(
    override val id: String?,
    override val tactic: String,
    val autoScrollInterval: Long,
    val staticPage: StaticPage?,
    val dynamicPages: List<DynamicPage>,
    val welcomeScreenData: WelcomeScreenTexts,
    val emailCaptureScreenData: EmailCaptureData
) : CarouselItem, Parcelable {

    override fun describeContents() = 0

    override fun toString(): String =
        "Carousel(id=$id, tactic=$tactic, autoScrollInterval=$autoScrollInterval, staticPage=$staticPage, " +
            "dynamicPages=$dynamicPages, welcomeScreenData=$welcomeScreenData, " +
            "emailCaptureScreenData=$emailCaptureScreenData)"

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(id)
        writeString(tactic)
        writeLong(autoScrollInterval)
        // The flag tells the reader whether a static page follows: null writes 0, and the reader
        // then returns null.
        if (staticPage == null) {
            writeInt(0)
        } else {
            writeInt(1)
            staticPage.writeToParcel(this, flags)
        }

        // The page count precedes the pages themselves
        writeInt(dynamicPages.size)
        dynamicPages.forEach { it.writeToParcel(this, flags) }
        welcomeScreenData.writeToParcel(this, flags)
        // writeParcelable also records the class name, unlike the nested objects above that write
        // their fields inline, so the reader must use readParcelable.
        writeParcelable(emailCaptureScreenData, flags)
    }

    companion object CREATOR : Parcelable.Creator<Carousel2> {

        override fun createFromParcel(parcel: Parcel): Carousel2 {
            return with(parcel) {
                val id = readString()
                // The tactic is non-null, so a null string here throws.
                val tactic = readString()!!
                val autoScrollInterval = readLong()
                val staticPage = if (readInt() == 0) {
                    null
                } else {
                    StaticPage.CREATOR.createFromParcel(parcel)
                }
                // A count of 3 sizes the list and runs three DynamicPage reads.
                val pageCount = readInt()
                val dynamicPages = ArrayList<DynamicPage>(pageCount)
                repeat(pageCount) {
                    dynamicPages.add(DynamicPage.CREATOR.createFromParcel(parcel))
                }
                // Kotlin evaluates arguments left to right, so the welcome texts are read before
                // the email data, as they were written.
                Carousel2(
                    id,
                    tactic,
                    autoScrollInterval,
                    staticPage,
                    dynamicPages,
                    WelcomeScreenTexts.CREATOR.createFromParcel(parcel),
                    readParcelable(EmailCaptureData::class.java.classLoader)!!
                )
            }
        }

        override fun newArray(size: Int): Array<Carousel2?> = arrayOfNulls(size)
    }
}
