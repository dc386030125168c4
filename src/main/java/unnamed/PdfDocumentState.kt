package unnamed

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * The PDF document that a [PdfContentWriter] writes a page's content for (its sections need one).
 * Numbers in a PDF content stream are written by [NUMBER_FORMAT]: plain decimals with a point, at
 * most three places, no grouping, whatever the device's locale.
 */
class PdfDocumentState {
    companion object {
        @JvmField
        val NUMBER_FORMAT: DecimalFormat = DecimalFormat("0.###", DecimalFormatSymbols.getInstance(Locale.US))
    }
}
