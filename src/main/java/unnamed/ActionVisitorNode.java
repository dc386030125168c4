/*
 * Tree node that casts any visitor to SharedHelper and passes itself to visitNode.
 */
package unnamed;

public final class ActionVisitorNode extends TreeNode {
    public ActionVisitorNode() {
    }

    @Override // unnamed.TreeNode
    public final void accept(NodeVisitor visitor) {
        ((SharedHelper) visitor).visitNode(this);
    }
}
