/*
 * A SAX handler that turns each <stage> element into a TimeRule and appends it to the list the
 * caller passed in, in document order. Elements with any other name are ignored.
 */
package unnamed

import java.util.ArrayList

import org.xml.sax.Attributes
import org.xml.sax.helpers.DefaultHandler

class StageListHandler(private val stages: ArrayList<TimeRule>) : DefaultHandler() {
    override fun startElement(
        uri: String,
        localName: String,
        qName: String,
        attributes: Attributes
    ) {
        // Attributes are read in a fixed order. The first missing one is logged and the element is
        // skipped, so a partial TimeRule is never added. Text that is not a number makes
        // toLong/toInt throw NumberFormatException, which ends the parse.
        if (qName == "stage") {
            val id: Long
            val name: String
            val week: Int
            val month: Int
            val year: Int

            val idValue = attributes.getValue("id")
            if (idValue != null) {
                id = idValue.toLong()
            } else {
                Logger.v("Id is missing")
                return
            }

            val nameValue = attributes.getValue("name")
            if (nameValue != null) {
                name = nameValue
            } else {
                Logger.v("Name is missing")
                return
            }

            val weekValue = attributes.getValue("week")
            if (weekValue != null) {
                week = weekValue.toInt()
            } else {
                Logger.v("Week is missing")
                return
            }

            val monthValue = attributes.getValue("month")
            if (monthValue != null) {
                month = monthValue.toInt()
            } else {
                Logger.v("Month is missing")
                return
            }

            val yearValue = attributes.getValue("year")
            if (yearValue != null) {
                year = yearValue.toInt()
            } else {
                Logger.v("Year is missing")
                return
            }

            // The constructor order is week, id, name, month, year. So <stage id="3" name="a"
            // week="12" month="3" year="0"/> gives TimeRule(12, 3, "a", 3, 0).
            stages.add(TimeRule(week, id, name, month, year))
        }
    }
}
