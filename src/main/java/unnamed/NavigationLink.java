/*
 * Syntax tree node holding a link destination and title. Visiting passes it to the visitor's
 * visitNode.
 */
package unnamed;

public final class NavigationLink extends SyntaxNode {
    public final String destination;
    public final String title;

    public NavigationLink(String destination, String title) {
        this.destination = destination;
        this.title = title;
    }

    /**
     * The visitor must be a SharedHelper, or the cast throws ClassCastException.
     */
    @Override // unnamed.SyntaxNode
    public final void accept(NodeVisitor visitor) {
        ((SharedHelper) visitor).visitNode(this);
    }

    @Override // unnamed.SyntaxNode
    public final String toStringAttributes() {
        return "destination=" + this.destination + ", title=" + this.title;
    }
}
