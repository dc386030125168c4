/*
 * Wraps a PositionParser and forwards every parsing call to it unchanged. The static wrap method
 * first tries to reuse an existing wrapper and only builds a new one when it finds none. Equality
 * and hash code come from the wrapped parser, so two wrappers around equal parsers compare equal.
 */
package unnamed;

public final class DateTimePrinterWrapper implements PositionParser {
    public final PositionParser printer;

    public DateTimePrinterWrapper(PositionParser positionParser) {
        this.printer = positionParser;
    }

    /**
     * Returns null for null input.
     */
    public static DateTimePrinterWrapper wrap(PositionParser positionParser) {
        // An adapter already holds its own wrapper in delegate, so that wrapper is returned
        // instead of adding another layer.
        if (positionParser instanceof ParserAdapter) {
            return ((ParserAdapter) positionParser).delegate;
        }
        if (positionParser instanceof DateTimePrinterWrapper) {
            return (DateTimePrinterWrapper) positionParser;
        }
        // This check can come after the instanceof tests because instanceof is false for null.
        if (positionParser == null) {
            return null;
        }
        return new DateTimePrinterWrapper(positionParser);
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof DateTimePrinterWrapper) {
            return this.printer.equals(((DateTimePrinterWrapper) obj).printer);
        }
        return false;
    }

    @Override // unnamed.PositionParser
    public final int estimateParsedLength() {
        return this.printer.estimateParsedLength();
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.printer.hashCode();
    }

    @Override // unnamed.PositionParser
    public final int parseInto(ParseBucket parseBucket, CharSequence charSequence, int i) {
        return this.printer.parseInto(parseBucket, charSequence, i);
    }
}
