package unnamed;

import com.google.common.base.Joiner;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Queues;

import java.util.Deque;

public abstract class SelectPatternParser {
    public static final Joiner joiner = Joiner.on("");

    public static int parseSegment(Deque deque, String text, int start, ImmutableMap.Builder builder) {
        char c = '\u0000';
        int length = text.length();
        int end;
        for (end = start; end < length; end++) {
            c = text.charAt(end);
            if (c == '&' || c == '?' || c == '!' || c == ':' || c == ',') break;
        }
        CharSequence group = text.subSequence(start, end);
        deque.push(new StringBuilder(group).reverse());
        if (c == '!' || c == '?' || c == ':' || c == ',') {
            String str = joiner.join(deque);
            if (str.length() > 0) {
                builder.put(str, SuffixType.fromCode(c));
            }
        }
        end++;
        if (c == '?' || c == ',') {
            deque.pop();
            return end - start;
        }
        while (end < length) {
            end += parseSegment(deque, text, end, builder);
            if (text.charAt(end) == '?' || text.charAt(end) == ',') {
                end++;
                break;
            }
        }
        deque.pop();
        return end - start;
    }

    public static ImmutableMap parseMap(CharSequence... patterns) {
        String pattern = joiner.join(patterns);
        ImmutableMap.Builder builder = ImmutableMap.builder();
        int length = pattern.length();

        for (int i = 0; i < length; i += parseSegment(Queues.newArrayDeque(), pattern, i, builder)) {
        }

        return builder.buildOrThrow();
    }
}
