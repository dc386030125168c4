/*
 * Feeds characters, strings and char-array slices to a sink for AppHelpers3. Mode 0 writes through
 * the Appendable interface and wraps any IOException in jsoup's unchecked SerializationException.
 * Every other mode casts the sink to StringBuilder, whose appends declare no IOException. toString
 * returns the collected text only in mode 1.
 */
package unnamed;

import java.io.IOException;

import org.jsoup.SerializationException;

public final class TextAppender extends AppHelpers3{
    // mode 0 writes to any Appendable; other modes expect a StringBuilder sink
    public final int mode;
    public final Appendable sink;


    public TextAppender(Appendable sink, int mode) {
        this.mode = mode;
        this.sink = sink;
    }

    @Override
    public AppHelpers3 appendChar(char c) {
        int m = mode;
        switch (m) {
            case 0:
                try {

                    sink.append(c);
                    return this;
                } catch (IOException e) {
                    throw new SerializationException(e);
                }
            default:
                // A sink that is not a StringBuilder fails here with ClassCastException on the
                // first append, not at construction.
                StringBuilder accum = (StringBuilder) sink;
                accum.append(c);
                return this;

        }
    }

    @Override
    public AppHelpers3 appendString(String s) {
        int m = mode;
        switch (m) {
            case 0:
                try {
                    sink.append(s);
                    return this;
                } catch (IOException e) {
                    throw new SerializationException(e);
                }
            default:
                StringBuilder accum = (StringBuilder) sink;
                accum.append((CharSequence) s);
                return this;
        }

    }

    /**
     * Writes cbuf from index 0 up to len; a len beyond the array length throws
     * IndexOutOfBoundsException in either mode.
     */
    @Override
    public AppHelpers3 appendChars(char[] cbuf, int len) {
        int m = mode;
        switch (m) {
            case 0:
                try {
                    sink.append(new String(cbuf, 0, len));
                    return this;
                } catch (IOException e) {
                    throw new SerializationException(e);
                }
            default:
                StringBuilder accum = (StringBuilder) sink;
                accum.append(cbuf, 0, len);
                return this;
        }

    }


    @Override
    public String toString() {

        switch (mode) {
            case 1:
                return ((StringBuilder) sink).toString();

            default:
                // Modes other than 1 fall back to the superclass text even with a StringBuilder
                // sink, so mode 2 collects text that toString does not return.
                return super.toString();
        }
    }
}
