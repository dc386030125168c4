/*
 * Accumulates plain text in a StringBuilder and remembers the spans of every appended Spanned
 * value. subSequence can then return a SpannableStringBuilder carrying the styling that overlaps
 * the requested range. Spans are pushed onto an ArrayDeque used as a stack, with positions shifted
 * into the builder's coordinates. Each append records spans before adding the text, because the
 * offset must be the length before appending. Appending a single char records no spans.
 */
package unnamed;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class SpannedTextBuilder implements Appendable, CharSequence {
    /**
     * Holds the newest record first; reading it with descendingIterator yields the records in the
     * order they were added.
     */
    public final ArrayDeque spanStack;
    public final StringBuilder text;

    public SpannedTextBuilder() {
        this.spanStack = new ArrayDeque(8);
        this.text = new StringBuilder((CharSequence) "");
        collectSpans(0, "");
    }

    /**
     * Ignores null and flattens arrays recursively, so each element becomes its own record over
     * start to end.
     */
    public static void addSpan(SpannedTextBuilder spannedTextBuilder, Object span, int start, int end) {
        if (span == null) {
            return;
        }
        if (span.getClass().isArray()) {
            for (Object element : (Object[]) span) {
                addSpan(spannedTextBuilder, element, start, end);
            }
            return;
        }
        spannedTextBuilder.spanStack.push(new SpanRecord(start, end, 33, span));
    }

    public final void appendChar(char c) {
        this.text.append(c);
    }

    public final void collectSpans(int offset, CharSequence charSequence) {
        if (charSequence instanceof Spanned) {
            Spanned spanned = (Spanned) charSequence;
            // For a ReverseSpanned source the spans are pushed from last to first, and the source
            // must then be a SpannableStringBuilder or the cast fails.
            boolean reversed = spanned instanceof ReverseSpanned;
            int length = spanned.length();
            Object[] spans = spanned.getSpans(0, length, Object.class);
            int spanCount = spans != null ? spans.length : 0;
            if (spanCount <= 0) {
                return;
            }
            ArrayDeque arrayDeque = this.spanStack;
            if (reversed) {
                for (int index = spanCount - 1; index >= 0; index--) {
                    Object span = spans[index];
                    SpannableStringBuilder spannableStringBuilder = (SpannableStringBuilder) spanned;
                    arrayDeque.push(new SpanRecord(spannableStringBuilder.getSpanStart(span) + offset, spannableStringBuilder.getSpanEnd(span) + offset, spannableStringBuilder.getSpanFlags(span), span));
                }
                return;
            }
            for (int index = 0; index < spanCount; index++) {
                Object span = spans[index];
                // Offsets move spans into builder coordinates: with 5 chars already held, a span
                // over 0 to 3 of the new text is stored as 5 to 8.
                arrayDeque.push(new SpanRecord(spanned.getSpanStart(span) + offset, spanned.getSpanEnd(span) + offset, spanned.getSpanFlags(span), span));
            }
        }
    }

    @Override
    public final char charAt(int index) {
        return this.text.charAt(index);
    }

    @Override
    public final int length() {
        return this.text.length();
    }

    @Override
    public final CharSequence subSequence(int start, int end) {
        List unmodifiableList;
        StringBuilder builder = this.text;
        int length = builder.length();
        // An empty, inverted or out-of-range request gets no spans, so StringBuilder.subSequence
        // decides the result, throwing for indices outside the text.
        if (end <= start || start < 0 || end > length) {
            unmodifiableList = Collections.EMPTY_LIST;
        } else {
            ArrayDeque arrayDeque = this.spanStack;
            // A request covering all of the text takes every record, reversed into oldest-first
            // order, without any overlap test.
            if (start != 0 || length != end) {
                ArrayList arrayList = new ArrayList(0);
                Iterator descendingIterator = arrayDeque.descendingIterator();
                while (descendingIterator.hasNext()) {
                    SpanRecord spanRecord = (SpanRecord) descendingIterator.next();
                    int spanStart = spanRecord.start;
                    // A span that starts at end, or ends exactly at start, touches the range
                    // without overlapping it and is left out.
                    if (spanStart >= start && spanStart < end) {
                        arrayList.add(spanRecord);
                    } else {
                        int spanEnd = spanRecord.end;
                        // Spans ending inside the range or covering it entirely also apply
                        if ((spanEnd <= end && spanEnd > start) || (spanStart < start && spanEnd > end)) {
                            arrayList.add(spanRecord);
                        }
                    }
                }
                unmodifiableList = Collections.unmodifiableList(arrayList);
            } else {
                ArrayList allSpans = new ArrayList(arrayDeque);
                Collections.reverse(allSpans);
                unmodifiableList = Collections.unmodifiableList(allSpans);
            }
        }
        if (unmodifiableList.isEmpty()) {
            return builder.subSequence(start, end);
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(builder.subSequence(start, end));
        int resultLength = spannableStringBuilder.length();
        Iterator it = unmodifiableList.iterator();
        while (it.hasNext()) {
            SpanRecord spanRecord = (SpanRecord) it.next();
            // Span bounds are shifted by start and clamped to the result: for range 4 to 10, a
            // span over 2 to 6 becomes 0 to 2.
            int max = Math.max(0, spanRecord.start - start);
            spannableStringBuilder.setSpan(spanRecord.span, max, Math.min(resultLength, spanRecord.end - start), spanRecord.flags);
        }
        return spannableStringBuilder;
    }

    public final String toString() {
        return this.text.toString();
    }

    @Override
    public final Appendable append(char c) {
        this.text.append(c);
        return this;
    }

    @Override
    public final Appendable append(CharSequence charSequence) {
        StringBuilder builder = this.text;
        collectSpans(builder.length(), charSequence);
        builder.append(charSequence);
        return this;
    }

    @Override
    public final Appendable append(CharSequence charSequence, int start, int end) {
        // Spans are read from the extracted piece, so only the spans that its subSequence keeps
        // are recorded.
        CharSequence subSequence = charSequence.subSequence(start, end);
        StringBuilder builder = this.text;
        collectSpans(builder.length(), subSequence);
        builder.append(subSequence);
        return this;
    }
}
