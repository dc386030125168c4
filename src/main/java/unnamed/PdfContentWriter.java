/*
 * Builds content bytes in a ByteArrayOutputStream and keeps the drawing state alongside them: a
 * matrix, dash pattern, line and font sizes, and lists of image, font, page and annotation
 * references. Text and numbers are written as one byte per char.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public final class PdfContentWriter {
    public ByteArrayOutputStream buffer;
    public PdfDocumentState document;
    public float[] dashPattern;
    public float fontSize;
    public ArrayList imageRefs;
    public ArrayList fontRefs;
    public ArrayList pageRefs;
    public ArrayList annotationRefs;
    public float[] matrix;
    public int objectCount;
    public float lineWidth;

    public final void beginSection(String str, String alignment) {
        // Only checks that document is set, since getClass throws on null.
        this.document.getClass();
    }

    public final void endSection() {
        this.document.getClass();
    }

    public final void writeSpace() {
        // 32 is the ASCII space.
        buffer.write(32);
    }

    public final void writeNumber(float value) {
        // Numbers go through the shared NUMBER_FORMAT before they are written as ASCII.
        writeAscii(PdfDocumentState.NUMBER_FORMAT.format(value));
    }

    public final void writeAscii(String text) {
        int length = text.length();
        for (int i = 0; i < length; i++) {
            // The cast keeps only each char's low 8 bits, so only text in that range is written
            // unchanged.
            buffer.write((byte) text.charAt(i));
        }
    }

    public final void resetMatrix() {
        // Resets to the 2x2 identity matrix.
        matrix = new float[]{1f, 0f, 0f, 1f};
    }
}
