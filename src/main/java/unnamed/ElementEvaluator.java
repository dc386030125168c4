/*
 * A jsoup node predicate that tests a node's text in one of two modes, fixed by the constructor
 * used. Mode 0 is a case-insensitive substring test that prints as :contains(...). Mode 1 applies
 * a RegexPattern and prints as :matches(...). getCost gives 6 for mode 0 and 8 for mode 1.
 */
package unnamed;

public final class ElementEvaluator extends PredicateFilter {
    public final int mode;
    public final Object pattern;

    public ElementEvaluator(String text) {
        super();
        this.mode = 0;
        StringBuilder builder = EncodingUtils.createBuilder();
        EncodingUtils.appendTo(text, builder, false);
        // The needle is normalized through EncodingUtils and lowercased once here, so matches only
        // has to lowercase the node text on each call.
        this.pattern = CalendarJsonImporter.toLowerCaseRoot(EncodingUtils.build(builder));
    }

    @Override
    public final int getCost() {
        switch (this.mode) {
            case 0:
                return 6;
            default:
                return 8;
        }
    }

    @Override
    public final boolean matches(org.jsoup.nodes.Node htmlNode) {
        switch (this.mode) {
            case 0:
                // Both sides are lowercased, so a node with the text "Hello World" matches the
                // pattern "world".
                return CalendarJsonImporter.toLowerCaseRoot(htmlNode.text()).contains((String) this.pattern);
            default:
                // pattern is cast by mode, so mode and pattern type must always be set together,
                // as each constructor does.
                return ((RegexPattern) this.pattern).matcher(htmlNode.text()).find();
        }
    }

    @Override
    public final String toString() {
        switch (this.mode) {
            case 0:
                return StringUtils.concat(":contains(", (String) this.pattern, ")");
            default:
                return String.format(":matches(%s)", (RegexPattern) this.pattern);
        }
    }

    public ElementEvaluator(RegexPattern regexPattern) {
        super();
        this.mode = 1;
        this.pattern = regexPattern;
    }
}
