/*
 * A tag node of the EndTag token type whose string form is the closing tag; e.g. a name "p" prints
 * as "</p>".
 */
package unnamed;

public final class EndTagNode extends TagNode {

    public EndTagNode(MarkupTreeBuilder treeBuilder) {
        super(MarkupTokenType.EndTag, treeBuilder);
    }

    @Override
    public final String toString() {
        return "</" + tagName() + ">";
    }
}
