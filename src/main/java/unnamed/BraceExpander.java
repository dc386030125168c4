/*
 * Expands a pattern that contains delimited groups into a list of patterns. expand finds groups
 * with outerPattern, reads the alternatives of the first group with innerPattern, substitutes each
 * alternative into the pattern and recurses on every result, then flattens the per-alternative
 * lists into one list. A pattern with no group comes back as a one-element list of itself.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.regex.Matcher;

import kotlin.collections.CollectionsKt;
import kotlin.sequences.TransformingSequence;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public abstract class BraceExpander {

    public static final Regex outerPattern;
    public static final Regex innerPattern;

    static {
        char[] outer = PatternDelimiters.outerBraces;
        // Each delimiter char is prefixed with a backslash so it is matched literally, and the
        // lazy (.*?) makes each match stop at the first closing delimiter after its opening one,
        // so adjacent groups match separately.
        outerPattern = new Regex("\\" + outer[0] + "(.*?)\\" + outer[1]);
        char[] inner = PatternDelimiters.innerBraces;
        // The lookbehind and lookahead keep the inner delimiters out of the match, and the greedy
        // (.*) spans from the first opening to the last closing inner delimiter.
        innerPattern = new Regex("(?<=\\" + inner[0] + ")(.*)(?=\\" + inner[1] + ")");
    }

    public static final List expand(String pattern) {
        pattern.getClass();
        MatchSequence matches = Regex.a(outerPattern, pattern);
        MatchTransform transformer = new MatchTransform(2);

        List expandedPatterns = SequenceUtils.toList(new TransformingSequence<>(matches, transformer));
        // An empty list is turned into null so the single null check below sends patterns without
        // any match straight to the final fallback.
        expandedPatterns = expandedPatterns.isEmpty() ? null : expandedPatterns;

        ArrayList firstExpandedPattern = null;

        if (expandedPatterns != null) {

            String firstExpandedBraces = (String) CollectionsKt.firstOrNull(expandedPatterns);
            if (firstExpandedBraces != null) {
                Regex inner = innerPattern;
                inner.getClass();
                Matcher matcher = inner.a.matcher(firstExpandedBraces);
                matcher.getClass();
                kotlin.text.b match;
                if (!matcher.find(0)) {
                    match = null;
                } else {
                    match = new kotlin.text.b(matcher, firstExpandedBraces);
                }

                // Alternatives inside the braces are separated by '|'
                List alternatives;
                // When innerPattern finds nothing in the group, a single "..*" alternative is used
                // instead.
                if (match == null || (alternatives = StringsKt.U(match.getValue(), new char[]{'|'})) == null) {
                    alternatives = kotlin.collections.d.c("..*");
                }

                if (alternatives != null) {
                    firstExpandedPattern = new ArrayList();
                    for (String alternative : (Iterable<String>) (Iterable) alternatives) {
                        String replacedPattern = kotlin.text.d.n(pattern, firstExpandedBraces, alternative, false);
                        // Recursing on each substituted pattern handles the groups still left in
                        // it; an empty result falls back to the substituted pattern itself.
                        Collection substringBetweenBraces = (Collection) expand(replacedPattern);
                        if (substringBetweenBraces.isEmpty()) {
                            substringBetweenBraces = (Collection) kotlin.collections.d.c(replacedPattern);
                        }

                        if ((List) substringBetweenBraces != null) {
                            firstExpandedPattern.add((List) substringBetweenBraces);
                        }
                    }
                }

                if (firstExpandedPattern != null) {
                    return ListUtils.flatten(firstExpandedPattern);
                }
            }
        }

        // Reached when no outer group matched, returning the pattern unchanged as a one-element
        // list.
        return kotlin.collections.d.c(pattern);
    }
}
