/*
 * Immutable formatter that pairs an optional DatePrinter and DateParser with optional locale,
 * chronology and zone overrides. The with methods return this when nothing changes and otherwise a
 * copy. Every printing path sizes a StringBuilder from the printer's estimate; instant and millis
 * printing go through printTo2, which resolves the chronology with selectChronology and applies
 * the zone offset. Parsing logs a failure and returns null or 0 instead of throwing, while a
 * missing printer or parser goes to ThrowHelpers.throwUnsupported.
 */
package unnamed;

import java.io.IOException;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.chrono.ISOChronology;

public final class JodaDateFormatter {
    public final DatePrinter printer;
    public final DateParser parser;
    public final CalendarSystem chronology;
    public final DateTimeZone zone;
    public final Locale locale;

    public final JodaDateFormatter withLocale() {
        // Takes no argument and always targets Locale.US; identity is checked before equals.
        return Locale.US == locale || Locale.US.equals(locale) ? this : new JodaDateFormatter(printer, parser, Locale.US, chronology, zone);
    }

    public final JodaDateFormatter withUtcZone() {
        return zone == DateTimeZone.UTC ? this : new JodaDateFormatter(printer, parser, locale, chronology, DateTimeZone.UTC);
    }

    public final JodaDateFormatter withChronology(CalendarSystem chronology) {
        return this.chronology == chronology ? this : new JodaDateFormatter(printer, parser, locale, chronology, zone);
    }

    public final String formatMillis(long millis) {
        // The printer's length estimate is only a capacity hint; the builder grows if needed.
        StringBuilder builder = new StringBuilder(getPrinter().estimatePrintedLength());

        StringBuilder result;
        try {
            // A null chronology means ISO unless the formatter fixes one.
            printTo2((Appendable) builder, millis, null);
            result = builder;
        } catch (IOException e) {
            result = builder;
        }

        return result.toString();
    }

    public final String formatInstant(TimeInstant instant) {
        StringBuilder builder = new StringBuilder(getPrinter().estimatePrintedLength());

        StringBuilder result;
        try {
            long millis;
            CalendarSystem instantChronology;
            resolve: {
                AtomicReference cache = TimeUtils.cache;
                // A null instant means the current time in ISO chronology; an instant whose own
                // chronology is null also falls back to ISO.
                if (instant == null) {
                    millis = System.currentTimeMillis();
                } else {
                    millis = instant.getMillis();
                }

                if (instant != null) {
                    CalendarSystem own = instant.getChronology();
                    if (own != null) {
                        instantChronology = own;
                        break resolve;
                    }
                }

                instantChronology = ISOChronology.T();
            }

            printTo2((Appendable) builder, millis, instantChronology);
            result = builder;
        } catch (IOException e) {
            result = builder;
        }

        return result.toString();
    }

    public final String formatPartial(PartialDate partial) {
        StringBuilder builder = new StringBuilder(getPrinter().estimatePrintedLength());

        StringBuilder result;
        try {
            // A partial is printed with the locale only; the zone and chronology overrides do not
            // apply here.
            getPrinter().printTo((Appendable) builder, partial, locale);
            result = builder;
        } catch (IOException e) {
            result = builder;
        }

        return result.toString();
    }

    public final DateTime parseDateTime(String text) {
        DateParser parser = this.parser;
        if (parser != null) {
            CalendarSystem chrono = this.selectChronology((CalendarSystem) null);
            ParseBucket bucket = new ParseBucket(chrono, locale);
            // parseInto returns the next position on success or the bitwise complement of the
            // failing position; for a failure at index 3 it returns ~3 = -4, and ~(-4) gives 3
            // back.
            int position = parser.parseInto(bucket, text, 0);
            if (position >= 0) {
                // The whole text must be consumed: a parse that stops at index 10 of an
                // 11-character text falls through and reports an error at 10.
                if (position >= text.length()) {
                    long instantMillis = bucket.computeMillis(text);
                    DateTimeZone parsedZone = bucket.zone;
                    // A zone read from the text replaces the chronology's zone for the resulting
                    // DateTime.
                    CalendarSystem parsedChrono = parsedZone != null ? chrono.withZone(parsedZone) : chrono;

                    DateTime dt = new DateTime(instantMillis, parsedChrono);
                    // A formatter zone then moves the result into that zone, keeping the same
                    // millisecond instant.
                    if (zone != null) {
                        CalendarSystem zoned = dt.getChronology().withZone(zone);
                        AtomicReference cache = TimeUtils.cache;
                        if (zoned == null) {
                            zoned = ISOChronology.T();
                        }

                        if (zoned != dt.getChronology()) {
                            return new DateTime(dt.getMillis(), zoned);
                        }
                    }

                    return dt;
                }
            } else {
                position = ~position;
            }

            // Callers receive null on failure and must check for it.
            String errMsg = ParseErrors.describe(position, text);
            Logger.logError("JodaDateFormatter", errMsg);
            return null;
        }

        ThrowHelpers.throwUnsupported("Parsing not supported");
        return null;
    }

    public final long parseMillis(String text) {
        DateParser parser = this.parser;
        if (parser != null) {
            CalendarSystem chrono = this.selectChronology(chronology);
            ParseBucket bucket = new ParseBucket(chrono, locale);
            int position = parser.parseInto(bucket, text, 0);
            if (position >= 0) {
                if (position >= text.length()) {
                    return bucket.computeMillis(text);
                }
            } else {
                position = ~position;
            }

            String errMsg = ParseErrors.describe(position, text.toString());
            Logger.logError("JodaDateFormatter", errMsg);
            // After logging, 0L is returned.
            return 0L;
        }

        ThrowHelpers.throwUnsupported("Parsing not supported");
        return 0L;
    }

    public final void printTo2(Appendable appendable, long instant, CalendarSystem chrono) throws IOException {
        DatePrinter printer = this.getPrinter();
        CalendarSystem selected = this.selectChronology(chrono);
        DateTimeZone zone = selected.getZone();
        int offset = zone.k(instant);
        long adjustedInstant = (long) offset + instant;
        // Signed overflow shows when the sum's sign differs from the instant's while offset and
        // instant share a sign; for example, an instant near Long.MAX_VALUE plus a positive offset
        // wraps negative, so the original instant is printed with offset 0.
        if ((instant ^ adjustedInstant) < 0L && ((long) offset ^ instant) >= 0L) {
            // the offset overflowed the instant, so print in UTC instead
            zone = DateTimeZone.UTC;
            offset = 0;
        } else {
            instant = adjustedInstant;
        }

        // The printer gets the local wall time with a UTC chronology, plus the offset and zone for
        // any zone fields.
        printer.printTo(appendable, instant, selected.withUTC(), offset, zone, locale);
    }

    public final DatePrinter getPrinter() {
        DatePrinter printer = this.printer;
        if (printer == null) {
            ThrowHelpers.throwUnsupported("Printing not supported");
        }

        return printer;
    }

    /**
     * Precedence: the argument, or ISO when it is null, is replaced by a fixed chronology if set,
     * and a zone override is then applied to whichever won.
     */
    public final CalendarSystem selectChronology(CalendarSystem chrono) {
        AtomicReference cache = TimeUtils.cache;
        if (chrono == null) {
            chrono = ISOChronology.T();
        }

        CalendarSystem fixed = this.chronology;
        if (fixed != null) {
            chrono = fixed;
        }

        if (this.zone != null) {
            return chrono.withZone(zone);
        }

        return chrono;
    }

    public JodaDateFormatter(DatePrinter printer, DateParser parser, Locale locale, CalendarSystem chronology, DateTimeZone zone) {
        this.printer = printer;
        this.parser = parser;
        this.locale = locale;
        this.chronology = chronology;
        this.zone = zone;
    }

    public JodaDateFormatter(DatePrinter printer, DateParser parser) {
        // Every override starts null: no locale, chronology or zone is forced.
        this(printer, parser, null, null, null);
    }
}
