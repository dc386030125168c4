package unnamed;

import java.util.stream.Collector;
import java.util.stream.Collectors;

import org.jsoup.internal.StringUtil;

/**
 * jsoup's string helpers (org.jsoup.internal.StringUtil) under the calls the HTML parsing code
 * makes: pooled builders, whitespace normalising and blank checks, and a joining collector.
 */
public final class EncodingUtils {

    private EncodingUtils() {
    }

    public static StringBuilder newBuilder() {
        return StringUtil.borrowBuilder();
    }

    public static StringBuilder createBuilder() {
        return StringUtil.borrowBuilder();
    }

    /** Appends text with each whitespace run as one space; stripLeading drops it at the start. */
    public static void appendTo(String text, StringBuilder builder, boolean stripLeading) {
        StringUtil.appendNormalisedWhitespace(builder, text, stripLeading);
    }

    /** The builder's text; the builder goes back to the pool. */
    public static String build(StringBuilder builder) {
        return StringUtil.releaseBuilder(builder);
    }

    public static String finish(StringBuilder builder) {
        return StringUtil.releaseBuilder(builder);
    }

    public static boolean isBlank(String text) {
        return StringUtil.isBlank(text);
    }

    public static Collector<CharSequence, ?, String> joining(String delimiter) {
        return Collectors.joining(delimiter);
    }
}
