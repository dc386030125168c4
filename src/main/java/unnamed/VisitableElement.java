/*
 * Accepts a visitor by casting it to SharedHelper and passing itself to visitNode.
 */
package unnamed;

public final class VisitableElement extends SyntaxNode {
    @Override
    public final void accept(final NodeVisitor visitor) {
        ((SharedHelper) visitor).visitNode(this);
    }
}
