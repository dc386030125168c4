/*
 * Syntax-tree node holding a link's destination and title, both mutable, and both null when built
 * with the no-argument constructor.
 */
package unnamed;

public class LinkNode extends SyntaxNode {
    private String destination;
    private String title;

    public LinkNode() {
    }

    public LinkNode(String destination, String title) {
        this.destination = destination;
        this.title = title;
    }

    /**
     * Casts the visitor to RequestInput, so any other NodeVisitor throws ClassCastException.
     */
    @Override // unnamed.SyntaxNode
    public void accept(NodeVisitor visitor) {
        ((RequestInput) visitor).visitNode(this);
    }

    public String getDestination() {
        return this.destination;
    }

    public String getTitle() {
        return this.title;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Unset fields print as the text null, e.g. destination=null, title=null.
     */
    @Override // unnamed.SyntaxNode
    public String toStringAttributes() {
        return "destination=" + this.destination + ", title=" + this.title;
    }
}
