/*
 * Selector rule, printed as :blank, that matches an HTML node whose text is blank and reports item
 * type 4.
 */
package unnamed;

public final class BlankItemRule extends PredicateFilter {
    @Override
    public final int getItemType() {
        return 4;
    }

    @Override
    public final String toString() {
        return ":blank";
    }

    @Override
    public final boolean matches(HtmlNode element) {
        return EncodingUtils.isBlank(element.text());
    }
}
