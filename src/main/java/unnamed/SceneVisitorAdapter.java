/*
 * Visitor double dispatch: accept casts to SyntaxTreeVisitor, else ClassCastException.
 */
package unnamed;

public final class SceneVisitorAdapter
		extends SyntaxNode {
	@Override
	public final void accept(NodeVisitor paramNodeVisitor) {
		((SyntaxTreeVisitor) paramNodeVisitor).visitNode(this);
	}
}
