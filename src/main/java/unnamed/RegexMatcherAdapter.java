/*
 * Forwards MatchFinder.find to the wrapped RE2/J Matcher, so each call resumes searching after the
 * previous match.
 */
package unnamed;

import com.google.re2j.Matcher;

/**
 * Adapts a RE2/J matcher.
 */

public final class RegexMatcherAdapter implements MatchFinder {

    public final Matcher matcher;

    public RegexMatcherAdapter(Matcher matcher) {
        super();
        this.matcher = matcher;
    }

    @Override
    public final boolean find() {
        return this.matcher.find();
    }
}
